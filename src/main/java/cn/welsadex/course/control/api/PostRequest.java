/*
 * A Volley string request that carries a fixed form-parameter map and asks the queue for top
 * priority. UserApi.postTokenRequest builds one as a POST and adds it to the queue itself.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

class PostRequest extends StringRequest {

    final UserApi owner;
    final Map params;

    PostRequest(UserApi owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Request.Priority getPriority() {
        // IMMEDIATE is Volley's highest priority, so this request is taken ahead of lower-priority
        // requests still waiting in the queue.
        return Request.Priority.IMMEDIATE;
    }

    @Override
    protected Map getParams() {
        // Volley calls getParams to encode the body of POST and PUT requests, so this map becomes
        // the form body.
        return params;
    }
}
