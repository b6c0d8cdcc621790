package cn.welsadex.course.control.api;

class LectureDetailErrorCallback implements com.a.a.w {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureDetailErrorCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(com.a.a.ac error) {
        error.printStackTrace();
        callback.onFailure(error, context);
    }
}
