/*
 * Holds one Volley request queue for the process and sends form POST requests through it.
 * Null-valued parameters are dropped before sending, and a fixed timeout and retry policy is
 * applied to each request.
 */
package cn.welsadex.net;

import android.content.Context;
import android.util.Log;

import cn.welsadex.course.common.net.DefaultAppConfig;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.Volley;

import java.util.Collections;
import java.util.Map;

public class RequestManager {
	private final static String TAG = RequestManager.class.getSimpleName();

	private static Context appContext;

	private static RequestManager instance;

	private RequestQueue requestQueue;

	private RequestManager(Context context) {
		appContext = context;
		requestQueue = Volley.newRequestQueue(context, new DefaultAppConfig());
	}

	/**
	 * Double-checked creation means only the context from the first call is kept; contexts passed
	 * later are ignored.
	 */
	public static RequestManager getInstance(Context context) {
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager(context);
				}
			}
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return this.requestQueue;
	}

	public void post(String url, final Map params, Listener listener,
			ErrorListener errorListener, Object tag) {
		// Returns without queuing anything when the URL or the success listener is null; the error
		// listener and the tag may be null.
		if (url == null || listener == null)
			return;

		// A value the order leaves unset (no channel in the manifest, no course in a recharge) is
		// not sent: Volley cannot encode a null.
		if (params != null) {
			// This removes the null entries from the caller's own map, not from a copy.
			params.values().removeAll(Collections.singleton(null));
		}

		// 请求方法 1 即 POST
		PostRequest request = new PostRequest(this, 1, url, listener,
				errorListener, params);

		if (tag != null) {
			request.setTag(tag);
		}

		Log.d(TAG, "volley POST: " + url);
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 3, 1f));

		this.requestQueue.add(request);

	}
}
