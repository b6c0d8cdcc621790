package cn.welsadex.course.control.api;

import java.util.Map;

/**
 * Its constructor takes the HTTP method, URL, both listeners and the param map.
 */
class PostRequest extends com.a.a.a.q {

    final UserApi owner;
    final Map params;

    PostRequest(UserApi owner, int method, String url, com.a.a.x listener, com.a.a.w errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public com.a.a.r b() {
        return com.a.a.r.IMMEDIATE;
    }

    /**
     * Returns the same map given at construction, so later changes to it are visible.
     */
    @Override
    protected Map b_() {
        return params;
    }
}
