/*
 * Builds a UserInfo from a user profile object, or returns null for a null object; "_id" and
 * "username" are required and throw JSONException when missing, while the other fields fall back
 * to null, false, true or -1.
 */
package cn.welsadex.course.domain.dao.user;

import cn.welsadex.course.domain.entity.account.UserInfo;
import cn.welsadex.course.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserParser {
    private static final String TAG = UserParser.class.getSimpleName();

    public static UserInfo parseUser(JSONObject json) throws JSONException {
        UserInfo userEntity = null;
        if (json != null) {
            userEntity = new UserInfo();
            userEntity.setId(json.getString("_id"));
            // optString would give an empty string for a missing avatar, so the has check leaves
            // the avatar untouched instead.
            if (json.has("avatarUrl")) {
                userEntity.setAvatarUrl(json.getString("avatarUrl"));
            }
            userEntity.setEmail(json.optString("email", null));
            userEntity.setEmailVerified(json.optBoolean("emailV", false));
            LogUtil.log(TAG, "entity email is verified" + userEntity.isEmailVerified());
            userEntity.setPhoneVerified(json.optBoolean("phoneV", false));
            LogUtil.log(TAG, "entity email is verified" + userEntity.isPhoneVerified());
            // gender: 1 or 0 when present, -1 when the field is missing
            if (json.has("gender")) {
                // Only a boolean true or the string "true" gives 1; any other value that is
                // present gives 0.
                if (json.optBoolean("gender")) {
                    userEntity.setGender(1);
                } else {
                    userEntity.setGender(0);
                }
            } else {
                userEntity.setGender(-1);
            }
            userEntity.setSign(json.optString("intro", null));
            userEntity.setJob(json.optString("job", null));
            userEntity.setPhone(json.optString("phone", null));
            userEntity.setRegion(json.optString("region", null));
            userEntity.setName(json.getString("username"));
            // A missing "hasPassword" counts as having a password, and a missing age becomes -1.
            userEntity.setHasPassword(json.optBoolean("hasPassword", true));
            userEntity.setAge(json.optInt("age", -1));
        }
        return userEntity;
    }
}
