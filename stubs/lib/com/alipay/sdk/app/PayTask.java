/*
 * Stand-in for Alipay's SDK PayTask (com.alipay.sdk.app), which is not to be had: pay blocks
 * like the SDK and answers "resultStatus={..};memo={..};result={..}". No Alipay app or server is
 * reached. It answers unpaid (6001, the payer left the payment) unless a test's own call to
 * setTestResultStatus set another status. Answering 9000 it does what Alipay's server does for a
 * paid order first: it notifies the order's notify_url with the order's out_trade_no (as orderId).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PayTask {

    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the status the next payments answer; null goes back to unpaid. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status = testResultStatus == null ? "6001" : testResultStatus;
        if ("9000".equals(status)) {
            String notifyUrl = field(orderInfo, "notify_url");
            String orderId = field(orderInfo, "out_trade_no");
            if (notifyUrl == null || orderId == null || !notify(notifyUrl, orderId)) {
                status = "4000";
            }
        }
        return "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "paid" : "not paid")
                + "};result={" + ("9000".equals(status) ? orderInfo : "") + "}";
    }

    /** The value of key="value" in the order string, URL-decoded. */
    private static String field(String orderInfo, String key) {
        int start = orderInfo.indexOf(key + "=\"");
        if (start < 0) {
            return null;
        }
        start += key.length() + 2;
        try {
            return URLDecoder.decode(orderInfo.substring(start, orderInfo.indexOf('"', start)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean notify(String notifyUrl, String orderId) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(("orderId=" + URLEncoder.encode(orderId, "UTF-8")).getBytes("UTF-8"));
            out.close();
            boolean ok = conn.getResponseCode() == 200;
            conn.disconnect();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }
}
