package cn.welsadex.payment;

import cn.welsadex.pay.alipay.PayResult;

/**
 * A local success is not final: the server is queried for the order's status before onStatus is
 * called.
 */
class AlipaySuccessRunnable implements Runnable {

    final AlipayPayThread thread;

    final PayResult result;

    AlipaySuccessRunnable(AlipayPayThread thread, PayResult result) {
        this.thread = thread;
        this.result = result;
    }

    @Override
    public void run() {
        thread.payment.queryOrderStatus(thread.order, result.getResultStatus());
    }
}
