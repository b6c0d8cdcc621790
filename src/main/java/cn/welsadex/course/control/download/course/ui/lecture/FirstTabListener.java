/*
 * Forwards the downloading list's start of action mode to the pager's page-change listener, then
 * marks page 0 as the current page.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.adapter.ActionModeListener;

/**
 * Downloading lecture list's listener
 */
class FirstTabListener implements ActionModeListener {

    final LecturePagerAdapter pager;

    FirstTabListener(LecturePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void onStartActionMode() {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onStartActionMode();
        }

        // Set after the callback, so the listener still sees the previous currentPage.
        pager.currentPage = 0;

    }
}
