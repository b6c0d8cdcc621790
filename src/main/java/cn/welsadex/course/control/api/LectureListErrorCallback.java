package cn.welsadex.course.control.api;

class LectureListErrorCallback implements com.a.a.w {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureListErrorCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    /**
     * Passes the request error unchanged to onFailure, with no cached-lecture fallback.
     */
    @Override
    public void a(com.a.a.ac error) {
        callback.onFailure(error, context);
    }
}
