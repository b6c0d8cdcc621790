package cn.welsadex.payment;

import com.android.volley.Response;

import org.json.JSONObject;

class TransferResponseListener implements Response.Listener {

    final TransferPayment payment;

    TransferResponseListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    /**
     * Calls onPay and then reports the mapped ack. Any exception, including a missing ack,
     * is reported with the 300000 offset.
     */
    public void handleResponse(String response) {
        try {
            JSONObject jsonData = new JSONObject(response);

            int ack = jsonData.getInt("ack");
            if (payment.listener != null) {
                payment.listener.onPay();
                payment.listener.onStatus(payment.mapAckCode(ack));
            }
        } catch (Exception e) {
            payment.notifyError(0, 300000 + PayBase.getFailCode(e), e.getMessage());
        }
    }
}
