package cn.welsadex.course.control.api;

/**
 * Passes the error object unchanged to the callback.
 */
class ErrorForwardListener implements com.a.a.w {
	final DiscussionApi api;
	final ResultCallback callback;
	final Object tag;

	ErrorForwardListener(DiscussionApi api, ResultCallback callback,
			Object tag) {
		this.api = api;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void a(com.a.a.ac error) {
		callback.onFailure(error, tag);
	}
}
