package cn.welsadex.course.control.api;

/**
 * Delivers the String response as is, without parsing.
 */
final class PlainTextCallback2 implements com.a.a.x {

	final ResultCallback callback;
	final Object tag;

	PlainTextCallback2(ResultCallback callback, Object tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void a(Object response) {
		dispatchPlainText((String) response);
	}

	/**
	 * A null callback silently drops the result.
	 */
	public void dispatchPlainText(String response) {
		if (callback != null) {
			callback.onSuccess(response, tag);
		}
	}
}
