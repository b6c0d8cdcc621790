package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * A UnionPay request failed on the network. It is reported as 200000 plus the error's code.
 */
class UnionPayErrorListener implements w {

    final UnionPayHandler2 payment;

    UnionPayErrorListener(UnionPayHandler2 payment) {
        this.payment = payment;
    }

    @Override
    public void a(ac volleyError) {
        payment.notifyError(0, 200000 + PayBase.getErrorCode(volleyError), volleyError.getMessage());
    }
}
