/*
 * Turns an incoming IM message of type 26 into a request to upload logs. createNew filters the raw
 * message and copies it. doAction logs the request, then submits the message content as feedback
 * once the server and network checks pass.
 */
package com.duowan.makefriends.clientservices.msg;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.FeedBackLogic;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.yy.mobile.util.log.LogFacade;

/**
 * 上传日志的消息
 *
 */
public class AutoUploadLogMessage extends ImMessage {

    private static final String TAG = AutoUploadLogMessage.class.getSimpleName();

    /**
     * Returns null unless raw is non-null, has type 26 and has text. An exception while copying
     * fields through clone also yields null.
     */
    public static ImMessage createNew(ImMessage raw) {
        AutoUploadLogMessage uriMessage = null;
        if (raw == null || raw.getMsgType() != 26) {
            return null;
        }
        if (raw != null && raw.getMsgText() != null) {
            try {
                uriMessage = new AutoUploadLogMessage();
                uriMessage.clone(raw);
            } catch (Exception e) {
                uriMessage = null;
            }
        }
        return uriMessage;
    }

    public void doAction() {
        String msg = "receive auto upload log msg from uid=" + getUid() + " content=" + getContent() + " wifi=" + NetworkUtils.isWifiActive();
        LogFacade.info(TAG, msg);
        // On the formal server the upload only goes ahead over wifi. On any other server it always
        // proceeds, and the request text is shown as a toast first.
        if (HttpConfigUrlProvider.mIsFormalServer && !NetworkUtils.isWifiActive()) {
            return;
        }
        if (!HttpConfigUrlProvider.mIsFormalServer) {
            MakeFriendsApplication.showToast(msg);
        }
        FeedBackLogic.sendFeedBack(getContent(), "", 4, "");
    }
}
