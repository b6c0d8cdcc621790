package cn.welsadex.course.control.discover.category;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.control.event.ScrollToTopEvent;

/**
 * A double tap sends the course lists back to their first row; single taps are left alone.
 */
class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    final CategoryCoursesActivity activity;

    DoubleTapListener(CategoryCoursesActivity activity) {
        this.activity = activity;
    }

    public boolean onDoubleTap(MotionEvent event) {
        EventBus.getDefault().post(new ScrollToTopEvent());
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }
}
