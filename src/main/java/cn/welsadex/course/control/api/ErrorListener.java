package cn.welsadex.course.control.api;

import cn.welsadex.course.control.event.ApiErrorEvent;

public class ErrorListener implements com.a.a.w {

	private ResultCallback mCallback;
	private Object mTag;

	/**
	 * With no callback only the code-1 broadcast happens. CallbackErrorListener relies on this to
	 * report failures itself.
	 */
	public ErrorListener() {
	}

	public ErrorListener(ResultCallback callback, Object tag) {
		this.mCallback = callback;
		this.mTag = tag;
	}

	@Override
	public void a(com.a.a.ac error) {
		if (BaseApi.getErrorCode(error) == 1) {
			// error code 1 is broadcast on the event bus
			b.a.b.c_2.a().c(new ApiErrorEvent());
		}
		// The failure is still delivered after a code-1 broadcast, so the caller always hears of
		// it when a callback is set.
		if (mCallback != null)
			mCallback.onFailure(error, mTag);
	}
}
