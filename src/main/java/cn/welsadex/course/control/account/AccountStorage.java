/*
 * Persists the account in SharedPreferences, one key per UserInfo field, with each write committed
 * synchronously. Two files are used: the main one holds profile, id, token, balance and red
 * envelope count and is wiped by clear on logout, while a second file keeps only the last user
 * name so it outlives logout. loadUser rebuilds a UserInfo from the main file and returns it only
 * when both id and token exist, which is how AccountManager decides whether a session can be
 * restored. saveIdAndToken and saveAvatarUrl write only part of the record, leaving the other keys
 * as they were.
 */
package cn.welsadex.course.control.account;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.domain.entity.account.UserInfo;

public class AccountStorage {

    private static AccountStorage instance;
    private static final String TAG = AccountStorage.class.getSimpleName();

    /**
     * Built lazily; the second null check inside the lock keeps a thread that waited from creating
     * another instance.
     */
    public static AccountStorage getInstance() {
        if (instance == null) {
            synchronized (AccountStorage.class) {
                if (instance == null) {
                    instance = new AccountStorage();
                }
            }
        }
        return instance;
    }

    /**
     * Reads from the file that clear leaves alone, so the name is still there after logout; null
     * when nothing was saved or context is null.
     */
    public String getLastUserName(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("AccountStorage_not_clear",
                Context.MODE_PRIVATE).getString("lastUser_name", null);
    }

    /**
     * Requires a non-null context, since it is dereferenced directly.
     */
    public void saveBalance(Context context, int amount) {
        context.getSharedPreferences("SharePerferenceName", Context.MODE_PRIVATE).edit()
                .putInt("balance", amount).commit();
    }

    /**
     * Writes every field through one editor so a single commit stores them together; a null string
     * passed to putString removes that key. The user must be non-null.
     */
    public void saveUser(Context context, UserInfo user) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName",
                Context.MODE_PRIVATE).edit();
        editor.putString("platform", user.getPlatform());
        editor.putString("email", user.getEmail());
        editor.putString("phone", user.getPhone());
        editor.putString("id", user.getId());
        editor.putString("token", user.getToken());
        editor.putString("avatarUrl", user.getAvatarUrl());
        editor.putString("username", user.getName());
        editor.putInt("gender", user.getGender());
        editor.putString("job", user.getJob());
        editor.putString("sign", user.getSign());
        editor.putString("region", user.getRegion());
        editor.putBoolean("isemailverify", user.isEmailVerified());
        editor.putBoolean("isphoneverify", user.isPhoneVerified());
        editor.putBoolean("haspassword", user.hasPassword());
        editor.putInt("age", user.getAge());
        // commit writes synchronously and returns only once the file is saved.
        editor.commit();
    }

    /**
     * Does nothing when context or path is null, so an existing avatar URL is kept.
     */
    public void saveAvatarUrl(Context context, String path) {
        if (context != null && path != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName",
                    Context.MODE_PRIVATE).edit();
            editor.putString("avatarUrl", path);
            editor.commit();
        }
    }

    /**
     * Called after email registration, before the full profile is known; all other keys keep their
     * old values.
     */
    public void saveIdAndToken(Context context, String id, String token) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName",
                    Context.MODE_PRIVATE).edit();
            editor.putString("id", id);
            editor.putString("token", token);
            editor.commit();
        }
    }

    /**
     * Empties only the main file; the last user name file is untouched. Requires a non-null
     * context.
     */
    public void clear(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("SharePerferenceName",
                Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public void saveRedEnvelopeCount(Context context, int count) {
        context.getSharedPreferences("SharePerferenceName", Context.MODE_PRIVATE).edit()
                .putInt("redenvelope", count).commit();
    }

    public void saveLastUserName(Context context, String userName) {
        if (context != null && userName != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("AccountStorage_not_clear",
                    Context.MODE_PRIVATE).edit();
            editor.putString("lastUser_name", userName);
            editor.commit();
        }
    }

    public UserInfo loadUser(Context context) {
        if (context == null) {
            return null;
        }

        UserInfo user = new UserInfo();
        SharedPreferences preferences = context.getSharedPreferences("SharePerferenceName",
                Context.MODE_PRIVATE);
        user.setPlatform(preferences.getString("platform", null));
        user.setEmail(preferences.getString("email", null));
        user.setPhone(preferences.getString("phone", null));
        user.setId(preferences.getString("id", null));
        user.setToken(preferences.getString("token", null));
        user.setAvatarUrl(preferences.getString("avatarUrl", null));
        user.setName(preferences.getString("username", null));
        // Missing ints read back as -1 and missing flags as true, so a user saved without these
        // keys counts as verified and having a password.
        user.setGender(preferences.getInt("gender", -1));
        user.setJob(preferences.getString("job", null));
        user.setSign(preferences.getString("sign", null));
        user.setRegion(preferences.getString("region", null));
        user.setEmailVerified(preferences.getBoolean("isemailverify", true));
        user.setPhoneVerified(preferences.getBoolean("isphoneverify", true));
        user.setHasPassword(preferences.getBoolean("haspassword", true));
        user.setAge(preferences.getInt("age", -1));

        // Only id and token decide validity: with either missing the whole record is discarded and
        // null is returned, even if other fields were read.
        if (user.getId() != null && user.getToken() != null) {
            return user;
        }
        return null;
    }

    /**
     * Returns 0 when no balance has been saved.
     */
    public int getBalance(Context context) {
        return context.getSharedPreferences("SharePerferenceName", Context.MODE_PRIVATE)
                .getInt("balance", 0);
    }

    /**
     * Returns 0 when no count has been saved.
     */
    public int getRedEnvelopeCount(Context context) {
        return context.getSharedPreferences("SharePerferenceName", Context.MODE_PRIVATE)
                .getInt("redenvelope", 0);
    }
}
