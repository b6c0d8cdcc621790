/*
 * Upload request that swaps BaseRequest's empty maps for caller-supplied ones: getHeaders and
 * getUploadParams return the maps passed in, so the maps created in BaseRequest's constructor are
 * bypassed.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;

import java.util.Map;

final class UploadRequest extends BaseRequest {
    final Map headers2;
    final Map params2;

    UploadRequest(int method, String url, Listener listener, ErrorListener errorListener, Map headers, Map params) {
        super(method, url, listener, errorListener);

        headers2 = headers;
        params2 = params;
    }

    @Override
    public Map getHeaders() {
        return headers2;
    }

    @Override
    public Map getUploadParams() {
        return params2;
    }
}
