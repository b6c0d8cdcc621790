package cn.welsadex.course.control.account.wxsdk;

import android.content.Context;
import android.net.Uri;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.ErrorDispatcher;
import cn.welsadex.course.control.api.ResultCallback;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;

/**
 * WeChat sign-in: asks WeChat for an auth code, then trades the code for an access token and the
 * token for the user's profile at WeChat's OAuth API.
 */
public class WeChatAuth {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String API_ROOT = "https://api.weixin.qq.com/sns";

    /**
     * WeChat answers through WXEntryActivity.onResp.
     */
    public static void sendAuthRequest(Context context, IWXAPI api) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * Delivers an AccessToken.
     */
    public static void requestAccessToken(String code, ResultCallback callback, Object tag) {
        String url = API_ROOT + "/oauth2/access_token?appid=" + APP_ID + "&secret=" + APP_SECRET
                + "&code=" + Uri.encode(code) + "&grant_type=authorization_code";
        VolleyHelper.getJson(url, null, new AccessTokenListener(callback, tag),
                new ErrorDispatcher(callback, tag), tag);
    }

    /**
     * Delivers a WXUserInfoEntity.
     */
    public static void requestUserInfo(String accessToken, String openId, ResultCallback callback, Object tag) {
        String url = API_ROOT + "/userinfo?access_token=" + Uri.encode(accessToken)
                + "&openid=" + Uri.encode(openId);
        VolleyHelper.getJson(url, null, new WXUserInfoListener(callback, tag),
                new ErrorDispatcher(callback, tag), tag);
    }
}
