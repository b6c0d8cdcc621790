/*
 * Stand-in for the WeChat SDK's WXAPIFactory. No WeChat app is reached: a sign-in request
 * (SendAuth.Req) is answered at once, as WeChat would answer it, by starting the app's
 * <package>.wxapi.WXEntryActivity with the answer in its intent. The answer is a cancel (errCode
 * -2), unless a test's own call to setTestAuthCode gave the code WeChat hands back on success.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static final String EXTRA_TYPE = "stub_wx_resp_type";
    private static final String EXTRA_ERR_CODE = "stub_wx_resp_errcode";
    private static final String EXTRA_CODE = "stub_wx_resp_code";

    private static String testAuthCode;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    /**
     * Test hook: the code a sign-in request is accepted with from now on; null makes it a cancel
     * again.
     */
    public static void setTestAuthCode(String code) {
        testAuthCode = code;
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, testAuthCode == null ? -2 : 0);
            intent.putExtra(EXTRA_CODE, testAuthCode);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -2);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
