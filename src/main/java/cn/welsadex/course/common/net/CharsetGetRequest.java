/*
 * String request that decodes the response body with a charset chosen by the caller instead of the
 * one the server declares.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

final class CharsetGetRequest extends StringRequest {

    final String charset;

    CharsetGetRequest(int method, String url, Listener listener, ErrorListener errorListener, String c) {
        super(method, url, listener, errorListener);
        charset = c;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {


            parsed = new String(response.data, charset);
        } catch (UnsupportedEncodingException e) {
            // A charset name the JVM does not support falls back to StringRequest's own
            // header-based decoding, so the request still succeeds.
            return super.parseNetworkResponse(response);
        }

        return Response.success(parsed,
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
