/*
 * Holds the dialog given at construction and dismisses it on any click of the view it is attached
 * to.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

/**
 * Cancel closes the dialog without posting.
 */
class OnDismissClickListener implements View.OnClickListener {
    final EvaluateDialog dialog;

    OnDismissClickListener(EvaluateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
