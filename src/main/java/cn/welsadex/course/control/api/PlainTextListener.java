package cn.welsadex.course.control.api;

/**
 * Passes the String response to onSuccess unchanged; a non-String response fails the cast.
 */
class PlainTextListener implements com.a.a.x {
	final CourseDetailService service;
	final ResultCallback callback;
	final Object tag;

	PlainTextListener(CourseDetailService service, ResultCallback callback,
			Object tag) {
		this.service = service;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void a(Object response) {
		handleResponse((String) response);
	}

	
	public void handleResponse(String str) {
		callback.onSuccess(str, tag);
	}
}
