package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * The order-creation request failed. It is reported as 100000 plus the failure code.
 */
class AlipayOrderErrorListener implements w {

    final AlipayPayment payment;

    AlipayOrderErrorListener(AlipayPayment payment) {
        this.payment = payment;
    }

    @Override
    public void a(ac volleyError) {
        payment.notifyError(0, 100000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
