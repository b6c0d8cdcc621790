package cn.welsadex.course.control.my.learning;

import android.view.View;

import b.a.b.c_2;
import cn.welsadex.course.control.event.EmptyTipsClickEvent;

/**
 * Tap handler for the learned list's empty tip; the posted event carries no data.
 */
class LearnedEmptyClickListener implements View.OnClickListener {
    final LearnedFragment fragment;

    LearnedEmptyClickListener(LearnedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        c_2.a().c(new EmptyTipsClickEvent());
    }
}
