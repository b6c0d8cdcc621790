/*
 * Stand-in for the WeChat SDK's BaseReq (old com.tencent.mm.sdk package; WeChat sign-in, not to be
 * had here): a request the app sends to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
