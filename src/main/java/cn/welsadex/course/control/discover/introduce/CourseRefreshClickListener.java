/*
 * Retry handler for the course introduce screen: when the network check passes (it toasts
 * otherwise), the loading view is shown and the course is fetched again with DEFAULT_ALPHA.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class CourseRefreshClickListener implements View.OnClickListener {
  final CourseIntroduceActivity activity;

  CourseRefreshClickListener(CourseIntroduceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtil.checkNetworkWithToast(activity)) {
      activity.showLoadingView();
      activity.fetchCourse(CourseIntroduceActivity.DEFAULT_ALPHA);
    }
  }
}
