/*
 * Reports a failed transfer call from TransferPayment.transferOrder as type 0, adding 400000 to
 * PayBase.getFailCode so these codes stay apart from the 100000 order-stage codes.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class TransferErrorListener implements Response.ErrorListener {

    final TransferPayment payment;

    TransferErrorListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 400000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
