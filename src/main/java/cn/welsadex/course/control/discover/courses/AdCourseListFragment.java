/*
 * Shows a banner carousel as the header of a pull-to-refresh course grid for one category.
 * onCreateView builds the grid and the banner pager, then loadInitialData requests banners and the
 * first course page for whichever lists are not yet cached. Results go to AdLoadCallback and
 * CourseLoadCallback, tagged with a TYPE_ constant. Cached lists are pushed into the fresh
 * adapters at once, and the data view appears only when both lists exist. A timer started in
 * onResume and cancelled in onStop drives the banner auto-scroll.
 */
package cn.welsadex.course.control.discover.courses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.widget.indicator.CirclePageIndicator;
import cn.welsadex.course.common.widget.listview.ListViewUtil;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.common.widget.viewpager.BannerViewPager;
import cn.welsadex.course.common.widget.viewpager.adapter.InfinitePagerAdapter;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseApi2;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.RangeHolder;
import cn.welsadex.course.control.event.ScrollToTopEvent;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;

import java.util.List;
import java.util.Timer;

@SuppressLint({"ValidFragment", "ClickableViewAccessibility"})
public class AdCourseListFragment extends BaseFragment implements
XListViewListener {
    // Used both as the first delay and as the period of the banner auto-scroll timer, in
    // milliseconds.
    private static final int         AUTO_SCROLL_INTERVAL         = 5000;

    // Passed with each request so the callbacks can tell the initial load, a refresh and a
    // next-page load apart.
    static final Integer     TYPE_INIT = 0;
    static final Integer     TYPE_REFRESH = 1;
    static final Integer     TYPE_LOAD_MORE = 2;

    private View rootView;
    // 加载中
    private ProgressBar loadingBar;
    // 加载失败
    private View errorView;
    GridListView gridListView;
    private View headerView;
    CirclePageIndicator pageIndicator;
    CoverPagerAdapter bannerLoader;
    View bannerContainer;
    private InfinitePagerAdapter bannerAdapter;
    BannerViewPager bannerPager;

    private GridListAdapter gridAdapter;
    private CourseGridAdapter2 courseAdapter;
    private Timer bannerTimer;
    AutoScrollHandler bannerHelper;

    private String categoryId;
    // True between onCreateView and onDestroyView; setCategoryId refreshes only while it is set,
    // because a refresh touches the grid.
    private boolean viewCreated2 = false;

    // Raw lists kept while the view is rebuilt; null means not yet loaded, which is what
    // loadInitialData and showDataIfReady test.
    List courseList = null;
    List bannerList = null;
    long lastRefreshTime = 0;
    private ResultCallback coursesCallback = new CourseLoadCallback(this);
    private ResultCallback bannersCallback = new AdLoadCallback(this);

    private CourseApi2 dataRequester = new CourseApi2();

    public static AdCourseListFragment newInstance(String categoryId) {
        AdCourseListFragment fragment = new AdCourseListFragment();
        Bundle args = new Bundle();
        args.putString("category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadCourses(Integer type) {
        Logger.debug("ADCourseListFragment", " get Course List " + categoryId);
        // A refresh restarts at 0; otherwise paging continues from the loaded count. With 40
        // courses loaded, load-more asks for offset 40 and limit 60; with nothing loaded it asks
        // for 0 and 20.
        int offset = (courseList != null && type != TYPE_REFRESH) ? courseList.size() : 0;
        int limit = offset + 20;
        dataRequester.getFreeCourses(categoryId, AppUtils.getRegionCode(getActivity()), offset, limit,
                coursesCallback, type);
    }

    void updateCourses(List courses) {
        courseAdapter.setCourses(courses);
        gridAdapter.notifyDataSetChanged();
    }

    void updateBanners(List banners) {
        bannerLoader.setCourses(bannerList);
        // The InfinitePagerAdapter wraps the cover loader and is the adapter set on the pager, so
        // it is the one notified.
        bannerAdapter.notifyDataSetChanged();
        pageIndicator.requestLayout();
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getString("category_id");
        }
    }

    final void loadInitialData() {
        // Each request is skipped when its list is already cached, so a rebuilt view reuses
        // earlier data without a new request.
        if (bannerList == null) {
            String uid = null;
            String token = null;
            UserInfo user = AccountManager.getInstance().getUser();
            // Without a signed-in user, the banner request goes out with a null uid and token.
            if (user != null) {
                uid = user.getId();
                token = user.getToken();
            }
            CourseApi2.getInstance().getAdvs(uid, token, categoryId,
                    AppUtils.getRegionCode(getActivity()), bannersCallback, TYPE_INIT);
        }
        if (courseList == null) {
            loadCourses(TYPE_INIT);
        }
    }

    final void resetListPadding() {
        gridListView.setPadding(0, 0, 0, 0);
    }

    final void showDataIfReady() {
        // Waits for both banners and courses; with only one list present, the visibility of the
        // loading, grid and error views is left unchanged.
        if (bannerList != null && courseList != null) {
            showDataView();
        }
    }

    private void applyCachedData() {
        if (courseList != null) {
            updateCourses(courseList);
        }
        if (bannerList != null) {
            updateBanners(bannerList);
        }
    }

    private void showDataView() {
        Logger.info("ADCourseListFragment", "show data view");
        loadingBar.setVisibility(View.INVISIBLE);
        gridListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    final void showFailedView() {
        Logger.info("ADCourseListFragment", "show failed view");
        loadingBar.setVisibility(View.INVISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        Logger.info("ADCourseListFragment", "show loading view");
        loadingBar.setVisibility(View.VISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getPageName() {
        return "ADCourseListFragment";
    }

    // The id is written back into the arguments so that readArguments, which runs again on the
    // next attach, picks up the new category instead of the original one.
    public void setCategoryId(String categoryId) {
        Logger.debug("ADCourseListFragment", " on new bundle " + categoryId);
        Bundle args = getArguments();
        if (args != null) {
            args.putString("category_id", categoryId);
        }
        this.categoryId = categoryId;
        // Without a view, the new id is only stored for later requests.
        if (viewCreated2) {
            onRefresh();
        }
    }

    // --------------------- XListViewListener methods BEGIN ---------------

    @Override
    public void onRefresh() {
        // checkNetworkWithToast shows its own message when offline; in that case the pull header
        // is stopped so the grid does not stay in the refreshing state.
        if (NetworkUtil.checkNetworkWithToast(getActivity())) {
            String uid = null;
            String token = null;
            UserInfo user = AccountManager.getInstance().getUser();
            if (user != null) {
                uid = user.getId();
                token = user.getToken();
            }
            // Banners and courses are refreshed together, both tagged TYPE_REFRESH.
            CourseApi2.getInstance().getAdvs(uid, token, categoryId,
                    AppUtils.getRegionCode(getActivity()), bannersCallback, TYPE_REFRESH);
            loadCourses(TYPE_REFRESH);
        } else {
            gridListView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        Logger.info("ADCourseListFragment", "on loader more");
        // Unlike onRefresh, this makes no network check; the next-page request is issued
        // regardless of connectivity.
        loadCourses(TYPE_LOAD_MORE);
    }

    // --------------------- XListViewListener methods END ---------------

    // Fragment生命周期
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Arguments are read on every attach, so an id updated by setCategoryId survives a detach
        // and reattach.
        readArguments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bannerHelper = new AutoScrollHandler(this);
        // Registered here and unregistered in onDestroy, so events can arrive while no view
        // exists; the handlers below check gridListView for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        viewCreated2 = true;
        rootView = inflater.inflate(R.layout.ad_course_list, container, false);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.courselist_progress);
        errorView = rootView.findViewById(R.id.view_loadfailed);
        gridListView = (GridListView) rootView.findViewById(R.id.list_vgrid);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.icc_con_course_cover_margin));
        gridListView.setItemWidth(getResources().getDimension(R.dimen.icc_con_course_cover_width));
        gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.icc_con_course_left_margin));
        gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.icc_con_course_left_margin));

        headerView = inflater.inflate(R.layout.view_header_cover_flow, gridListView, false);
        bannerContainer = headerView.findViewById(R.id.coverflowContainer);

        // The banner header is part of the grid list, so it scrolls together with the courses.
        gridListView.addHeaderView(headerView);
        bannerPager = (BannerViewPager) headerView.findViewById(R.id.bannerPager);
        bannerPager.setOnTouchListener(new CoverTouchListener(this));

        gridListView.setPullLoadEnable(true);
        gridListView.setPullRefreshEnable(true);
        gridListView.setXListViewListener(this);
        courseAdapter = new CourseGridAdapter2(getActivity());
        gridAdapter = new GridListAdapter(gridListView, courseAdapter);
        gridListView.setAdapter(gridAdapter);

        bannerLoader = new CoverPagerAdapter(getActivity());
        bannerAdapter = new InfinitePagerAdapter(bannerLoader, bannerPager);
        bannerPager.setAdapter(bannerAdapter);
        pageIndicator = (CirclePageIndicator) headerView.findViewById(R.id.circlePageIndicator);
        pageIndicator.setViewPager(bannerPager);
        bannerPager.setViewPagerOnClickListener(new CoverPageSelectListener(this));
        errorView.setOnClickListener(new RetryClickListener2(this));
        // Order matters: requests start first, then cached lists fill the new adapters, and only
        // then is the data view shown, if both lists are already present.
        loadInitialData();
        applyCachedData();
        showDataIfReady();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        viewCreated2 = false;
        super.onDestroyView();
    }

    public void onEventMainThread(ScrollToTopEvent event) {
        if (gridListView != null) {
            ListViewUtil.scrollToPosition(gridListView, 0);
        }
    }

    public void onEventMainThread(RangeHolder event) {
        // A range of 1 to 1 is the one this fragment treats as its own tab; CourseListFragment
        // reacts to 1 to 2 instead.
        if (event.start == 1 && event.end == 1) {
            // tab为精品课程
            if (gridListView != null) {
                ListViewUtil.scrollToPosition(gridListView, 0);
            }
        }
    }

    @Override
    public void onResume() {
        if (bannerTimer == null) {
            // A daemon timer, so its thread never keeps the process alive; it first fires 5000 ms
            // after resume and then every 5000 ms.
            bannerTimer = new Timer(true);
            AutoScrollTask bannerTask = new AutoScrollTask(this);
            bannerTimer.schedule(bannerTask, AUTO_SCROLL_INTERVAL, AUTO_SCROLL_INTERVAL);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // A cancelled Timer cannot be scheduled again, so it is dropped here and the next onResume
        // builds a new one.
        if (bannerTimer != null) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        super.onStop();
    }
    // Fragment生命周期
}
