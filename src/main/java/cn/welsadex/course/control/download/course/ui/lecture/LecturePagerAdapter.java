/*
 * Feeds a two-page pager with one LectureListFragment for downloading lectures (type 1, page 0)
 * and one for finished lectures (type 2, page 1), each created lazily or taken from
 * onFragmentAttached. The host's selection, delete and edit-mode calls are routed to the fragment
 * at currentPage, while bulk pause and resume always go to page 0. currentPage is set by
 * selectPage and by the two tab listeners when a fragment starts action mode, and each tab
 * listener also notifies pageChangeListener first.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.adapter.ActionModeListener;
import cn.welsadex.course.common.widget.adapter.OnSelectionChangedListener;
import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;

import java.util.List;

public class LecturePagerAdapter extends FragmentPagerAdapter implements FragmentAttachListener {

    private static final String TAG = LecturePagerAdapter.class.getSimpleName();


    /**
     * Given to the type-1 fragment in onFragmentAttached; sets currentPage to 0 when it fires.
     */
    protected ActionModeListener firstTabListener = new FirstTabListener(this);

    /**
     * Given to the type-2 fragment in onFragmentAttached; sets currentPage to 1 when it fires.
     */
    protected ActionModeListener secondTabListener = new SecondTabListener(this);

    /**
     * Optional; both tab listeners skip it when it is null.
     */
    ActionModeListener pageChangeListener;

    /**
     * Downloading lecture list
     */
    private LectureListFragment downloadingFragment;

    /**
     *Downloaded lecture list
     */
    private LectureListFragment finishedFragment;


    /**
     * Current selected page
     */
    int currentPage;

    private Context context;
    private CourseDownloadEntity courseEntity;

    private OnSelectionChangedListener selectionListener;

    public LecturePagerAdapter(Context context, CourseDownloadEntity task, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.courseEntity = task;
    }

    /**
     * Indexes other than 0 and 1 give null from getItem.
     */
    private LectureListFragment getPage(int index) {
        return(LectureListFragment) this.getItem(index);
    }

    /**
     * Ensure initializing downloading fragment
     */
    private void ensureDownloading() {

        // Created only when neither getItem nor onFragmentAttached has supplied one yet.
        if (this.downloadingFragment == null)
            this.downloadingFragment = LectureListFragment.newInstance(1, this.courseEntity);
    }

    /**
     * Ensure initializing finished fragment
     */
    private void ensureFinished() {

        if (this.finishedFragment == null)
            this.finishedFragment = LectureListFragment.newInstance(2, this.courseEntity);
    }

    private LectureListFragment currentFragment() {
        return(LectureListFragment)this.getItem(this.currentPage);
    }

    /**
     * Both fragments are created if needed before being told to refresh.
     */
    public void refreshAll() {

        ensureDownloading();
        ensureFinished();
        downloadingFragment.notifyAdapterChanged();
        finishedFragment.notifyAdapterChanged();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the cached instance, so repeated calls for a page give the same fragment until
        // onFragmentAttached replaces it.
        if (position == 0) {
            ensureDownloading();
            return downloadingFragment;
        } if (position == 1) {
            ensureFinished();
            return finishedFragment;
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return this.context.getString(R.string.lecture_downloading);
        } else if (position == 1) {
            return this.context.getString(R.string.lecture_downloaded);
        }
        return null;
    }

    /**
     * Called while selecting page
     */
    public void selectPage(int position) {

        // currentPage must be set first, because currentFragment reads it.
        currentPage = position;
        this.currentFragment().enterEditMode();
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {

        // The attached instance replaces the cached one for its type, so later calls reach the
        // fragment actually attached; a type other than 1 or 2 only receives the selection
        // listener.
        if (fragment instanceof LectureListFragment) {

            LectureListFragment listFragment = (LectureListFragment) fragment;
            // Passes the listener held at attach time, so setSelectionListener affects only
            // fragments attached afterwards.
            listFragment.setSelectionListener(selectionListener);

            if (listFragment.getType() == 2) {
                finishedFragment = listFragment;
                finishedFragment.setActionModeListener(secondTabListener);
            } else if (listFragment.getType() == 1) {
                downloadingFragment = listFragment;
                downloadingFragment.setActionModeListener(firstTabListener);
            }
        }
    }

    public void setSelectionListener(OnSelectionChangedListener selectionChangeListener) {
        this.selectionListener = selectionChangeListener;
    }

    public void setPageChangeListener(ActionModeListener listener) {

        this.pageChangeListener = listener;
    }

    /**
     * Ensures the downloading fragment exists so data can be set before it is attached.
     */
    public void updateDownloading(List tasks) {

        this.ensureDownloading();
        this.downloadingFragment.setData(tasks);
    }

    public void exitCurrentEditMode() {
        this.currentFragment().exitEditMode();
    }

    public void deleteAllOnPage(int index) {
        this.getPage(index).deleteAll();
    }

    public void updateFinished(List tasks) {

        this.ensureFinished();
        this.finishedFragment.setData(tasks);
    }

    public void selectAllCurrent() {
        this.currentFragment().selectAll();
    }

    public void clearCurrentSelection() {
        this.currentFragment().clearSelection();
    }

    public int getCurrentSelectedCount() {
        return this.currentFragment().getSelectedCount();
    }

    public boolean isCurrentAllSelected() {
        return this.currentFragment().isAllSelected();
    }

    public int getCurrentTaskCount() {
        return this.currentFragment().getItemCount();
    }

    public void deleteCurrentSelected() {
        LectureListFragment fragment = this.currentFragment();
        fragment.deleteSelected();
    }

    public void pauseAllDownloading() {

        // Pause and resume act on page 0 whatever currentPage is.
        this.getPage(0).stopAllTasks();
    }

    public void resumeAllDownloading() {

        this.getPage(0).switchAllTasks();
    }
}
