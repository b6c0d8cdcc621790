/*
 * Reports a failed order-id request from AlipayPayment.requestOrderNo as type 0, adding 100000 to
 * PayBase.getFailCode so these codes stay apart from sign (200000) and poll (300000) failures.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class AlipayOrderErrorListener implements Response.ErrorListener {

    final AlipayPayment payment;

    AlipayOrderErrorListener(AlipayPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 100000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
