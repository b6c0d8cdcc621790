/*
 * Second guide page: one sparkle view fades in for 500 ms each time the page is shown. The view is
 * found in onViewCreated, so calls to onPageShown before that do nothing.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.welsadex.course.R;

public class GuidePageTwoFragment extends GuidePageFragment {

  // Fade duration
  final long fadeDuration = 500l;
  // Stagger of animation views
  final long staggerDelay = 200l;

  private View itemView;

  @Override
  public int[] getAnimatedIds() {
    // The sparkle id is listed here too, so it sits in GuideActivity's page map beside the title
    // and subtitle.
    int[] animatedIds = new int[] {
        R.id.guide_page_title,
        R.id.guide_page_subtitle,
        R.id.guide_page_two_sparkle
    };
    return animatedIds;
  }

  @Override
  public int getTitleId() {
    return R.id.guide_page_two_title;
  }

  @Override
  public void onPageShown() {
    if (itemView != null) {
      itemView.clearAnimation();
      Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_fade_in);
      // Overrides the resource's duration with fadeDuration; no start offset is set, so the fade
      // begins at once.
      fadeInAnimation.setDuration(fadeDuration);
      itemView.startAnimation(fadeInAnimation);
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_guide_page_two, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    itemView = view.findViewById(R.id.guide_page_two_sparkle);
  }
}
