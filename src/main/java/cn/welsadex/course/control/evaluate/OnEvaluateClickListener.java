/*
 * Opens the evaluate dialog from the activity's button, passing the course title as the course id
 * and the activity's listener so that a successful submit updates the pager.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

class OnEvaluateClickListener implements View.OnClickListener {
    final EvaluateActivity activity;

    OnEvaluateClickListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EvaluateDialog dialog = new EvaluateDialog(this.activity, this.activity.course.getTitle());
        dialog.setListener(this.activity.evaluateListener);
        dialog.show();
    }
}
