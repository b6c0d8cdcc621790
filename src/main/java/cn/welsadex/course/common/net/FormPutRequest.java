package cn.welsadex.course.common.net;

import com.syvotix.ErrorListener;
import com.syvotix.Listener;
import com.a.a.a.StringRequest;

import java.util.Map;

/**
 * The caller's map is held by reference and returned as the request params.
 */
final class FormPutRequest extends StringRequest {
    final Map params;

    FormPutRequest(int method, String url, Listener listener, ErrorListener errorListener, Map p) {
        super(method, url, listener, errorListener);
        params = p;
    }

    @Override
    protected Map getParams() {
        return params;
    }
}
