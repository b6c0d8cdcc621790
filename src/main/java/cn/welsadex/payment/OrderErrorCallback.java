/*
 * Reports a failed order-id request as error 100000 plus PayBase.getErrorCode; an unclassified
 * error whose body is {"err":42} gives 100042.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class OrderErrorCallback implements Response.ErrorListener {

	final UnionPayHandler2 owner;

	OrderErrorCallback(UnionPayHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		int errCode = 100000;
		errCode = errCode + PayBase.getErrorCode(e);
		owner.notifyError(0, errCode,
				e.getMessage());
	}

}
