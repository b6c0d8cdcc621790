package cn.welsadex.course.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * The caller's map is held by reference and returned as the request params. VolleyHelper.post
 * passes 1 for POST.
 */
final class FormPostRequest extends StringRequest {
    final Map params;

    FormPostRequest(int method, String url, Listener listener, ErrorListener errorListener, Map p) {
        super(method, url, listener, errorListener);
        params = p;
    }

    @Override
    protected Map getParams() {
        return params;
    }
}
