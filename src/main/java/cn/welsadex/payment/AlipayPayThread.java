/*
 * Runs the Alipay SDK pay call away from the caller's thread. It posts the parsed result back
 * through the payment's handler: status 9000 goes to AlipaySuccessRunnable, any other status to
 * AlipayFailureRunnable.
 */
package cn.welsadex.payment;

import com.alipay.sdk.app.PayTask;

import cn.welsadex.pay.alipay.PayResult;
import cn.welsadex.order.OrderInfo;

class AlipayPayThread extends Thread {

    final AlipayPayment payment;

    final String orderString;

    final OrderInfo order;

    AlipayPayThread(AlipayPayment payment, String orderString, OrderInfo order) {
        this.payment = payment;
        this.orderString = orderString;
        this.order = order;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(payment.activity);

        // Returns the raw result string, which PayResult parses on the next lines before the
        // status is checked.
        String result = alipay.pay(orderString);

        PayResult payResult = new PayResult(result);
        payResult.parse();

        // 判断resultStatus 为9000则代表支付成功
        if (payResult.getResultStatus() == 9000) {
            // Posting to the handler moves the follow-up steps onto the handler's thread, so no
            // listener callback runs on this background thread.
            payment.handler.post(new AlipaySuccessRunnable(this, payResult));
        } else {
            // 判断resultStatus 为非9000则代表可能支付失败
            payment.handler.post(new AlipayFailureRunnable(this, payResult));
        }
    }
}
