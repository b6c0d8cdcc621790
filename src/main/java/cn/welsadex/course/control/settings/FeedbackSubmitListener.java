/*
 * Submits the feedback form on click: it shows progress, then sends the current user id, the
 * content text and the contact text to the feedback API.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;

class FeedbackSubmitListener implements View.OnClickListener {

    final SendFeedbackActivity activity;

    FeedbackSubmitListener(SendFeedbackActivity sendFeedbackActivity) {
        activity = sendFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgress();
        // requestTag lets FeedbackCancelListener cancel this request; FeedbackRequestCallback
        // dismisses the progress on either outcome.
        activity.feedbackApi.submitFeedback(
                AccountManager.getInstance().getUserId(),
                activity.contentText.getText().toString(),
                activity.contactText.getText().toString(),
                new FeedbackRequestCallback(this),
                activity.requestTag);
    }
}
