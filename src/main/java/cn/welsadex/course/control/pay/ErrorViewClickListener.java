package cn.welsadex.course.control.pay;

import android.view.View;

/**
 * 点击错误页面重新加载
 * 
 */
class ErrorViewClickListener implements View.OnClickListener {
	final PayActivity activity;

	ErrorViewClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The failed order may have changed the amounts, so both are queried again.
		v.setVisibility(View.INVISIBLE);
		activity.balanceLoaded = false;
		activity.couponLoaded = false;
		activity.loadData();
	}
}
