package cn.welsadex.course.control.account.balance;

import android.view.View;

/**
 * The error view replaced the form; a click brings the form back to try again.
 */
class ErrorRetryListener implements View.OnClickListener{
	final ReChargeActivity activity;

	ErrorRetryListener(ReChargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.errorView.setVisibility(View.INVISIBLE);
		this.activity.formView.setVisibility(View.VISIBLE);
	}
}
