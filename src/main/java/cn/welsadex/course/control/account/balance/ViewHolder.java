package cn.welsadex.course.control.account.balance;

import android.widget.TextView;

/**
 * Caches the three text views of one record row; stored as the row view's tag.
 */
final class ViewHolder {
	TextView titleView;
	TextView amountView;
	TextView timeView;
	final BalanceRecordAdapter adapter;

	ViewHolder(BalanceRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
