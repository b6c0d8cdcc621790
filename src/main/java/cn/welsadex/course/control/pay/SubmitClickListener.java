/*
 * Guards the pay button. It requires a logged-in user, then submits when nothing remains to pay or
 * when Alipay or UnionPay is checked, and otherwise asks the user to choose a method.
 */
package cn.welsadex.course.control.pay;

import android.view.View;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

/**
 * 点击 '付款' 按钮
 * 
 */
class SubmitClickListener implements View.OnClickListener {
	final PayActivity activity;

	SubmitClickListener(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AccountManager.getInstance().getUser() == null) {
			Logger.debug("PayActivity", " user info entity is null "); // 用户信息实体为空
			ToastUtil.showToastWithDuration(activity,activity.getString(R.string.pay_user_info_null), Toast.LENGTH_SHORT);
		}else if(activity.pendingAmount == 0 ) {
			activity.submitPayment();
		}else if(activity.alipayCheckBox.isChecked() || activity.unionpayCheckBox.isChecked() ){
			activity.submitPayment();
		}else{
			ToastUtil.showToastWithDuration(activity,
					activity.getString(R.string.pay_and_balance_check_notice2), Toast.LENGTH_SHORT);
		}
	}
}
