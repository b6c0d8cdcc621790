/*
 * Shows the top-level categories in a list that can be reordered by dragging, loads them through
 * CategoryLoadCallback, and opens CategoryCoursesActivity when an item is tapped. The categories
 * field is set by that callback and outlives the view, so onCreateView reuses it instead of
 * reloading. The fragment is registered on the default EventBus from onCreate to onDestroy, but
 * reloads on CategoryRefreshEvent only while its view exists. The progress bar, list and empty
 * view are toggled so one is visible at a time.
 */
package cn.welsadex.course.control.discover.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.dragsortlistview.DragSortListView;
import cn.welsadex.course.common.widget.listview.dragsortlistview.ItemDropListener;
import cn.welsadex.course.control.api.CourseApi2;
import cn.welsadex.course.control.event.CategoryRefreshEvent;
import cn.welsadex.course.utils.AppUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public final class CategoryFragment extends BaseFragment {

    /**
     * True between onCreateView and onDestroyView; it guards event-driven reloads so they never
     * touch views that are gone.
     */
    private boolean viewCreated4 = false;

    private DragSortListView listView;

    private View emptyView;

    private ProgressBar progressBar;

    CategoryListAdapter adapter;
    /**
     * Null until the first successful load, after which CategoryLoadCallback replaces it with the
     * result in saved order.
     */
    public List categories;

    //拖动监听器
    private ItemDropListener dropListener = new ItemMoveListener(this);

    /**
     * Loads only when no data is held yet, so recreating the view with a retained list makes no
     * new request.
     */
    private void onControlsShown() {
        if (categories == null) {
            loadCategories();
        }
    }

    private void showListIfNeeded() {
        if (categories != null) {
            showList();
        }
    }

    private void refreshAdapter() {
        if (categories != null) {
            adapter.setItems(categories);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Sends the app's category parameter from AppUtils; a new CategoryLoadCallback then sorts the
     * result and shows the list, or shows the empty view on failure.
     */
    final void loadCategories() {
        CourseApi2.getInstance().getSubcategories(AppUtils.getCategoryParam(getActivity()),
                new CategoryLoadCallback(this), CategoryFragment.class.getSimpleName());
    }


    final void showEmpty() {
        progressBar.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }

    final void showList() {
        progressBar.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
    }

    final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
    }


    @Override
    public String getPageName() {
        return CategoryFragment.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        listView = (DragSortListView) rootView.findViewById(R.id.fragment_category_listview);
        progressBar = (ProgressBar) rootView.findViewById(R.id.loading_view);
        emptyView = rootView.findViewById(R.id.error_view);

        adapter = new CategoryListAdapter(getActivity());
        // With data already present the progress bar is hidden at once; a null or empty list
        // leaves it as the layout set it.
        if (categories != null && categories.size() != 0) {
            progressBar.setVisibility(View.GONE);
            adapter.setItems(categories);
        }

        listView.setAdapter(adapter);
        listView.setDropListener(dropListener);
        listView.setOnItemClickListener(new ItemClickListener(this));

        emptyView.setOnClickListener(new CategoryRetryListener(this));

        // A missing list starts a load, while an existing list is shown and pushed into the new
        // adapter.
        onControlsShown();
        showListIfNeeded();
        refreshAdapter();

        viewCreated4 = true;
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
        viewCreated4 = false;
    }


    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; the event
     * is ignored while no view exists.
     */
    public void onEventMainThread(CategoryRefreshEvent event) {
        if (viewCreated4) {
            loadCategories();
        }
    }

}
