/*
 * Stand-in for JPush's TagAliasCallback (push service SDK, not to be had here).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** responseCode 0 is success, 6002 a timeout. */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
