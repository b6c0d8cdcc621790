package cn.welsadex.course.control.account.balance;

import android.os.Handler;

/**
 * The handler both payment services post their results to, on the activity's main thread.
 */
class PaymentContext extends Handler {

	PaymentContext(ReChargeActivity activity) {
		super(activity.getMainLooper());
	}
}
