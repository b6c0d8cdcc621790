/*
 * Stand-in for ShareSDK's WechatHandlerActivity, the base of the activity that WeChat answers to
 * (<package>.wxapi.WXEntryActivity). A plain Activity.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
