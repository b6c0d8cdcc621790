package cn.welsadex.payment;

/**
 * Thrown when a payment request cannot be made, e.g. before the payment object is set up.
 */
public class PayException extends Exception {

	public PayException(String message) {
		super(message);
	}
}
