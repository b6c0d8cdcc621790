package cn.welsadex.course;

import android.view.View;

import cn.welsadex.course.utils.Logger;

/**
 * Moves the pager to page 2 when the third tab gains focus and leaves the page alone when it loses
 * focus. tabMy's focus cursor follows the focus state either way.
 */
class TvThirdTabFocusListener implements View.OnFocusChangeListener {
    final MainActivityTV activity;

    TvThirdTabFocusListener(MainActivityTV activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug("MainActivityTV", " more tab hasFocus  " + hasFocus);
        if (hasFocus) {
            activity.pager.setCurrentItem(2);
        }
        activity.tabMy.setFocuseCursor(hasFocus);
    }
}
