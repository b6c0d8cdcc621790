/*
 * Stand-in for ShareSDK's QZone platform name (QQ Zone).
 */
package cn.sharesdk.tencent.qzone;

public class QZone {

    public static final String NAME = "QZone";
}
