/*
 * Clicking the second tab moves the pager to page 1, the HistoryFragment page.
 */
package cn.welsadex.course;

import android.view.View;

class TvSecondTabClickListener implements View.OnClickListener {
    final MainActivityTV activity;

    TvSecondTabClickListener(MainActivityTV activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(1);
    }
}
