/*
 * Keeps the Alipay choice consistent with the amount due: it refuses a check when nothing remains
 * to pay and unchecks UnionPay so only one external method is selected.
 */
package cn.welsadex.course.control.pay;

import android.widget.CompoundButton;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtil;

/**
 * 选择支付宝
 * 
 */
class AlipayCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PayActivity activity;

	AlipayCheckListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		//（1）支付额为0时，不需要支付宝也不需要银联支付
		if(isChecked && activity.pendingAmount == 0){
			ToastUtil.showToastWithDuration(activity, activity.getString(R.string.pay_and_balance_check_notice1), Toast.LENGTH_SHORT);
			// Unchecking its own box re-enters this listener with isChecked false, and both rules
			// then skip it, so this does not loop.
			activity.alipayCheckBox.setChecked(false);
		}

		//（2）支付宝和银联支付只能二者选其一
		if(isChecked && activity.unionpayCheckBox.isChecked()) {
			activity.unionpayCheckBox.setChecked(false);
		}
	}
}
