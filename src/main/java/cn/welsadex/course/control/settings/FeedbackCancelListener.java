/*
 * When the dialog it is attached to is cancelled, cancels the Volley requests tagged with the
 * activity's requestTag, the tag FeedbackSubmitListener submits with.
 */
package cn.welsadex.course.control.settings;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    final SendFeedbackActivity activity;

    FeedbackCancelListener(SendFeedbackActivity sendFeedbackActivity) {
        activity = sendFeedbackActivity;

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VolleyHelper.cancelAll(activity.requestTag);
    }
}
