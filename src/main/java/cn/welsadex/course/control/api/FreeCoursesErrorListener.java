package cn.welsadex.course.control.api;

class FreeCoursesErrorListener implements com.a.a.w {

	final CourseApi2 owner;
	final ResultCallback callback;
	final Object tag;

	FreeCoursesErrorListener(CourseApi2 owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void a(com.a.a.ac error) {
		// There is no code-1 broadcast here. The callback must be non-null.
		callback.onFailure(error, tag);
	}
}
