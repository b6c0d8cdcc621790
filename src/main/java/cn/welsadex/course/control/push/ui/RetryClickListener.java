/*
 * Retries the first load from the failed view: when NetworkUtil's check passes, it shows the
 * loading view and requests page 0 as TYPE_INIT, so another failure returns to the failed view.
 */
package cn.welsadex.course.control.push.ui;

import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener {

	final MessageActivity activity;
	
	RetryClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        Logger.debug(MessageActivity.TAG, "click on loadFailedView");
		if (NetworkUtil.checkNetworkWithToast(activity)) {
			activity.showLoadingView();
			activity.loadMessages(MessageActivity.TYPE_INIT);
		}
	}
}
