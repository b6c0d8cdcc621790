/*
 * Receives WeChat SDK callbacks and drives the login flow. The IWXAPI reads each intent and calls
 * back onResp. A granted auth code is exchanged for a token, and the two callback objects then
 * fetch user info, post the outcome and finish the activity. A denied auth posts a cancel event,
 * and other response types just close the screen.
 */
package cn.welsadex.course.wxapi;

import android.content.Intent;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.wxsdk.WeChatAuth;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.control.event.WXAuthCanceledEvent;
import cn.welsadex.course.utils.Logger;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	private ResultCallback authCallback = new WXAuthCallback(this);
	ResultCallback userInfoCallback = new WXUserInfoCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wxentry);

		// 通过WXAPIFactory工厂, 获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		api.handleIntent(getIntent(), this);
		Logger.debug("WXEntryActivity", " start WXEntryActivity");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the request the SDK is about to
		// handle.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Logger.debug("WXEntryActivity", "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.debug("WXEntryActivity", "onResp");
		if (null != resp) {
			Logger.debug("WXEntryActivity", " resp type " + resp.getType());
		}
		// 接收认证回应 (type 1: send-auth command)
		if (resp.getType() == 1) {
			// An errCode of zero marks a granted request; the one-time code is exchanged
			// asynchronously, so the activity stays open until a callback finishes it.
			if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
		        WeChatAuth.requestAccessToken(((SendAuth.Resp) resp).code, authCallback, null);
			} else {
				EventBus.getDefault().post(new WXAuthCanceledEvent());
				finish();
			}
		} else {
			finish();
		}

	}
}
