/*
 * Gesture listener for CategoryCoursesActivity's detector that handles nothing: every callback
 * returns false or does nothing, so none of its callbacks makes GestureTouchListener report a
 * touch as consumed.
 */
package cn.welsadex.course.control.discover.category;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SimpleGestureListener implements GestureDetector.OnGestureListener {
    final CategoryCoursesActivity activity;

    SimpleGestureListener(CategoryCoursesActivity activity) {
        this.activity = activity;
    }

    public boolean onDown(MotionEvent event) {
        return false;
    }

    public void onShowPress(MotionEvent event) {

    }

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent event, MotionEvent event2, float v, float v2) {
        return false;
    }

    public void onLongPress(MotionEvent event) {

    }

    public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }
}
