package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.selection.ActionModeListener;

/**
 * Downloading lecture list's listener
 */
class FirstTabListener implements ActionModeListener {

    final LecturePagerAdapter pager;

    FirstTabListener(LecturePagerAdapter pager) {
        this.pager = pager;
    }

    /**
     * Forwards first, then sets the page, so the page-change listener still sees the previous
     * currentPage.
     */
    @Override
    public void onAction() {
        if (pager.pageChangeListener != null) {
            pager.pageChangeListener.onAction();
        }

        pager.currentPage = 0;

    }
}
