/*
 * Gesture listener that handles nothing. Every callback returns false or has an empty body, so
 * down, fling, scroll, long press, show press and single tap up are all reported as not consumed.
 */
package cn.welsadex.course;

import android.view.GestureDetector;
import android.view.MotionEvent;

class MainGestureListener implements GestureDetector.OnGestureListener {

    final MainActivity activity;

    MainGestureListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
