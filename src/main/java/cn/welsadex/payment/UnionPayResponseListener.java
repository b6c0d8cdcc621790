/*
 * Handles a sign reply for a UnionPay order. It stores the sign field on the order and calls
 * payOrder on UnionPayHandler2.
 */
package cn.welsadex.payment;

import android.util.Log;

import cn.welsadex.order.UnionPayOrder;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UnionPayResponseListener implements Response.Listener {

    final UnionPayHandler2 payment;

    final UnionPayOrder order;

    UnionPayResponseListener(UnionPayHandler2 payment, UnionPayOrder order) {
        this.payment = payment;
        this.order = order;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Log.d(UnionPayHandler2.logTag, response);
        // Bad JSON or a missing sign is reported with the fixed code 210000, the same code
        // AlipaySignResponseListener uses, and payOrder is not called.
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
