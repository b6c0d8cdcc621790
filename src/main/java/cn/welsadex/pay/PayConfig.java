package cn.welsadex.pay;

/**
 * UnionPay merchant settings written into the UPOMP request XML (PayXml) and handed to the
 * plugin (UnionPayHandler2.launchPlugin). The merchant values are placeholders like the Alipay
 * partner in OrderInfo.
 */
public class PayConfig {

	public static final String MERCHANT_ID = "YOUR_UNIONPAY_MERCHANT_ID";

	public static final String MERCHANT_NAME = "YOUR_UNIONPAY_MERCHANT_NAME";

	public static final String MERCHANT_CERT = "YOUR_UNIONPAY_MERCHANT_CERT";

	// Transaction types of the query request; the query uses [1]
	public static final String[] TRANS_TYPES = { "01", "31" };

	// Command the plugin is started with
	public static final String ACTION_CMD = "cn.welsadex.course.upomp";
}
