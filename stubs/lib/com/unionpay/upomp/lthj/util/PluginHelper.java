/*
 * Stand-in for the UnionPay UPOMP plugin launcher (com.unionpay.upomp.lthj.util.PluginHelper),
 * which is not to be had: no plugin app is started. The plugin's answer reaches the handler as a
 * Message whose obj is the reply XML (bytes) with respCode and respDesc. It answers unpaid
 * (respCode 0001, the payer left the plugin) unless a test's own call to setTestRespCode set
 * another code. Answering 0000 it first does what the payer's payment does at UnionPay: it posts
 * the LanchPay XML it was given back to the UnionPay gateway, which pays that order (a gateway
 * that does not answer respCode 0000 makes the plugin answer 9999).
 */
package com.unionpay.upomp.lthj.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

public class PluginHelper {

    private static final String GATEWAY = "https://mobilepay.unionpaysecure.com/qzjy/MerOrderAction/deal.action";

    private static volatile String testRespCode;

    /** For tests: the code the next payments answer; null goes back to unpaid. */
    public static void setTestRespCode(String respCode) {
        testRespCode = respCode;
    }

    public static void LaunchPlugin(Activity activity, final Handler handler, Bundle bundle) {
        final byte[] xml = bundle.getByteArray("xml");
        final String code = testRespCode == null ? "0001" : testRespCode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer = code;
                if ("0000".equals(answer) && !paidAtGateway(xml)) {
                    answer = "9999";
                }
                String reply = "<?xml version='1.0' encoding='UTF-8' ?><upomp application='LanchPay.Rsp' version='1.0.0'>"
                        + "<respCode>" + answer + "</respCode><respDesc>"
                        + ("0000".equals(answer) ? "paid" : "not paid") + "</respDesc></upomp>";
                handler.obtainMessage(0, reply.getBytes(Charset.forName("UTF-8"))).sendToTarget();
            }
        }).start();
    }

    private static boolean paidAtGateway(byte[] xml) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(GATEWAY).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(xml);
            out.close();
            boolean ok = conn.getResponseCode() == 200
                    && new String(readAll(conn.getInputStream()), Charset.forName("UTF-8")).contains("<respCode>0000</respCode>");
            conn.disconnect();
            return ok;
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
