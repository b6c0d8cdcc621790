/*
 * Retry tap handler for the detail page's failed view: once the network check passes, it shows the
 * loading view and issues a fresh detail request with the default ratio.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class CourseDetailRetryListener implements View.OnClickListener {

	final CourseDetailFragment fragment;

	CourseDetailRetryListener(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
			fragment.showLoadingView();
			fragment.requestDetail(CourseDetailFragment.DEFAULT_RATIO);
		}
	}

}
