/*
 * Retry handler for the TV introduce screen: after the network check passes (it toasts otherwise),
 * it shows the loading view and fetches the course again with DEFAULT_ALPHA.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class TvRetryClickListener implements View.OnClickListener {

	final CourseIntroduceActivityTV activity;

	TvRetryClickListener(CourseIntroduceActivityTV activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.checkNetworkWithToast(activity)) {
			activity.showLoadingView();
			activity.fetchCourse(CourseIntroduceActivityTV.DEFAULT_ALPHA);
		}
	}

}
