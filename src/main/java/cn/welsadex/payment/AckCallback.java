/*
 * Handles the verification reply by reading its integer "ack" field and reporting it through
 * mapAckCode and onStatus; any failure is reported through notifyError instead.
 */
package cn.welsadex.payment;

import com.android.volley.Response;

import org.json.JSONObject;

class AckCallback implements Response.Listener {

	final UnionPayHandler2 owner;

	AckCallback(UnionPayHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object json) {
		parseAck((String) json);
	}

	public void parseAck(String json) {
		try {
			JSONObject root = new JSONObject(json);
			int ack = root.getInt("ack");
			if (owner.listener != null) {
				owner.listener.onStatus(owner.mapAckCode(ack));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A JSON failure is no VolleyError, so getFailCode yields 99999 and the reported code
			// is 399999.
			int errCode = 300000 + PayBase.getFailCode(e);
			owner.notifyError(0, errCode, e.getMessage());
		}
	}
}
