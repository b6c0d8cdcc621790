/*
 * Passes a click on another view to a ToggleButton through performClick, so the toggle flips and
 * its own click listener runs as if the toggle itself were tapped.
 */
package cn.welsadex.course.control.my.discuss;

import android.view.View;
import android.widget.ToggleButton;

/**
 * 转发按钮事件转接监听器
 */
class ToggleForwardClickListener implements View.OnClickListener {

    final DiscussAdapter2 adapter;
    final ToggleButton toggle;

    ToggleForwardClickListener(DiscussAdapter2 adapter, ToggleButton toggle) {
        this.adapter = adapter;
        this.toggle = toggle;
    }

    @Override
    public void onClick(View v) {
        toggle.performClick();
    }

}
