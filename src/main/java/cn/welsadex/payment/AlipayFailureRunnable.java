/*
 * Runs on the payment's handler after a non-9000 Alipay result. It reports error type 2, using the
 * result status as the code and the result message as the text.
 */
package cn.welsadex.payment;

import cn.welsadex.pay.alipay.PayResult;

class AlipayFailureRunnable implements Runnable {

    final AlipayPayThread thread;

    final PayResult result;

    AlipayFailureRunnable(AlipayPayThread thread, PayResult result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.payment.notifyError(2, result.getResultStatus(), result.getMessage());
    }
}
