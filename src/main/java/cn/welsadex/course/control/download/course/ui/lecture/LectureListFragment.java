/*
 * Shows one list of a course's lecture downloads, with its type argument choosing the unfinished
 * or the finished list, and forwards selection, deletion and task commands to its list adapter.
 * The host may set data and listeners before the view exists. They are kept in fields and applied
 * when onCreateView builds the adapter. On attach it reads its arguments and announces itself to a
 * host that implements FragmentAttachListener. It also listens on the event bus to show the empty
 * state after deletions.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.adapter.ActionModeListener;
import cn.welsadex.course.common.widget.adapter.OnSelectionChangedListener;
import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;
import cn.welsadex.course.control.event.DescriptionHolder;

import java.util.List;

public class LectureListFragment extends Fragment {
    private static final String TAG = LectureListFragment.class.getSimpleName();
    private LectureDownloadAdapter adapter;
    private CourseDownloadEntity course;
    private XListView listView;
    private TextView hintView;
    private View emptyView;
    private View loadingView;
    private View contentView;
    private List data;
    private boolean viewCreated;
    private int type;
    protected OnSelectionChangedListener selectionListener;
    protected ActionModeListener actionModeListener;

    /**
     * Type and course travel in the arguments bundle, and readArguments restores them in onAttach.
     */
    public static LectureListFragment newInstance(int type, CourseDownloadEntity course) {
        LectureListFragment f = new LectureListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("course", course);
        f.setArguments(args);
        return f;
    }

    /**
     * Needs course, which is read in onAttach, to build the adapter. Type 1 gets the
     * unfinished-empty hint and any other type the finished-empty one. Listeners stored before the
     * view existed are handed to the new adapter here. Pull-to-load and pull-to-refresh are both
     * turned off.
     */
    private void initViews(View parent) {
        listView = (XListView) parent.findViewById(R.id.content_view);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        emptyView = parent.findViewById(R.id.error_view);
        hintView = (TextView) parent.findViewById(R.id.error_text);
        if (type == 1) {
            hintView.setText(R.string.manager_lecture_downloading_empty);
        } else {
            hintView.setText(R.string.manager_lecture_download_empty);
        }
        contentView = listView;
        loadingView = parent.findViewById(R.id.lecture_download_loading);
        adapter = new LectureDownloadAdapter(getActivity(), course.getCourseId());
        adapter.setActionModeListener(actionModeListener);
        adapter.setOnSelectionChangedListener(selectionListener);
        listView.setAdapter(adapter);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            course = args.getParcelable("course");
        }
    }

    /**
     * A null or empty list shows the empty view; anything else shows the list.
     */
    private void applyData() {
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
        if (data == null || data.isEmpty()) {
            showEmpty();
        } else {
            showList();
        }
    }

    private void showList() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    private void showEmpty() {
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    public int getType() {
        return type;
    }

    /**
     * Kept so an adapter created later also receives it; an existing adapter is updated at once.
     */
    public void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
        if (adapter != null) {
            adapter.setOnSelectionChangedListener(selectionListener);
        }
    }

    public void setActionModeListener(ActionModeListener listener) {
        this.actionModeListener = listener;
        if (adapter != null) {
            adapter.setActionModeListener(actionModeListener);
        }
    }

    /**
     * Before the view exists, or after onDestroyView, the list is only stored; onCreateView
     * applies it later.
     */
    public void setData(List data) {
        this.data = data;
        if (viewCreated) {
            applyData();
        }
    }

    /**
     * Like the commands below, this does nothing until onCreateView has made the adapter.
     */
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void exitEditMode() {
        if (adapter != null) {
            adapter.exitEditMode();
        }
    }

    public void enterEditMode() {
        if (adapter != null) {
            adapter.enterEditMode();
        }
    }

    public void selectAll() {
        if (adapter != null) {
            adapter.selectAll();
        }
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * With no adapter yet, counts read 0 and isAllSelected reads false.
     */
    public int getSelectedCount() {
        return adapter != null ? adapter.getSelectedCount() : 0;
    }

    public boolean isAllSelected() {
        return adapter != null ? adapter.isAllSelected() : false;
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public void deleteSelected() {
        if (adapter != null) {
            adapter.deleteSelected();
        }
    }

    public void deleteAll() {
        if (adapter != null) {
            adapter.deleteAll();
        }
    }

    public void stopAllTasks() {
        if (adapter != null) {
            adapter.stopAllTasks();
        }
    }

    public void switchAllTasks() {
        if (adapter != null) {
            adapter.switchAllTasks();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Arguments are read first, so type and course are already set when the host is notified
        // below.
        readArguments();
        super.onAttach(activity);
        if (activity instanceof FragmentAttachListener) {
            ((FragmentAttachListener) activity).onFragmentAttached(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events also arrive while the
        // view is destroyed; the handler checks viewCreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        View rootView = inflater.inflate(R.layout.fragment_lecture_download_list, container, false);
        initViews(rootView);
        // Loading shows first. Data already received is applied at once; otherwise the loading
        // view stays until setData.
        showLoading();
        if (data != null) {
            applyData();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes setData only store its list while no view exists.
        viewCreated = false;
    }

    /**
     * After a deletion, shows the empty view when the view exists and this list has no items; a
     * non-empty list is left as it is.
     */
    public void onEventMainThread(DescriptionHolder event) {
        if (viewCreated && data.isEmpty()) {
            showEmpty();
        }
    }
}
