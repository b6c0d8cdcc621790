/*
 * Splits the raw result on ';' and keeps the resultStatus and memo values. parse must run before
 * the getters, which give 0 and null until it does.
 */
package cn.welsadex.pay.alipay;

import android.text.TextUtils;

/**
 * The string PayTask.pay returns, resultStatus={..};memo={..};result={..}: its status and memo.
 * An empty or unreadable status reads as 0.
 */
public class PayResult {

	private String rawResult;

	private int resultStatus;

	private String memo;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus")) {
				try {
					resultStatus = Integer.parseInt(valueOf(part, "resultStatus"));
				} catch (NumberFormatException e) {
					resultStatus = 0;
				}
			} else if (part.startsWith("memo")) {
				memo = valueOf(part, "memo");
			}
		}
	}

	private String valueOf(String part, String key) {
		String prefix = key + "={";
		// The value runs from after "key={" to the last '}': for "memo={ok}" the prefix is 6
		// characters long, the '}' is at 8, and the result is "ok".
		return part.substring(prefix.length(), part.lastIndexOf("}"));
	}

	public int getResultStatus() {
		return resultStatus;
	}

	public String getMessage() {
		return memo;
	}
}
