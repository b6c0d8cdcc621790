/*
 * Reports a failed red-envelope order request from TransferPayment.requestRedEnvelopeOrder as type
 * 0, adding 100000 to PayBase.getFailCode.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class RedEnvelopeOrderErrorListener implements Response.ErrorListener {

    final TransferPayment payment;

    RedEnvelopeOrderErrorListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 100000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
