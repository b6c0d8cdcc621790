package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.util.SparseArray;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.indicator.CirclePageIndicator;

/**
 * Hosts the four guide pages in a ViewPager with a circle indicator, a scaling and fading page
 * transform, and a page change listener.
 */
public class GuideActivity extends ActionBarActivity {

  // View pager components
  private ViewPager viewPager;
  private CirclePageIndicator pageIndicator;
  GuidePagerAdapter pagerAdapter;

  /**
   * Passed with minAlpha to GuidePageTransformer, which applies them during swipes.
   */
  final float scaleFactor = 1.2f;
  final float minAlpha = 0.5f;

  // Animated view ids of each guide page, keyed by the page's title id
  SparseArray pageMap = new SparseArray();

  /**
   * Adds the page to the adapter and stores its animated ids under its title id. A page with a
   * title id already used replaces that entry in pageMap.
   */
  private void addPage(GuidePageFragment fragment) {
    pagerAdapter.addFragment(fragment);
    pageMap.put(fragment.getTitleId(), fragment.getAnimatedIds());
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_guide);

    viewPager = (ViewPager) findViewById(R.id.viper);
    pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

    pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
    // Adapter order here is the on-screen page order.
    addPage(new GuidePageOneFragment());
    addPage(new GuidePageTwoFragment());
    addPage(new GuidePageThreeFragment());
    addPage(new GuidePageFourFragment());

    // Associate adapter and indicator
    viewPager.setAdapter(pagerAdapter);
    // Page changes are listened to on the indicator below, not set directly on the pager.
    pageIndicator.setViewPager(viewPager);

    // Page transition effect for view pager
    viewPager.setPageTransformer(true, new GuidePageTransformer(this, scaleFactor, minAlpha));

    // Listen to page changes of the indicator
    pageIndicator.setOnPageChangeListener(new GuidePageChangeListener(this));
  }
}
