/*
 * Ends the red-envelope-only flow on any successful reply. The body is only logged, never parsed,
 * and the listener gets onPay and then onStatus(300002).
 */
package cn.welsadex.payment;

import android.util.Log;

import com.android.volley.Response;

class RedEnvelopeOrderResponseListener implements Response.Listener {

    final TransferPayment payment;

    RedEnvelopeOrderResponseListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        Log.d(TransferPayment.TAG, response);
        if (payment.listener != null) {
            payment.listener.onPay();
            payment.listener.onStatus(300002);
        }
    }
}
