package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * Balance order creation failed. It is reported as 100000 plus the failure code.
 */
class BalanceOrderErrorListener implements w {

    final TransferPayment payment;

    BalanceOrderErrorListener(TransferPayment payment) {
        this.payment = payment;
    }

    @Override
    public void a(ac volleyError) {
        payment.notifyError(0, 100000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
