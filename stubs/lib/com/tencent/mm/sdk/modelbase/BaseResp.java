/*
 * Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request; errCode 0 is success, -2 a
 * cancel by the user.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
