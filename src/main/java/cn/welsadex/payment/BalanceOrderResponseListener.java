/*
 * Handles the course server's reply to requestBalanceOrder. It stores the returned orderId on the
 * order and continues with transferOrder, which sends that id to the amount server.
 */
package cn.welsadex.payment;

import android.util.Log;

import cn.welsadex.order.OrderRequest;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceOrderResponseListener implements Response.Listener {

    final TransferPayment payment;

    final OrderRequest order;

    BalanceOrderResponseListener(TransferPayment payment, OrderRequest order) {
        this.payment = payment;
        this.order = order;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Log.d(TransferPayment.TAG, response);
        // A reply without orderId, or with bad JSON, is reported with the fixed code 110000, and
        // no transfer is requested.
        try {
            JSONObject jsonData = new JSONObject(response);
            String orderId = jsonData.getString("orderId");

            order.setOrderId(orderId);
            payment.transferOrder(order);
        } catch (JSONException e) {
            e.printStackTrace();
            payment.notifyError(0, 110000, e.getMessage());
        }
    }
}
