/*
 * Shows the user's course history in a grid that switches between loading, error and data views.
 * onCreateView builds the grid, wires this package's listener classes to it and, while no history
 * is held, queues a CourseListJob; its HistoryCallback fills historyList, rebinds the adapter and
 * swaps the views. historyList belongs to the fragment instance, so a recreated view reuses it
 * instead of loading again. Events received through EventBus edit the list in place, and key
 * handling stops D-pad left/right at the grid's ends.
 */
package cn.welsadex.course.control.history;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.widget.gridview.GridViewWithHeaderAndFooter;
import cn.welsadex.course.control.discover.courses.CourseGridAdapter;
import cn.welsadex.course.control.event.CourseEntry;
import cn.welsadex.course.control.event.CourseEvent;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.CourseListJob;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class HistoryFragment extends BaseFragment {

    /**
     * These tags travel with each job and come back to HistoryCallback, which uses them to tell an
     * initial load, a refresh and a load-more apart. They are compared with Float.equals, so only
     * these exact values match.
     */
    static final Float INITIAL_TYPE = (float) 0.1;
    static final Float REFRESH_TYPE = (float) 0.2;
    static final Float MORE_TYPE = (float) 0.3;

    GridViewWithHeaderAndFooter gridView;
    CourseGridAdapter adapter;

    /**
     * Stays null until the first successful response. loadInitialData, refreshAdapter and
     * showCachedData all read null as meaning nothing has loaded yet.
     */
    List historyList = null;

    /**
     * error status
     */
    private View errorView;

    /**
     * loading status
     */
    private View loadingView;

    /**
     * data status
     */
    private View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Balanced by the matching unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // viewCreated is inherited. It is set here and cleared in onDestroyView, so it is true
        // only while this fragment's view exists.
        viewCreated = true;
        View view = inflater.inflate(R.layout.history, container, false);

        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.grid_view);
        // The grid starts out unfocusable and FocusRestoreTask turns focus back on 700 ms later.
        gridView.setFocusable(false);
        gridView.setFocusableInTouchMode(false);
        gridView.postDelayed(new FocusRestoreTask(this), 700);
        // Pressing up from the grid moves focus to the view whose id is search_view.
        gridView.setNextFocusUpId(R.id.search_view);

        // 适配器
        adapter = new CourseGridAdapter(getActivity(), gridView);
        gridView.setAdapter(adapter);

        // 点击 Item
        gridView.setOnItemClickListener(new ItemClickListener(this));
        gridView.setOnFocusChangeListener(new FocusChangeListener(this));
        gridView.setOnItemSelectedListener(new ItemSelectedListener(this));

        // views
        errorView = view.findViewById(R.id.error);
        loadingView = view.findViewById(R.id.loading);
        // All three state views must be assigned before showLoadingView runs, because it sets the
        // visibility of each one.
        contentView = gridView;

        showLoadingView();

        // A request is queued only when historyList is null. If the list survived from an earlier
        // view, the next two calls rebind it and show the data view in place of the loading view.
        loadInitialData();

        refreshAdapter();

        // show cached data
        showCachedData();

        errorView.findViewById(R.id.action_retry).setOnClickListener(new RetryClickListener(this));
        Logger.debug(getPageName(), " onCreate view");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        super.onDestroyView();
    }

    final void loadInitialData() {
        if (historyList == null) {
            requestHistory(INITIAL_TYPE);
        }
    }

    private void refreshAdapter() {
        if (historyList != null) {
            updateAdapter(historyList);
        }
    }

    private void showCachedData() {
        if (historyList != null) {
            showDataView();
        }
    }

    /**
     * The job is always tagged INITIAL_TYPE. On success its callback replaces historyList and
     * shows the data view; on failure it shows the error view.
     */
    private void requestHistory(Float type) {
        CourseListJob job = new CourseListJob(new HistoryCallback(this), INITIAL_TYPE);
        AppJobManager.getInstance().addJob(job);
    }

    final void showLoadingView() {
        Logger.debug(getPageName(), "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * Also moves focus to the retry button, whose clicks RetryClickListener handles.
     */
    final void showErrorView() {
        Logger.debug(getPageName(), "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
        errorView.findViewById(R.id.action_retry).requestFocus();
    }

    final void showDataView() {
        Logger.debug(getPageName(), "show data view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    /**
     * EventBus delivers this by its onEvent name. It marks as free the first history course whose
     * title equals the event course's title. The adapter is not notified here, so the change
     * appears at the next redraw, such as the one in onResume.
     */
    public void onEvent(CourseEvent event) {
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                if (((Course) historyList.get(i)).getTitle().equals(
                        event.getCourse().getTitle())) {
                    ((Course) historyList.get(i)).setFree(true);
                    break;
                }
            }
        }
    }

    /**
     * Titles are matched against the LearnRecord's title, but a new entry is taken from the paired
     * Course. Example: with [A, B, C] and an entry titled C, C is removed at index 2 and
     * reinserted at 0, giving [C, A, B]; an unknown title D gives [D, A, B, C].
     */
    public void onEvent(CourseEntry courseEntry) {
        Logger.debug(getPageName(), " 更新历史记录 ");
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                Course c = (Course) historyList.get(i);
                if (c.getTitle().equals(courseEntry.getDetail().getTitle())) {
                    // move the existing entry to the top
                    historyList.remove(i);
                    historyList.add(0, c);
                    updateAdapter(historyList);
                    return;
                }
            }
            historyList.add(0, courseEntry.getCourse());
        }
        updateAdapter(historyList);
    }

    /**
     * HistoryCallback and the event handlers all go through here to rebind the grid and redraw it.
     */
    private void updateAdapter(List historys) {
        adapter.setCourses(historys);
        adapter.notifyDataSetChanged();
    }

    /**
     * A static bridge that lets HistoryCallback reach the private updateAdapter.
     */
    static void updateAdapterFor(HistoryFragment fragment, List historys) {
        fragment.updateAdapter(historys);
    }

    /**
     * True only while the grid has focus and its selected position equals getCount() - 1.
     */
    private boolean isAtLastItem() {
        return gridView != null && gridView.isFocused()
                && gridView.getSelectedItemPosition() == gridView.getCount() - 1;
    }

    private boolean isAtFirstItem() {
        return gridView != null && gridView.isFocused()
                && gridView.getSelectedItemPosition() == 0;
    }

    /**
     * Consumes left/right presses when the first/last item is selected.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {

        // Only these two edge cases are consumed; returning false leaves the key to other
        // handlers.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (isAtFirstItem()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (isAtLastItem()) {
                    return true;
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until onCreateView has run. The notify redraws the grid items when this
        // page resumes.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getPageName() {
        return "HistoryFragment";
    }
}
