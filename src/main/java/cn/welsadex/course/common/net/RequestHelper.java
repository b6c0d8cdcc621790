/*
 * Synchronous JSON GET: fetchJson queues a JsonObjectRequest through
 * MainApplication.getComponent() and blocks on a RequestFuture until Volley completes it. The
 * single instance is created lazily and holds no state.
 */
package cn.welsadex.course.common.net;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.utils.Logger;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class RequestHelper {
    private static final String TAG = RequestHelper.class.getSimpleName();

    private static RequestHelper instance;

    public static RequestHelper getInstance() {
        if (instance == null) {
            synchronized (RequestHelper.class) {
                if (instance == null) {
                    instance = new RequestHelper();
                }
            }
        }
        return instance;
    }


    public JSONObject fetchJson(String url) throws InterruptedException, ExecutionException {
        Logger.debug(TAG, "get " + url);

        // The future serves as both success and error listener, so a network or parse error
        // surfaces from get() as an ExecutionException. get() is called without a timeout, so the
        // calling thread waits until the request finishes.
        final RequestFuture future = RequestFuture.newFuture();
        // 0 = GET
        final JsonObjectRequest request = new JsonObjectRequest(0, url, null, future, future);
        MainApplication.getComponent().add(request);
        return (JSONObject) future.get();
    }
}
