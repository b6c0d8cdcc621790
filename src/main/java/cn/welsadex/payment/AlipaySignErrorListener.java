package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * The sign request failed. It is reported as 200000 plus the failure code.
 */
class AlipaySignErrorListener implements w {

    final AlipayPayment payment;

    AlipaySignErrorListener(AlipayPayment payment) {
        this.payment = payment;
    }
    
    @Override
    public void a(ac volleyError) {
        payment.notifyError(0, 200000 + PayBase.getFailCode(volleyError), volleyError.getMessage());
    }
}
