/*
 * Relays payment SDK callbacks to ReChargeActivity, opening and closing its progress dialog and
 * reporting the outcome.
 */
package cn.welsadex.course.control.account.balance;

import android.view.View;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.event.PositionHolder;
import cn.welsadex.payment.PayListener;

class PayResultListener implements PayListener{
	final ReChargeActivity activity;

	PayResultListener(ReChargeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		this.activity.showPayDialog();
	}

	@Override
	public void onStatus(int status) {
		this.activity.hideProgress();

		// Only status 300002 counts as success. The order's amount in cents is then posted as a
		// PositionHolder, which BalanceActivity uses to update its balance and list. Any other
		// status is shown through the pay_error message.
		if(status == 300002){
			EventBus.getDefault().post(new PositionHolder(this.activity.payOrder.getNotifyFee()));
			Toast.makeText(this.activity, this.activity.getString(R.string.pay_ok), Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(this.activity, String.format(this.activity.getString(R.string.pay_error), status), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(int type, int code, String msg) {
		this.activity.hideProgress();

		// Code 100041 swaps the form for the error view. Other codes only show a toast.
		if(code == 100041){
			this.activity.formView.setVisibility(View.INVISIBLE);
			this.activity.errorView.setVisibility(View.VISIBLE);
		}else {
			Toast.makeText(this.activity, String.format(this.activity.getString(R.string.pay_error), code), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPay() {
		//真正开始支付
		this.activity.hideProgress();
	}

	@Override
	public void onVerify() {
		//开始验证
		this.activity.showVerifying();
	}
}
