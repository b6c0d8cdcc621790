/*
 * Posts the XML from order.buildRequest(7) to the UnionPay endpoint, passing 6000 to HttpRequest,
 * and logs the reply. It then calls checkOrderSign on the payment.
 */
package cn.welsadex.payment;

import android.util.Log;

import cn.welsadex.order.UnionPayOrder;
import cn.welsadex.unionpay.xml.HttpRequest;

class UnionPayRequestRunnable implements Runnable {

    final UnionPayHandler2 payment;

    final UnionPayOrder order;

    UnionPayRequestRunnable(UnionPayHandler2 payment, UnionPayOrder order) {
        this.payment = payment;
        this.order = order;
    }

    @Override
    public void run() {
        String postData = order.buildRequest(7);

        Log.d(UnionPayHandler2.logTag, postData);

        HttpRequest httpRequest = new HttpRequest("https://mobilepay.unionpaysecure.com/qzjy/MerOrderAction/deal.action", 6000);
        httpRequest.setRequestBody(postData);
        // The reply is only logged; checkOrderSign is called whatever the reply contains.
        String sendMsg = httpRequest.execute();

        Log.d(UnionPayHandler2.logTag, sendMsg);

        payment.checkOrderSign(order);
    }
}
