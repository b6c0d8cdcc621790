package cn.welsadex.course;

import android.view.View;

import cn.welsadex.course.utils.Logger;

/**
 * Moves the pager to page 0 when the first tab gains focus and leaves the page alone when it loses
 * focus. The tab's focus cursor follows the focus state either way.
 */
class TvFirstTabFocusListener implements View.OnFocusChangeListener {
    final MainActivityTV activity;

    TvFirstTabFocusListener(MainActivityTV activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug("MainActivityTV", " more tab hasFocus  " + hasFocus);
        if (hasFocus) {
            activity.pager.setCurrentItem(0);
        }
        activity.tabHome.setFocuseCursor(hasFocus);
    }
}
