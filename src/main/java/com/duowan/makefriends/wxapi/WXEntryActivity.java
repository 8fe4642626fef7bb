/*
 * Receives WeChat callbacks through ShareSDK's WechatHandlerActivity. A request for content from
 * WeChat brings up the app's own launcher entry, and a request to show content displays the text
 * carried in an app-extend message as a toast.
 */
package com.duowan.makefriends.wxapi;

import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.duowan.makefriends.framework.util.ToastUtil;

/**
 * ShareSDK WeChat callback entry.
 */
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Uses the package's launch intent, so the app opens at its default entry screen.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            // The cast is guarded by the instanceof check above; other media types and null
            // messages show nothing.
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            String content = obj.extInfo;
            ToastUtil.show6(content);
        }
    }
}
