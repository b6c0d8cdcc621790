package cn.welsadex.course.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the installed app and the device that the API requests carry.
 */
public class AppUtils {

    private static final String TAG = AppUtils.class.getSimpleName();

    /**
     * The distribution channel, from the manifest meta-data UMENG_CHANNEL. Null when the manifest
     * names none, and the requests then leave the channel param out.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "package not found: " + e.getMessage());
            return null;
        }
    }

    // The catalogue and course requests send the channel under BaseApi.channelKey, whatever the
    // caller calls it.

    public static String getClientId(Context context) {
        return getChannel(context);
    }

    public static String getClientInfo(Context context) {
        return getChannel(context);
    }

    public static String getCategoryParam(Context context) {
        return getChannel(context);
    }

    public static String getRegionCode(Context context) {
        return getChannel(context);
    }

    public static String getCityCode(Context context) {
        return getChannel(context);
    }

    public static String getRequestParam(Context context) {
        return getChannel(context);
    }

    public static String getUserId(Context context) {
        return getChannel(context);
    }

    /**
     * The manifest's versionCode, or 0 if the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error(TAG, "package not found: " + e.getMessage());
            return 0;
        }
    }

    public static String getDeviceId(Context context) {
        return DeviceIdUtil.getDeviceId(context);
    }

    /**
     * The first IPv4 address of the device that is not a loopback address, or null.
     */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "no ip address: " + e.getMessage());
        }
        return null;
    }
}
