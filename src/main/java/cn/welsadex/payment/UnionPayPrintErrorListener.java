package cn.welsadex.payment;

import com.syvotix.ac;
import com.syvotix.w;

/**
 * Works like UnionPayErrorListener, but it also prints the stack trace and uses the 300000 offset.
 */
class UnionPayPrintErrorListener implements w {

    final UnionPayHandler2 payment;

    UnionPayPrintErrorListener(UnionPayHandler2 payment) {
        this.payment = payment;
    }

    @Override
    public void a(ac volleyError) {
        volleyError.printStackTrace();

        payment.notifyError(0, 300000 + PayBase.getErrorCode(volleyError), volleyError.getMessage());
    }
}
