/*
 * Hides the soft keyboard when a course cell is touched, using the adapter's context. It returns
 * false, so the touch still reaches the cell's click handling and the grid.
 */
package cn.welsadex.course.control.discover.courses;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.KeyboardUtils;

class CourseTouchListener implements View.OnTouchListener {

    final CourseGridAdapter2 adapter;

    CourseTouchListener(CourseGridAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboardForView(adapter.context, view);
        return false;
    }
}
