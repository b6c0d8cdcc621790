/*
 * Searches online courses for the query in an ACTION_SEARCH intent and shows the results in a
 * paged grid. Each intent runs handleIntent, which takes the query, shows the loading view,
 * requests the first page and then saves the query as a recent suggestion. SearchResultCallback
 * gets every response, fills the shared results list and adapter, and chooses which of four
 * content views is visible. Retry clicks and load-more send further requests through
 * requestCourses.
 */
package cn.welsadex.course.control.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.api.CourseApiDetail;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.discover.courses.CourseGridAdapter2;
import cn.welsadex.course.control.event.LabelHolder;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class SearchOnlineCourseResultActivity extends BaseActivity implements XListViewListener {

	/**
	 * Request types travel through loadCourse and come back to SearchResultCallback.
	 * requestCourses compares them by reference, so callers must pass these constant objects and
	 * not other Float values.
	 */
	final static Float TYPE_FIRST_PAGE = 0.1f;//首次进入
	final static Float TYPE_REFRESH = 1.1f;
	final static Float TYPE_LOAD_MORE = 2.1f;
	
	CourseGridAdapter2 courseAdapter;
	SearchView searchView;
	/**
	 * Holds results across pages and stays null until the first successful response, when
	 * SearchResultCallback creates and fills it.
	 */
	List results = null;
	
	GridListView gridListView;
	GridListAdapter gridAdapter;
	// hint view
	private View hintView;
	private TextView hintText;
	
	// content view
	private View failedView;
	private View loadingView;
	private View dataView;
	
	/**
	 * One callback instance serves every request; the request type passed with each call tells it
	 * which kind finished.
	 */
	private ResultCallback resultCallback = new SearchResultCallback(this);

	private SearchRecentSuggestions recentSuggestions;
	/**
	 * Holds the last searched keyword, which retry and load-more requests reuse.
	 */
	String query; //查询的keyword

	/**
	 * The query must be extracted before the search starts, and recentSuggestions must already
	 * exist because the query is saved last.
	 */
	private void handleIntent(Intent intent) {
		extractQuery(intent);
		startSearch();
		updateSearchQuery();
		// Record the query string in the recent queries suggestions provider.
		recentSuggestions.saveRecentQuery(query, null);
	}

	private void setupSearchView(Menu menu) {
		Logger.log("SearchOnlineCourseResultActivity", "setup search view");
		MenuItem searchMenuItem = menu.findItem(R.id.menu_search_course);
		searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

		// The view is iconified by default, then expanded at once and unfocused, so the action bar
		// shows the open field with the current query without giving it focus.
		searchView.setIconifiedByDefault(true);
		searchView.setIconified(false);
		searchView.clearFocus();
		
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// Because the view uses this activity's own searchable info, queries submitted from it
		// arrive here as ACTION_SEARCH intents.
		SearchableInfo info = searchManager.getSearchableInfo(new ComponentName(this, SearchOnlineCourseResultActivity.class));
		searchView.setSearchableInfo(info);
		searchView.setQuery(query, false);
		
		int textViewId = R.id.search_src_text;
		// The inner text field is looked up by id; if it is not found, its text colour is left
		// unchanged.
		EditText searchTextView = (EditText) searchView.findViewById(textViewId);
		if (searchTextView != null) {
			searchTextView.setTextColor(getResources().getColor(R.color.btn_color_white));
		}
	}
	
	/**
	 * For load-more, startIndex is the number of full 20-item pages already held: 45 results give
	 * 45 / 20 = 2. First-page and refresh requests, or a null results list, start at 0. The page
	 * size 20 must match the full-page check in SearchResultCallback.
	 */
	final void requestCourses(String keyword, Float requestType) {
		int startIndex = 0;
		if (results != null && requestType != TYPE_REFRESH && requestType != TYPE_FIRST_PAGE) {
			startIndex = results.size() / 20;
		}
		CourseApiDetail.getInstance().loadCourse(keyword, AppUtils.getUserId(this), startIndex, 20, resultCallback, requestType);
	}

	/**
	 * 从 intent 中抽取出搜索 query 字符串
	 */
	private void extractQuery(Intent intent) {
		// A null intent clears the query, while an intent with any other action leaves the
		// previous query in place.
		if (intent == null) {
			query = null;
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			query = intent.getStringExtra(SearchManager.QUERY);
		}
	}

	private void initViews() {
		// list view
		gridListView = (GridListView) findViewById(R.id.gl_search_result);
		gridListView.setInnerMargin(getResources().getDimension(R.dimen.course_cell_inner_margin));
		gridListView.setItemWidth(getResources().getDimension(R.dimen.course_cell_width));
		gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.course_cell_row_margin));
		gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.course_cell_row_margin));
		// Both pull gestures start disabled, and SearchResultCallback enables load-more only after
		// a full page arrives.
		gridListView.setPullRefreshEnable(false);
		gridListView.setPullLoadEnable(false);
		gridListView.setXListViewListener(this);

		courseAdapter = new CourseGridAdapter2(this);
		gridAdapter = new GridListAdapter(gridListView, courseAdapter);
		gridListView.setAdapter(gridAdapter);
		
		//hint view
		hintView = findViewById(R.id.include_nodata_layout);
		
		hintText = (TextView) findViewById(R.id.tv_empty_hint);
		
		//content view
		loadingView = findViewById(R.id.include_loading_layout);
		failedView = findViewById(R.id.include_retry_layout);
		dataView = gridListView;
		hintText.setText(getString(R.string.search_hint));
		
		failedView.setOnClickListener(new RetryClickListener(this));
	}
	
	/**
	 * Each show method makes exactly one of the four views visible. The other three become
	 * INVISIBLE, so they keep their layout space.
	 */
	final void showHintView() {
		Logger.log("SearchOnlineCourseResultActivity", "show hint content view");
		loadingView.setVisibility(View.INVISIBLE);
		dataView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.VISIBLE);
	}
	
	final void showDataView () {
		Logger.log("SearchOnlineCourseResultActivity", "show data view");
		loadingView.setVisibility(View.INVISIBLE);
		dataView.setVisibility(View.VISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
	}
	
	final void showFailedView() {
		Logger.log("SearchOnlineCourseResultActivity", "show failed view");
		loadingView.setVisibility(View.INVISIBLE);
		dataView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.VISIBLE);
		hintView.setVisibility(View.INVISIBLE);
	}
	
	final void showLoadingView() {
		Logger.log("SearchOnlineCourseResultActivity", "show loading view");
		loadingView.setVisibility(View.VISIBLE);
		dataView.setVisibility(View.INVISIBLE);
		failedView.setVisibility(View.INVISIBLE);
		hintView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected String getActivityName() {
		return "SearchOnlineCourseResultActivity";
	}

	private void setupActionBar() {
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowHomeEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setIcon(getResources().getDrawable(R.drawable.icon_actionbar_app));
	}

	private void updateSearchQuery() {
		if (searchView != null) {
			searchView.setQuery(query, false);
		}
	}

	/**
	 * 开始搜索
	 */
	private void startSearch() {
		// Posts the query as a LabelHolder on the EventBus before the first-page request is sent.
		showLoadingView();
		EventBus.getDefault().post(new LabelHolder(query));
		requestCourses(query, TYPE_FIRST_PAGE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_online_course_result);

		setupActionBar();
		initViews();

		// Get the intent, verify the action and get the query
		recentSuggestions = new SearchRecentSuggestions(this, "cn.welsadex.course.tv.SearchOnlineCourseHistoryProvider", SearchOnlineCourseHistoryProvider.DATABASE_MODE_QUERIES);
		handleIntent(getIntent());
	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.search, menu);
    	// This runs after the first search has started, so setupSearchView copies the current
    	// query into the view itself.
    	setupSearchView(menu);
    	return super.onCreateOptionsMenu(menu);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new search reuses this activity, and the first-page request type makes the callback
		// clear the previous results.
		handleIntent(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consume = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			consume = true;
			break;
		default:
			consume = super.onOptionsItemSelected(item);
			break;
		}
		return consume;
	}

	@Override
	public void onRefresh() {
		// ignore now
	}

	@Override
	public void onLoadMore() {
		requestCourses(query, TYPE_LOAD_MORE);
	}
}
