/*
 * Posted with a delay from onCreateView, this makes the history grid focusable again, both by key
 * and in touch mode, after it was switched off while the view was built.
 */
package cn.welsadex.course.control.history;

class FocusRestoreTask implements Runnable {

    final HistoryFragment fragment;

    FocusRestoreTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.gridView.setFocusable(true);
        fragment.gridView.setFocusableInTouchMode(true);
    }

}
