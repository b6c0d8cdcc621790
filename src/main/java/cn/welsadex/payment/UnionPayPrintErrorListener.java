/*
 * Prints the Volley error's stack trace, then reports it as type 0 with 300000 added to
 * PayBase.getErrorCode.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class UnionPayPrintErrorListener implements Response.ErrorListener {

    final UnionPayHandler2 payment;

    UnionPayPrintErrorListener(UnionPayHandler2 payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();

        payment.notifyError(0, 300000 + PayBase.getErrorCode(volleyError), volleyError.getMessage());
    }
}
