package cn.welsadex.course.control.discover.introduce;

import android.view.View;

class CourseActionClickListener implements View.OnClickListener {
  final CourseIntroduceActivity activity;

  CourseActionClickListener(CourseIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Needs both a player and an intro video id. The overlay is hidden before the video loads.
    if (activity.videoPlayer != null && activity.course.getShortDescription() != null) {
      activity.playerContainer.setVisibility(View.GONE);
      activity.videoPlayer.loadLecture(activity.course.getShortDescription());
    }
  }
}
