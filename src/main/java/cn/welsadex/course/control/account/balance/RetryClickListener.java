/*
 * When the error view is clicked and the network check passes, shows loading and reloads whichever
 * of balance and records has not loaded yet.
 */
package cn.welsadex.course.control.account.balance;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtil;

class RetryClickListener implements View.OnClickListener{
	final BalanceActivity activity;

	RetryClickListener(BalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.checkNetworkWithToast(this.activity)) {
			this.activity.showLoading();
			this.activity.reload(BalanceActivity.LOAD_INITIAL);
		}		
	}
}
