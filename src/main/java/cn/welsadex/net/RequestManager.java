package cn.welsadex.net;

import android.content.Context;
import android.util.Log;

import com.a.a.a.r;
import com.syvotix.f;
import com.syvotix.s;
import com.syvotix.w;
import com.syvotix.x;

import java.util.Map;

/**
 * Process-wide holder of the single request queue used for form posts.
 */
public class RequestManager {
	private final static String TAG = RequestManager.class.getSimpleName();

	/**
	 * Static field set once. Only the context passed on the first getInstance call is kept.
	 */
	private static Context appContext;

	private static RequestManager instance;

	private s requestQueue;

	private RequestManager(Context context) {
		appContext = context;
		requestQueue = r.a(context, new NetworkStack());
	}

	/**
	 * Later calls ignore their context argument and return the instance built by the first caller.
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

	public s getRequestQueue() {
		return this.requestQueue;
	}

	/**
	 * Does nothing when url or listener is null, so no request is queued.
	 */
	public void post(String url, final Map params, x listener,
			w errorListener, Object tag) {
		if (url == null || listener == null)
			return;

		// 请求方法 1 即 POST
		PostRequest request = new PostRequest(this, 1, url, listener,
				errorListener, params);

		// A tag is attached only when one is given.
		if (tag != null) {
			request.b(tag);
		}

		Log.d(TAG, "volley POST: " + url);
		// 设置超时时间
		request.a(new f(10 * 1000, 3, 1f));

		this.requestQueue.a(request);

	}
}
