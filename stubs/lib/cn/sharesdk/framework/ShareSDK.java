/*
 * Stand-in for ShareSDK's ShareSDK entry point (MobSDK social sign-in and sharing, not to be had
 * here). It hands out one Platform per name; nothing needs setting up, initSDK only keeps the
 * context the platforms are made with.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static Context context;
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(Context context, String name) {
        initSDK(context);
        return getPlatform(name);
    }

    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ(context);
            } else if (QZone.NAME.equals(name)) {
                platform = new QZone(context);
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo(context);
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat(context);
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments(context);
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }
}
