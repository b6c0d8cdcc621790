/*
 * Reads the recharge amount typed into ReChargeActivity, turns it into whole cents and passes it
 * to submitRecharge. Text that cannot be parsed or is out of range only shows the recharge alert
 * toast. With no signed-in user, nothing happens beyond a debug log.
 */
package cn.welsadex.course.control.account.balance;

import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.KeyboardUtils;

class AmountSubmitListener implements View.OnClickListener{
	final ReChargeActivity activity;

	AmountSubmitListener(ReChargeActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// Runs before any branch, so the keyboard also closes when no user is signed in.
		KeyboardUtils.hideKeyboard(this.activity);

		UserInfo userInfo = AccountManager.getInstance().getUser();

		if (null == userInfo) {
			Logger.debug(ReChargeActivity.TAG, " user info entity is null ");
		} else {
			try {
				// Empty or non-numeric text throws NumberFormatException here. The catch below
				// turns it into the same alert as an out-of-range amount.
				BigDecimal d = new BigDecimal(this.activity.amountInput.getText().toString());
				// Counted exactly in cents, dropping what is below a cent. For example, "19.99"
				// becomes 1999, while "0.004" becomes 0 and is rejected below.
				int amount = (int) d.movePointRight(2).setScale(0, RoundingMode.DOWN).doubleValue();
				// The cap is 100000000 cents. A value past the int range is clamped to 2147483647
				// by the double-to-int cast, so it also fails this test.
				if ( amount > 100000000 || amount == 0) {
					Toast.makeText(this.activity, this.activity.getString(R.string.alert_recharge_meet), Toast.LENGTH_SHORT).show();
				} else {
					this.activity.submitRecharge(amount);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this.activity, this.activity.getString(R.string.alert_recharge_meet), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
