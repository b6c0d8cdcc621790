/*
 * Hides the soft keyboard whenever a category row is touched, using the adapter's context. It
 * returns false, so the list's own click and drag handling still gets the event.
 */
package cn.welsadex.course.control.discover.category;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.KeyboardUtils;

class ThumbTouchListener implements View.OnTouchListener {

    final CategoryListAdapter adapter;

    ThumbTouchListener(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        KeyboardUtils.hideKeyboardForView(adapter.context, view);
        return false;
    }
}
