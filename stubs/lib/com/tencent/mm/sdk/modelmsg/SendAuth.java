/*
 * Stand-in for the WeChat SDK's SendAuth (sign-in request and answer, type 1). An accepted answer
 * carries the code the app exchanges for an access token.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendAuth {

    public static class Req extends BaseReq {

        public String scope;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Resp extends BaseResp {

        public String code;

        @Override
        public int getType() {
            return 1;
        }
    }
}
