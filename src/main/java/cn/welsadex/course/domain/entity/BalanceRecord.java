package cn.welsadex.course.domain.entity;

/**
 * One balance record: an amount in cents, its type ("recharge" or a payment type) and its time.
 */
public class BalanceRecord {
	private int amount;
	private String type;
	private long time;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
