/*
 * Pays an order from the user's balance or red envelopes through the servers, without any outside
 * SDK. submitOrder checks setup and picks one of two paths. A red-envelope-only order is created
 * in a single call that ends the flow. Any other order is created first, and its returned id is
 * then sent to the transfer endpoint, whose listener reports the result. queryBalance is a
 * separate synchronous call.
 */
package cn.welsadex.payment;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import cn.welsadex.net.RequestManager;
import cn.welsadex.order.OrderRequest;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class TransferPayment extends PayBase {

    static final String TAG = TransferPayment.class.getSimpleName();

    /**
     * Passes a null handler to PayBase; submitOrder throws when the handler is null, while
     * queryBalance does not check it.
     */
    public TransferPayment(Activity activity) {
        super(activity, null);
    }

    public TransferPayment(Activity activity, Handler handler) {
        super(activity, handler);
    }

    /**
     * Order paid wholly by red envelope. On success the flow ends with onStatus(300002), and no
     * transfer call follows.
     */
    private void requestRedEnvelopeOrder(OrderRequest order) {
        Log.d(TAG, "get orderno");

        Response.ErrorListener errorListener = new RedEnvelopeOrderErrorListener(this);
        Response.Listener responseListener = new RedEnvelopeOrderResponseListener(this);

        Map<String, String> params = new HashMap<String, String>();
        // This request sends the key channelId, where requestBalanceOrder sends channel; both take
        // their value from getChannel.
        params.put("channelId", order.getChannel());
        params.put("oType", order.getOrderType());
        params.put("userId", order.getUserId());
        params.put("token", order.getToken());
        params.put("courseId", order.getCourseId());
        params.put("tType", order.getTransactionType());
        // Sent without a zero check, because submitOrder takes this path only when the
        // red-envelope amount is non-zero.
        params.put("redEnvelopeAmount", Integer.toString(order.getRedEnvelopeAmount()));

        RequestManager
            .getInstance(activity)
            .post("https://course.api.example/api/order", params, responseListener, errorListener, order);
    }

    /**
     * Used for every order that is not red-envelope-only, including one where both amounts are 0.
     * balanceAmount is always sent; redEnvelopeAmount is sent only when non-zero.
     */
    private void requestBalanceOrder(OrderRequest order) {
        Log.d(TAG, "get orderno");

        Response.ErrorListener errorListener = new BalanceOrderErrorListener(this);
        Response.Listener responseListener = new BalanceOrderResponseListener(this, order);

        Map<String, String> params = new HashMap<String, String>();
        params.put("channel", order.getChannel());
        params.put("oType", order.getOrderType());
        params.put("userId", order.getUserId());
        params.put("token", order.getToken());
        params.put("courseId", order.getCourseId());
        params.put("tType", order.getTransactionType());
        params.put("balanceAmount", Integer.toString(order.getBalanceAmount()));
        if (order.getRedEnvelopeAmount() != 0) {
            params.put("redEnvelopeAmount", Integer.toString(order.getRedEnvelopeAmount()));
        }

        RequestManager
            .getInstance(activity)
            .post("https://course.api.example/api/order", params, responseListener, errorListener, order);
    }

    /**
     * Called by BalanceOrderResponseListener once orderId is set. It sends only channelId, orderId
     * and sign, and TransferResponseListener then calls onPay and reports the mapped ack.
     */
    final void transferOrder(OrderRequest order) {
        Response.ErrorListener errorListener = new TransferErrorListener(this);
        Response.Listener responseListener = new TransferResponseListener(this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("channelId", channelId);
        params.put("orderId", order.getOrderId());
        // signParams receives the map before sign is put, so the sign is computed over channelId
        // and orderId.
        params.put("sign", signParams(params));

        RequestManager
            .getInstance(activity)
            .post("https://amount.api.example/api/order/transfer", params, responseListener, errorListener, order);
    }

    /**
     * Volley delivers responses on the main thread by default, so calling this on the main thread
     * would wait on a delivery that cannot run.
     */
    public JSONObject queryBalance(String userId) throws PayException, InterruptedException, ExecutionException {
        if (channelId == null || channelKey == null) throw new PayException("channelid or channelkey not init");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userNo", userId);
        params.put("channelId", channelId);
        params.put("sign", signParams(params));

        // The signed parameters travel in the query string, because the request below is a GET
        // with no body.
        String url = buildUrl("https://amount.api.example/api/balance", params);

        RequestFuture future = RequestFuture.newFuture();
        // Method 0 is GET. The future acts as both the listener and the error listener, so a
        // failed request surfaces from get as an ExecutionException.
        JsonObjectRequest request = new JsonObjectRequest(0, url, null, future, future);

        RequestManager
            .getInstance(activity)
            .getRequestQueue().add(request);

        // Blocks until the balance request completes.
        return (JSONObject) future.get();
    }

    public void submitOrder(OrderRequest order) throws PayException {
        if (activity == null || handler == null) throw new PayException("activity or handler not init");
        if (channelId == null || channelKey == null) throw new PayException("channelid or channelkey not init");

        if (listener != null) listener.onStart();

        // Balance 0 with red envelope 500 takes the red-envelope path. Balance 300 with red
        // envelope 500, or both amounts 0, takes the balance path.
        if (order.getBalanceAmount() == 0 && order.getRedEnvelopeAmount() != 0) {
            requestRedEnvelopeOrder(order);
        } else {
            requestBalanceOrder(order);
        }
    }
}
