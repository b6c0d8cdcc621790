/*
 * Notified with the locally built evaluation after a submit succeeds.
 */
package cn.welsadex.course.control.evaluate;

import cn.welsadex.course.domain.entity.review.ProgressDetail;

public interface EvaluateListener {
    public void onEvaluated(ProgressDetail detail);
}
