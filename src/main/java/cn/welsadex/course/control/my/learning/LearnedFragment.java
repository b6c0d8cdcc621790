/*
 * Shows the logged-in user's finished courses in a grid with pull-to-refresh and load-more. It
 * switches among loading, load-failed, not-logged-in and list views, with an empty tip in a
 * header. Pages of 20 come from CourseDetailService.loadFinishedCourses and reach
 * LearnedRequestCallback, which fills the shared courses list and courseIds title set and creates
 * the adapters. From onCreate to onDestroy the fragment is on the default EventBus. While it is
 * visible, its handlers add courses rated exactly 1, send courses whose rating moves away from 1
 * to LearningFragment, and clear the list on PayloadHolder.
 */
package cn.welsadex.course.control.my.learning;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.ListViewUtil;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.event.CourseEvent;
import cn.welsadex.course.control.event.CourseHolder;
import cn.welsadex.course.control.event.CourseRemovedEvent;
import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.control.event.LearningCourseHolder;
import cn.welsadex.course.control.event.PayloadHolder;
import cn.welsadex.course.control.event.RangeHolder;
import cn.welsadex.course.control.event.ScoreTitleHolder;
import cn.welsadex.course.control.my.coursepage.CourseListAdapter;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ScreenUtil;
import cn.welsadex.course.utils.ui.ViewMarginUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("ValidFragment")
public final class LearnedFragment extends BaseFragment implements XListViewListener {
    /**
     * The load types go to the service with the callback and are compared with == as Integer
     * objects, here and in LearnedRequestCallback, so callers pass these constants.
     */
    static final Integer LOAD_FIRST = 0;
    static final Integer LOAD_REFRESH = 1;
    static final Integer LOAD_MORE = 2;
    private View rootView;

    private View loadingView;
    private View loadFailedView;
    private View notLoginView;

    private View emptyView;
    private TextView emptyText;

    GridListView gridListView;
    GridListAdapter gridAdapter;

    CourseListAdapter courseAdapter;

    /**
     * Tracks whether emptyView is VISIBLE. It starts false to match the GONE set in onCreateView,
     * so show and hide touch the view only on a change.
     */
    private boolean emptyViewShown = false;

    // data
    Set<String> courseIds;
    /**
     * Stays null until LearnedRequestCallback gets its first non-null result, which assigns it in
     * the same call that creates the adapters. The handlers treat null as "no adapters yet".
     * courseIds holds titles and is what duplicates are checked against.
     */
    List<Course> courses;

    /**
     * A page of 20 is requested only while a user is logged in, and only LOAD_MORE asks past
     * page 0. For example, 40 loaded items give 40 / 20 = 2, and 45 items also give 2. The 20 must
     * match the full-page check in LearnedRequestCallback.
     */
    void loadCourses(Integer loadType) {
        // The offset stays 0 for first loads, refreshes, and any load made before the adapter
        // exists. With no logged-in user, no request is made and the views are left unchanged.
        int offset = 0;
        UserInfo user = AccountManager.getInstance().getUser();
        if (user != null) {
            // page index derived from the number of loaded items
            if (courseAdapter != null && loadType == LOAD_MORE) {
                offset = courseAdapter.getCount() / 20;
            }
            CourseDetailService.getInstance().loadFinishedCourses(user.getId(), user.getToken(), offset, 20, new LearnedRequestCallback(this), loadType);
        }
    }

    /**
     * Needs courseAdapter and gridAdapter. The grid adapter is notified because it was built
     * around the course adapter.
     */
    void updateCourses(List<Course> courses) {
        courseAdapter.setItems(courses);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Requests only when no list is held yet and a user is logged in, so recreating the view over
     * an existing list does not fetch it again.
     */
    private void loadInitialCourses() {
        if (courses != null) {
            return;
        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        loadCourses(LOAD_FIRST);
    }

    /**
     * A list kept from an earlier view is shown at once, because loadInitialCourses makes no
     * request for it and so no callback comes to leave the loading view.
     */
    private void restoreCourseView() {
        if (courses != null) {
            showCourseList();
        }
    }

    /**
     * showLoadFailed, showCourseList and showLoading each set all three of the loading,
     * load-failed and grid views so that exactly one is VISIBLE. notLoginView is handled
     * separately.
     */
    final void showLoadFailed() {
        loadingView.setVisibility(View.INVISIBLE);
        loadFailedView.setVisibility(View.VISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
    }

    /**
     * emptyView sits inside a grid header, so it shows above the list rather than replacing it.
     */
    final void showEmptyView() {
        if (!emptyViewShown) {
            emptyView.setVisibility(View.VISIBLE);
            emptyViewShown = true;
        }
    }

    final void hideEmptyView() {
        if (emptyViewShown) {
            emptyView.setVisibility(View.GONE);
            emptyViewShown = false;
        }
    }

    final void showCourseList() {
        loadingView.setVisibility(View.INVISIBLE);
        gridListView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.INVISIBLE);
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.INVISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getPageName() {
        return "LearnedFragment";
    }

    @Override
    public void onRefresh() {
        // A refresh asks for page 0, and the callback replaces the list with it. Load-more asks
        // for the next page, and the callback appends it.
        loadCourses(LOAD_REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadCourses(LOAD_MORE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus.getDefault().unregister(this) call in onDestroy.
        EventBus.getDefault().register(this);
        // The title set is created once per fragment instance and survives later onCreateView
        // calls.
        courseIds = new HashSet<String>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.course_page_layout, container, false);

        loadingView = rootView.findViewById(R.id.learning_loading_view);
        loadFailedView = rootView.findViewById(R.id.learning_load_failed_view);
        notLoginView = rootView.findViewById(R.id.learning_not_login_view);
        gridListView = (GridListView) rootView.findViewById(R.id.grid_view);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.course_page_paddingRight));
        gridListView.setItemWidth(getResources().getDimension(R.dimen.course_item_width));
        gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.grid_item_margin));
        gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.grid_item_margin));
        gridListView.setPullRefreshEnable(true);
        // Load-more starts disabled. LearnedRequestCallback turns it on only after a page of
        // exactly 20 results.
        gridListView.setPullLoadEnable(false);
        gridListView.setXListViewListener(this);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View header = layoutInflater.inflate(R.layout.empty_tips_item, gridListView, false);

        emptyView = header.findViewById(R.id.empty_tips_item);
        // Pushes the tip down to half the screen height minus learning_empty_height. For example,
        // a 1920-pixel screen and a 200-pixel dimension give a top margin of 760.
        ViewMarginUtil.setMargins(emptyView, 0,
                (int) (ScreenUtil.getScreenHeight(getActivity()) / 2 - getResources().getDimension(R.dimen.learning_empty_height)), 0, 0);
        emptyText = (TextView) header.findViewById(R.id.empty_tips_text);
        emptyText.setText(R.string.learned_empty_text);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new LearnedEmptyClickListener(this));

        gridListView.addHeaderView(header, null, false);

        notLoginView.setOnClickListener(new LearnedNotLoginClickListener(this));

        // When logged out, only the not-logged-in view is made visible, and loadInitialCourses
        // below then makes no request.
        if (!AccountManager.getInstance().isLoggedIn()) {
            loadingView.setVisibility(View.INVISIBLE);
            loadFailedView.setVisibility(View.INVISIBLE);
            notLoginView.setVisibility(View.VISIBLE);
        }

        loadFailedView.setOnClickListener(new LearnedRetryClickListener(this));
        loadInitialCourses();
        restoreCourseView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus runs plain onEvent methods on the posting thread. Only courseIds loses the title;
     * courses is passed back to the adapter unchanged, and the empty tip appears once no titles
     * remain. A title can be in courseIds only after a load or insert has created courses and the
     * adapters.
     */
    public void onEvent(CourseRemovedEvent unfavorite) {
        if (courseIds == null) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        if (courseIds.contains(unfavorite.getCourse().getTitle())) {
            courseIds.remove(unfavorite.getCourse().getTitle());
            if (courseIds.size() == 0) {
                showEmptyView();
            }
            updateCourses(courses);
        }
    }

    /**
     * Puts a course at the top only if its title is new and its rating is exactly 1.0, then
     * notifies courseAdapter directly.
     */
    public void onEvent(CourseEvent event) {
        if (courseIds == null) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        if (courses == null) {
            return;
        }
        Course course = event.getCourse();
        if (!courseIds.contains(course.getTitle()) && course.getRating() == 1.0f) {
            courses.add(0, course);
            courseIds.add(course.getTitle());

            hideEmptyView();

            courseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * While visible, hides the not-logged-in view and reloads page 0 behind the loading view.
     */
    public void onEventMainThread(DetailHolder event) {
        if (!visibleToUser) {
            return;
        }
        if (notLoginView.getVisibility() == View.VISIBLE) {
            notLoginView.setVisibility(View.INVISIBLE);
        }
        showLoading();
        loadCourses(LOAD_FIRST);
    }

    /**
     * While visible and once a list exists, switches to the not-logged-in view, turns off
     * load-more and empties both the list and the title set.
     */
    public void onEventMainThread(PayloadHolder event) {
        if (courseIds == null) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        if (courses == null) {
            return;
        }
        loadingView.setVisibility(View.INVISIBLE);
        loadFailedView.setVisibility(View.INVISIBLE);
        notLoginView.setVisibility(View.VISIBLE);
        gridListView.setVisibility(View.INVISIBLE);
        gridListView.setPullLoadEnable(false);

        if (courses != null) {
            courses.clear();
            courseIds.clear();
            updateCourses(courses);
        }
    }

    /**
     * LearningFragment posts this event when a course's rating becomes exactly 1. A title already
     * held means the course is already shown, so the event is then ignored.
     */
    public void onEventMainThread(CourseHolder event) {
        if (courseIds == null) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        if (courses == null) {
            return;
        }
        if (courseIds.contains(event.getCourse().getTitle())) {
            return;
        }
        // Stops at the first course whose duration is not above the new one. In a list ordered
        // longest first, this keeps that order. For example, durations 90, 60, 30 and a new 45
        // stop at index 2, giving 90, 60, 45, 30. An equal duration puts the new course first.
        int position = 0;
        for (; position < courses.size(); position++) {
            if (event.getCourse().getDurationMillis() < courses.get(position).getDurationMillis()) {
                continue;
            } else {
                break;
            }
        }
        courses.add(position, event.getCourse());
        courseIds.add(event.getCourse().getTitle());
        hideEmptyView();
        updateCourses(courses);
    }

    //评分变化后，更新学过列表
    public void onEventMainThread(ScoreTitleHolder event) {
        if (courseIds == null) {
            return;
        }
        if (!visibleToUser) {
            return;
        }
        if (courses == null) {
            return;
        }

        String title = event.getTitle();
        float rating = event.getScore();
        Course course = null;
        // Matches by title and uses the first hit only.
        for (int i = 0; i < courses.size(); i++) {
            if (courses.get(i).getTitle().equals(title)) {
                course = courses.get(i);
                break;
            }
        }
        if (course != null) {
            course.setRating(rating);
            // Any rating other than exactly 1 removes the course from both collections and posts
            // it as a LearningCourseHolder, which LearningFragment inserts by duration. A rating
            // of 1 only updates the stored value.
            if (rating != 1f) {  //不在学过列表里显示
                courses.remove(course);
                courseIds.remove(course.getTitle());
                if (courses.isEmpty()) {
                    showEmptyView();
                }
                EventBus.getDefault().post(new LearningCourseHolder(course));
            }
        }
        // The adapter is refreshed even when no course matched the title.
        updateCourses(courses);
    }

    public void onEventMainThread(RangeHolder event) {
        // Only the range 0 to 1 scrolls this grid to its first row; LearningFragment reacts to 0
        // to 0 instead. gridListView stays null until onCreateView has run.
        if (event.start == 0 && event.end == 1) {
            if (gridListView != null) {
                ListViewUtil.scrollToPosition(gridListView, 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Adds nothing to the base behaviour.
        super.onViewCreated(view, savedInstanceState);
    }
}
