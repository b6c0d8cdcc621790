/*
 * Shows the discussion list for one course or one lecture, chosen from its arguments, and switches
 * between loading, error, login-prompt, preview and list layouts. Data loads in pages of 20
 * through DiscussionApi and DiscussDataCallback. Each request carries a mode constant that tells
 * the callback whether to replace or append. readArguments runs in onAttach, so sourceType and the
 * ids are set before onCreateView builds the adapter. The fragment is registered on EventBus
 * between onCreate and onDestroy; its events add a discussion at the top, remove one with matching
 * content, or redraw the list.
 */
package cn.welsadex.course.control.my.discuss;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.fragment.FragmentAttachListener;
import cn.welsadex.course.common.widget.button.floataction.FloatingActionButton;
import cn.welsadex.course.common.widget.fragment.BaseFragment;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussionApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.DetailHolder;
import cn.welsadex.course.control.event.DiscussChangedEvent;
import cn.welsadex.course.control.event.DiscussHolder;
import cn.welsadex.course.control.event.SubtitleHolder;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.course.MarkEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.ViewMarginUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 讨论 Fragment
 */
public class DiscussFragment extends BaseFragment implements AbsListView.OnScrollListener, XListViewListener {
	/**
	 * Mode tags sent with each request and handed back to DiscussDataCallback, which compares them
	 * against these same constants.
	 */
	static final Float MODE_INIT = Float.valueOf(0.1F);
	static final Float MODE_REFRESH = Float.valueOf(0.2F);
	static final Float MODE_LOAD_MORE = Float.valueOf(0.3F);
	XListView listView;
	DiscussAdapter adapter;
	/**
	 * Shared with DiscussDataCallback, which creates, fills and clears it; null means no page has
	 * loaded yet.
	 */
	List discussList;
	Lecture lecture;
	SourceType sourceType;
	private final String tag;
	private View errorView;
	private View footerView;
	private TextView errorText;
	private boolean isPreview;
	private boolean needDummyHeader;
	private Course course;
	private String courseId;
	private View rootView;
	private FloatingActionButton fab;
	private View listLayout;
	private View loadingView;
	private int position;

	private TextView titleText;
	private TextView markOne;
	private TextView markTwo;
	private ResultCallback dataCallback;

	public DiscussFragment() {
		tag = "DiscussFragment";
		isPreview = false;
		needDummyHeader = false;
		dataCallback = new DiscussDataCallback(this);
	}

	/**
	 * 课程讨论 Fragment
	 */
	public static DiscussFragment newInstance(Course course, int position, boolean needDummyHeader, boolean isPreview) {
		// Puts no "lecture" key, so readArguments treats the fragment as a course discussion.
		DiscussFragment f = new DiscussFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_preview", isPreview);
		args.putInt("position", position);
		args.putBoolean("need_dummyheader", needDummyHeader);
		args.putParcelable("course", course);
		f.setArguments(args);
		return f;
	}

	private void clearMark(TextView v) {
		v.setText(null);
		v.setBackgroundColor(Color.TRANSPARENT);
	}

	private void loadData(Float mode) {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		int page = 0;
		// The page number follows from how many items are held: with 40 items load-more asks for
		// page 2, and a refresh asks for page 0.
		if (discussList != null && mode != MODE_REFRESH) {
			page = discussList.size() / 20;
		}
		if (sourceType == SourceType.TypeCourse) { // 课程
			DiscussionApi.getInstance().loadDiscussionList(courseId, AccountManager.getInstance().getUser().getId(), AccountManager.getInstance().getUser().getToken(), page, 20, dataCallback, mode);
		} else { // 课时
			DiscussionApi.getInstance().loadLectureDiscussionList(lecture.getLectureId(), AccountManager.getInstance().getUser().getId(), AccountManager.getInstance().getUser().getToken(), page, 20, dataCallback, mode);
		}
	}

	private void updateAdapter(List list) {
		adapter.setData(list);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Must run before onCreateView, because sourceType picks the adapter constructor. A "lecture"
	 * argument makes this a lecture discussion and leaves course null; otherwise course comes from
	 * "course".
	 */
	private void readArguments() {
		Bundle arguments = getArguments();
		lecture = arguments.getParcelable("lecture");
		isPreview = arguments.getBoolean("is_preview");
		needDummyHeader = arguments.getBoolean("need_dummyheader");
		position = arguments.getInt("position");
		if (lecture != null) { // 课时
			sourceType = SourceType.TypeLecture;
		} else {
			sourceType = SourceType.TypeCourse;
			course = arguments.getParcelable("course");
		}
		// courseId is the course title when a course was passed, otherwise the "course_id" string
		// argument.
		if (course != null) { // 课程
			courseId = course.getTitle();
		} else {
			courseId = arguments.getString("course_id");
		}
	}

	/**
	 * Id handed to the edit dialog: the course id for course discussions, the lecture id for
	 * lecture ones, and null if the lecture is missing.
	 */
	final String getSourceId() {
		if (sourceType == SourceType.TypeCourse) {
			return courseId;
		}
		if (sourceType == SourceType.TypeLecture && lecture != null) {
			return lecture.getLectureId();
		}
		return null;
	}

	/**
	 * 显示已关联的标签
	 */
	private void showMarks() {
		// Called from onCreateView only when the dummy header is built, and that path reads
		// course. Up to two marks are shown; for example, color 0xff8800 formats to "#ff8800".
		List<MarkEntity> entities = course.getMarks();
		if (entities == null || entities.size() == 0) {
			clearMark(markOne);
			clearMark(markTwo);
			return;
		}
		if (entities.get(0) != null) {
			markOne.setText(" " + entities.get(0).getName() + " ");
			markOne.setBackgroundColor(Color.parseColor(String.format("#%06x", entities.get(0).getColor())));
		} else {
			clearMark(markOne);
		}
		// With a single mark, the second slot is cleared.
		if (entities.size() <= 1) {
			clearMark(markTwo);
		} else if (entities.get(1) != null) {
			markTwo.setText(" " + entities.get(1).getName() + " ");
			int color = Color.parseColor(String.format("#%06x", entities.get(1).getColor()));
			markTwo.setBackgroundColor(color);
		} else {
			clearMark(markTwo);
		}
	}

	private void updateFab() {
		if (fab != null) {
			// The button is hidden when logged out or in preview mode, and shown otherwise.
			if (!AccountManager.getInstance().isLoggedIn() || isPreview) {
				hideFab();
			} else {
				showFab();
			}
		}
	}

	/**
	 * 隐藏 FloatingActionButton
	 */
	private void hideFab() {
		if (fab != null) {
			fab.setVisibility(View.GONE);
			fab.detachFromListView(listView);
		}
	}

	/**
	 * 显示 FloatingActionButton
	 */
	private void showFab() {
		if (fab != null) {
			fab.setVisibility(View.VISIBLE);
			fab.attachToListView(listView);
		}
	}

	/**
	 * Being logged out takes priority over preview, and only a logged-in, non-preview user gets
	 * data. On that path the loading view shows first. It is replaced by the list right away if
	 * data is already held, or later by the callback.
	 */
	private void updateView() {
		if (!AccountManager.getInstance().isLoggedIn()) {
			showLoginPrompt();
			updateFab();
			return;
		}

		if (isPreview) {
			showNotLoggedIn();
			updateFab();
			return;
		}

		showLoadingView();
		loadFirstPageIfEmpty();
		refreshAdapter();
		showDataIfLoaded();
		updateFab();
	}

	/**
	 * An existing list, even an empty one, is not reloaded here.
	 */
	final void loadFirstPageIfEmpty() {
		if (discussList == null) {
			loadData(MODE_INIT);
		}
	}

	private void refreshAdapter() {
		if (discussList != null) {
			adapter.setData(discussList);
			adapter.notifyDataSetChanged();
		}
	}

	private void showDataIfLoaded() {
		if (discussList != null) {
			showDataView();
		}
	}

	/**
	 * 显示数据视图
	 */
	final void showDataView() {
		Logger.log(tag, "show data view");
		loadingView.setVisibility(View.INVISIBLE);
		listLayout.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
		showFab();
	}

	/**
	 * 显示预览时的提示布局
	 */
	private void showNotLoggedIn() {
		showErrorLayout();
		errorText.setText(R.string.course_tip_no_preview);
		// Clearing the listener leaves the preview message without a tap action.
		errorView.setOnClickListener(null);
	}

	/**
	 * 显示加载失败的布局
	 */
	final void showFailedView() {
		Logger.log(tag, "show failed view");
		showErrorLayout();
		errorText.setText(R.string.load_failed_retry);
		// A tap on the error page retries the first load through RetryClickListener.
		errorView.setOnClickListener(new RetryClickListener(this));
		hideFab();
	}

	/**
	 * 显示加载中的视图
	 */
	final void showLoadingView() {
		Logger.log(tag, "show loading view");
		loadingView.setVisibility(View.VISIBLE);
		listLayout.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	private void showErrorLayout() {
		errorView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		listLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示 需要登录的布局
	 */
	private void showLoginPrompt() {
		showErrorLayout();
		errorView.setOnClickListener(new LoginClickListener(this));
		errorText.setText(R.string.course_tip_no_login);
		hideFab();
	}

	public void hideKeyboard() {
		if (adapter != null) {
			adapter.hideKeyboard();
		}
	}

	@Override
	public void adjustScroll(int scrollY, int pos) {
		if (listView == null) {
			return;
		}
		// Moves row 2 to offset scrollY. The move is skipped when scrollY is 0 and the list is
		// already scrolled past its first row.
		if (scrollY != 0 || listView.getFirstVisiblePosition() < 1)
		listView.setSelectionFromTop(2, scrollY);
	}

	@Override
	public void onScroll(View scrollableView, int pos) {

	}

	/*-------------------
	  XListViewListener 回调
	------------------- */

	@Override
	public void onRefresh() {
		loadData(MODE_REFRESH);
	}

	/*-------------------
	  更多的回调
	------------------- */
	@Override
	public void onLoadMore() {
		loadData(MODE_LOAD_MORE);
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Reports this fragment's position, not the scroll arguments, to the inherited
		// scrollListener.
		if (scrollListener != null) {
			scrollListener.onScroll(absListView, position);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Arguments are read here so they are ready before onCreateView.
		readArguments();
		Log.i(tag, " onAttach to activity");
		if (activity instanceof FragmentAttachListener) {
			((FragmentAttachListener) activity).onFragmentAttached(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.detail_discuss_list, container, false);
		listView = (XListView) rootView.findViewById(R.id.xListView);
		loadingView = rootView.findViewById(R.id.loadingIcon);
		// The list itself serves as the list layout that the show methods toggle.
		listLayout = listView;

		if (sourceType == SourceType.TypeCourse) {
			adapter = new DiscussAdapter(getActivity(), courseId, isPreview);
		} else {
			adapter = new DiscussAdapter(getActivity(), courseId, lecture, isPreview);
		}
		errorView = rootView.findViewById(R.id.errorPageEmpty);
		footerView = rootView.findViewById(R.id.loadingLayout);
		errorText = (TextView) rootView.findViewById(R.id.contactBtn);

		if (needDummyHeader) {
			View header = LayoutInflater.from(getActivity()).inflate(R.layout.detail_head_course, listView, false);
			titleText = (TextView) header.findViewById(R.id.courseTitleText);
			markOne = (TextView) header.findViewById(R.id.courseMarkOne);
			markTwo = (TextView) header.findViewById(R.id.courseMarkTwo);
			titleText.setText(course.getSubtitle());
			showMarks();
			listView.addHeaderView(header);
			listView.onDummyHeaderAdded();
			listView.setOnScrollListener(this);
			// The loading and footer views are pushed down by the header height so they sit below
			// the header.
			ViewMarginUtil.setMargins(loadingView, 0, (int) getResources().getDimension(R.dimen.title_desction_header_height), 0, 0);
			ViewMarginUtil.setMargins(footerView, 0, (int) getResources().getDimension(R.dimen.title_desction_header_height), 0, 0);
		}
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Load-more stays off until the callback sees a full page.
		listView.setPullLoadEnable(false); // 关闭上拉加载
		listView.setPullRefreshEnable(true);
		// updateView runs before fab is looked up, so its fab calls skip the null button;
		// updateFab below then sets the real state.
		updateView();
		fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
		fab.setOnClickListener(new FabClickListener(this));
		updateFab();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// Gives the adapter a chance to store its draft before the fragment goes away.
			adapter.saveCache();
		}
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(DetailHolder holder) {
		updateView();
	}

	/**
	 * 增加假的讨论数据
	 */
	public void onEvent(DiscussHolder holder) {
		Logger.log(tag, " 收到AddFakeDiscussEvent");
		// The discussion is inserted at the top only when a list already exists; before the first
		// load the event is dropped.
		if (holder != null && holder.discuss != null && discussList != null) {
			discussList.add(0, holder.discuss);
			adapter.setData(discussList);
			adapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(SubtitleHolder holder) {
		Logger.log(tag, "收到章节的事件 " + holder.text);
		if (discussList != null && adapter != null) {

		} else {
			return;
		}
		// Removes only the first discussion whose content equals the event text, then stops.
		for (int i = 0; i < discussList.size(); i++) {
			if (TextUtils.equals(((DiscussEntity)discussList.get(i)).getContent(), holder.text)) {
				Logger.log(tag, "收到章节的事件 删除" + i);
				discussList.remove(i);
				updateAdapter(discussList);
				return;
			}
		}
	}

	public void onEventMainThread(DiscussChangedEvent event) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Hides the keyboard once the fragment is no longer visible to the user, for example after
		// paging away.
		if (!getUserVisibleHint()) {
			hideKeyboard();
		}
	}
}
