/*
 * Callback that receives the scrolled view with its new (x, y) and previous (oldx, oldy) scroll
 * offsets.
 */
package cn.welsadex.course.common.widget.scrollview;

import android.widget.ScrollView;

public interface OnScrollChangedListener {
    void onScroll(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
