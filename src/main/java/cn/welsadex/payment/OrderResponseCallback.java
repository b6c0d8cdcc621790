/*
 * Handles the order server's reply to requestOrderId by storing the "orderId" field on the order
 * and moving on to commitOrder. If the JSON is missing or malformed, it is reported as error
 * 110000 and no further request is made.
 */
package cn.welsadex.payment;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.order.UnionPayOrder;

class OrderResponseCallback implements Response.Listener {

	final UnionPayHandler2 owner;
	final UnionPayOrder order;

	OrderResponseCallback(UnionPayHandler2 owner, UnionPayOrder order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onResponse(Object json) {
		handleOrderResponse((String) json);
	}

	public void handleOrderResponse(String json) {
		Log.d(UnionPayHandler2.logTag, json);
		try {
			JSONObject root = new JSONObject(json);
			String orderId = root.getString("orderId");
			order.setOrderId(orderId);
			owner.commitOrder(order);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.notifyError(0,
					110000, e.getMessage());
		}
	}

}
