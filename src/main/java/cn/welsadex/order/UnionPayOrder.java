/*
 * UnionPay order: keeps its fee in notifyFee2 instead of the inherited notifyFee, together with
 * text, sign, order-number and return-URL fields. It passes itself with a merchant id to PayXml to
 * build the XML request and to SignFormatter to build the message for signing.
 */
package cn.welsadex.order;

import android.text.TextUtils;

import cn.welsadex.unionpay.xml.PayXml;
import cn.welsadex.unionpay.xml.SignFormatter;

public class UnionPayOrder extends OrderRequest {

    private String subject;

    private String body;

    /**
     * Both getNotifyFee and setNotifyFee are overridden to use this field, so the two accessors
     * agree while the inherited notifyFee field stays 0.
     */
    private int notifyFee2;

    private String sign;

    private String returnUrl;

    private String orderNo;

    private String extra;

    private String appEnv;

    public UnionPayOrder() {

    }

    /**
     * Copies the same fields as OrderInfo's copy constructor, but the source's getNotifyFee goes
     * into notifyFee2.
     */
    public UnionPayOrder(OrderRequest order) {
        channelId = order.getChannelId();
        orderId = order.getOrderId();
        userId = order.getUserId();
        courseId = order.getCourseId();
        notifyFee2 = order.getNotifyFee();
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
        this.notifyFee2 = fee;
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
        return this.notifyFee2;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setReturnUrl(String url) {
        this.returnUrl = url;
    }

    /**
     * The merchant id is passed unchanged to SignFormatter.format, together with this order.
     */
    public String buildMessage(int merId) {
        return SignFormatter.format(this, merId);
    }

    /**
     * Returns "" for both null and empty values, so callers always get a non-null string.
     */
    public String getReturnUrl() {
        return TextUtils.isEmpty(returnUrl) ? "" : returnUrl;
    }

    public String buildRequest(int merId) {
        return PayXml.buildXml(this, merId);
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * appEnv has a setter but no getter in this class.
     */
    public void setAppEnv(String appEnv) {
        this.appEnv = appEnv;
    }
}
