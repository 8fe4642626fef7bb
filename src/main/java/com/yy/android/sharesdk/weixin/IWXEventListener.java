package com.yy.android.sharesdk.weixin;

import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/** A screen that receives WeChat's requests and answers (ShareBaseActivity registers itself with ShareSdk). */
public interface IWXEventListener extends IWXAPIEventHandler {
}
