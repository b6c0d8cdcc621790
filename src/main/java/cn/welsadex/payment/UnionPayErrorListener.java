/*
 * Reports a failed Volley request for UnionPayHandler2 as type 0 with 200000 added to
 * PayBase.getErrorCode, not to getFailCode as the Alipay and transfer listeners do.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class UnionPayErrorListener implements Response.ErrorListener {

    final UnionPayHandler2 payment;

    UnionPayErrorListener(UnionPayHandler2 payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 200000 + PayBase.getErrorCode(volleyError), volleyError.getMessage());
    }
}
