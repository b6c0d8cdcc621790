/*
 * Finishes the guide when the last page's button is tapped: it clears the guide flag, opens the
 * main screen, then closes the guide activity.
 */
package cn.welsadex.course.control.guide;

import android.view.View;

import cn.welsadex.course.SplashActivity;

class GuideFinishClickListener implements View.OnClickListener {

  final GuidePageFourFragment host;

  GuideFinishClickListener(GuidePageFourFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    // clear guide flag
    GuidePrefs.clearGuideFlag(host.getActivity());

    SplashActivity.launchMainActivity(host.getActivity());
    host.getActivity().finish();
  }
}
