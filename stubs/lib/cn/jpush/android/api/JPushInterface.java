/*
 * Stand-in for JPush's JPushInterface (push service SDK, not to be had here). It keeps the alias and
 * tags it is given and reports success. It receives no pushes of its own: a message reaches the app
 * only when a test hands one to deliverMessage, which broadcasts it to the app's receiver the way
 * the service hands over a custom message.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {

    /** Action of the broadcast that carries a custom message to the app. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Extra holding the message text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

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

    /** For tests only: hands the message to the app's receiver of ACTION_MESSAGE_RECEIVED. */
    public static void deliverMessage(Context context, String message) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
}
