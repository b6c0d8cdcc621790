/*
 * Lists a course's comments under a summary header that shows the average rating, the rating count
 * and the user's own comment state. Two requests run side by side, one for the mark summary and
 * one for a comment page. Each request is tagged INIT_LOAD, REFRESH or LOAD_MORE and sets its
 * loaded flag in its callback, and the content replaces the loading view only once both flags are
 * true. The cached list and summary outlive the view, so onCreateView rebinds them and fetches
 * only what is missing. A comment submitted from the header is inserted locally and folded into
 * the average without a reload.
 */
package cn.welsadex.course.control.evaluate;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CommentApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.domain.entity.review.ProgressDetail;
import cn.welsadex.course.domain.entity.review.ProgressFlags;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.ViewMarginUtil;

public class EvaluateListFragment extends BaseFragment implements AbsListView.OnScrollListener,
        XListViewListener {
    static final String TAG = EvaluateListFragment.class.getSimpleName();
    /**
     * Each load tag is passed as the request extra and comes back to the callbacks, which use it
     * to choose between clearing, appending, spinner handling and error handling.
     */
    static final Float INIT_LOAD = -1f;
    static final Float REFRESH = -2f;
    static final Float LOAD_MORE = -3f;
    Course course;
    /**
     * Set by the callbacks and cleared by setCourse; loadData skips any request whose flag is
     * already true.
     */
    boolean markLoaded = false;
    boolean commentsLoaded = false;
    /**
     * Null until the first successful page arrives; a comment added locally goes to index 0.
     */
    List comments;
    EvaluateAdapter commentAdapter;
    XListView listView;
    /**
     * Server summary in which progress is the average rating and position is the rating count, as
     * applyNewMark treats them.
     */
    ProgressFlags markSummary;
    EvaluateListener dialogListener = new FragmentEvaluateListener(this);
    /**
     * True only between onCreateView and onDestroyView; updateSummary skips view work at other
     * times.
     */
    private boolean viewCreated = false;
    private TextView courseNameText, firstMarkText, secondMarkText;
    private View contentView;
    private View loadingView;
    private View errorView;
    private RatingBar averageRatingBar;
    private TextView emptyHintText;
    private View emptyView;
    /**
     * When true, a course header with the name and mark tags is added, and the spacer and loading
     * view are moved below the action bar.
     */
    private boolean showDummyHeader = false;
    private TextView averageScoreText;
    private TextView actionText;
    private ImageView actionIcon;
    private View actionView;
    private View actionBarSpacer;
    private View summaryHeaderView;
    private View emptyHeaderView;
    /**
     * Passed to scrollListener with every scroll event.
     */
    private int position;
    private ResultCallback commentsCallback = new CommentsCallback(this);
    private ResultCallback markCallback = new MarkSummaryCallback(this);

    public static EvaluateListFragment newInstance(Course course, boolean needDummyHeader, int position) {
        EvaluateListFragment fragment = new EvaluateListFragment();
        Bundle args = new Bundle();
        args.putParcelable("course", course);
        args.putInt("position", position);
        args.putBoolean("need_dummeyheader", needDummyHeader);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View view) {
        this.contentView = view.findViewById(R.id.container_content);
        this.loadingView = view.findViewById(R.id.container_loading);
        this.errorView = view.findViewById(R.id.container_failure);
        this.actionBarSpacer = view.findViewById(R.id.dummy_ab_spacer);
        this.listView = (XListView) view.findViewById(R.id.list_view);

        // course must already be read from the arguments, because the header binds its subtitle
        // and marks.
        if (this.showDummyHeader) {
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_course_content_header, this.listView, false);
            this.courseNameText = (TextView) headerView.findViewById(R.id.text_course_name);
            this.firstMarkText = (TextView) headerView.findViewById(R.id.text_first_category);
            this.secondMarkText = (TextView) headerView.findViewById(R.id.text_second_category);

            this.courseNameText.setText(this.course.getSubtitle());
            bindMarkTags();

            this.listView.addHeaderView(headerView);
            this.listView.setOnScrollListener(this);
            ViewMarginUtil.setMargins(this.actionBarSpacer, 0, (int) this.getResources().getDimension(R.dimen.ab_height), 0, 0);
            ViewMarginUtil.setMargins(this.loadingView, 0, (int) this.getResources().getDimension(R.dimen.ab_height), 0, 0);
        }
        this.listView.init();

        this.summaryHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_evaluate_header, this.listView, false);
        this.emptyHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty_view, this.listView, false);
        // All header views are added before setAdapter, which older ListView versions require.
        this.listView.addHeaderView(this.summaryHeaderView);
        // The empty hint is a header rather than the list's empty view, so it scrolls with the
        // summary; showContentView toggles its inner container.
        this.listView.addHeaderView(this.emptyHeaderView);
        // Load more stays off until a full page of 20 arrives.
        this.listView.setPullLoadEnable(false);
        this.listView.setPullRefreshEnable(true);
        this.listView.setXListViewListener(this);
        this.commentAdapter = new EvaluateAdapter(getActivity());
        this.listView.setAdapter(commentAdapter);

        this.averageRatingBar = (RatingBar) this.summaryHeaderView.findViewById(R.id.rating_bar);
        this.averageScoreText = (TextView) this.summaryHeaderView.findViewById(R.id.text_average_score);
        this.actionText = (TextView) this.summaryHeaderView.findViewById(R.id.text_progress_action);
        this.actionIcon = (ImageView) this.summaryHeaderView.findViewById(R.id.image_progress_action);
        this.actionView = this.summaryHeaderView.findViewById(R.id.container_progress_action);

        this.errorView.setOnClickListener(new OnEmptyClickListener(this));

        this.emptyHintText = (TextView) this.emptyHeaderView.findViewById(R.id.text_empty_hint);
        this.emptyView = this.emptyHeaderView.findViewById(R.id.container_empty_view);

        this.emptyHintText.setText(R.string.empty_content_for_evaluates);
    }

    private void resetTag(TextView tagView) {
        tagView.setText(null);
        tagView.setBackgroundColor(Color.TRANSPARENT);
    }

    // Lets the retry click listener start the private load
    static void reload(EvaluateListFragment fragment, Float loadType) {
        fragment.loadData(loadType);
    }

    private void loadData(Float loadType) {
        // Only the parts not yet loaded are fetched, so if one of the two requests failed, a retry
        // repeats only that one.
        if (!this.markLoaded) loadMarkSummary(loadType);
        if (!this.commentsLoaded) loadComments(loadType);
    }

    // Lets the summary callback refresh the private header binding
    static void bindSummary(EvaluateListFragment fragment, ProgressFlags markSummary) {
        fragment.updateSummary(markSummary);
    }

    private void updateSummary(ProgressFlags markSummary) {
        if (this.viewCreated) {
            if (markSummary == null) {
                this.averageRatingBar.setRating(0);
                this.averageScoreText.setText(FormatUtil.wrapInParentheses(0));
            } else {
                this.averageRatingBar.setRating(markSummary.getProgress());
                this.averageScoreText.setText(FormatUtil.wrapInParentheses(markSummary.getPosition()));

                // There are three cases. Enabled and visible means the user has already commented.
                // Visible but not enabled shows the icon that opens the dialog. Not visible shows
                // the failure text, and a summary that is enabled but not visible also falls into
                // this case.
                if (markSummary.isEnabled() && markSummary.isVisible()) {
                    this.actionText.setVisibility(View.VISIBLE);
                    this.actionIcon.setVisibility(View.GONE);
                    this.actionText.setText(R.string.already_evaluated);
                    this.actionView.setOnClickListener(new OnViewCommentClickListener(this));
                } else if (!markSummary.isEnabled() && markSummary.isVisible()) {
                    this.actionText.setVisibility(View.GONE);
                    this.actionIcon.setVisibility(View.VISIBLE);
                    // The text is set even though it is hidden; in this state only the icon shows.
                    this.actionText.setText(R.string.tap_to_leave_last_comment);
                    this.actionView.setOnClickListener(new OnEvaluateEmptyClickListener(this));
                } else if (!markSummary.isVisible()) {
                    this.actionText.setVisibility(View.VISIBLE);
                    this.actionIcon.setVisibility(View.GONE);
                    this.actionText.setText(R.string.leave_comment_failed);
                    this.actionView.setOnClickListener(new OnEvaluateFailedClickListener(this));
                }
            }
        }
    }

    private void loadMarkSummary(Float loadType) {
        CommentApi.getInstance().fetchCommentStats(AccountManager.getInstance().getUserId(),
                this.course.getTitle(), this.markCallback, loadType);
    }

    private void loadComments(Float loadType) {
        int page;
        // Page numbers start at 0. A refresh or an empty cache asks for page 0; otherwise the next
        // page is requested, for example 40 cached comments give 40 / 20 = 2, the third page.
        if (this.comments == null || loadType.equals(REFRESH)) page = 0;
        else page = this.comments.size() / 20;
        CommentApi.getInstance().fetchComments(this.course.getTitle(), page, 20,
                this.commentsCallback, loadType);
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            this.course = args.getParcelable("course");
            this.position = args.getInt("position");
            this.showDummyHeader = args.getBoolean("need_dummeyheader");
        }
    }

    private void bindMarkTags() {
        List<MarkEntity> marks = this.course.getMarks();
        if (marks == null || marks.size() == 0) {
            resetTag(this.firstMarkText);
            resetTag(this.secondMarkText);
        } else {
            if (marks.get(0) != null) {
                this.firstMarkText.setText(" " + marks.get(0).getName() + " ");
                // The color is formatted as six hex digits, for example 16746496 becomes
                // "#ff8800", which parseColor reads as opaque.
                this.firstMarkText.setBackgroundColor(Color.parseColor(String.format("#%06x", marks.get(0).getColor())));
            } else {
                resetTag(this.firstMarkText);
            }
            // At most the first two marks are shown; with a single mark the second tag is cleared.
            if (marks.size() <= 1) resetTag(this.secondMarkText);
            else {
                if (marks.get(1) != null) {
                    this.secondMarkText.setText(" " + marks.get(1).getName() + " ");
                    this.secondMarkText.setBackgroundColor(Color.parseColor(String.format("#%06x", marks.get(1).getColor())));
                } else {
                    resetTag(this.secondMarkText);
                }
            }
        }
    }

    private void updateViews() {
        // Rebinds data kept from before the view was recreated, because initViews creates a new
        // adapter.
        if (this.comments != null) {
            this.commentAdapter.setItems(this.comments);
            this.commentAdapter.notifyDataSetChanged();
        }
        updateSummary(this.markSummary);
    }

    final void showContentIfReady() {
        // Both requests must have succeeded, so whichever callback finishes last reveals the
        // content.
        if (this.commentsLoaded && this.markLoaded) showContentView();
    }

    private void showContentView() {
        Logger.debug(TAG, "show data view");
        this.loadingView.setVisibility(View.INVISIBLE);
        this.contentView.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.INVISIBLE);
        // Needs comments to be non-null, which holds whenever commentsLoaded is true.
        if (this.comments.isEmpty()) this.emptyView.setVisibility(View.VISIBLE);
        else this.emptyView.setVisibility(View.GONE);
    }

    final void showErrorView() {
        Logger.debug(TAG, "show failed view");
        this.loadingView.setVisibility(View.INVISIBLE);
        this.contentView.setVisibility(View.INVISIBLE);
        this.errorView.setVisibility(View.VISIBLE);
    }

    final void showLoadingView() {
        Logger.debug(TAG, "show loading view");
        this.loadingView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.INVISIBLE);
        this.errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void adjustScroll(int offset, int selection) {
        // The list is left where it is only when offset is zero and the first visible row is past
        // position 0.
        if (this.listView != null && (offset != 0 || this.listView.getFirstVisiblePosition() < 1))
            this.listView.setSelectionFromTop(2, offset);
    }

    @Override
    public void onScroll(View view, int tabPosition) {
    }

    public void onCommentAdded(ProgressDetail detail) {
        // A null list means comments have not loaded yet, so nothing is inserted and the summary
        // is not touched.
        if (this.comments != null) {
            this.comments.add(0, detail);
            this.commentAdapter.setItems(this.comments);
            this.commentAdapter.notifyDataSetChanged();
            showContentView();
            // applyNewMark needs markSummary to be loaded.
            applyNewMark(detail);
            updateSummary(this.markSummary);
        }
    }

    public void setCourse(Course course) {
        Bundle args = getArguments();
        // Writing the course into the arguments lets readArguments restore it if the fragment is
        // recreated.
        if (args != null) args.putParcelable("course", course);
        this.course = course;
        // Clearing both flags and the cache makes the next responses behave like a fresh initial
        // load.
        this.markLoaded = false;
        this.commentsLoaded = false;
        this.comments = null;
        if (this.viewCreated) {
            this.courseNameText.setText(this.course.getSubtitle());
            bindMarkTags();
            showLoadingView();
            loadMarkSummary(INIT_LOAD);
            loadComments(INIT_LOAD);
        }
    }

    public void applyNewMark(ProgressDetail detail) {
        // Running average: with an average of 4.0 over 3 ratings and a new 5, (5 + 4.0 × 3) / 4 =
        // 4.25, and the count becomes 4.
        float newRate = (detail.getRating() + this.markSummary.getProgress() * this.markSummary.getPosition()) /
                (this.markSummary.getPosition() + 1);
        this.markSummary.setProgress(newRate);
        this.markSummary.setPosition(this.markSummary.getPosition() + 1);
        // Setting enabled makes updateSummary show the already-evaluated state.
        this.markSummary.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Both parts reload with REFRESH, which restarts comments at page 0 and replaces the list;
        // a failed refresh keeps what is shown.
        loadMarkSummary(REFRESH);
        loadComments(REFRESH);
    }

    @Override
    public void onLoadMore() {
        loadComments(LOAD_MORE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is notified only when it implements FragmentAttachListener.
        if (activity instanceof FragmentAttachListener)
            ((FragmentAttachListener) activity).onFragmentAttached(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read here so that course is set before onCreateView builds the header
        // and starts loading.
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first because updateViews below calls updateSummary, which does nothing until this
        // is true.
        this.viewCreated = true;

        View contentView = inflater.inflate(R.layout.fragment_evaluate_list, container, false);
        initViews(contentView);

        showLoadingView();
        loadData(INIT_LOAD);
        updateViews();
        showContentIfReady();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        // Once this is false, summary callbacks still store data but skip the header views.
        this.viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwards every scroll together with this page's position when a scrollListener is set.
        if (this.scrollListener != null) this.scrollListener.onScroll(view, this.position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
