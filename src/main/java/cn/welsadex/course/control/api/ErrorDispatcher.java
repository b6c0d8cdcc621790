package cn.welsadex.course.control.api;

public class ErrorDispatcher implements com.a.a.w {

	private ResultCallback callback;
	private Object tag;

	public ErrorDispatcher(ResultCallback callback, Object tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void a(com.a.a.ac error) {
		// A null callback makes errors silent. There is no code-1 broadcast here.
		if (callback != null)
			callback.onFailure(error, tag);
	}
}
