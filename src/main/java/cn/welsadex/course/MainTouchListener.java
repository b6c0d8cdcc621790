/*
 * Forwards every touch on the view to the activity's gestureDetector. Its result decides whether
 * the view's own touch handling is skipped.
 */
package cn.welsadex.course;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    MainTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }

}
