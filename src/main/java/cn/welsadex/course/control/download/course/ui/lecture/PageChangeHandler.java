/*
 * Reacts to page changes reported by the indicator. Any open selection bar is finished, so a
 * selection ends when the page changes, and the toolbar items are recomputed for the new page.
 * Scroll callbacks are ignored.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.support.v4.view.ViewPager;

class PageChangeHandler implements ViewPager.OnPageChangeListener {
    final LectureDownloadActivity activity;

    PageChangeHandler(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (activity.actionMode != null) {
            activity.actionMode.finish();
        }
        activity.updateMenuItems();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
