/*
 * Holds the plain order fields that every payment flow shares: the channel, order, user and course
 * ids, the transaction and order types, and the fee as an int. Subclasses add data for a specific
 * payment method.
 */
package cn.welsadex.order;

public class OrderBase {

    /**
     * No setter exists for channelId. Only subclass copy constructors assign it, by reading
     * another order's getChannelId.
     */
    protected String channelId;

    protected String orderId;

    protected String userId;

    protected String courseId;

    protected String transactionType;

    /**
     * OrderInfo.buildPayString divides this by 100.0, so a value of 1250 is sent as 12.5.
     */
    protected int notifyFee;

    protected String orderType;

    /**
     * Starts as an empty string, so getChannel returns "" rather than null until setChannel is
     * called.
     */
    protected String channel = "";

    public void setNotifyFee(int fee) {
        this.notifyFee = fee;
    }

    public int getNotifyFee() {
        return notifyFee;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getChannel() {
        return channel;
    }
}
