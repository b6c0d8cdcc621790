/*
 * Takes the server balance in cents for BalanceActivity, stores and displays it, and shows the
 * content once records are loaded too. On failure it clears the flag and shows the error view.
 */
package cn.welsadex.course.control.account.balance;

import cn.welsadex.course.control.account.AccountStorage;
import cn.welsadex.course.control.event2.AccountIdCallback;

class BalanceCallback implements AccountIdCallback{
	final BalanceActivity activity;

	BalanceCallback(BalanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAccountId(int amount) {
		this.activity.balanceLoaded = true;
		this.activity.balance = amount;	// cent
		AccountStorage.getInstance().saveBalance(this.activity, this.activity.balance);
		this.activity.balanceText.setText(Float.toString(amount / 100f));

		if (this.activity.recordsLoaded) {
			this.activity.showContent();
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		throwable.printStackTrace();
		// Cleared so that the next reload requests the balance again.
		this.activity.balanceLoaded = false;

		this.activity.showError();
	}
}
