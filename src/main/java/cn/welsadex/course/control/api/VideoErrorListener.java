package cn.welsadex.course.control.api;

class VideoErrorListener implements com.a.a.w {

	final VideoApi owner;
	final ResultCallback callback;
	final Object tag;

	VideoErrorListener(VideoApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void a(com.a.a.ac error) {
		// There is no code-1 broadcast here, unlike ErrorListener. The callback must be non-null.
		callback.onFailure(error, tag);
	}
}
