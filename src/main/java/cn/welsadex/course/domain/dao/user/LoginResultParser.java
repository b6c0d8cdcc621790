/*
 * Maps a login response to a LoginEntity, requiring "_id" and "token" and defaulting "isNewUser"
 * to false and "redEnvelope" to 0.
 */
package cn.welsadex.course.domain.dao.user;

import cn.welsadex.course.domain.entity.account.LoginEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultParser {
    private static final String TAG = LoginResultParser.class.getSimpleName();

    public static LoginEntity parseLoginResult(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        LoginEntity user = new LoginEntity();
        user.setId(jsonObject.getString("_id"));
        user.setToken(jsonObject.getString("token"));
        user.setNewUser(jsonObject.optBoolean("isNewUser"));
        user.setRedEnvelope(jsonObject.optInt("redEnvelope", 0));
        return user;
    }
}
