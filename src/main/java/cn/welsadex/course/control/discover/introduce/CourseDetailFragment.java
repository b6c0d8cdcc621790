/*
 * Shows one course's detail page: a header with the subtitle and up to two marks, five text
 * sections, the provider and a pager of related courses. Arguments from newInstance are read in
 * onCreate. onCreateView builds the views, shows the loading view and, if no detail is held, asks
 * CourseDetailService; the result comes back through CourseDetailCallback to bindDetail,
 * showContentView and resetRelatedPager. A failed load shows a view that retries on tap. setCourse
 * swaps in another course, drops the held detail and reloads while a view exists, and scroll
 * changes are forwarded with this page's position.
 */
package cn.welsadex.course.control.discover.introduce;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.scrollview.NotifyingScrollView;
import cn.welsadex.course.common.widget.scrollview.OnScrollChangedListener;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.CourseDetail;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtil;
import cn.welsadex.course.utils.ui.ViewMarginUtil;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseDetailFragment extends BaseFragment implements OnScrollChangedListener {

    private static final String TAG = CourseDetailFragment.class.getSimpleName();

    /**
     * Sent unchanged with every detail request, whether from the first load, a retry or a course
     * change.
     */
    static final Float DEFAULT_RATIO = 0.1F;

    private TextView featuresTitle;

    private View failedView;

    private TextView firstMarkView;

    private TextView secondMarkView;

    private View loadingView;

    private Course course;

    /**
     * Page index from the arguments, passed along with every forwarded scroll event.
     */
    private int position;

    private TextView relatedEmptyText;

    private TextView titleText;

    /**
     * True from onCreateView until onDestroyView; setCourse only shows loading and requests a
     * detail while it is true.
     */
    private boolean viewCreated = false;

    /**
     * When true, initViews puts the course header at the top of the scroll content and pushes the
     * padding and loading views down by the action bar height.
     */
    private boolean needDummyHeader = false;

    /**
     * Package-private so ScrollOffsetRunnable and ScrollToTopRunnable can scroll it.
     */
    NotifyingScrollView scrollView;

    private View contentView;

    private ExpandableTextView featuresText;

    private TextView noticeTitle;

    private ExpandableTextView noticeText;

    private ExpandableTextView overviewText;

    private ExpandableTextView priceText;

    private TextView priceTitle;

    private TextView scheduleTitle;

    private ExpandableTextView scheduleText;

    /**
     * Null until CourseDetailCallback stores a loaded detail, and set back to null by setCourse;
     * while null, onCreateView issues a request and skips binding. ProviderClickListener reads the
     * provider from it.
     */
    CourseDetail detail;

    private ViewPager relatedPager;

    private RelativeCoursePagerAdapter relatedAdapter;

    private TextView providerNameText;

    private ImageView providerLogo;

    private TextView providerInfoText;

    private View providerView;

    private View overviewContainer;

    private View featuresContainer;

    private View scheduleContainer;

    private View noticeContainer;

    private View priceContainer;

    private View relatedContainer;

    private TextView overviewTitle;

    private View paddingView;

    /**
     * One callback instance serves every request made by this fragment.
     */
    private ResultCallback detailCallback = new CourseDetailCallback(this);

    /**
     * The values go into the arguments and are read back in onCreate, so a recreated fragment gets
     * the same course, position and header flag.
     */
    public static CourseDetailFragment newInstance(Course course,
                                                   boolean needDummyHeader, int position) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("course", course);
        args.putInt("position", position);
        args.putBoolean("need_dummy_header", needDummyHeader);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps any color whose top (alpha) byte is nonzero and ORs in a full alpha byte otherwise, so
     * 0x80FF0000 stays half transparent while 0x00FF0000 becomes 0xFFFF0000.
     */
    private static int markColor(int color) {
        return (color & 0xFF000000) == 0 ? (color | 0xFF000000) : color;
    }

    /**
     * Empties the text and makes the background transparent, so a slot left over from a previous
     * course shows nothing.
     */
    private void clearMark(TextView markView) {
        markView.setText(null);
        markView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Requests by the course title plus the app's common request parameters; the result or failure
     * comes back through detailCallback.
     */
    void requestDetail(Float ratio) {
        CourseDetailService.getInstance().loadCourseDetail(course.getTitle(), AppUtils.getRequestParam(getActivity()),
                detailCallback, ratio);
    }

    /**
     * Fills the two mark slots from the course's first two marks; further marks are ignored, and a
     * null or empty list, or a null entry, clears the matching slot.
     */
    private void bindMarks() {
        List marks = this.course.getMarks();
        if (marks == null || marks.size() == 0) {
            clearMark(this.firstMarkView);
            clearMark(this.secondMarkView);
            return;
        }

        if (marks.get(0) != null) {
            // The color is getColor() as ARGB, e.g. 0xFF3366CC. A value with no alpha bits,
            // e.g. 0x3366CC, is shown opaque.
            this.firstMarkView.setText(" " + ((MarkEntity) marks.get(0)).getName() + " ");
            this.firstMarkView
                    .setBackgroundColor(markColor(((MarkEntity) marks.get(0)).getColor()));
        } else {
            clearMark(this.firstMarkView);
        }
        // With a single mark the second slot is cleared, which also erases a second mark left from
        // the previous course when setCourse rebinds.
        if (marks.size() <= 1) {
            clearMark(this.secondMarkView);
            return;
        } else if (marks.get(1) != null) {
            this.secondMarkView.setText(" " + ((MarkEntity) marks.get(1)).getName() + " ");
            this.secondMarkView
                    .setBackgroundColor(markColor(((MarkEntity) marks.get(1)).getColor()));
        } else {
            clearMark(this.secondMarkView);
        }
    }

    /**
     * With no arguments the fields keep their defaults: course null, position 0 and no dummy
     * header.
     */
    private void readArguments() {
        Bundle localBundle = getArguments();
        if (localBundle != null) {
            this.course = ((Course) localBundle.getParcelable("course"));
            this.position = localBundle.getInt("position");
            this.needDummyHeader = localBundle.getBoolean("need_dummy_header");
        }
    }

    /**
     * The scroll is queued on the scroll view and runs 300 ms later, after the bind that precedes
     * it has returned.
     */
    private void scrollToTopDelayed() {
        this.scrollView.postDelayed(new ScrollToTopRunnable(this), 300L);
    }

    /**
     * Called after each successful detail bind, so a newly loaded course opens at the top of the
     * page and on its first related course.
     */
    final void resetRelatedPager() {
        scrollToTopDelayed();
        relatedPager.setCurrentItem(0);
    }

    /**
     * Each of the three show methods leaves exactly one of the loading, content and failed views
     * visible and hides the other two with GONE.
     */
    final void showContentView() {
        Logger.debug(TAG, "show data view");
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);
    }

    final void showFailedView() {
        Logger.debug(TAG, "show failed view");
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    /**
     * Used when the view is rebuilt while a detail is already held, so the loading view shown
     * first is replaced at once.
     */
    private void showContentIfLoaded() {
        if (this.detail != null) {
            showContentView();
        }
    }

    /**
     * Binds a detail kept from an earlier view into the freshly built views; no request is made in
     * that case, so without this the rebuilt page would stay unfilled.
     */
    private void bindDetailIfLoaded() {
        if (this.detail != null) {
            bindDetail();
        }
    }

    /**
     * Expects getRelatedCourses() and getProvider() to be non-null. Each text section is hidden
     * when its value is null, while an empty string still shows the section with empty text.
     */
    final void bindDetail() {
        Logger.debug(TAG, " relativeCourse size " + detail.getRelatedCourses().size());
        // With no related courses the pager is made INVISIBLE and its whole container GONE, so the
        // section takes no space.
        if (detail.getRelatedCourses().isEmpty()) {
            relatedEmptyText.setVisibility(View.VISIBLE);
            relatedPager.setVisibility(View.INVISIBLE);
            relatedContainer.setVisibility(View.GONE);
        } else {
            // The same adapter is reused across binds; notifyDataSetChanged makes the pager
            // rebuild its pages for the new list.
            relatedAdapter.setCourses(detail.getRelatedCourses());
            relatedAdapter.notifyDataSetChanged();

            relatedPager.setVisibility(View.VISIBLE);
            relatedEmptyText.setVisibility(View.INVISIBLE);
            relatedContainer.setVisibility(View.VISIBLE);
        }

        if (detail.getOverview() == null) {
            overviewContainer.setVisibility(View.GONE);
        } else {
            overviewContainer.setVisibility(View.VISIBLE);
            overviewText.setText(detail.getOverview());
        }

        if (detail.getFeatures() == null) {
            featuresContainer.setVisibility(View.GONE);
        } else {
            featuresContainer.setVisibility(View.VISIBLE);
            featuresText.setText(detail.getFeatures());
        }

        if (detail.getSchedule() == null) {
            scheduleContainer.setVisibility(View.GONE);
        } else {
            scheduleContainer.setVisibility(View.VISIBLE);
            scheduleText.setText(detail.getSchedule());
        }

        if (detail.getNotice() == null) {
            noticeContainer.setVisibility(View.GONE);
        } else {
            noticeContainer.setVisibility(View.VISIBLE);
            noticeText.setText(detail.getNotice());
        }

        // The price is computed from the activity and fetched twice, once for the null test and
        // once to display it.
        if (detail.getPrice(getActivity()) == null) {
            priceContainer.setVisibility(View.GONE);
        } else {
            priceContainer.setVisibility(View.VISIBLE);
            priceText.setText(detail.getPrice(getActivity()));
        }

        // The provider block is always filled; the logo is loaded asynchronously by ImageLoader
        // into providerLogo.
        ImageLoader.getInstance().displayImage(detail.getProvider().getAvatarUrl(), providerLogo);
        providerNameText.setText(detail.getProvider().getName());
        providerInfoText.setText(detail.getProvider().getIntro());
    }

    /**
     * Skips the request when a detail survived from an earlier view, so rebuilding the view does
     * not reload.
     */
    private void requestDetailIfNeeded() {
        if (this.detail == null) {
            requestDetail(DEFAULT_RATIO);
        }
    }

    /**
     * Only size is used: the scroll is posted to run later on the UI thread, and size 150 leads to
     * scrollTo(x, -150). The null check covers calls made before initViews has run.
     */
    @Override
    public void adjustScroll(int paramView, int size) {
        if (this.scrollView != null)
            this.scrollView.post(new ScrollOffsetRunnable(this, size));
    }

    /**
     * Left empty; scroll events reach the host through the ScrollView overload below.
     */
    @Override
    public void onScroll(View paramView, int paramInt) {
    }

    /**
     * A host activity that implements FragmentAttachListener is told about this page on attach;
     * other hosts are not notified.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if ((activity instanceof FragmentAttachListener))
            ((FragmentAttachListener) activity).onFragmentAttached(this);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        readArguments();
    }

    /**
     * Needs course to be set, since the subtitle and marks are bound here. The header is inflated
     * with the scroll view only as layout parent, so it joins the page only when needDummyHeader
     * is true, yet its title and marks are bound either way.
     */
    public void initViews(View paramView) {
        this.scrollView = ((NotifyingScrollView) paramView.findViewById(R.id.scroll_view));
        this.paddingView = paramView.findViewById(R.id.header_padding);
        View localView = LayoutInflater.from(getActivity()).inflate(
                R.layout.lecture_list_header, this.scrollView, false);
        this.titleText = ((TextView) localView.findViewById(R.id.course_title));
        this.firstMarkView = ((TextView) localView.findViewById(R.id.first_mark));
        this.secondMarkView = ((TextView) localView.findViewById(R.id.second_mark));
        this.titleText.setText(this.course.getSubtitle());
        bindMarks();

        this.failedView = paramView.findViewById(R.id.error_view);
        this.loadingView = paramView.findViewById(R.id.loading_view);
        this.contentView = paramView.findViewById(R.id.data_view);

        // Every section layout holds children with ids content_text and title, so each lookup
        // first finds the section and then the child inside it.
        this.overviewText = (ExpandableTextView) paramView.findViewById(R.id.course_overview).findViewById(
                R.id.content_text);
        this.featuresText = (ExpandableTextView) paramView.findViewById(R.id.course_features).findViewById(
                R.id.content_text);
        this.scheduleText = (ExpandableTextView) paramView.findViewById(R.id.course_schedule).findViewById(
                R.id.content_text);
        this.noticeText = (ExpandableTextView) paramView.findViewById(R.id.course_notice).findViewById(
                R.id.content_text);
        this.priceText = (ExpandableTextView) paramView.findViewById(R.id.course_price).findViewById(
                R.id.content_text);

        if (needDummyHeader) {
            // The header goes in at index 0 of the scroll view's single child, above all sections.
            ViewGroup scrollLayout = (ViewGroup) this.scrollView.getChildAt(0);
            scrollLayout.addView(localView, 0);
            // Both views are pushed down by the action bar height so they start below it.
            ViewMarginUtil.setMargins(paddingView, 0, (int) getResources().getDimension(R.dimen.abs__action_bar_default_height), 0, 0);
            ViewMarginUtil.setMargins(loadingView, 0, (int) getResources().getDimension(R.dimen.abs__action_bar_default_height), 0, 0);
        }

        this.overviewContainer = paramView.findViewById(R.id.course_overview_container);
        this.featuresContainer = paramView.findViewById(R.id.course_features_container);
        this.scheduleContainer = paramView.findViewById(R.id.course_schedule_container);
        this.noticeContainer = paramView.findViewById(R.id.course_notice_container);
        this.priceContainer = paramView.findViewById(R.id.course_price_container);

        this.overviewTitle = ((TextView) paramView.findViewById(R.id.course_overview).findViewById(R.id.title));
        this.overviewTitle.setText(getActivity().getString(R.string.intro_title));

        this.featuresTitle = ((TextView) paramView.findViewById(R.id.course_features).findViewById(R.id.title));
        this.featuresTitle.setText(getActivity().getString(R.string.features_title));

        this.scheduleTitle = ((TextView) paramView.findViewById(R.id.course_schedule).findViewById(R.id.title));
        this.scheduleTitle.setText(getActivity().getString(R.string.schedule_title));

        this.noticeTitle = ((TextView) paramView.findViewById(R.id.course_notice).findViewById(R.id.title));
        this.noticeTitle.setText(getActivity().getString(R.string.notice_title));

        this.priceTitle = ((TextView) paramView.findViewById(R.id.course_price).findViewById(R.id.title));
        this.priceTitle.setText(getActivity().getString(R.string.price_title));

        this.providerLogo = ((ImageView) paramView.findViewById(R.id.logo));
        this.providerNameText = ((TextView) paramView.findViewById(R.id.name_text));
        this.providerInfoText = ((TextView) paramView.findViewById(R.id.info_text));
        this.providerView = paramView.findViewById(R.id.course_provider);

        this.relatedEmptyText = ((TextView) paramView.findViewById(R.id.related_empty));
        this.relatedPager = ((ViewPager) paramView.findViewById(R.id.related_pager));
        this.relatedContainer = paramView.findViewById(R.id.course_related);

        // Page width handed to the adapter: the screen width minus a course item margin on each
        // side, e.g. 1080 - 2 x 24 = 1032 pixels.
        int paddingSize = (int) (ScreenUtil.getScreenWidth(getActivity())
                - 2 * this.getActivity().getResources().getDimension(R.dimen.course_item_margin));
        relatedAdapter = new RelativeCoursePagerAdapter(getActivity(), paddingSize);
        relatedPager.setAdapter(relatedAdapter);

        // A tap on the failed view retries, a tap on the provider opens its page, and scroll
        // changes go to onScroll below.
        this.failedView.setOnClickListener(new CourseDetailRetryListener(this));
        this.providerView.setOnClickListener(new ProviderClickListener(this));
        this.scrollView.setOnScrollChangedListener(this);
    }

    /**
     * Forwards every scroll change with this page's position; scrollListener is inherited and may
     * be null.
     */
    @Override
    public void onScroll(ScrollView scrollView, int x, int y, int oldX, int oldY) {
        if (this.scrollListener != null)
            this.scrollListener.onScroll(scrollView, this.position);
    }

    /**
     * Order matters: the views must exist before the loading view is shown, and a held detail is
     * bound and shown last so it replaces the loading view; otherwise the request's callback does
     * this later.
     */
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        this.viewCreated = true;
        View localObject1 = paramLayoutInflater.inflate(R.layout.course_detail_layout, paramViewGroup, false);
        initViews(localObject1);
        showLoadingView();
        requestDetailIfNeeded();
        bindDetailIfLoaded();
        showContentIfLoaded();
        return localObject1;
    }

    /**
     * Clearing the flag stops setCourse from showing the loading view or requesting while no view
     * exists.
     */
    @Override
    public void onDestroyView() {
        this.viewCreated = false;
        super.onDestroyView();
    }

    /**
     * Writing the course into the arguments means a recreated page reads the new one. titleText
     * must already be set, so this needs a view built at least once.
     */
    public void setCourse(Course course) {
        this.course = course;
        Bundle args = getArguments();
        if (args != null) {
            args.putParcelable("course", this.course);
        }
        this.titleText.setText(this.course.getSubtitle());
        bindMarks();
        // Dropping the old detail makes the next onCreateView request again instead of binding the
        // previous course's detail.
        this.detail = null;
        if (this.viewCreated) {
            showLoadingView();
            requestDetail(DEFAULT_RATIO);
        }
    }
}
