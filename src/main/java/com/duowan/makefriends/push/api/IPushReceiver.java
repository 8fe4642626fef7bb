package com.duowan.makefriends.push.api;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * Receives what the push channel and the push service report: bind results, payload notices,
 * and push messages and notifications (arrived or clicked).
 */
public interface IPushReceiver extends ICoreApi {

    void onUnbindOldVersion(boolean success);

    void onPayloadNotify(String type, String title, String content);

    void onAppBindRes(int resCode, String info);

    void onAppUnbindRes(int resCode, String info);

    void onPushMessageReceived(long msgId, String msgBody, String channelType);

    void onNotificationArrived(long msgId, String payload, String channelType);

    void onNotificationClicked(long msgId, String payload, String channelType);
}
