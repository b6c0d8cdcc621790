package cn.welsadex.course.control.account.balance;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the amount a yuan figure with at most two decimals (fen): further decimals are cut off
 * as they are typed.
 */
class AmountTextWatcher implements TextWatcher{
	final ReChargeActivity activity;
	final EditText editText;

	AmountTextWatcher(ReChargeActivity activity, EditText editText) {
		super();
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		int dot = text.indexOf('.');
		if (dot >= 0 && text.length() - dot - 1 > 2) {
			s.delete(dot + 3, text.length());
		}
	}
}
