/*
 * Part of the stand-in servers (stubs/server): WeChat's OAuth API at api.weixin.qq.com, which the
 * app's WeChat sign-in (account/wxsdk/WeChatAuth) asks for an access token and the user's profile.
 * The users are data.json's "wechatUsers", each found by the auth code the WeChat SDK stand-in
 * hands back (a test sets it with WXAPIFactory.setTestAuthCode). Errors come as WeChat sends them:
 * status 200 with errcode and errmsg.
 */
package stub;

import java.util.Map;

final class WeChat {

    private final Store store;

    WeChat(Store store) {
        this.store = store;
    }

    /** sns/oauth2/access_token?code=..., sns/userinfo?access_token=...&openid=... */
    Object answer(StubServer.Req r) {
        if ("oauth2".equals(r.seg(1)) && "access_token".equals(r.seg(2))) {
            for (Map<String, Object> u : store.list("wechatUsers")) {
                if (u.get("code").equals(r.p("code"))) {
                    return Store.obj("access_token", "at-" + u.get("openid"), "expires_in", 7200L,
                            "openid", u.get("openid"), "scope", "snsapi_userinfo");
                }
            }
            return Store.obj("errcode", 40029L, "errmsg", "invalid code");
        }
        if ("userinfo".equals(r.seg(1))) {
            for (Map<String, Object> u : store.list("wechatUsers")) {
                if (u.get("openid").equals(r.p("openid")) && ("at-" + u.get("openid")).equals(r.p("access_token"))) {
                    return Store.obj("openid", u.get("openid"), "nickname", u.get("nickname"), "sex", u.get("sex"),
                            "city", u.get("city"), "headimgurl", Store.HTTP_ROOT + "/img/avatar/" + u.get("openid") + ".png");
                }
            }
            return Store.obj("errcode", 40001L, "errmsg", "invalid credential");
        }
        throw new StubServer.Fail(404, 404);
    }
}
