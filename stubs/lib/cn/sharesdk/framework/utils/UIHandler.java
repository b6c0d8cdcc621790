/*
 * Stand-in for ShareSDK's UIHandler: hands a message to a Handler.Callback on the main thread.
 */
package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        final Message message = msg;
        final Handler.Callback target = callback;
        return new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.handleMessage(message);
            }
        });
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Message msg = new Message();
        msg.what = what;
        return sendMessage(msg, callback);
    }
}
