/*
 * Shows a course as a list view with two headers, the subtitle with marks and then the student
 * count with creation date, followed by the list fetched by LectureApi.fetchSections. Results come
 * back through MarkListCallback, which stores them in markList and calls bindAdapter; failures
 * show a failed view whose tap retries. setCourse swaps in another course, clears markList and
 * reloads while a view exists, and scroll events are forwarded with the page position.
 */
package cn.welsadex.course.control.discover.introduce;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.pinnedheader.PinnedHeaderListView;
import cn.welsadex.course.control.api.LectureApi;
import cn.welsadex.course.control.my.coursepage.LectureListAdapter;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.TimeUtil;
import cn.welsadex.course.utils.ui.ViewMarginUtil;

import java.util.List;

public class CourseIntroduceListFragment extends BaseFragment implements AbsListView.OnScrollListener {

    private static final String TAG = CourseIntroduceListFragment.class.getSimpleName();

    private TextView infoText;

    private TextView dateText;

    private View failedView;

    private TextView firstMarkView;

    private TextView secondMarkView;

    private PinnedHeaderListView listView;

    private LectureListAdapter markAdapter;

    private View loadingView;

    private View paddingView;

    private Course course;

    /**
     * Page index from the arguments, sent with each forwarded scroll event.
     */
    private int position;

    /**
     * Null until a load succeeds and again after setCourse; while null, loadMarksIfNeeded requests
     * and bindAdapter does nothing. Package-private so MarkListCallback can store results.
     */
    List markList;

    private TextView titleText;

    /**
     * True between onCreateView and onDestroyView; setCourse only reloads while it is true.
     */
    private boolean viewCreated = false;

    /**
     * The arguments are read in onCreate, which expects them to be present.
     */
    public static CourseIntroduceListFragment newInstance(Course course,
                                                          int position) {
        CourseIntroduceListFragment fragment = new CourseIntroduceListFragment();
        Bundle args = new Bundle();
        args.putParcelable("course", course);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * At most two marks are shown; a null or empty list, or a null entry, clears the matching
     * slot, and further marks are ignored.
     */
    private void bindMarks() {
        List marks = course.getMarks();
        if (marks == null || marks.size() == 0) {
            clearMark(firstMarkView);
            clearMark(secondMarkView);
            return;
        }

        if (marks.get(0) != null) {
            // The color string is "#" plus getColor() in hex, at least six digits. For example,
            // 0x009688 gives "#009688". parseColor accepts only 6 or 8 hex digits.
            firstMarkView.setText(" " + ((MarkEntity) marks.get(0)).getName() + " ");
            firstMarkView
                    .setBackgroundColor(Color.parseColor(String.format("#%06x",
                            ((MarkEntity) marks.get(0)).getColor())));
        } else {
            clearMark(firstMarkView);
        }
        if (marks.size() <= 1) {
            clearMark(secondMarkView);
            return;
        } else if (marks.get(1) != null) {
            secondMarkView.setText(" " + ((MarkEntity) marks.get(1)).getName() + " ");
            secondMarkView
                    .setBackgroundColor(Color.parseColor(String.format("#%06x",
                            ((MarkEntity) marks.get(1)).getColor())));
        } else {
            clearMark(secondMarkView);
        }
    }

    private void clearMark(TextView markView) {
        markView.setText(null);
        markView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Used on first view creation and by the retry tap; a list already held is kept and not
     * fetched again.
     */
    final void loadMarksIfNeeded() {
        if (markList == null) {
            loadMarks();
        }
    }

    /**
     * Fetches by course title; each call makes a new MarkListCallback for this fragment.
     */
    private void loadMarks() {
        LectureApi.getInstance().fetchSections(course.getTitle(), new MarkListCallback(this), TAG);
    }

    /**
     * Builds a fresh LectureListAdapter for the held list and switches to the list view; while
     * markList is null nothing changes, so the loading or failed view stays.
     */
    final void bindAdapter() {
        if (markList != null) {
            markAdapter = new LectureListAdapter(getActivity(), markList, true);
            listView.setAdapter(markAdapter);
            showListView();
        }
    }

    /**
     * These three methods hide with INVISIBLE rather than GONE, so each view keeps its place in
     * the layout.
     */
    private void showListView() {
        loadingView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.INVISIBLE);
    }

    final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);
    }

    // Keeps the list aligned with the shared header unless it is already scrolled past it
    @Override
    public void adjustScroll(int paramView, int paramView2) {
        // Example: offset 0 with row 3 first visible leaves the list alone; offset 0 at the top,
        // or any nonzero offset, puts row 1, the info header, that many pixels from the top.
        if (this.listView != null && (paramView != 0 || this.listView.getFirstVisiblePosition() < 1))
            this.listView.setSelectionFromTop(1, paramView);
    }

    /**
     * Left empty; list scrolls are forwarded through the AbsListView overload below.
     */
    @Override
    public void onScroll(View paramView, int paramInt) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((activity instanceof FragmentAttachListener))
            ((FragmentAttachListener) activity).onFragmentAttached(this);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Unlike the detail page, the arguments are assumed to exist here.
        Bundle localBundle = getArguments();
        this.course = ((Course) localBundle.getParcelable("course"));
        this.position = localBundle.getInt("position");
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.viewCreated = true;
        View localView = paramLayoutInflater.inflate(R.layout.activity_lecture_list, paramViewGroup, false);
        this.listView = ((PinnedHeaderListView) localView.findViewById(R.id.list));
        this.loadingView = localView.findViewById(R.id.loading_view);
        // Header order fixes the row positions: the course header is row 0 and the info header row
        // 1, the row adjustScroll selects.
        View localView2 = paramLayoutInflater.inflate(R.layout.lecture_list_header, this.listView, false);
        this.listView.addHeaderView(localView2);
        this.titleText = ((TextView) localView2.findViewById(R.id.course_title));
        this.firstMarkView = ((TextView) localView2.findViewById(R.id.first_mark));
        this.secondMarkView = ((TextView) localView2.findViewById(R.id.second_mark));
        this.titleText.setText(this.course.getSubtitle());
        bindMarks();
        View localView3 = paramLayoutInflater.inflate(R.layout.course_infomation_middle, this.listView, false);
        this.infoText = ((TextView) localView3.findViewById(R.id.middle_info_text));
        this.dateText = ((TextView) localView3.findViewById(R.id.middle_info_date));
        this.listView.addHeaderView(localView3);
        this.failedView = localView.findViewById(R.id.error_view);
        this.paddingView = localView.findViewById(R.id.header_padding);
        // student_sum is a format string filled with the student count.
        this.infoText.setText(String.format(getString(R.string.student_sum), new Object[]{this.course.getStudentCount()}));
        // A missing creation time or a formatting error is only logged, leaving the date text as
        // inflated; the rest of the view still builds.
        try {
            this.dateText.setText(TimeUtil.formatDurationLocalized(getActivity(), this.course.getCreatedAt().longValue()));
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        this.failedView.setOnClickListener(new CourseIntroduceRetryListener(this));
        // A list kept from an earlier view is bound at once; otherwise the request's callback
        // binds it later.
        loadMarksIfNeeded();
        bindAdapter();
        this.listView.setOnScrollListener(this);
        // Unlike the detail page these margins always apply, pushing the padding and loading views
        // below the action bar.
        ViewMarginUtil.setMargins(this.paddingView, 0, (int) getResources().getDimension(R.dimen.abs__action_bar_default_height), 0, 0);
        ViewMarginUtil.setMargins(this.loadingView, 0, (int) getResources().getDimension(R.dimen.abs__action_bar_default_height), 0, 0);
        return localView;
    }

    @Override
    public void onDestroyView() {
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, " onDestroy 了");
    }

    /**
     * Forwards every scroll with this page's position when a listener is set.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollListener != null)
            this.scrollListener.onScroll(view, this.position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Header views are touched only once they exist; the arguments are updated so a recreated page
     * reads the new course.
     */
    public void setCourse(Course course) {
        this.course = course;
        Bundle args = getArguments();
        if (this.titleText != null) {
            this.titleText.setText(this.course.getSubtitle());
            bindMarks();
            this.infoText.setText(String.format(getString(R.string.student_sum), new Object[]{this.course.getStudentCount()}));
            // Cleared first so a failed date format shows nothing instead of the previous course's
            // date.
            this.dateText.setText(null);
            try {
                this.dateText.setText(TimeUtil.formatDurationLocalized(getActivity(), this.course.getCreatedAt().longValue()));
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        if (args != null) {
            args.putParcelable("course", course);
        }
        // Dropping the old list makes bindAdapter do nothing until the new course's list arrives.
        this.markList = null;
        if (this.viewCreated) {
            showLoadingView();
            loadMarks();
        }
    }


}
