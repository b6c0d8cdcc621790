/*
 * When the reload button is clicked and the network check passes, switches to the loading view and
 * requests categories again.
 */
package cn.welsadex.course.control.home;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {

	final HomePageFragment fragment;
	
	RetryClickListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (NetworkUtil.checkNetworkWithToast(fragment.getActivity())) {
			fragment.showLoadingView();
			fragment.loadCategories();
		}
	}
	
}
