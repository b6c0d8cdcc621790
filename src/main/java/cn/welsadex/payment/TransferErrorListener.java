package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * The transfer request failed. It is reported as 400000 plus the failure code.
 */
class TransferErrorListener implements w {

    final TransferPayment payment;

    TransferErrorListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void a(ac volleyError) {
        payment.notifyError(0, 400000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
