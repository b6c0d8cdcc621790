/*
 * Clicking the first tab moves the pager to page 0, the home fragment in TvPagerAdapter.
 */
package cn.welsadex.course;

import android.view.View;

class TvFirstTabClickListener implements View.OnClickListener {
    final MainActivityTV activity;

    TvFirstTabClickListener(MainActivityTV activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(0);
    }
}
