package cn.welsadex.course.control.discover.introduce;

import android.view.View;

class CourseActionClickListener implements View.OnClickListener {
  final CourseIntroduceActivity activity;

  CourseActionClickListener(CourseIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Needs both a handler and a URL. The purchase view is hidden before the URL opens.
    if (activity.videoPlayer != null && activity.course.getShortDescription() != null) {
      activity.playerContainer.setVisibility(View.GONE);
      activity.videoPlayer.loadLecture(activity.course.getShortDescription());
    }
  }
}
