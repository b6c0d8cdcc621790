/*
 * Stand-in for ShareSDK's SinaWeibo platform name (Sina Weibo).
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
