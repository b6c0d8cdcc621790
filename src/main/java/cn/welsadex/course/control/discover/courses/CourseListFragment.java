/*
 * Shows one category's courses, sorted by enroll count, in a grid with pull-to-refresh and
 * load-more. Requests go through CourseApi2.searchCourses tagged with a REQUEST_ constant.
 * CourseListCallback writes the results into the package-visible courses list and gridView and
 * switches between the loading, content and error views. The course list outlives the view, so a
 * rebuilt view shows cached courses without a new request. EventBus delivers course updates and
 * tab-scroll ranges between onCreate and onDestroy.
 */
package cn.welsadex.course.control.discover.courses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.ListViewUtil;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.api.CourseApi2;
import cn.welsadex.course.control.api.CourseSortOrder;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.CourseEvent;
import cn.welsadex.course.control.event.RangeHolder;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class CourseListFragment extends BaseFragment implements
        XListViewListener {

    /**
     * Only their distinct values matter; CourseListCallback compares the tag it gets back with
     * these constants to tell initial, refresh and load-more apart.
     */
    static final Float REQUEST_INIT = 0.1f;
    static final Float REQUEST_REFRESH = 0.2f;
    static final Float REQUEST_LOAD_MORE = 0.3f;

    GridListView gridView;
    private GridListAdapter gridAdapter;
    private View errorView;
    private View loadingView;
    private View contentView;

    private CourseGridAdapter2 courseAdapter;
    private String categoryId;
    /**
     * null until the first successful response; shared with CourseListCallback, which creates,
     * clears and appends to it.
     */
    List courses = null;

    private boolean viewCreated3 = false;

    private CourseApi2 dataRequester = new CourseApi2();

    private ResultCallback coursesCallback = new CourseListCallback(this);

    public static CourseListFragment newInstance(String categoryId) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestCourses(Float type) {
        // A refresh restarts at 0 and any other request pages from the loaded count: with 20
        // loaded, load-more asks for 20 to 40, and the first request asks for 0 to 20.
        int offset = (courses != null && !type.equals(REQUEST_REFRESH)) ? courses.size() : 0;
        int limit = offset + 20;
        dataRequester.searchCourses(categoryId, CourseSortOrder.ENROLL_NUM,
                AppUtils.getRegionCode(getActivity()), offset, limit, coursesCallback, type);
    }

    void updateCourses(List courses) {
        courseAdapter.setCourses(courses);
        gridAdapter.notifyDataSetChanged();
    }

    private void showCachedCourses() {
        if (courses != null) {
            showDataView();
        }
    }

    private void applyCourses() {
        if (courses != null) {
            updateCourses(courses);
        }
    }

    final void loadInitialCourses() {
        // Skipped once any courses exist, so this only triggers the first load, or a retry after a
        // failed first load.
        if (courses == null) {
            requestCourses(REQUEST_INIT);
        }
    }

    final void showDataView() {
        Logger.info("CourseListFragment", "show data view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    final void showFailedView() {
        Logger.info("CourseListFragment", "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        Logger.info("CourseListFragment", "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getPageName() {
        return CourseListFragment.class.getSimpleName();
    }

    /**
     * Also writes the id into the arguments, but onCreate reads them only once, so the field
     * assignment below is what later requests use.
     */
    public void setCategoryId(String categoryId) {
        Bundle args = getArguments();
        if (args != null) {
            args.putString("category_id", categoryId);
        }
        this.categoryId = categoryId;
        // Refreshes only while a view exists, because the callback touches gridView.
        if (viewCreated3) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // No network check here; the request is issued regardless, and a failure only stops the
        // refresh.
        requestCourses(REQUEST_REFRESH);
    }

    @Override
    public void onLoadMore() {
        Logger.info("CourseListFragment", " load more");
        requestCourses(REQUEST_LOAD_MORE);
    }

    // Fragment生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments containing category_id, as newInstance sets them; a fragment created
        // without arguments fails here.
        categoryId = getArguments().getString("category_id");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewCreated3 = true;
        View rootView = inflater.inflate(R.layout.course_list, container, false);
        gridView = (GridListView) rootView.findViewById(android.R.id.list);
        courseAdapter = new CourseGridAdapter2(getActivity(), 1);
        gridView.setInnerMargin(getResources().getDimension(R.dimen.icc_con_course_cover_margin));
        gridView.setItemWidth(getResources().getDimension(R.dimen.icc_con_course_cover_width));
        gridView.setRowItemMarginLeft(
                getResources().getDimension(R.dimen.icc_con_course_left_margin));
        gridView.setRowItemMarginRight(
                getResources().getDimension(R.dimen.icc_con_course_left_margin));
        gridAdapter = new GridListAdapter(gridView, courseAdapter);
        gridView.setAdapter(gridAdapter);
        gridView.setXListViewListener(this);
        gridView.setPullLoadEnable(true);
        gridView.setPullRefreshEnable(true);
        errorView = rootView.findViewById(R.id.view_loadfailed);
        loadingView = rootView.findViewById(R.id.courselist_progress);
        // The grid is the content view, so the show methods switch it against the loading and
        // error views.
        contentView = gridView;
        // Loading is shown first; showCachedCourses switches to the data view at once when a
        // cached list exists, and otherwise the callback decides.
        showLoadingView();
        loadInitialCourses();
        applyCourses();
        showCachedCourses();
        errorView.setOnClickListener(new RetryClickListener(this));
        Logger.info("CourseListFragment", " onCreate view");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        viewCreated3 = false;
        super.onDestroyView();
    }
    // Fragment生命周期

    public void onEvent(CourseEvent event) {
        // Delivered on the posting thread; the first course whose title equals the event course's
        // title is marked free.
        if (courses != null) {
            for (int index = 0; index < courses.size(); index ++) {
                if (((Course)courses.get(index)).getTitle()
                        .equals(event.getCourse().getTitle())) {
                    ((Course)courses.get(index)).setFree(true);
                    break;
                }
            }
        }
    }

    public void onEventMainThread(RangeHolder event) {
        // A range of 1 to 2 is the one this list answers to; AdCourseListFragment reacts to 1 to
        // 1.
        if (event.start == 1 && event.end == 2) {
            if (gridView != null) {
                ListViewUtil.scrollToPosition(gridView, 0);
            }
        }
    }

}
