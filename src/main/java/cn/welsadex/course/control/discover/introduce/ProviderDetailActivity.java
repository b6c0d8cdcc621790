package cn.welsadex.course.control.discover.introduce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListViewListener;
import cn.welsadex.course.control.api.CourseApi;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.ProviderEntity;
import cn.welsadex.course.utils.AppUtils;
import cn.welsadex.course.utils.Logger;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows one provider, read from the launching intent, as a header above a pull-to-refresh grid of
 * its courses. Courses are fetched 20 at a time through CourseApi; ProviderLoadCallback merges
 * each page into the shared courses list, updates the adapters and switches between the loading,
 * content and error views. The Float passed as request state tells the callback whether the fetch
 * was the first load, a refresh or a next page. onCreate must read the provider before initViews
 * and loadCourses use it.
 */
public class ProviderDetailActivity extends ActionBarActivity implements XListViewListener {

  static final String TAG = ProviderDetailActivity.class.getSimpleName();
  /**
   * Request-type tags, passed as the callback's state and only compared there; their values are
   * not used in arithmetic.
   */
  static final Float LOAD_INIT = 0.1f;
  static final Float LOAD_REFRESH = 1.1f;
  static final Float LOAD_MORE = 2.1f;

  /**
   * One callback serves every load and tells the requests apart by the state argument.
   */
  private ResultCallback courseCallback = new ProviderLoadCallback(this);

  private ProviderEntity provider;

  /**
   * Shared with ProviderLoadCallback, which creates, clears and appends to it; it stays null until
   * the first successful load.
   */
  List courses;

  ProviderCourseAdapter courseAdapter;
  GridListAdapter gridAdapter;
  GridListView listView;
  private ImageView logoView;
  private TextView nameView;
  private TextView introView;

  private ExpandableTextView descriptionView;

  private View loadingView;
  private View contentView;
  private View errorView;

  /**
   * 加载课程
   *
   * @param type 加载类型 {LOAD_INIT, LOAD_REFRESH, LOAD_MORE}
   */
  final void loadCourses(Float type) {
    // The offset is a page index, not an item count. With 40 courses loaded, a next-page request
    // asks for page 40 / 20 = 2, while a refresh always restarts at page 0.
    int offset = 0;
    if (courses != null && type != LOAD_REFRESH) {
      offset = courses.size() / 20;
    }
    // The page size 20 must match the full-page check in ProviderLoadCallback that decides whether
    // more can be loaded.
    CourseApi.getInstance().loadCourses(provider.getId(), AppUtils.getCityCode(this), offset, 20, courseCallback,
        type);
  }

  private void initViews() {

    listView = (GridListView) findViewById(R.id.list_provider_course);
    courseAdapter = new ProviderCourseAdapter(ProviderDetailActivity.this);
    // The grid adapter lays courseAdapter's items out in rows, so data changes are announced
    // through gridAdapter.
    gridAdapter = new GridListAdapter(listView, courseAdapter);
    gridAdapter.setItemLayout(R.layout.layout_grid_list_row, R.id.layout_grid_row);

    float margin = getResources().getDimension(R.dimen.grid_item_margin_size);
    listView.setInnerMargin(margin);
    listView.setItemWidth(getResources().getDimension(R.dimen.avatar_with_text_size));
    // Load-more starts disabled; the callback turns it on only after a full page arrives.
    listView.setPullLoadEnable(false);
    listView.setPullRefreshEnable(true);
    listView.setXListViewListener(this);

    // The header is inflated with the list as parent for its layout params but is not attached.
    // addHeaderView attaches it, and this happens before setAdapter.
    View view = LayoutInflater.from(this).inflate(R.layout.activity_provider_information, listView, false);
    listView.addHeaderView(view);

    listView.setAdapter(gridAdapter);

    logoView = (ImageView) view.findViewById(R.id.image_logo);
    nameView = (TextView) view.findViewById(R.id.text_name);
    introView = (TextView) view.findViewById(R.id.text_introduce);
    descriptionView = (ExpandableTextView) view.findViewById(R.id.expand_text_view);

    //set text on view
    //image
    ImageLoader.getInstance().displayImage(provider.getAvatarUrl(), logoView);

    nameView.setText(provider.getName());
    introView.setText(provider.getIntro());
    descriptionView.setText(provider.getDetails());

    // loading view
    loadingView = findViewById(R.id.view_loading);
    // error view
    errorView = findViewById(R.id.view_error);
    // The whole list, header included, is the content view that the show methods toggle.
    contentView = listView;
    // error Handler
    errorView.setOnClickListener(new ProviderRetryListener(this));
  }

  private void loadProviderFromIntent() {
    Logger.log(TAG, "get data");
    Intent intent = getIntent();
    if (intent != null) {
      //获取代理机构的所有值
      provider = (ProviderEntity) intent.getParcelableExtra("provider");
      Logger.log(TAG, "get data" + provider.toString());
    }
  }

  final void showContentView() {
    Logger.log(TAG, "show data view");
    // Each show method makes exactly one of the three views visible; INVISIBLE keeps the layout
    // space of the hidden ones.
    loadingView.setVisibility(View.INVISIBLE);
    contentView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.INVISIBLE);
  }

  final void showErrorView() {
    Logger.log(TAG, "show failed view");

    loadingView.setVisibility(View.INVISIBLE);
    contentView.setVisibility(View.INVISIBLE);
    errorView.setVisibility(View.VISIBLE);
  }

  final void showLoadingView() {
    Logger.log(TAG, "show loading view");

    loadingView.setVisibility(View.VISIBLE);
    contentView.setVisibility(View.INVISIBLE);
    errorView.setVisibility(View.INVISIBLE);
  }

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setIcon(getResources().getDrawable(R.drawable.action_bar_logo));
  }

  @Override
  public void onRefresh() {
    Logger.log(TAG, " 刷新");
    // A refresh reloads from page 0, and the callback replaces the list.
    loadCourses(LOAD_REFRESH);
  }

  @Override
  public void onLoadMore() {
    // Requests the page after those already loaded; the callback appends it.
    loadCourses(LOAD_MORE);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_provider_detail);
    loadProviderFromIntent();
    setupActionBar();
    initViews();
    // The loading view stays until the first load succeeds or fails.
    showLoadingView();
    loadCourses(LOAD_INIT);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow closes the screen.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
