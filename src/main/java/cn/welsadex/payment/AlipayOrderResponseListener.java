/*
 * Handles the course server's reply to AlipayPayment.requestOrderNo. It takes orderId from the
 * JSON body, stores it on the order and continues with signOrder, which needs that id for
 * out_trade_no.
 */
package cn.welsadex.payment;

import android.util.Log;

import cn.welsadex.order.OrderInfo;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayOrderResponseListener implements Response.Listener {

    final AlipayPayment payment;

    final OrderInfo order;

    AlipayOrderResponseListener(AlipayPayment payment, OrderInfo order) {
        this.payment = payment;
        this.order = order;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Log.d(AlipayPayment.TAG, response);
        // Unparsable JSON or a missing orderId ends the chain with the fixed code 110000;
        // signOrder is then never called.
        try {
            JSONObject jsonData = new JSONObject(response);
            String orderId = jsonData.getString("orderId");

            order.setOrderId(orderId);
            payment.signOrder(order);
        } catch (JSONException e) {
            e.printStackTrace();
            payment.notifyError(0, 110000, e.getMessage());
        }
    }
}
