/*
 * Static entry points that build and queue Volley requests on the shared object from
 * MainApplication.getComponent(): a JSON GET, a GET decoded with a chosen charset, form POST and
 * PUT, a DELETE and an upload. Each method does nothing when the URL is null. It attaches the
 * optional tag so cancelAll can later drop every request with that tag, and sets a retry policy
 * before queueing. Results reach only the given listeners; nothing is returned.
 */
package cn.welsadex.course.common.net;

import android.util.Log;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.utils.Logger;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONObject;

public class VolleyHelper {



    public static void cancelAll(Object tag) {
        // A null tag is ignored rather than passed on.
        if(tag != null) {
            MainApplication.getComponent().cancelAll(tag);
        }
    }

    public static void getJson(String url, JSONObject postData, Listener listener,
                               ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }
        // 0 = GET
        JsonObjectRequest request = new JsonObjectRequest(0, url,
                postData, listener, errorListener);
        if (tag != null) {
            request.setTag(tag);
        }
        // DefaultRetryPolicy(10000, 0, 1.0f) means a 10 second timeout and zero retries, so one
        // failed attempt goes straight to the error listener; the multiplier has no effect without
        // retries.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        Logger.debug("VolleyHelper", "volley GET: " + url);

        MainApplication.getComponent().add(request);
    }

    /**
     * charset goes to CharsetGetRequest, which decodes the body with it and falls back to
     * header-based decoding for unsupported names.
     */
    public static void getWithEncoding(String url, Listener listener,
                                       ErrorListener errorListener, Object tag, String charset) {
        if (url == null) {
            return;
        }
        // 0 = GET
        StringRequest request = new CharsetGetRequest(0, url, listener, errorListener, charset);
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        Logger.debug("VolleyHelper", "volley GET: " + url);

        MainApplication.getComponent().add(request);
    }

    /**
     * params are passed to FormPostRequest as its form data.
     */
    public static void post(String url, Map params, Listener listener,
                            ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }

        // 1 = POST
        StringRequest request = new FormPostRequest(1, url,
                listener, errorListener, params);
        // Here the retry policy is set before the tag; the order does not matter because both only
        // take effect once the request is queued.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
        if (tag != null) {
            request.setTag(tag);
        }

        Logger.debug("VolleyHelper", "volley POST: " + url);

        MainApplication.getComponent().add(request);
    }

    /**
     * header and postData become the request's headers and upload parameters through
     * UploadRequest, sent with method 2, PUT.
     */
    public static void upload(String url, Map header, Map postData,
                              Listener postListener, ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }
        // 2 = PUT
        BaseRequest request = new UploadRequest(2, url, postListener, errorListener, header, postData);
        if (tag != null) {
            request.setTag(tag);
        }
        // Uploads get a 50 second timeout, still with zero retries.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1.0f));

        Log.i("VolleyHelper", " volley put : uploadFile " + url);

        MainApplication.getComponent().add(request);
    }

    /**
     * Sends a DELETE with no body under the same single-attempt 10 second policy.
     */
    public static void delete(String url, Listener listener,
                              ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }

        // 3 = DELETE
        StringRequest request = new DeleteRequest(3, url, listener, errorListener);
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        Logger.debug("VolleyHelper", "volley DELETE: " + url);

        MainApplication.getComponent().add(request);
    }

    /**
     * params are sent as a URL-encoded form body by FormPutRequest.
     */
    public static void put(String url, Map params, Listener listener,
                           ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }

        // 2 = PUT
        StringRequest request = new FormPutRequest(2, url,
                listener, errorListener, params);
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

        Logger.debug("VolleyHelper", "volley PUT: " + url);

        MainApplication.getComponent().add(request);
    }
}
