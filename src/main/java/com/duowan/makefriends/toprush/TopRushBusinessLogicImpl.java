/*
 * Keeps a bounded queue of recent channel text messages, caches the user's invite code, and routes
 * web-page and game callbacks to screens and dialogs. Outgoing text is sent through the native
 * model and queued at once. Incoming text from other users is queued and announced in delayed
 * batches. Both paths post the same handler message, which hands the whole queue to the
 * TopRushMessage observer. onCreate registers this object with NotificationCenter and starts the
 * first invite-code request, and the reply stores the code only on success.
 */
package com.duowan.makefriends.toprush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.toprush.data.TextMessage;
import com.duowan.makefriends.toprush.widget.TRShareInviteCodeDialog;
import com.duowan.makefriends.toprush.widget.TopRushMyResultDialog;
import com.duowan.makefriends.vl.VLActivity;
import com.silencedut.hub_annotation.HubInject;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayDeque;
import java.util.Queue;

import nativemap.java.NativeMapModel;
import nativemap.java.PkTransmit;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;
import nativemap.java.callback.PkTransmitCallback;

@HubInject(api = ITopRushBusinessLogic.class)
public class TopRushBusinessLogicImpl implements RoomCallbacks.TextMessageDelegateCallBack, ITopRushBusinessLogic,
        ITopRushCallback.TopRushH5JoinCallback, ITopRushCallback.TopRushH5ReviveCardShareCallback,
        ITopRushCallback.TopRushWinnerResultCallback, NativeMapModelCallback.QueryInitInfoNotificationCallback,
        PkTransmitCallback.SendPKGetPKCodeReqCallback {

    private static final String TAG = "TopRushBusinessLogicImpl";

    /**
     * Upper bound on queued messages; offerMessage drops the oldest entries so the queue never
     * grows past this size.
     */
    private static final int MAX_CACHE_MESSAGE_COUNT = 100;
    private static final int MSG_NOTIFY_MESSAGE = 1;

    private String inviteCode = "";
    /**
     * Shared by the send path, the receive callback and the handler; observers are handed this
     * same queue object on each notification.
     */
    private Queue<TextMessage> messages = new ArrayDeque<>(MAX_CACHE_MESSAGE_COUNT);

    /**
     * A Handler built without a Looper binds to the thread that creates this instance, so
     * notifications posted here are delivered on that thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_NOTIFY_MESSAGE) {
                NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushMessage.class)
                        .onMessage(messages);
            }
        }
    };

    @Override
    public void onCreate() {
        // Registering lets NotificationCenter deliver the text, H5, winner and init-info callbacks
        // this class implements.
        NotificationCenter.INSTANCE.addObserver(this);
        updateInviteCode();
    }

    @Override
    public void onQueryInitInfoNotification() {
        // Re-requests the invite code each time init info is announced; the stored value changes
        // only when a reply succeeds.
        updateInviteCode();
    }

    @Override
    public void toTopRushH5(String url) {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // If the current screen is already a web page on the same URL, nothing happens, so the
        // page is not opened twice; any other URL or screen opens a new web page.
        if (activity instanceof WebActivity) {
            if (!((WebActivity) activity).getCurUrl().equals(url)) {
                WebActivity.navigateFrom(activity, url);
            }
        } else {
            WebActivity.navigateFrom(activity, url);
        }
    }

    @Override
    public void toTopRushGame(String url) {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        // The game screen opens only from a live, non-finishing activity; the url argument is not
        // used.
        if (activity != null && !activity.isFinishing()) {
            TopRushActivity.navigateFrom(activity);
        }
    }

    @Override
    public void sendChannelText(String text) {
        NativeMapModel.sendTextMessage(text);
        PersonModel model = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo info = model.getMyPersonBaseInfo();
        // Without the user's own profile there is no nickname, so the text is still sent but not
        // echoed into the local queue.
        if (info != null) {
            TextMessage message = new TextMessage(info.nickname, text);
            offerMessage(message);

            // Own messages notify at once, unlike incoming ones, which wait for the batching
            // delay.
            handler.sendEmptyMessage(MSG_NOTIFY_MESSAGE);
        }
    }

    @Override
    public void onTextMessageDelegateCallBack(long uid, Types.TChannelTextType textType, String nick, String text) {
        LogFacade.debug(TAG, "[onTextMessageDelegateCallBack] uid: %s, type: %s, nick: %s, text: %s", uid, textType, nick, text);
        // Own messages are skipped here because sendChannelText already queued them, which would
        // otherwise show them twice.
        if (uid != NativeMapModel.myUid()) {
            TextMessage message = new TextMessage(nick, text);
            offerMessage(message);

            // batch notifications of incoming messages into one per second
            if (!handler.hasMessages(MSG_NOTIFY_MESSAGE)) {
                // Example: messages at 0.0 s, 0.3 s and 0.8 s share one notification at 1.0 s that
                // carries all three; a message at 1.2 s schedules a new one.
                handler.sendEmptyMessageDelayed(MSG_NOTIFY_MESSAGE, 1000);
            }
        } else {
            LogFacade.debug(TAG, "my message: " + nick + ": " + text);
        }
    }

    private void offerMessage(TextMessage message) {
        LogFacade.debug(TAG, "offerMessage: " + message.nickName + ": " + message.text);
        /**保证队列中的消息量**/
        while (messages.size() >= MAX_CACHE_MESSAGE_COUNT) {
            messages.poll();
        }
        messages.offer(message);
    }

    @Override
    public void clear() {
        messages.clear();
    }

    @Override
    public void updateInviteCode() {
        // The reply arrives in sendPKGetPKCodeReq on this same object.
        PkTransmit.sendPKGetPKCodeReq(NativeMapModel.myUid(), null, this);
    }

    @Override
    public void sendPKGetPKCodeReq(Types.TRoomResultType resultType, String pkCode) {
        LogFacade.info(TAG, "[sendPKGetPKCodeReq] result: %s, pkCode: %s", resultType, pkCode);
        if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
            // On failure the previous code is kept, so getInviteCode returns the initial empty
            // string until the first successful reply.
            inviteCode = pkCode;
        }
    }

    @Override
    public String getInviteCode() {
        return inviteCode;
    }

    @Override
    public void onTopRushWinnerResult(Types.TopRushResultWinnerNotify notify) {
        LogFacade.debug(TAG, "[onTopRushWinnerResult]");
        if (notify != null) {
            /**炫耀金额**/
            new TopRushMyResultDialog().showMyResultSuccess(notify.bonus);
        }
    }

    @Override
    public void onTopRushH5ReviveCardShare(int from) {
        LogFacade.debug(TAG, "[onTopRushH5ReviveCardShare]");
        String inviteCode = CoreContext.getService(ITopRushBusinessLogic.class).getInviteCode();
        new TRShareInviteCodeDialog().H5ShowInviteDialog(inviteCode, from, 23);
    }

    @Override
    public void onTopRushH5Join() {
        CoreContext.getService(ITopRushGameLogic.class).joinTopRush();
    }

    @Override
    public void onTopRushException(String msg) {
        // A null or empty message shows no alert.
        if (!TextUtils.isEmpty(msg)) {
            NotificationCenter.INSTANCE.getObserver(ITopRushCallback.TopRushJsDialogNotify.class).showTopRushErrorAlert(msg);
        }
    }

}
