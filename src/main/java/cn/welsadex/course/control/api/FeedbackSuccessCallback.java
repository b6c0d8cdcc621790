package cn.welsadex.course.control.api;

import com.android.volley.Response;

class FeedbackSuccessCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final FeedbackApi owner;

    FeedbackSuccessCallback(FeedbackApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        proceedSuccess((String) response);
    }

    /**
     * The response is passed on as the raw String, without parsing. A non-String response fails
     * the cast in onResponse.
     */
    public void proceedSuccess(String result) {
        callback.onSuccess(result, context);
    }
}
