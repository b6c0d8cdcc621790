package cn.welsadex.course.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * 请求队列使用的 HTTP 栈
 */
public class DefaultAppConfig extends HurlStack {

    /**
     * An upload (a RequestParams request) goes out as multipart/form-data, built by MultipartBody
     * from its two maps; every other request goes through HurlStack as it is.
     */
    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        if (request instanceof RequestParams) {
            return super.performRequest(new MultipartBody(request), additionalHeaders);
        }
        return super.performRequest(request, additionalHeaders);
    }
}
