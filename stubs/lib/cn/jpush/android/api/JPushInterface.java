/*
 * Stand-in for JPush's JPushInterface (push service SDK, not to be had here). It keeps the alias and
 * tags it is given and reports success; it receives no pushes.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    static String alias;
    static Set<String> tags;

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setTags(Context context, Set<String> tags, TagAliasCallback callback) {
        setAliasAndTags(context, alias, tags, callback);
    }

    public static synchronized void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.alias = alias;
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
