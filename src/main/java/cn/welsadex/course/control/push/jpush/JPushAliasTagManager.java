/*
 * Keeps the push alias and tags for this install in sync while skipping repeat requests.
 * setAliasAndTags compares the wanted values with those saved in SharedPreferences. When either
 * differs, dispatchAliasAndTags clears queued requests and posts one message 1003 to
 * AliasTagHandler, which calls the push SDK. AliasTagCallback then saves the accepted values here,
 * notifies listener, and reschedules the request on timeout. getInstance fills in appContext and
 * handler, and the handler works on the instance it was built with.
 */
package cn.welsadex.course.control.push.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import cn.welsadex.course.common.preference.PreferenceCompat;
import cn.welsadex.course.utils.Logger;
import cn.jpush.android.api.TagAliasCallback;

import java.util.HashSet;
import java.util.Set;

/** 
 * 极光推送别名和标签的设置管理。
 * <p>设置成功的别名和标签会保存到SharedPreferences中，再次设置时如与已保存的一致则忽略此次操作。
 * 设置请求通过一个Handler发送，超时失败时会延迟重试。
 */
public class JPushAliasTagManager {
    /**
     * The one shared instance, created lazily under a class lock by getInstance.
     */
    private static JPushAliasTagManager prepareAlias;
    static final String TAG = JPushAliasTagManager.class.getSimpleName();

	/**  用户信息SharedPreference的key名称  */
    private static final String JPUSH_ALIAS_AND_TAGS_PREFERENCE = "JPushAliasAndTags";
    /**  别名  */
    private static final String PREF_KEY_ALIAS = "alias";
    /**  标签  */
    private static final String PREF_KEY_TAGS = "tags";

    /**  设置结果的监听器  */
    public AliasTagListener listener;
    /**  应用级Context  */
    Context appContext;
    /**  发送设置别名和标签请求的Handler  */
    AliasTagHandler handler;
    /**  接收极光推送别名和标签设置结果的回调 */
    final TagAliasCallback tagAliasCallback = new AliasTagCallback(this);
    /**
     * Holds the text "null", the form a null reference takes when turned into a string.
     */
    public static final Set INVALID_ALIASES = new HashSet();
    static {
        INVALID_ALIASES.add("null");

    }
    /**
     * <b>注意工厂方法生成的单例中不能使用Context参数而应该使用getApplicationContext</b>
     */
    public static JPushAliasTagManager getInstance(Context context) {
        // Checked once without the lock for the usual case and again inside it, so two threads
        // racing on first use do not build two instances.
        if(prepareAlias == null) {
            synchronized (JPushAliasTagManager.class) {
                if(prepareAlias == null) {
                    prepareAlias = new JPushAliasTagManager();
                    // The application context is kept instead of the caller's, so the long-lived
                    // singleton does not hold an Activity.
                    prepareAlias.appContext = context.getApplicationContext();
                    prepareAlias.handler = new AliasTagHandler(prepareAlias);
                }
            }
        }
        return prepareAlias;
    }

    void saveAlias(Context context, String alias) {
		if (context == null || alias == null) {
			return;
		}

        SharedPreferences userPreferences = context.getSharedPreferences(JPUSH_ALIAS_AND_TAGS_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPreferences.edit();
        editor.putString(PREF_KEY_ALIAS, alias);
        editor.commit();
    }

    @SuppressLint("NewApi")
	void saveTags(Context context, Set tags) {
		if (context == null || tags == null || tags.isEmpty()) {
			return;
		}
        SharedPreferences userPreferences = context.getSharedPreferences(JPUSH_ALIAS_AND_TAGS_PREFERENCE, Context.MODE_PRIVATE);
        // putStringSet exists only from API 11; older devices go through PreferenceCompat.
        if(Build.VERSION.SDK_INT >= 11) {
            SharedPreferences.Editor editor = userPreferences.edit();
            editor.putStringSet(PREF_KEY_TAGS, tags);
			editor.commit();
        } else {
            PreferenceCompat.putStringSet(userPreferences, PREF_KEY_TAGS, tags);
        }
    }

    private String loadAlias(Context context) {
		return context != null ? context
				.getSharedPreferences(JPUSH_ALIAS_AND_TAGS_PREFERENCE,
						Context.MODE_PRIVATE).getString(PREF_KEY_ALIAS, null)
				: null;
	}

    /**
     * Drops every queued request, including a pending ten-minute timeout retry, so only the
     * request posted next stays queued.
     */
    private void cancelPendingMessages() {
        handler.removeMessages(1001);
        handler.removeMessages(1002);
        handler.removeMessages(1003);
    }

    @SuppressLint("NewApi")
	private Set loadTags(Context context) {
		if (context != null) {
			SharedPreferences userPreferences = context
					.getSharedPreferences(JPUSH_ALIAS_AND_TAGS_PREFERENCE,
							Context.MODE_PRIVATE);
			if (Build.VERSION.SDK_INT >= 11) {
				return userPreferences.getStringSet(PREF_KEY_TAGS, null);
			} else {
				return PreferenceCompat.getStringSet(userPreferences, PREF_KEY_TAGS);
			}
		}
		return null;
	}

    /**
     * <p>在设置别名和标签前会先获取之前成功设置的别名和标签，与此次操作尝试设置的别名和标签进行比较，如无变化则忽略此次操作。<P>
     *
     * @param alias 推送用的别名
     * @param tags 标签
     * @param listener 设置结果的监听器
     *
     */
    public void setAliasAndTags(Context context, String alias, Set tags, AliasTagListener listener) {
		// Nothing happens unless the alias is non-null and the tag set has an entry; for example,
		// a null alias with tags {a} is ignored, and neither the listener nor the saved values
		// change.
		if (context != null && alias != null && tags != null
				&& !tags.isEmpty()) {
			// 取出别名设置操作尝试之前的同类型设置，如前后的别名和标签不一致，那么才发送请求进行设置
			String oldAlias = loadAlias(context);
			Set oldTags = loadTags(context);
            // 别名或标签不一样就设置
			if (!TextUtils.equals(oldAlias, alias) || !tags.equals(oldTags)) {
                // The request runs through the singleton, whose handler passes the singleton's
                // callback, and that callback reads listener from the singleton; the listener set
                // below is therefore reached only when this instance is the singleton.
                getInstance(context).dispatchAliasAndTags(alias, tags);
				this.listener = listener;
            }
        }
    }

    /**
     * Unlike setAliasAndTags, this skips the saved-value comparison and sends whenever an alias or
     * a non-empty tag set is given.
     */
    public void dispatchAliasAndTags(String alias, Set tags) {
        if ( alias == null && (tags == null || tags.isEmpty()) ) {
            Logger.debug(TAG," set alias and tags all are null , do nothing ");
            return;
        }
        cancelPendingMessages();
        TagAliasRequest tagAliasBean = new TagAliasRequest(this);
        tagAliasBean.alias = alias;
        tagAliasBean.tags = tags;
        // sendMessage only queues the request on the handler's looper; the SDK is called from
        // handleMessage.
        handler.sendMessage(handler.obtainMessage(1003, tagAliasBean));
    }
}
