/*
 * Handles the sign server's reply to commitOrder by storing the "sign" field on the order and
 * handing the order to runInBackground. If the reply has no parsable "sign", it is reported as
 * error 210000 and the payment chain stops there.
 */
package cn.welsadex.payment;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.order.UnionPayOrder;

class CommitResponseCallback implements Response.Listener {

	final UnionPayHandler2 owner;
	final UnionPayOrder order;

	CommitResponseCallback(UnionPayHandler2 owner, UnionPayOrder order) {
		this.owner = owner;
		this.order = order;
	}

	@Override
	public void onResponse(Object json) {
		handleSignResponse((String) json);
	}

	public void handleSignResponse(String json) {
		Log.d(UnionPayHandler2.logTag, json);
		try {
			JSONObject root = new JSONObject(json);
			String sign = root.getString("sign");
			order.setSign(sign);
			owner.runInBackground(order);
		} catch (JSONException e) {
			e.printStackTrace();
			owner.notifyError(0,
					210000, e.getMessage());
		}
	}

}
