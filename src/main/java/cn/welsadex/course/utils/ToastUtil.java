/*
 * Shows toasts through one shared static Toast, cancelling the previous one before each new
 * message so only the latest stays on screen. The resource-id overloads resolve the text and
 * delegate to the string overloads.
 */
package cn.welsadex.course.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtil {

    private static Toast toast;

    public static void showToast(Context context, int id) {
        // Only the id overloads check for a null context; the string overloads use the context as
        // given.
        if (context == null) {
            return;
        }
        showToast(context, context.getString(id));
    }

    public static void showToastWithDuration(Context context, int id, int duration) {
        if (context == null) {
            return;
        }
        showToastWithDuration(context, context.getString(id), duration);
    }

    // 默认 duration 为 Toast.LENGTH_LONG
    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showToastWithDuration(Context context, String msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.cancel();
            toast = Toast.makeText(context, msg, duration);
        }
        toast.show();
    }
}
