/*
 * Reports a failed sign request as error 200000 plus PayBase.getErrorCode, with event 0, so a
 * timeout gives 299998.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class CommitErrorCallback implements Response.ErrorListener {

	final UnionPayHandler2 owner;

	CommitErrorCallback(UnionPayHandler2 owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		int errCode = 200000 + PayBase.getErrorCode(e);
		owner.notifyError(0, errCode,
				e.getMessage());
	}

}
