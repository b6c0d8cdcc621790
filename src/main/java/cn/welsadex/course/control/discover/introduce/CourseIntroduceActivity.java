/*
 * Shows one course's detail screen. The course is fetched by id through CourseDetailService, and a
 * callback bound to this activity receives the result. bindCourse then fills the price bar, tags,
 * cover, optional video player and a three-tab pager. The screen switches between loading, data
 * and failed views, and the share menu item is hidden unless data is shown. Tab fragments register
 * in onFragmentAttached and report scrolling, which moves the shared header. Purchase and enroll
 * go through the account's id and token, and EventBus events trigger a reload or close this
 * screen.
 */
package cn.welsadex.course.control.discover.introduce;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.view.TranslationHelper;
import cn.welsadex.course.common.widget.cover.CoverUtils;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.progressBar.MessageDialog;
import cn.welsadex.course.common.widget.scrollview.NotifyingScrollView;
import cn.welsadex.course.common.widget.tab.ScrollableTab;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.api.UserApi;
import cn.welsadex.course.control.evaluate.EvaluateListFragment;
import cn.welsadex.course.control.event.CourseEvent;
import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.control.player.PlayerListener;
import cn.welsadex.course.control.player.VideoPlayer;
import cn.welsadex.course.control.share.ShareHelper;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtil;
import cn.welsadex.course.utils.VersionUtil;
import cn.welsadex.course.utils.ui.ThemeUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseIntroduceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, FragmentAttachListener, ScrollableTab, PlayerListener {

    /**
     * Does nothing when either argument is null. A context that is not an Activity has no task to
     * join, so the launch adds FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String courseId) {
        if (context != null && courseId != null) {
            Intent intent = new Intent(context, CourseIntroduceActivity.class);
            if (!(context instanceof Activity)
                    || context instanceof Service) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("course_id", courseId);
            context.startActivity(intent);
        }
    }

    /**
     * Same launch as start, plus a "type" extra read into sourceType; type 1 makes onDestroy open
     * MainActivity.
     */
    public static void startWithType(Context context, String courseId, int type) {
        if (context != null && courseId != null) {
            Intent intent = new Intent(context, CourseIntroduceActivity.class);
            if (!(context instanceof Activity)
                    || context instanceof Service) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("type", type);
            intent.putExtra("course_id", courseId);
            context.startActivity(intent);
        }
    }

    Context context;

    private ViewPager viewPager;//课程内容（课程介绍,课程章节，评论）
    ScrollableIndicator indicator;

    View headerView;
    View footerView;
    private View loadingView;
    private View dataView;
    private View failedView;//加载失败
    private RelativeLayout priceLayout;//当前页面最下方的布局，显示购买相关信息
    private TextView priceLabel;//[购买]或者[报名]的文字
    private TextView priceText;//价格
    private TextView originalPriceText;//原价，只有课程打折时才显示
    private TextView titleText;//课程名称
    private TextView tagOneText;//第一个标签
    private TextView tagTwoText;//第二个标签
    private ImageView coverImage;//封面
    private TextView messageText;//视频加载状态的文字显示

    Course course;//当前页面展示的课程

    private int sourceType = 0;

    private MenuItem menuItem;

    private CourseTabPagerAdapter pagerAdapter;

    CourseDetailFragment detailFragment;
    CourseIntroduceListFragment catalogFragment;
    EvaluateListFragment evaluateFragment;
    private CourseDetailService courseApi;

    /**
     * Each fetchCourse delivers its result to this callback, which is built with this activity.
     */
    private ResultCallback dataCallback = new CourseLoadCallback(this);

    /**
     * headerOffset is added in computeScrollY once the list is past its first row; minScrollY is
     * the lowest translation onScroll allows for the header.
     */
    int headerOffset;
    int minScrollY;

    private MessageDialog progressDialog;

    private String courseId;

    VideoPlayer videoPlayer;
    View playerContainer;
    private View videoArea;//视频加载组件的容器
    private ImageView retryButton;
    /**
     * Keys 0, 1 and 2 hold the detail, catalog and evaluate tab fragments, filled in
     * onFragmentAttached and read in onPageSelected.
     */
    private SparseArrayCompat fragments
            = new SparseArrayCompat();


    /**
     * Alpha value passed with every course fetch made here.
     */
    static final Float DEFAULT_ALPHA = 0.1f;


    @Override
    protected String getPageName() {
        return "CourseIntroduceActivity";
    }

    /**
     * Empties the tag text and sets background color 0, which is fully transparent.
     */
    private void clearTag(TextView tagView) {

        tagView.setText(null);
        tagView.setBackgroundColor(0);
    }

    /**
     * Goes through the shared service instance, not the courseApi field, and sends the current
     * courseId with the stored user id.
     */
    void fetchCourse(Float alpha) {

        CourseDetailService.getInstance().loadCourseWithUser(courseId,
                AppUtils.getUserId(context), dataCallback, alpha);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay first.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setContentView(R.layout.activity_course);
        // Registered here and unregistered in onDestroy, so the onEvent methods only run while the
        // activity exists.
        EventBus.getDefault().register(this);
        context = this;

        headerView = findViewById(R.id.container);
        footerView = findViewById(R.id.bar_bottom);

        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new IntroLayoutListener(this));

        failedView = findViewById(R.id.failed);
        loadingView = findViewById(R.id.loading);
        dataView = findViewById(R.id.page_container);
        indicator = (ScrollableIndicator) findViewById(R.id.indicator);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        titleText = (TextView) findViewById(R.id.course_title);
        tagOneText = (TextView) findViewById(R.id.tag_1);
        tagTwoText = (TextView) findViewById(R.id.tag_2);
        priceText = (TextView) findViewById(R.id.price);
        originalPriceText = (TextView) findViewById(R.id.original_price);
        // ORing the flag keeps the paint's existing flags and adds strike-through for the original
        // price.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceLayout = (RelativeLayout) findViewById(R.id.course_purchase_layout);

        playerContainer = findViewById(R.id.player_container);
        videoArea = findViewById(R.id.video_area);
        retryButton = (ImageView) findViewById(R.id.retry_button);
        messageText = (TextView) findViewById(R.id.message);

        coverImage = (ImageView) findViewById(R.id.cover_image);
        priceLabel = (TextView) findViewById(R.id.price_label);

        retryButton.setOnClickListener(new CourseActionClickListener(this));
        failedView.setOnClickListener(new CourseRefreshClickListener(this));

        courseApi = new CourseDetailService();
        setupActionBar();

        // readIntent must run before fetchCourse, which reads courseId.
        readIntent();
        indicator.setOnPageChangeListener(this);
        fetchCourse(DEFAULT_ALPHA);
    }

    private void setupActionBar() {
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayShowTitleEnabled(true);
            bar.setIcon(getResources().getDrawable(R.drawable.back));
            bar.setTitle(" ");

        } else {
            Logger.error("CourseIntroduceActivity", "actionbar is null");
        }
    }

    private void readIntent() {

        // A parcelled course takes priority; when present, courseId is taken from its getTitle
        // value and the "course_id" extra is ignored.
        course = getIntent().getParcelableExtra("course");
        if (course == null) {
            courseId = getIntent().getStringExtra("course_id");
        } else {
            courseId = course.getTitle();
        }
        sourceType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFinished;
        // Back pressed while the player can hide its controls calls applyLayout and consumes the
        // key instead of leaving the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode && videoPlayer != null && videoPlayer.canHideControls()) {
            videoPlayer.applyLayout();
            isFinished = true;
        } else {
            isFinished = super.onKeyDown(keyCode, event);
        }
        return isFinished;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A relaunch with a new id reuses this instance; refresh then shows the loading view and
        // fetches the new course.
        courseId = intent.getStringExtra("course_id");
        intent.putExtra("course_id", courseId);

        refresh();
    }

    /**
     * menuItem is null until onCreateOptionsMenu runs, so the share item is hidden only once it
     * exists.
     */
    final void showLoadingView() {

        Logger.debug("CourseIntroduceActivity", "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        dataView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        if (menuItem != null) {
            menuItem.setVisible(false);
        }
    }

    final void showDataView() {
        Logger.debug("CourseIntroduceActivity", "show data view");
        dataView.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        dataView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        if (menuItem != null) {
            menuItem.setVisible(true);
        }
    }

    final void showFailedView() {
        Logger.debug("CourseIntroduceActivity", "show failed view");
        loadingView.setVisibility(View.GONE);
        dataView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);
    }

    private void refresh() {
        showLoadingView();
        fetchCourse(DEFAULT_ALPHA);
    }

    /**
     * Does nothing when course is null. Enrolled or free courses show the free text; paid ones
     * show the score, or the gift text when the score is 0. Example: score 49 and discount 99 show
     * 49 with 99 struck through. A discount that is null, NaN, 0 or not above the score hides the
     * original price.
     */
    final void bindCourse() {

        if (course != null) {
            if (course.getEnrolled()) {
                priceLabel.setText(getString(R.string.course_purchased));
                originalPriceText.setVisibility(View.INVISIBLE);
                priceText.setText(getString(R.string.free));
            } else {
                if (course.getFree()) {
                    priceLabel.setText(getString(R.string.course_enroll));
                    originalPriceText.setVisibility(View.INVISIBLE);
                    priceText.setText(getString(R.string.free));
                } else {
                    priceLabel.setText(getString(R.string.course_purchased));
                    if (course.getScore() == 0) {
                        priceText.setText(context.getString(R.string.course_gift));
                    } else {
                        priceText.setText(FormatUtil.formatMoney(course.getScore()));
                    }
                    if (course.getDiscount() == null || course.getDiscount().isNaN() || course.getDiscount() == 0 || course.getDiscount() <= course.getScore()) {
                        originalPriceText.setVisibility(View.INVISIBLE);
                    } else {
                        originalPriceText.setText(FormatUtil.formatMoney(course.getDiscount()));
                        originalPriceText.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The cover is sized to the full screen width, with its height derived from that
            // width.
            int screenWidth = ScreenUtil.getScreenWidth(context);
            int coverHeight = CoverUtils.getCoverHeight(screenWidth);
            Logger.debug("CourseIntroduceActivity", " mCourse.getCover_url()" + course.getLanguage());

            ImageLoader.getInstance().displayBySize(
                    course.getLanguage(),
                    coverImage,
                    screenWidth,
                    coverHeight);

            // The player appears only when getShortDescription is non-null; otherwise any existing
            // player is removed.
            if (course.getShortDescription() != null) {
                showVideoPlayer();
            } else {
                hideVideoPlayer();

            }

            titleText.setText(course.getSubtitle());

            // The first bind creates the adapter and links the indicator; later binds, after
            // refresh, only refresh the existing fragments.
            if (pagerAdapter == null) {
                createPagerAdapter();
                viewPager.setAdapter(pagerAdapter);
                indicator.setViewPager(viewPager);
            } else {
                pagerAdapter.refreshFragments();
            }

            bindMarks();

            // Notified after bindMarks so the pager redraws with the current course.
            pagerAdapter.notifyDataSetChanged();

            // A new purchase listener is set on every bind.
            priceLayout.setOnClickListener(new CoursePurchaseClickListener(this));
        }
    }

    /**
     * 当数据的标签多于或少于两个时候的处理
     */
    private void bindMarks() {
        List markEntities = course.getMarks();

        if (markEntities == null || markEntities.size() == 0) {
            clearTag(tagOneText);
            clearTag(tagTwoText);
        } else {

            if (markEntities.get(0) != null) {
                tagOneText.setText(" " + ((MarkEntity) markEntities.get(0)).getName() + " ");
                tagOneText.setBackgroundColor(Color.parseColor("#" + String.format("%06x", ((MarkEntity) markEntities.get(0)).getColor())));
            } else {
                clearTag(tagOneText);
            }

            if (markEntities.size() > 1) {
                if (markEntities.get(1) != null) {
                    tagTwoText.setText(" " + ((MarkEntity) markEntities.get(1)).getName() + " ");
                    tagTwoText.setBackgroundColor(Color.parseColor("#" + String.format("%06x", ((MarkEntity) markEntities.get(1)).getColor())));
                } else {
                    clearTag(tagTwoText);
                }
            } else {
                clearTag(tagTwoText);
            }

        }
    }

    /**
     * Replaces any existing player with a new VideoPlayer in one transaction. The old player's
     * listener is removed so it stops calling back. commitAllowingStateLoss lets this run even
     * after the activity state was saved. In landscape the new player is told to show at once.
     */
    private void showVideoPlayer() {
        if (!isFinishing()) {
            playerContainer.setVisibility(View.VISIBLE);
            videoArea.setVisibility(View.VISIBLE);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (videoPlayer != null) {
                videoPlayer.removeListener(this);
                transaction.remove(videoPlayer);
            }
            videoPlayer = new VideoPlayer();

            transaction.add(R.id.player_fragment_container, videoPlayer,
                    null);
            transaction.commitAllowingStateLoss();
            videoPlayer.addListener(this);
            if (ScreenUtil.isLandscape(this)) {
                videoPlayer.onShow();
            }
        }
    }

    /**
     * The video area is hidden even when no player exists or the activity is finishing.
     */
    private void hideVideoPlayer() {

        videoArea.setVisibility(View.GONE);
        if (videoPlayer != null && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(videoPlayer);
            transaction.commitAllowingStateLoss();
            videoPlayer = null;
        }

    }

    private void createPagerAdapter() {

        pagerAdapter = new CourseTabPagerAdapter(this, this, getSupportFragmentManager());
    }

    /**
     * Needs a logged-in user, since getUser's result is used without a null check; the course's
     * getTitle value is sent as the course identifier.
     */
    final void buyCourse() {
        showProgressDialog();
        final UserInfo userInfo = AccountManager.getInstance().getUser();
        courseApi.purchaseCourse(userInfo.getId(),
                userInfo.getToken(), course.getTitle(), new CourseStringCallback(this), null);
    }

    /**
     * Does nothing when no user is logged in; otherwise shows the progress dialog and enrolls with
     * the user's id and token.
     */
    final void joinCourse() {
        final UserInfo userinfo = AccountManager.getInstance().getUser();
        if (userinfo != null) {
            showProgressDialog();
            UserApi.getInstance().enrollCourse(
                    userinfo.getId(),
                    userinfo.getToken(),
                    course.getTitle(),
                    new CourseResultCallback(this),
                    "CourseIntroduceActivity");
        }
    }

    /**
     * An enrolled course opens the study screen.
     */
    final void playCourse() {
        CourseStudyActivity.start(context, course);
    }

    /**
     * The posted CourseEvent also reaches onEvent(CourseEvent) here and in any other instance
     * showing the same course. The study screen is opened and this one finished.
     */
    final void onEnrolled() {

        EventBus.getDefault().post(new CourseEvent(course));

        Toast.makeText(context, getString(R.string.course_join_success), Toast.LENGTH_SHORT).show();

        CourseStudyActivity.start(context, course);
        finish();
    }

    /**
     * Resets the header translation and hides the action bar, tabs and price bar, leaving the
     * player area.
     */
    private void collapseHeader() {

        TranslationHelper.setTranslationY(headerView, 0f);
        getSupportActionBar().hide();
        viewPager.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.discover, menu);
        // Kept so showLoadingView and showDataView can toggle it; hidden if the menu is built
        // before a course exists.
        menuItem = menu.findItem(R.id.menu_share);
        if (course == null) {
            menuItem.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // A screen opened with type 1 opens MainActivity when it is destroyed.
        if (sourceType == 1) {
            MainActivity.start(this);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Drops the player reference once the activity is gone.
        videoPlayer = null;

    }

    /**
     * A DetailHolder event reloads the course and shows the loading view.
     */
    public void onEvent(DetailHolder holder) {

        refresh();
    }

    /**
     * Closes this screen when the event's course has the same getTitle value as the shown course.
     */
    public void onEvent(CourseEvent event) {
        Logger.info("CourseIntroduceActivity", " on event course");
        if (course != null && event.getCourse().getTitle().equals(course.getTitle())) {
            finish();
        }
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {

        // Each tab fragment registers here when attached and gets this activity as its scroll
        // callback.
        if (fragment instanceof CourseDetailFragment) {
            detailFragment = (CourseDetailFragment) fragment;
            fragments.put(0, detailFragment);
            detailFragment.setScrollCallback(this);
        } else if (fragment instanceof CourseIntroduceListFragment) {
            catalogFragment = (CourseIntroduceListFragment) fragment;
            fragments.put(1, catalogFragment);
            catalogFragment.setScrollCallback(this);
        } else if (fragment instanceof EvaluateListFragment) {
            evaluateFragment = (EvaluateListFragment) fragment;
            fragments.put(2, evaluateFragment);
            evaluateFragment.setScrollCallback(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home: {
                finish();
                return true;
            }
            case R.id.menu_share_wechat_moments: {
                ShareHelper.shareWechatMoments(this, course);
                break;
            }
            case R.id.menu_share_wechat: {
                ShareHelper.shareWechat(this, course);
                break;
            }
            case R.id.menu_share_weibo: {
                ShareHelper.shareWeibo(this, course);
                break;
            }
            case R.id.menu_share_qq: {
                ShareHelper.shareQq(this, course);
                break;
            }
            case R.id.menu_share_qzone: {
                ShareHelper.shareQZone(this, course);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void adjustScroll(int i, int i2) {

    }

    /**
     * Only the fragment of the current tab moves the header, and only on Honeycomb or later. The
     * header moves up by the scroll distance but not past minScrollY; e.g. scroll 300 with
     * minScrollY -200 gives max(-300, -200) = -200.
     */
    @Override
    public void onScroll(View scrollableView, int position) {

        if (VersionUtil.isHoneycombOrLater() && viewPager.getCurrentItem() == position) {

            if (scrollableView instanceof AbsListView) {
                int scrollY = computeScrollY((AbsListView) scrollableView);
                TranslationHelper.setTranslationY(headerView, Math.max(-scrollY, minScrollY));
            } else if (scrollableView instanceof NotifyingScrollView) {

                TranslationHelper.setTranslationY(headerView, Math.max(-scrollableView.getScrollY(), minScrollY));
            }
        }
    }

    public int getActionBarHeight() {
        return ThemeUtils.getActionBarHeight(this);
    }

    /**
     * Estimates scroll distance assuming rows of equal height; returns 0 when the list has no
     * children. For XListView the first row is not counted. Example: first visible 3 (2 after the
     * decrement), top -20, height 100, headerOffset 150 give 20 + 200 + 150 = 370.
     */
    public int computeScrollY(AbsListView listView) {
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }

        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (listView instanceof XListView) {
            firstVisiblePosition--;
        }
        int top = c.getTop();

        int headerHeight = 0;
        if (firstVisiblePosition >= 1) {
            headerHeight = headerOffset;
        }

        return -top + firstVisiblePosition * c.getHeight() + headerHeight;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Sends the newly selected tab the header's visible bottom (height plus translation) and its
     * translation so that tab can line up with the header.
     */
    @Override
    public void onPageSelected(int position) {

        if (fragments != null && fragments.valueAt(position) != null) {

            ((ScrollableTab) fragments.valueAt(position)).adjustScroll((int) (headerView.getHeight() + TranslationHelper.getTranslationY(headerView)), (int) TranslationHelper.getTranslationY(headerView));

        }

    }

    /**
     * Safe to call when no dialog was ever created.
     */
    final void hideProgressDialog() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * One dialog is created on first use and reused afterwards.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MessageDialog(context, null, R.string.course_loading, true, false, null);
        }
        progressDialog.show();

    }

    /**
     * The listener is removed while paused and added back in onResume, so player callbacks only
     * update a visible screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.removeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (videoPlayer != null) {
            videoPlayer.addListener(this);
        }

        // The player container is shown again only for courses with a short description.
        if (course != null && course.getShortDescription() != null) {
            playerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape with a video collapses the header; portrait restores it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getSupportActionBar().show();
            viewPager.setVisibility(View.VISIBLE);
            priceLayout.setVisibility(View.VISIBLE);

        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                course != null && course.getShortDescription() != null && course.getShortDescription() != "") {
            collapseHeader();
        }
        // The base class is called after the layout changes.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shows the start button over the video area once playback ends.
     */
    @Override
    public void onPlaybackCompleted() {
        playerContainer.setVisibility(View.VISIBLE);

        messageText.setText(R.string.video_loading);
        retryButton.setBackgroundResource(R.drawable.video_button_start);
        // After playback, the button starts it again; after an error it retries instead.
        retryButton.setOnClickListener(new CoursePlayClickListener(this));


    }

    @Override
    public void onControlsShown() {

    }

    /**
     * Shows the error text and a start button that retries loading.
     */
    @Override
    public void onControlsHidden() {
        playerContainer.setVisibility(View.VISIBLE);

        retryButton.setBackgroundResource(R.drawable.video_button_start);

        messageText.setText(R.string.video_tv_error);
        retryButton.setOnClickListener(new CourseRetryClickListener(this));
    }

    @Override
    public void canHideControls() {

    }
}
