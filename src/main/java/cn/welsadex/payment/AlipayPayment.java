/*
 * Runs an Alipay payment as a chain of asynchronous steps. submitOrder checks setup and asks the
 * course server for an order id; that reply leads to signOrder, whose reply stores the sign and
 * calls payOrder, which starts AlipayPayThread; a 9000 result then leads to queryOrderStatus on
 * the amount server. The listener gets onStart, onPay and onVerify as the chain advances, and each
 * stage reports its failures to notifyError with its own code offset.
 */
package cn.welsadex.payment;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.welsadex.net.RequestManager;
import cn.welsadex.order.OrderInfo;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AlipayPayment extends PayBase {

    static final String TAG = AlipayPayment.class.getSimpleName();

    public AlipayPayment(Activity activity, Handler handler) {
        super(activity, handler);
    }

    /**
     * Calls onVerify first, then asks the amount server for the order's status, sending the order
     * id both in the URL path and as notifyOrderId.
     */
    void queryOrderStatus(OrderInfo order, final int code) {
        if (listener != null) listener.onVerify();

        Response.ErrorListener errorListener = new AlipayPollErrorListener(this);
        Response.Listener responseListener = new AlipayPollResponseListener(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("notifyOrderId", order.getOrderId());
        params.put("version", Integer.toString(1));
        // signParams receives the map before the sign entry is put, because the argument is
        // evaluated first; the sign is therefore computed over channelId, notifyOrderId and
        // version.
        params.put("sign", signParams(params));

        RequestManager
            .getInstance(activity)
            .post("https://amount.api.example/api/alipay/order/" + order.getOrderId(), params, responseListener, errorListener, order);
    }

    /**
     * Appended as the last pair of the string that payOrder hands to the SDK.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * The course server gets channel here rather than channelId, with sourceType ali_pay. The
     * balance and red-envelope amounts are sent only when non-zero, so an order with balance 0 and
     * red envelope 200 sends only redEnvelopeAmount=200.
     */
    private void requestOrderNo(OrderInfo order) {
        Log.d(TAG, "get orderno");

        Response.ErrorListener errorListener = new AlipayOrderErrorListener(this);
        Response.Listener responseListener = new AlipayOrderResponseListener(this, order);

        Map<String, String> params = new HashMap<String, String>();
        params.put("channel", order.getChannel());
        params.put("oType", order.getOrderType());
        params.put("userId", order.getUserId());
        params.put("token", order.getToken());
        params.put("courseId", order.getCourseId());
        params.put("tType", order.getTransactionType());
        params.put("notifyFee", Integer.toString(order.getNotifyFee()));
        params.put("sourceType", "ali_pay");
        if (order.getBalanceAmount() != 0) {
            params.put("balanceAmount", Integer.toString(order.getBalanceAmount()));
        }
        if (order.getRedEnvelopeAmount() != 0) {
            params.put("redEnvelopeAmount", Integer.toString(order.getRedEnvelopeAmount()));
        }

        RequestManager
            .getInstance(activity)
            .post("https://course.api.example/api/order", params, responseListener, errorListener, order);
    }

    /**
     * Sends the unsigned pay string as msg. AlipaySignResponseListener stores the returned sign
     * and calls payOrder.
     */
    void signOrder(OrderInfo order) {
        Log.d(TAG, "sign order");

        Response.ErrorListener errorListener = new AlipaySignErrorListener(this);
        Response.Listener responseListener = new AlipaySignResponseListener(this, order);

        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("msg", order.buildPayString());
        params.put("version", Integer.toString(1));
        params.put("sign", signParams(params));

        RequestManager
            .getInstance(activity)
            .post("https://amount.api.example/api/alipay/sign", params, responseListener, errorListener, order);
    }

    /**
     * Rebuilds the same pay string and appends the URL-encoded sign and the sign type, so a sign
     * of ab+c becomes &sign="ab%2Bc"&sign_type="RSA".
     */
    final void payOrder(OrderInfo order) {
        Log.d(TAG, "pay order");

        if (listener != null) {
            listener.onPay();
        }

        String orderInfo = order.buildPayString();

        String sign = null;

        try {
            sign = URLEncoder.encode(order.getSign(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            notifyError(0, 200000 + getFailCode(e), e.getMessage());
            return;
        }

        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // The pay call runs on this new thread; its result returns to the handler through the
        // runnables it posts.
        Thread payThread = new AlipayPayThread(this, payInfo, order);
        payThread.start();
    }

    /**
     * Throws before any callback if activity, handler, channelId or channelKey is missing;
     * otherwise it calls onStart and starts the chain.
     */
    public void submitOrder(OrderInfo order) throws PayException {
        if (activity == null || handler == null) throw new PayException("activity or handler not init");
        if (channelId == null || channelKey == null) throw new PayException("channelid or channelkey not init");

        if (listener != null) listener.onStart();

        // paymentType defaults to "1" when it is null or empty; a value that is already set is
        // kept.
        if (TextUtils.isEmpty(order.getPaymentType())) {
            order.setPaymentType("1");
        }

        requestOrderNo(order);
    }
}
