/*
 * Forwards the downloaded list's start of action mode to the pager's page-change listener, then
 * marks page 1 as the current page.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.adapter.ActionModeListener;

/**
 * Downloaded lecture list's listener
 */
class SecondTabListener implements ActionModeListener {

    final LecturePagerAdapter pager;

    SecondTabListener(LecturePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onStartActionMode() {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onStartActionMode();
        }
        // Assigned after the callback, which therefore still sees the previous currentPage.
        pager.currentPage = 1;
    }
}
