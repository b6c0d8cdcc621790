package cn.welsadex.course.control.discover.introduce;

import android.view.View;

class CoursePlayClickListener implements View.OnClickListener {
  final CourseIntroduceActivity activity;

  CoursePlayClickListener(CourseIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The only requirement is a non-null short description, the intro video id that is loaded.
    if (activity.course.getShortDescription() != null) {
      activity.playerContainer.setVisibility(View.GONE);
      activity.videoPlayer.loadLecture(activity.course.getShortDescription());
    }
  }
}
