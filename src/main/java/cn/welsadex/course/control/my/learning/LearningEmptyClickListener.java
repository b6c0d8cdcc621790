/*
 * Tapping LearningFragment's empty tip posts an EmptyTipsClickEvent on the default EventBus,
 * leaving the response to whichever subscriber receives it.
 */
package cn.welsadex.course.control.my.learning;

import android.view.View;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.event.EmptyTipsClickEvent;

class LearningEmptyClickListener implements View.OnClickListener {
    final LearningFragment fragment;

    LearningEmptyClickListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new EmptyTipsClickEvent());
    }
}
