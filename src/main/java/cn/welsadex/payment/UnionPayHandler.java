/*
 * Parses a UnionPay reply that arrives as bytes in a Message. A respCode of 0 leads to verifyOrder
 * with the order number and sign stored at construction. Any other code is reported as type 3,
 * with respDesc as the message text.
 */
package cn.welsadex.payment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UnionPayHandler extends Handler {
    
    final UnionPayHandler2 payment;

    final String orderNo;

    final String orderSign;

    /**
     * A handler is built with one order's number and sign, which ties each reply it handles to
     * that order.
     */
    UnionPayHandler(UnionPayHandler2 payment, String orderNo, String orderSign) {
        this.payment = payment;
        this.orderNo = orderNo;
        this.orderSign = orderSign;
    }

    @Override
    public void handleMessage(Message msg) {
        byte[] data = (byte[]) msg.obj; 

        if (data != null) {
                try {
                        String sBack = new String(data, "utf-8");

                        String sErrDesc = payment.extractBetween(sBack, "<respDesc>", "</respDesc>");
                        // A missing or non-numeric respCode makes parseInt throw; the catch then
                        // reports code 99999 with the Message object's text.
                        int errcode = Integer.parseInt(payment.extractBetween(sBack, "<respCode>", "</respCode>"));
                        if (errcode==0) {
                            payment.verifyOrder(orderNo, orderSign);
                        } else {
                            payment.notifyError(3, errcode, sErrDesc);
                        }
                }
                catch(Exception e){
                    e.printStackTrace();
                    payment.notifyError(3, 99999, msg.obj+"");
                }
        } else {			
            // A null body is also reported as type 3 with code 99999.
            Log.d(UnionPayHandler2.logTag, "data is null");
            payment.notifyError(3, 99999, msg.obj+"");
        }        
    }
}
