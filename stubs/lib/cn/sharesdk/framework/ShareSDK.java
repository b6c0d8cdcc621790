/*
 * Stand-in for ShareSDK's ShareSDK entry point (MobSDK social sign-in and sharing, not to be had
 * here). Nothing needs setting up, so initSDK does nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
