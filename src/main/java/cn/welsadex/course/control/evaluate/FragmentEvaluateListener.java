/*
 * Adds an evaluation submitted from a list page to that page's list and average, then posts an
 * EvaluateEvent, which EvaluateActivity handles by hiding its evaluate button.
 */
package cn.welsadex.course.control.evaluate;

import cn.welsadex.course.control.event.EvaluateEvent;
import cn.welsadex.course.domain.entity.review.ProgressDetail;
import de.greenrobot.event.EventBus;

class FragmentEvaluateListener implements EvaluateListener {
    final EvaluateListFragment fragment;

    FragmentEvaluateListener(EvaluateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvaluated(ProgressDetail detail) {
        this.fragment.onCommentAdded(detail);
        EventBus.getDefault().post(new EvaluateEvent());
    }
}
