/*
 * Handles the amount server's reply to signOrder. It reads the sign field, stores it on the order
 * and calls payOrder, which appends the sign to the rebuilt pay string.
 */
package cn.welsadex.payment;

import android.util.Log;

import cn.welsadex.order.OrderInfo;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AlipaySignResponseListener implements Response.Listener {

    final AlipayPayment payment;

    final OrderInfo order;

    AlipaySignResponseListener(AlipayPayment payment, OrderInfo order) {
        this.payment = payment;
        this.order = order;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Log.d(AlipayPayment.TAG, response);
        // Unparsable JSON or a missing sign stops the chain with the fixed code 210000, so
        // payOrder is never reached and no pay thread starts.
        try {
            JSONObject jsonData = new JSONObject(response);
            String orderSign = jsonData.getString("sign");

            order.setSign(orderSign);
            payment.payOrder(order);
        } catch (JSONException e) {
            e.printStackTrace();
            payment.notifyError(0, 210000, e.getMessage());
        }
    }
}
