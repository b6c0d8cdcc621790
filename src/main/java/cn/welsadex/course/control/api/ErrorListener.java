/*
 * Base error listener. When BaseApi.errorCode returns 1, it posts a TokenExpiredEvent on the
 * default EventBus. It then passes the error to the callback, if one was given. With the
 * no-argument constructor the callback stays null, so only the event posting remains.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.event.TokenExpiredEvent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

public class ErrorListener implements Response.ErrorListener {

	private ResultCallback mCallback;
	private Object mTag;

	public ErrorListener() {
	}

	public ErrorListener(ResultCallback callback, Object tag) {
		this.mCallback = callback;
		this.mTag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (BaseApi.errorCode(error) == 1) {
			// error code 1 is broadcast on the event bus
			EventBus.getDefault().post(new TokenExpiredEvent());
		}
		if (mCallback != null)
			mCallback.onFailure(error, mTag);
	}
}
