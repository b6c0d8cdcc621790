/*
 * Requests the tags for a device identifier at <api base>/tag?mac=.... The tags come back as a Set
 * of strings through TagsCallback, or an error comes back through ErrorDispatcher, with the
 * caller's callback and context.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

public class TagApi {

    private static TagApi instance;
    /**
     * Creates the shared instance on the first call that finds it null.
     */
    public static TagApi getInstance() {
        if (instance == null) {
            synchronized (TagApi.class) {
                instance = new TagApi();
            }
        }
        return instance;
    }

    /**
     * mac is the only query parameter; no user id or token is sent.
     */
    public void fetchTags(String mac, ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getApiBase()).build();
        uriBuilder.appendPath("tag");
        uriBuilder.appendRawQueryParameter("mac", mac);

        TagsCallback futureCallback = new TagsCallback(this, callback, context);
        VolleyHelper.getJson(uriBuilder.toString(), null, futureCallback,
                new ErrorDispatcher(callback, context), context);
    }
}
