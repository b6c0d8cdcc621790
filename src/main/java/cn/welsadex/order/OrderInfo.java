/*
 * Alipay order: extends OrderRequest with the text fields the pay string needs, and builds that
 * string. AlipayPayment first stores the server's orderId here, then posts buildPayString for
 * signing, then calls buildPayString again and appends the returned sign before paying. Because
 * the string is rebuilt for each call, the order's fields should not change between those two
 * calls.
 */
package cn.welsadex.order;

import android.text.TextUtils;

import java.net.URLEncoder;

public class OrderInfo extends OrderRequest {

	private String subject;
    private String body;
    private String paymentType;
    private String notifyUrl;
    /**
     * showUrl, appId, externToken and itBPay have getters but no setters in this class, so an
     * instance built here leaves them null and buildPayString adds none of those parameters.
     */
    private String showUrl;
    private String appId;
    private String appEnv;
    private String externToken;
    private String itBPay;
    private String sign;

	public OrderInfo() {
		
	}

	/**
	 * Copies every OrderBase field and the token, balance and red-envelope amounts. accountId,
	 * clientIp and the text fields of this class start out null.
	 */
	public OrderInfo(OrderRequest order) {
        channelId = order.getChannelId();
        orderId = order.getOrderId();
        userId = order.getUserId();
        courseId = order.getCourseId();
        notifyFee = order.getNotifyFee();
        orderType = order.getOrderType();
        token = order.getToken();
        transactionType = order.getTransactionType();
        balanceAmount = order.getBalanceAmount();
        redEnvelopeAmount = order.getRedEnvelopeAmount();
        channel = order.getChannel();
    }

	public String getSubject() {
		return this.subject;
	}

    @Override
    public void setNotifyFee(int fee) {
        this.notifyFee = fee;
    }

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return this.body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	@Override
	public int getNotifyFee() {
		return this.notifyFee;
	}

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setNotifyUrl(String url) {
        this.notifyUrl = url;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getItBPay() {
        return this.itBPay;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getAppEnv() {
        return this.appEnv;
    }

    public void setAppEnv(String appEnv) {
        this.appEnv = appEnv;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getShowUrl() {
        return this.showUrl;
    }

    public String getExternToken() {
        return this.externToken;
    }

    public String buildPayString() {
        StringBuilder payBuilder = new StringBuilder();
        // Pairs take the form key="value" joined by &; each later append opens with the quote that
        // closes the previous value. total_fee is notifyFee / 100.0 as a double, so 1250 gives
        // 12.5 and 100 gives 1.0.
        payBuilder.append("partner=\"")
                  .append("YOUR_ALIPAY_PARTNER_ID")
                  .append("\"&out_trade_no=\"")
                  .append(getOrderId())
                  .append("\"&subject=\"")
                  .append(getSubject())
                  .append("\"&body=\"")
                  .append(getBody())
                  .append("\"&total_fee=\"")
                  .append(getNotifyFee() / 100.0);
        // notify_url is URL-encoded with the platform default charset and is added only when
        // non-empty; the optional values added further down are appended without encoding.
        if (!TextUtils.isEmpty(getNotifyUrl())) {
            payBuilder.append("\"&notify_url=\"")
                      .append(URLEncoder.encode(getNotifyUrl()));
        }
        // These fixed pairs follow either total_fee or notify_url, whichever came last, and begin
        // by closing its quote.
        payBuilder.append("\"&service=\"mobile.securitypay.pay")
                  .append("\"&_input_charset=\"UTF-8")
                  .append("\"&payment_type=\"")
                  .append(getPaymentType())
                  .append("\"&seller_id=\"")
                  .append("seller@merchant.example");
        if (!TextUtils.isEmpty(getShowUrl())) {
                  payBuilder.append("\"&show_url=\"")
                            .append(getShowUrl());
        }
        if (!TextUtils.isEmpty(getAppId())) {
                  payBuilder.append("\"&app_id=\"")
                            .append(getAppId());
        }
        if (!TextUtils.isEmpty(getAppEnv())) {
                  payBuilder.append("\"&appenv=\"")
                            .append(getAppEnv());
        }
        if (!TextUtils.isEmpty(getItBPay())) {
                  payBuilder.append("\"&it_b_pay=\"")
                            .append(getItBPay());
        }
        if (!TextUtils.isEmpty(getItBPay())) {
                  payBuilder.append("\"&extern_token=\"")
                            .append(getExternToken());
        }
        // Closes the quote of whichever pair was appended last, so the string ends with a double
        // quote.
        return payBuilder.append("\"")
                         .toString();
    }
}
