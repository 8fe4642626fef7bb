package com.duowan.makefriends.push;

import android.content.Context;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.push.api.IPushReceiver;
import com.yy.pushsvc.receiver.YYPushMsgReceiver;

/**
 * Receives push SDK callbacks. Each one calls super first, then logs it and, for bind and message
 * events, forwards it through IPushReceiver.
 */
public class PushReceiver extends YYPushMsgReceiver {
    @Override
    public void onTokenReceived(String type, byte[] token, boolean is3rdPartyToken, Context context) {
        super.onTokenReceived(type, token, is3rdPartyToken, context);
        // The token bytes are decoded with the platform default charset only for logging.
        SLog.i("KxdPush_PushReceiver", "onTokenReceived: type = " + type + ", isThirdPartyToken = " + is3rdPartyToken + ", token = " + new String(token));
    }

    @Override
    public void onAppBindRes(int resCode, String account, Context context) {
        super.onAppBindRes(resCode, account, context);
        SLog.i("KxdPush_PushReceiver", "onAppBindRes: resCode = " + resCode + ", account = " + account);
        // The raw resCode is forwarded, so the receiver decides what counts as success.
        Transfer.getImpl(IPushReceiver.class).onAppBindRes(resCode, account);
    }

    @Override
    public void onAppUnbindRes(int resCode, String account, Context context) {
        super.onAppUnbindRes(resCode, account, context);
        SLog.i("KxdPush_PushReceiver", "onAppUnbindRes: resCode = " + resCode + ", account = " + account);
        Transfer.getImpl(IPushReceiver.class).onAppUnbindRes(resCode, account);
    }

    @Override
    public void onSetTagRes(int resCode, Context context) {
        super.onSetTagRes(resCode, context);
        // Tag results are only logged, never forwarded.
        SLog.i("KxdPush_PushReceiver", "onSetTagRes: resCode = " + resCode);
    }

    @Override
    public void onDelTagRes(int resCode, Context context) {
        super.onDelTagRes(resCode, context);
        SLog.i("KxdPush_PushReceiver", "onDelTagRes: resCode = " + resCode);
    }

    @Override
    public void onPushMessageReceived(long msgId, byte[] content, String account, Context context) {
        super.onPushMessageReceived(msgId, content, account, context);
        // Content is decoded with the platform default charset before forwarding. The three
        // message callbacks pass msgId and account through unchanged.
        Transfer.getImpl(IPushReceiver.class).onPushMessageReceived(msgId, new String(content), account);
    }

    @Override
    public void onNotificationArrived(long msgId, byte[] content, String account, Context context) {
        super.onNotificationArrived(msgId, content, account, context);
        Transfer.getImpl(IPushReceiver.class).onNotificationArrived(msgId, new String(content), account);
    }

    @Override
    public void onNotificationClicked(long msgId, byte[] content, String account, Context context) {
        super.onNotificationClicked(msgId, content, account, context);
        Transfer.getImpl(IPushReceiver.class).onNotificationClicked(msgId, new String(content), account);
    }

}
