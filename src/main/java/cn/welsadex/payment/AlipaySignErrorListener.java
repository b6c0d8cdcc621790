/*
 * Reports a failed sign request from AlipayPayment.signOrder as type 0 with 200000 plus
 * PayBase.getFailCode. A reply that arrives without a sign is reported separately, as 210000.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class AlipaySignErrorListener implements Response.ErrorListener {

    final AlipayPayment payment;

    AlipaySignErrorListener(AlipayPayment payment) {
        this.payment = payment;
    }
    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 200000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
