package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * The status query failed. It is reported as 300000 plus the failure code.
 */
class AlipayPollErrorListener implements w {

    final AlipayPayment payment;

    AlipayPollErrorListener(AlipayPayment payment) {
        this.payment = payment;
    }

    @Override
    public void a(ac volleyError) {
        payment.notifyError(0, 300000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
