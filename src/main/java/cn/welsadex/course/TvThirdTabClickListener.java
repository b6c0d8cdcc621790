/*
 * Clicking the third tab moves the pager to page 2, the MoreFragment page.
 */
package cn.welsadex.course;

import android.view.View;

class TvThirdTabClickListener implements View.OnClickListener {
    final MainActivityTV activity;

    TvThirdTabClickListener(MainActivityTV activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.pager.setCurrentItem(2);
    }
}
