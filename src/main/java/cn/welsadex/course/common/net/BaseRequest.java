/*
 * Volley request that returns the response body as a String and carries header and
 * upload-parameter maps exposed through the RequestParams interface. The body is decoded in
 * parseNetworkResponse and handed to the listener by deliverResponse. UploadRequest subclasses it
 * to supply its own maps.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BaseRequest extends Request<String> implements RequestParams {

    /**
     * Both maps start empty and are returned directly by their getters, so callers may fill them
     * before the request is queued.
     */
    private Map headers;
    private Map params;

    private final Listener listener;

    public BaseRequest(int method, String url, Listener listener,
                       ErrorListener errorListener) {
        super(method, url, errorListener);
        headers = new HashMap();
        params = new HashMap();
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset named in the Content-Type header, or Volley's default when none is
            // given; an unsupported charset name falls back to the platform default.
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is built from the response headers.
        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map getHeaders() {
        return headers;
    }

    @Override
    protected void deliverResponse(String response) {
        // A null listener simply drops the successful response.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return null;
    }

    @Override
    public Map getUploadParams() {
        return params;
    }
}
