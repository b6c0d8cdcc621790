package cn.welsadex.course.control.api;

/**
 * Forwards the request error object unchanged to onFailure with the original context.
 */
class FeedbackErrorCallback implements com.a.a.w {

    final ResultCallback callback;
    final Object context;
    final FeedbackApi owner;

    FeedbackErrorCallback(FeedbackApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(com.a.a.ac ac) {
        callback.onFailure(ac, context);
    }
}
