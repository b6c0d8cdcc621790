/*
 * Tapping the error view retries the first load when the network check passes. Success then
 * reveals the content, and another failure shows the error view again.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class ProviderRetryListener implements View.OnClickListener {

  final ProviderDetailActivity activity;

  ProviderRetryListener(ProviderDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtil.checkNetworkWithToast(activity)) {
      activity.showLoadingView();
      activity.loadCourses(ProviderDetailActivity.LOAD_INIT);
    }
  }
}
