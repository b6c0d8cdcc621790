/*
 * Reports connectivity through the system ConnectivityManager: whether a network is active, the
 * same check with a toast on failure, and the active network's type. checkNetworkWithToast builds
 * on isNetworkAvailable.
 */
package cn.welsadex.course.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.R;

/**
 * 网络管理类
 */
public class NetworkUtil {

    private static final String TAG = NetworkUtil.class.getSimpleName();

    public static final android.net.Uri APN_URI = android.net.Uri.parse("content://telephony/carriers");

    /**
     * 检查网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            // A null context falls back to the application instance; if that is null too, the
            // result is false.
            context = MainApplication.getInstance();
        }
        boolean result = false;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // A network that is still connecting already counts as available here.
            result = (info != null && info.isConnectedOrConnecting());
        }
        return result;
    }

    /**
     * 检查网络是否可用，如果不可用则弹出 Toast
     */
    public static boolean checkNetworkWithToast(Context context) {
        boolean isAvailable = false;
        // A null context returns false without showing any toast.
        if (context != null) {
            isAvailable = isNetworkAvailable(context);
            if (!isAvailable) {
                ToastUtil.showToast(context, context.getString(R.string.no_network_connected_toast));
            }
        }
        return isAvailable;
    }

    /**
     * 获取网络类型
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return -1;
        }

        NetworkInfo info = connectivity.getActiveNetworkInfo();

        // Only a fully connected network reports its type constant. A connecting one, like a
        // missing context or manager, gives -1.
        if (info != null && info.isConnected()) {
            int type = info.getType();
            return type;
        }
        return -1;
    }
}
