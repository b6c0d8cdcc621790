package cn.welsadex.course.control.my.learning;

import android.view.View;

import b.a.b.c_2;
import cn.welsadex.course.control.event.EmptyTipsClickEvent;

/**
 * Tap handler for the learning list's empty tip; the posted event carries no data.
 */
class LearningEmptyClickListener implements View.OnClickListener {
    final LearningFragment fragment;

    LearningEmptyClickListener(LearningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        c_2.a().c(new EmptyTipsClickEvent());
    }
}
