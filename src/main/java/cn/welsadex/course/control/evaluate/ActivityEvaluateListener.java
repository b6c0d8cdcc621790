/*
 * Receives the evaluation built after a successful submit from the activity's own evaluate button,
 * hands it to the pager adapter and hides that button.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.domain.entity.review.ProgressDetail;

class ActivityEvaluateListener implements EvaluateListener {
    final EvaluateActivity activity;

    ActivityEvaluateListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvaluated(ProgressDetail detail) {
        this.activity.pagerAdapter.updateEvaluation(detail);
        this.activity.evaluateButton.setVisibility(View.GONE);
    }
}
