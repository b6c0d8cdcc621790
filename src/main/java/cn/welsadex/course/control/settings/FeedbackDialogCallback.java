/*
 * Closes the feedback screen when the success dialog is confirmed, reaching the activity through
 * FeedbackRequestCallback and its FeedbackSubmitListener.
 */
package cn.welsadex.course.control.settings;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;

class FeedbackDialogCallback implements DialogActionListener {
    final FeedbackRequestCallback feedbackRequest;

    FeedbackDialogCallback(FeedbackRequestCallback cb) {
        feedbackRequest = cb;
    }

    @Override
    public void onConfirm() {
        feedbackRequest.feedbackListener.activity.finish();
    }
}
