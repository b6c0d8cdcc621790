package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.selection.ActionModeListener;

/**
 * Downloaded lecture list's listener
 */
class SecondTabListener implements ActionModeListener {

    final LecturePagerAdapter pager;

    SecondTabListener(LecturePagerAdapter pager) {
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
        pager.currentPage = 1;
    }
}
