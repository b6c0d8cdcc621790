package cn.welsadex.payment;

import com.syvotix.x;

import org.json.JSONObject;

class TransferResponseListener implements x {

    final TransferPayment payment;

    TransferResponseListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void a(Object response) {
        handleResponse((String) response);
    }

    /**
     * Calls onProcessed and then reports the mapped ack. Any exception, including a missing ack,
     * is reported with the 300000 offset.
     */
    public void handleResponse(String response) {
        try {
            JSONObject jsonData = new JSONObject(response);

            int ack = jsonData.getInt("ack");
            if (payment.listener != null) {
                payment.listener.onProcessed();
                payment.listener.onResult(payment.mapAckCode(ack));
            }
        } catch (Exception e) {
            payment.notifyError(0, 300000 + PayBase.getFailCode(e), e.getMessage());
        }
    }
}
