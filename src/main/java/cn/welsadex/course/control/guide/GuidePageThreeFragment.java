/*
 * Third guide page: keeps its sub-title and sub-subtitle views and replays their two animation
 * resources whenever the page is shown. The views are looked up in onViewCreated; until then
 * onPageShown returns without doing anything. getAnimatedIds and getTitleId supply GuideActivity's
 * page map.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.welsadex.course.R;

public class GuidePageThreeFragment extends GuidePageFragment {

  // Animating views
  private View titleView;
  private View subtitleView;

  @Override
  public int[] getAnimatedIds() {
    // Four ids, including the two views this page animates itself, stored by GuideActivity.addPage
    // under this page's title id.
    int[] animatedIds = new int[] {
        R.id.guide_page_title,
        R.id.guide_page_subtitle,
        R.id.guide_page_three_sub_title,
        R.id.guide_page_three_sub_subtitle
    };
    return animatedIds;
  }

  @Override
  public int getTitleId() {
    return R.id.guide_page_three_title;
  }

  @Override
  public void onPageShown() {
    if (titleView != null && subtitleView != null) {
      // Clearing first makes a repeat visit restart both animations instead of leaving a
      // half-played one.
      titleView.clearAnimation();
      subtitleView.clearAnimation();

      // Start animations
      Animation titleAnimation =
          AnimationUtils.loadAnimation(getActivity(), R.anim.guide_page_three_title);
      Animation subtitleAnimation =
          AnimationUtils.loadAnimation(getActivity(), R.anim.guide_page_three_subtitle);
      // Timing and effects come entirely from the two animation resources; unlike the other pages,
      // no duration or offset is set here.
      titleView.startAnimation(titleAnimation);
      subtitleView.startAnimation(subtitleAnimation);
    }
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_guide_page_three, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Initialize animating views
    titleView = view.findViewById(R.id.guide_page_three_sub_title);
    subtitleView = view.findViewById(R.id.guide_page_three_sub_subtitle);
  }
}
