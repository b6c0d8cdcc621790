/*
 * When the dialog is confirmed, starts RedEnvelopeActivity from the held activity. It does not
 * finish the current screen or touch the account.
 */
package cn.welsadex.course;

import android.content.Intent;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.account.redenvelope.RedEnvelopeActivity;

class RedEnvelopeListener implements DialogActionListener {

    final MainActivity activity;

    RedEnvelopeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, RedEnvelopeActivity.class);
        activity.startActivity(intent);
    }

}
