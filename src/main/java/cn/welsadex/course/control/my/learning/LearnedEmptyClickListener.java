/*
 * Tapping LearnedFragment's empty-list tip posts an EmptyTipsClickEvent on the default EventBus,
 * and whichever subscriber receives it decides the response.
 */
package cn.welsadex.course.control.my.learning;

import android.view.View;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.event.EmptyTipsClickEvent;

class LearnedEmptyClickListener implements View.OnClickListener {
    final LearnedFragment fragment;

    LearnedEmptyClickListener(LearnedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new EmptyTipsClickEvent());
    }
}
