/*
 * Stand-in for the WeChat SDK's IWXAPI: sends requests to WeChat and reads WeChat's answers out of
 * the intent WeChat starts <package>.wxapi.WXEntryActivity with.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
