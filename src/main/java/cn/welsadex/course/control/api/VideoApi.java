/*
 * Asks for the play URL of a video. It builds a query of videoId, type=online and, when an account
 * is logged in, that user's id and token. It then adds a signature computed from that map with
 * EncodedConfig's sign key. VideoUrlCallback parses the reply, and VideoErrorListener gets errors,
 * both holding the same callback and tag.
 */
package cn.welsadex.course.control.api;

import android.net.Uri;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.domain.entity.account.UserInfo;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoApi extends BaseApi {

	public void getVideoUrl(String videoId, ResultCallback callback, Object tag) {
		Uri.Builder builder = Uri.parse(ApiUrls.getVideoUrl()).buildUpon();

		Map<String, String> params = new HashMap<String, String>();
		params.put("videoId", videoId);
		params.put("type", "online");

		// With no logged-in user, the request goes out without userId and token.
		UserInfo user = AccountManager.getInstance().getUser();
		if (user != null) {
			params.put("userId", user.getId());
			params.put("token", user.getToken());
		}

		// This runs after every other put, so the signed map includes userId and token when
		// present. The "sign" entry itself is not yet in the map it is computed from.
		params.put("sign", sign(params, EncodedConfig.getInstance().getSignKey()));

		Response.Listener callback2 = new VideoUrlCallback(this, callback, tag);

		VolleyHelper.getJson(buildUrl(builder.toString(), params), (JSONObject) null, callback2,
				new VideoErrorListener(this, callback, tag), tag);
	}
}
