/*
 * Reloads the lecture in the activity's video player, but only when the network check passes. The
 * overlay container is hidden, and the short-description value is passed again as the lecture to
 * load.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class CourseRetryClickListener implements View.OnClickListener {
  final CourseIntroduceActivity activity;

  CourseRetryClickListener(CourseIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtil.checkNetworkWithToast(activity)) {
      activity.playerContainer.setVisibility(View.GONE);
      // Auto-play is turned off before the video is loaded again.
      activity.videoPlayer.setAutoPlay(false);
      activity.videoPlayer.loadLecture(activity.course.getShortDescription());
    }
  }
}
