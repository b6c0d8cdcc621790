/*
 * First guide page: nine scene views fade in one after another when its view is created and again
 * each time the page is shown. pageViews is filled in itemIds order and animateItems walks both
 * arrays with one index, so they must match in length and order.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.welsadex.course.R;

public class GuidePageOneFragment extends GuidePageFragment {

  // Fade duration
  final long fadeDuration = 500l;
  // Stagger of animation views
  final long staggerDelay = 200l;

  private View[] pageViews;

  // Animating views
  private int[] itemIds = new int[] {
      R.id.guide_page_star, R.id.guide_page_one_earth,
      R.id.guide_page_one_cloud, R.id.guide_page_one_cloud_right,
      R.id.guide_page_one_cloud_middle, R.id.guide_page_one_sailor,
      R.id.guide_page_one_cloud_bottom, R.id.guide_page_one_building,
      R.id.guide_page_one_cabin };

  private void animateItems() {
    // Before onViewCreated, pageViews is null, so an early onPageShown does nothing.
    if (pageViews != null) {
      for (int i = 0; i < itemIds.length; i++) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_fade_in);
        fadeInAnimation.setDuration(fadeDuration);
        // Each view starts 200 ms after the previous one: the ninth (i = 8) waits 1600 ms and,
        // with the 500 ms fade, finishes at 2100 ms.
        fadeInAnimation.setStartOffset(i * staggerDelay);
        pageViews[i].clearAnimation();
        pageViews[i].startAnimation(fadeInAnimation);
      }
    }
  }

  @Override
  public int[] getAnimatedIds() {
    int[] animatedIds = new int[] {
        R.id.guide_page_title,
        R.id.guide_page_subtitle
    };
    return animatedIds;
  }

  @Override
  public int getTitleId() {
    return R.id.guide_page_one_title;
  }

  @Override
  public void onPageShown() {
    animateItems();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_guide_page_one, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Initialize animating views
    pageViews = new View[itemIds.length];
    for (int i = 0; i < itemIds.length; i++) {
      this.pageViews[i] = view.findViewById(itemIds[i]);
    }
    // Start animations
    animateItems();
  }
}
