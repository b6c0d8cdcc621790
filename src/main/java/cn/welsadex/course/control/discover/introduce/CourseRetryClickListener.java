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
      activity.purchaseView.setVisibility(View.GONE);
      // The handler is disabled before the URL is reopened.
      activity.purchaseHandler.setEnabled(false);
      activity.purchaseHandler.openUrl(activity.course.getShortDescription());
    }
  }
}
