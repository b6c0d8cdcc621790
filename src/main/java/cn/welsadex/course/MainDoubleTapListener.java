/*
 * Turns a double tap into a RangeHolder event on the default EventBus that carries the current
 * page and an index taken from that page's fragment. Single taps and in-gesture events are left
 * unhandled.
 */
package cn.welsadex.course;

import android.view.GestureDetector;
import android.view.MotionEvent;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.control.event.RangeHolder;

class MainDoubleTapListener implements GestureDetector.OnDoubleTapListener {

    final MainActivity activity;

    MainDoubleTapListener(MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Stays -1 when the page is neither 0 nor 1 or its fragment is null. For example, page 0
        // with no myFragment posts (0, -1).
        int folder = -1;
        if (activity.currentPage == 1) {
            if (activity.discoverFragment != null) {
                folder = activity.discoverFragment.getCurrentPageIndex();
            }
        } else if (activity.currentPage == 0) {
            if (activity.myFragment != null) {
                folder = activity.myFragment.getCurrentTab();
            }
        }
        EventBus.getDefault().post(new RangeHolder(activity.currentPage, folder));
        // Returning true marks the double tap as consumed.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

}
