/*
 * A click handler built with a BalanceActivity. Each click starts ReChargeActivity from that
 * activity with an explicit intent and no extras.
 */
package cn.welsadex.course.control.account.balance;

import android.content.Intent;
import android.view.View;

/**
 * Opens the recharge screen.
 */
class RechargeClickListener implements View.OnClickListener{
	final BalanceActivity activity;

	RechargeClickListener(BalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, ReChargeActivity.class));
	}
}
