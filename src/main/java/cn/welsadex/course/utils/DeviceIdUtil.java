package cn.welsadex.course.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 获取设备Id
 * 
 */
public class DeviceIdUtil {

    /**
     * @Description: 获取设备id
     * @return String
     */
    public static String getDeviceId(Context context) {
        // The order is saved id, Build.SERIAL, ANDROID_ID, then a random UUID. The first non-empty
        // source found (a Build.UNKNOWN serial is skipped) is saved, so later calls return it. With a null context nothing is read or
        // saved, and Build.SERIAL comes back as is, maybe empty.
        String androidId = null;

        if (context == null) {
            androidId = Build.SERIAL;
        } else {
            androidId = loadSavedDeviceId(context);
            if (androidId == null) {
                androidId = Build.SERIAL;
                if (!TextUtils.isEmpty(androidId) && !Build.UNKNOWN.equals(androidId)) {
                    // 能获取，保存androidId
                    saveDeviceId(context, androidId);
                } else {
                    ContentResolver cr = context.getContentResolver();
                    androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
                    if (!TextUtils.isEmpty(androidId)) {
                        // 能获取，保存androidId
                        saveDeviceId(context, androidId);
                    } else {
                        androidId = loadSavedDeviceId(context);
                        if (androidId == null) {
                            // 生成随机Id并保存
                            String SerialUuid = UUID.randomUUID().toString();
                            androidId = SerialUuid;
                            saveDeviceId(context, androidId);
                        }
                    }
                }
            }
        }

        return androidId;
    }

    /**
     * @Description: 保存设备id
     * @return void
     */
    private static void saveDeviceId(Context context, String deviceId) {
        SharedPreferences sp = context.getSharedPreferences("SystemIdUtil", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Save and load must use the same file name and key, or the saved id is never found.
        String key = Settings.Secure.ANDROID_ID;
        editor.putString(key, deviceId);
        // apply writes to disk in the background. The in-memory value is seen at once by later
        // loads in this process.
        editor.apply();
    }

    /**
     * @Description: 从缓存中获取设备id
     * @return String
     */
    private static String loadSavedDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("SystemIdUtil", Context.MODE_PRIVATE);
        String key = Settings.Secure.ANDROID_ID;
        String sid = sp.getString(key, null);
        return sid;
    }
}
