/*
 * Last guide page: inflates its layout, keeps two views that fade in each time the page is shown,
 * and wires the start button to GuideFinishClickListener. The views stay null until onViewCreated,
 * so an earlier onPageShown does nothing.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import cn.welsadex.course.R;

public class GuidePageFourFragment extends GuidePageFragment {

  // Fade duration
  final long fadeDuration = 500l;

  // Animating views
  private View titleView;
  private View subtitleView;
  private Button startButton;

  @Override
  public int[] getAnimatedIds() {
    // Stored by GuideActivity.addPage under this page's title id.
    int[] animatedIds = new int[] {
        R.id.guide_page_title,
        R.id.guide_page_subtitle,
        R.id.guide_page_four_sparkle_left
    };
    return animatedIds;
  }

  @Override
  public int getTitleId() {
    return R.id.guide_page_four_title;
  }

  @Override
  public void onPageShown() {
    if (subtitleView != null && titleView != null) {
      // Clearing first makes a repeat visit restart both fades from the beginning instead of
      // leaving one half played.
      subtitleView.clearAnimation();
      titleView.clearAnimation();

      Animation titleFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_fade_in);
      Animation subtitleFadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.guide_fade_in_slow);

      // The view found by guide_page_four_sparkle_left starts after 300 ms and runs 500 ms, ending
      // near 800 ms; the other view starts at 800 ms, as the first finishes, with the slow
      // resource's own duration.
      titleFadeInAnimation.setDuration(fadeDuration);
      titleFadeInAnimation.setStartOffset(300l);
      titleView.startAnimation(titleFadeInAnimation);
      subtitleFadeInAnimation.setStartOffset(800l);
      subtitleView.startAnimation(subtitleFadeInAnimation);
    }
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_guide_page_four, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Initialize animating views
    titleView = view.findViewById(R.id.guide_page_four_sparkle_left);
    subtitleView = view.findViewById(R.id.guide_page_title);
    startButton = (Button) view.findViewById(R.id.guide_page_four_do_guide_done);
    startButton.setOnClickListener(new GuideFinishClickListener(this));
  }
}
