/*
 * Stores a string set as one newline-joined string and reads it back by splitting on newlines.
 */
package cn.welsadex.course.common.preference;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * API 11 以前没有 putStringSet：字符串集合以换行分隔保存
 */
public class PreferenceCompat {

    public static Set getStringSet(SharedPreferences preferences, String key) {
        String value = preferences.getString(key, null);
        // Returns null when the key is absent. An empty set is saved as "" and read back as a set
        // holding one empty string.
        return value == null ? null : new HashSet<String>(Arrays.asList(value.split("\n")));
    }

    public static void putStringSet(SharedPreferences preferences, String key, Set values) {
        // commit writes synchronously.
        preferences.edit().putString(key, TextUtils.join("\n", values)).commit();
    }
}
