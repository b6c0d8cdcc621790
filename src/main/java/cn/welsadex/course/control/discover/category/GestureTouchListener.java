package cn.welsadex.course.control.discover.category;

import android.annotation.SuppressLint;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds every touch on the category activity's container into its gesture detector and returns the
 * detector's answer, so a touch counts as consumed only when a gesture callback claims it.
 */
class GestureTouchListener implements View.OnTouchListener {

    final CategoryCoursesActivity activity;
    final GestureDetectorCompat gestureDetector;

    GestureTouchListener(CategoryCoursesActivity activity, GestureDetectorCompat gestureDetector) {
        this.activity = activity;
        this.gestureDetector = gestureDetector;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev);
    }
}
