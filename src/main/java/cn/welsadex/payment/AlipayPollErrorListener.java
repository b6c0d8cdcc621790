/*
 * Reports a failed status query from queryOrderStatus as type 0, adding 300000 to
 * PayBase.getFailCode; AlipayPollResponseListener uses the same offset when parsing fails.
 */
package cn.welsadex.payment;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class AlipayPollErrorListener implements Response.ErrorListener {

    final AlipayPayment payment;

    AlipayPollErrorListener(AlipayPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        payment.notifyError(0, 300000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
