/*
 * Receives WeChat and Weibo share callbacks and passes them to ShareSdk.INSTANCE. onCreate
 * registers this activity for WeChat events on its launch intent, and for Weibo responses only
 * when recreated from saved state. onNewIntent registers for Weibo with each new intent, and
 * activity results go to both the Weibo and QQ handlers.
 */
package com.yy.android.sharesdk.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.yy.android.sharesdk.ShareSdk;

/**
 * 分享相关基类，用来增添处理的逻辑，主要用来处理微信回调
 */
public class ShareBaseActivity extends Activity implements IWXEventListener, IWeiboHandler.Response {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSdk.INSTANCE.registerWeiXinEventHandler(getIntent(), this);
        // A fresh creation does not register for Weibo here; that happens in onNewIntent.
        if (savedInstanceState != null) {
            ShareSdk.INSTANCE.registerWBResponse(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareSdk.INSTANCE.registerWBResponse(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("jdoe", "onReq");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("jdoe", "-  baseResp");
        // A null response is ignored and the activity stays open; a handled response closes it.
        if(baseResp != null){
            ShareSdk.INSTANCE.handleWeiXinOnResp(baseResp);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches both handlers; no requestCode filtering is done here.
        ShareSdk.INSTANCE.handleWBCallback(requestCode, resultCode, data);
        ShareSdk.INSTANCE.handleQQCallback(requestCode, resultCode, data);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Null responses are dropped, and unlike onResp this does not finish the activity.
        if(baseResponse != null){
            ShareSdk.INSTANCE.handleWbOnResp(baseResponse);
        }
    }
}
