/*
 * Handles the result of a feedback submission. Both outcomes first dismiss the activity's
 * progress. Success then shows a dialog whose confirm finishes the activity, and failure shows a
 * short error toast.
 */
package cn.welsadex.course.control.settings;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.control.api.ResultCallback;

class FeedbackRequestCallback implements ResultCallback {
    final FeedbackSubmitListener feedbackListener;

    FeedbackRequestCallback(FeedbackSubmitListener cb) {
        feedbackListener = cb;
    }

    @Override
    public void onSuccess(Object result, Object tag) {
        // Success is handled by showResult, which takes the result as a String.
        showResult((String) result, tag);
    }

    public void showResult(String result, Object tag) {
        feedbackListener.activity.dismissProgress();
        DialogHelper helper = new DialogHelper(feedbackListener.activity, feedbackListener.activity.getString(R.string.hint_feedback_success),
                feedbackListener.activity.getString(R.string.hint_feedback_response),
                false);
        helper.show();
        // The positive callback is attached after show(); on confirm, FeedbackDialogCallback
        // finishes the activity.
        helper.setPositiveCallback(new FeedbackDialogCallback(this));
    }

    @Override
    public void onFailure(Exception e, Object tag) {
        feedbackListener.activity.dismissProgress();
        Toast.makeText(feedbackListener.activity, feedbackListener.activity.getString(R.string.tip_feedback_error), Toast.LENGTH_SHORT).show();
    }
}
