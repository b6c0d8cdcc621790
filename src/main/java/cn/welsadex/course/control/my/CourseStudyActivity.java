/*
 * Shows a course's study page: a header with the subtitle, up to two marks and a cover image sits
 * above a ViewPager of tabs with an indicator. As the visible tab's list or scroll view scrolls,
 * the header is translated up with it, clamped at scrollLimit, which MeasureLayoutListener
 * computes after layout. Four download menu items are enabled from the pager's current
 * DownloadTask and refreshed when EventBus delivers course or download events. The course arrives
 * as the "course" parcelable extra, set by start(), and onCreate reads it before building any
 * views.
 */
package cn.welsadex.course.control.my;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.view.TranslationHelper;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverUtils;
import cn.welsadex.course.common.widget.tab.ScrollableTab;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.scrollview.NotifyingScrollView;
import cn.welsadex.course.common.widget.toolbar.ToolbarUtils;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.info.holder.DownloadEvent;
import cn.welsadex.course.control.download.info.holder.DownloadInfoHolder;
import cn.welsadex.course.control.event.CourseRefreshEvent;
import cn.welsadex.course.control.evaluate.EvaluateActivity;
import cn.welsadex.course.control.my.coursepage.CoursePagerAdapter;
import cn.welsadex.course.control.my.download.DownloadTask;
import cn.welsadex.course.control.share.ShareHelper;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtil;
import cn.welsadex.course.utils.ToastUtil;
import cn.welsadex.course.utils.VersionUtil;
import cn.welsadex.course.utils.ui.KeyboardUtils;
import cn.welsadex.course.utils.ui.ThemeUtils;

import java.util.List;

public class CourseStudyActivity extends BaseActivity implements OnPageChangeListener, FragmentAttachListener,
		ScrollableTab {

	private static final String TAG = "CourseStudyActivity";
	private ScrollableIndicator indicator;
	private ViewPager viewPager;
	private TextView nameView;
	private TextView firstMarkView;
	private TextView secondMarkView;
	private ImageView coverView;
	/**
	 * Package-visible so MeasureLayoutListener can measure it.
	 */
	View headerView;
	CoursePagerAdapter pagerAdapter;
	View tabBarView;
	/**
	 * Measured height of the header, refreshed on every global layout.
	 */
	int headerHeight;
	/**
	 * Lowest (most negative) translation the header may take.
	 */
	int scrollLimit;
	private Context context;

	private Course course;

	private MenuItem firstMenuItem;
	private MenuItem secondMenuItem;
	private MenuItem thirdMenuItem;
	private MenuItem fourthMenuItem;

	public static void start(Context context, Course course) {
		Intent intent = new Intent(context, CourseStudyActivity.class);
		intent.putExtra("course", course);
		context.startActivity(intent);
	}

	/**
	 * Empties a mark label and makes its background transparent.
	 */
	private void clearMark(TextView markView) {
		markView.setText(null);
		markView.setBackgroundColor(0);
	}

	private void setupToolbar() {

		ToolbarUtils.applyTo(this);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(true);
			// A transparent icon and a single-space title keep the bar's content invisible.
			actionBar.setIcon(getResources().getDrawable(R.drawable.transparent));
			actionBar.setTitle(" ");
		} else {
			Logger.w(TAG, "actionbar is null");
		}

	}

	private void initViews() {
		Logger.d(TAG, " initViews ");
		indicator = (ScrollableIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.pager);

		nameView = (TextView) findViewById(R.id.name);
		firstMarkView = (TextView) findViewById(R.id.first_mark);
		secondMarkView = (TextView) findViewById(R.id.second_mark);

		coverView = (ImageView) findViewById(R.id.icon);

		headerView = findViewById(R.id.header);
		tabBarView = findViewById(R.id.tab_bar);
		// Whichever of this and onFragmentAttached runs first creates the adapter; the other
		// reuses it, so fragments registered early are kept.
		if (pagerAdapter == null) {
			pagerAdapter = new CoursePagerAdapter(this, getSupportFragmentManager(), course);
			pagerAdapter.setPageListener(this);
		}
		viewPager.setAdapter(pagerAdapter);

		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(this);

		nameView.setText(course.getSubtitle());
		updateMarkViews();

		// The cover is loaded only when getLanguage returns a value, sized to the screen width and
		// the height CoverUtils derives from it.
		if (course.getLanguage() != null) {
			int screenWidth = ScreenUtil.getScreenWidth(context);
			int coverHeight = CoverUtils.getCoverHeight(screenWidth);
			ImageLoader.getInstance().displayBySize(course.getLanguage(), coverView, screenWidth, coverHeight);
		}

		// Opens on the second page rather than the first.
		viewPager.setCurrentItem(1);
	}

	private void updateMenuState() {

		// Each item's enabled state mirrors one flag of the current DownloadTask; with no task all
		// four are disabled.
		DownloadTask currentData = pagerAdapter.getCurrentData();
		// The items are null until onCreateOptionsMenu runs, and events can arrive before that;
		// all four are assigned together, so checking the first is enough.
		if (firstMenuItem != null) {
			if (currentData == null) {
				firstMenuItem.setEnabled(false);
				secondMenuItem.setEnabled(false);
				thirdMenuItem.setEnabled(false);
				fourthMenuItem.setEnabled(false);
			} else {
				firstMenuItem.setEnabled(currentData.hasDownloadable);
				secondMenuItem.setEnabled(currentData.hasActive);
				thirdMenuItem.setEnabled(currentData.hasInProgress);
				fourthMenuItem.setEnabled(currentData.hasDownloaded);

			}

		}

	}

	/**
	 * Shows at most the first two marks; a null or missing entry clears its label.
	 */
	private void updateMarkViews() {
		List<MarkEntity> marks = course.getMarks();
		if (marks != null && marks.size() != 0) {
			if (marks.get(0) != null) {
				firstMarkView.setText(" " + marks.get(0).getName() + " ");
				// The color is printed as at least six hex digits after '#', e.g. 0xFF8800 becomes
				// "#ff8800" for Color.parseColor; the name is padded with a space on each side.
				firstMarkView.setBackgroundColor(Color.parseColor(String.format("#%06x", marks.get(0).getColor())));
			} else {
				clearMark(firstMarkView);
			}
			// 设置label
			if (marks.size() <= 1) {
				clearMark(secondMarkView);
			} else {
				if (marks.get(1) != null) {
					secondMarkView.setText(" " + marks.get(1).getName() + " ");
					secondMarkView.setBackgroundColor(Color.parseColor(String.format("#%06x",
							marks.get(1).getColor())));
				} else {
					clearMark(secondMarkView);
				}
			}
		} else {
			clearMark(firstMarkView);
			clearMark(secondMarkView);
		}
	}

	/**
	 * Estimates how far a list has scrolled from the first visible child, assuming every row is as
	 * tall as that child.
	 */
	public int computeListScrollY(AbsListView list) {
		int scrollY = 0;
		View firstChild = list.getChildAt(0);
		if (firstChild != null) {
			int firstVisiblePosition = list.getFirstVisiblePosition();
			if (list instanceof XListView) {
				// For XListView the first visible position is counted one lower.
				firstVisiblePosition -= 1;
			}
			int top = firstChild.getTop();
			boolean beyondHeader = firstVisiblePosition >= 1;
			int headerOffset = beyondHeader ? headerHeight : 0;
			// Example: XListView position 3 becomes 2, top is -20, headerHeight 300, row height
			// 100, so scrollY = 20 + 300 + 2 * 100 = 520. Position 0 adds no header offset.
			scrollY = -top + headerOffset + firstVisiblePosition * firstChild.getHeight();
		}
		return scrollY;
	}

	@Override
	protected String getPageName() {
		return TAG;
	}

	@Override
	public void adjustScroll(int currentHeaderY, int headerTranslationY) {

	}

	/**
	 * May run before initViews, for example when fragments are restored during super.onCreate, so
	 * the adapter is created here if needed.
	 */
	@Override
	public void onFragmentAttached(Fragment f) {
		if (pagerAdapter == null) {
			pagerAdapter = new CoursePagerAdapter(this, getSupportFragmentManager(), course);
			pagerAdapter.setPageListener(this);
		}
		pagerAdapter.registerFragment(f);
	}

	@Override
	public void onScroll(View view, int position) {
		// Header translation is applied only on Honeycomb or later.
		if (VersionUtil.isHoneycombOrLater()) {
			// Only the tab currently shown moves the header; scrolling in other pages is ignored.
			if (viewPager.getCurrentItem() == position) {
				if (view instanceof AbsListView) {
					int scrollY = computeListScrollY((AbsListView) view);
					// Math.max keeps the header from moving above scrollLimit: with scrollY 520
					// and scrollLimit -200, the translation is -200.
					TranslationHelper.setTranslationY(headerView, Math.max(-scrollY, scrollLimit));
				} else if (view instanceof NotifyingScrollView) {
					int scrollY = view.getScrollY();
					TranslationHelper.setTranslationY(headerView, Math.max(-scrollY, scrollLimit));
				}
			}
		}
	}

	/**
	 * 获取Toolbar的高度
	 */
	public int getToolbarHeight() {
		return ThemeUtils.getActionBarHeight(this);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@SuppressLint("InlinedApi")
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The overlay window feature has to be requested before setContentView.
		supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.activity_course_study);
		// Read before setupToolbar and initViews, which both depend on the course being set.
		course = getIntent().getParcelableExtra("course");

		setupToolbar();
		initViews();
		
		// Paired with EventBus.getDefault().unregister(this) in onDestroy. Keep both calls together.
		EventBus.getDefault().register(this);

		if (AccountManager.getInstance().getUser() != null) {
			Logger.i(TAG, " user id is   " + AccountManager.getInstance().getUser().getId());
			if (course != null) {
				Logger.i(TAG, " course id  is " + course.getTitle());
			}
		}

		// Registered after the views exist, since the listener reads headerView and tabBarView.
		getWindow().getDecorView().getViewTreeObserver()
				.addOnGlobalLayoutListener(new MeasureLayoutListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_course_study, menu);
		this.firstMenuItem = menu.findItem(R.id.action_follow);
		this.secondMenuItem = menu.findItem(R.id.action_unfollow);
		this.thirdMenuItem = menu.findItem(R.id.action_pause);
		this.fourthMenuItem = menu.findItem(R.id.action_remove);

		// Applies the current download state as soon as the items exist.
		updateMenuState();
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Called on the main thread by EventBus, so menu items can be changed directly.
	 */
	public void onEventMainThread(CourseRefreshEvent event) {
		updateMenuState();

	}

	
	public void onEventMainThread(DownloadEvent event) {
		updateMenuState();
		// Also asks the adapter to refresh the page shown now.
		pagerAdapter.refreshCurrent();
	}

	public void onEventMainThread(DownloadInfoHolder holder) {
		String title = holder.getInfo().name;
		String tip = getString(R.string.download_jump_tip);
		// Without a name the tip is shown unformatted.
		if(title != null) {
			tip = String.format(tip, title);
		}
		ToastUtil.showToast(this, tip);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case R.id.action_wechat_timeline:
				ShareHelper.shareWechatMoments(this, course);
				// The share items break out of the switch and still reach
				// super.onOptionsItemSelected.
				break;
			case R.id.action_wechat:
				ShareHelper.shareWechat(this, course);
				break;
			case R.id.action_sina:
				ShareHelper.shareWeibo(this, course);
				break;
			case R.id.action_qq:
				ShareHelper.shareQq(this, course);
				break;
			case R.id.action_qzone:
				ShareHelper.shareQZone(this, course);
				break;
			case R.id.action_evaluate:
				Intent intent = new Intent();
				// The whole Course parcelable is sent under the "COURSE_ID" key.
				intent.putExtra("COURSE_ID", course);
				intent.setClass(this, EvaluateActivity.class);
				startActivity(intent);
				return true;
			case R.id.action_follow:
				pagerAdapter.startLoading();
				return true;
			case R.id.action_unfollow:
				pagerAdapter.resumeLoading();
				return true;
			case R.id.action_pause:
				pagerAdapter.pauseLoading();
				return true;
			case R.id.action_remove:
				// Deletion waits for confirmation; DialogConfirmListener performs it.
				DialogHelper helper = new DialogHelper(context, context.getString(R.string.common_delete),
						context.getString(R.string.file_delete_tip));
				helper.setPositiveCallback(new DialogConfirmListener(this));
				helper.show();
				return true;
			case android.R.id.home:
				// The keyboard is hidden before finishing.
				KeyboardUtils.hideKeyboard(this);
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	// ViewPager.OnPageChangeListener
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Fragments are looked up by position order with valueAt, not by key.
		SparseArrayCompat v = pagerAdapter.getFragments();

		if (v != null) {
			ScrollableTab fragment = (ScrollableTab) v.valueAt(position);

			if (fragment != null) {
				// Passes the header's visible bottom and its translation so the new tab can line
				// up with the header; with height 400 and translation -200 it gets (200, -200).
				fragment.adjustScroll((int) (headerView.getHeight() + TranslationHelper.getTranslationY(headerView)),
						(int) TranslationHelper.getTranslationY(headerView));
			}

		}

	}
}
