package cn.welsadex.course.control.api;

class LectureSectionsErrorCallback implements com.a.a.w {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureSectionsErrorCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Forwards the request error to onFailure. No cached fallback or delete job runs.
     */
    @Override
    public void a(com.a.a.ac error) {
        callback.onFailure(error, context);
    }
}
