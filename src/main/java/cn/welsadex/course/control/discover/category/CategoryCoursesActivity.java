/*
 * Shows the courses of one category as swipeable pages with a tab indicator above them: the first
 * page is the category itself and each later page is one of its subcategories. onCreate reads the
 * category from the intent, seeds pages with it and requests its subcategories. CategoriesCallback
 * then fills pages, installs CategoryPagerAdapter and shows the content. The pages, indicator,
 * viewPager, pagerAdapter, category and categoryCallback fields are package-visible because that
 * callback, the pager adapter and the reload listener read and write them directly. The three
 * state methods toggle the loading, error and content views so exactly one is visible.
 */
package cn.welsadex.course.control.discover.category;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.common.base.BaseActivity;
import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.common.widget.indicator.ScrollableIndicator;
import cn.welsadex.course.control.api.CourseApi2;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.search.SearchOnlineCourseResultActivity;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

public class CategoryCoursesActivity extends BaseActivity {

    ScrollableIndicator indicator;

    ViewPager viewPager;

    FragmentPagerAdapter pagerAdapter;
    CategoryEntity category;

    private View loadingView;
    private View errorView;
    private View contentView;

    /**
     * Pages shown by the pager: index 0 is always the opened category, and later entries are its
     * subcategories in server order.
     */
    public List pages = new ArrayList<>();
    /**
     * Replaced by the latest subcategory list on each successful load.
     */
    public List categories = new ArrayList<>();

    /**
     * Shared by the first request in onCreate and by ReloadClickListener, so both paths update
     * this activity in the same way.
     */
    ResultCallback categoryCallback = new CategoriesCallback(this);

    private GestureDetector.OnGestureListener gestureListener = new SimpleGestureListener(this);

    private GestureDetector.OnDoubleTapListener doubleTapListener = new DoubleTapListener(this);

    /**
     * Points the toolbar search box at SearchOnlineCourseResultActivity so submitted queries open
     * there. It recolours the text field only if the SearchView exposes that field under
     * search_src_text.
     */
    private void setupSearchView(Menu menu) {
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.search));
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, SearchOnlineCourseResultActivity.class)));

        EditText searchText = (EditText) searchView.findViewById(R.id.search_src_text);
        if (searchText != null) {
            searchText.setTextColor(getResources().getColor(R.color.style_color_black_87));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' layout space, so switching state does not
     * reflow the screen.
     */
    final void showLoading() {
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }


    final void showError() {
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }

    final void showContent() {
        errorView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected String getPageName() {
        return CategoryCoursesActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // The caller must pass a CategoryEntity under this key; if it is missing, category is null
        // and the title line below throws a NullPointerException.
        category = (CategoryEntity) getIntent().getParcelableExtra("course_entity");
        // Seeding pages with the parent makes its size 1, which is the condition
        // CategoriesCallback checks before appending subcategories.
        pages.add(this.category);

        errorView = findViewById(R.id.error_view);
        loadingView = findViewById(R.id.loading_view);
        contentView = findViewById(R.id.act_category_content_view);
        indicator = (ScrollableIndicator) findViewById(R.id.act_category_indicator);
        viewPager = (ViewPager) findViewById(R.id.act_category_view_pager);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(category.getName());

        // Tapping the error view repeats the subcategory request through ReloadClickListener.
        errorView.setOnClickListener(new ReloadClickListener(this));

        // The result arrives asynchronously in categoryCallback, which builds the pager; until
        // then pagerAdapter stays null.
        CourseApi2.getInstance().getSubcategoriesOf(category.getId(), categoryCallback, CategoryCoursesActivity.class.getSimpleName());

        AnalyticsHelper.onEvent(CategoryCoursesActivity.this, category.getName());

        // The gesture detector is attached only when the layout has a coordinator_layout view, and
        // the touch listener forwards every event to it.
        View container = findViewById(R.id.coordinator_layout);
        if(container!=null) {
            GestureDetectorCompat detector = new GestureDetectorCompat(this, gestureListener);
            detector.setOnDoubleTapListener(doubleTapListener);
            container.setOnTouchListener(new GestureTouchListener(this,detector));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        setupSearchView(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow simply closes this activity.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // pagerAdapter is still null if onResume runs before the subcategory request has
        // succeeded. Otherwise the pager re-queries its pages.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        AnalyticsHelper.onResume(this);
    }

}
