/*
 * Reports a failed balance-order request from TransferPayment.requestBalanceOrder as type 0 with
 * 100000 plus PayBase.getFailCode, the same scheme as the Alipay order stage.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class BalanceOrderErrorListener implements Response.ErrorListener {

    final TransferPayment payment;

    BalanceOrderErrorListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 100000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
