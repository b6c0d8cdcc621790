package cn.welsadex.course.control.api;

/**
 * Forwards request errors to the callback, or ignores them when no callback was given.
 */
class CoursesErrorHandler implements com.a.a.w {

    final CourseApi owner;
    final ResultCallback callback;
    final Object tag;

    CoursesErrorHandler(CourseApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        if (callback != null) {
            callback.onFailure(error, tag);
        }
    }
}
