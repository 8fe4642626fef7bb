/*
 * Turns friend-request messages from the relation service into local records and signals the user
 * can see. A batch from onGetFriendMessage is stored with the DAO's skip variant. After that the
 * newest message updates the friend session and the request list is told to refresh. A single push
 * from onAddFriendNotify is stored with the replace variant and also goes to the request-list
 * dispatcher, a toast and, while the app is in the foreground, a system notification. agreeFriend
 * and ignoreFriend build a FriendMsg with a fixed status and hand it to IFriend.
 * onSetFriendVerifyStatus handles the server's answer by marking the stored message verified and
 * writing a friend row.
 */
package com.duowan.makefriends.friend.model;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.common.provider.db.im.api.IFriendDaoApi;
import com.duowan.makefriends.common.provider.db.im.api.IFriendMsgDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;
import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;
import com.duowan.makefriends.common.provider.friend.Constants;
import com.duowan.makefriends.common.provider.friend.FriendMsg;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.friend.IFriendOp;
import com.duowan.makefriends.common.provider.friend.INewFriend;
import com.duowan.makefriends.common.provider.home.callback.ISuperToast;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.api.ISessionProvider;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.common.provider.setting.api.ISplash;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.context.Background;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.friend.dispatcher.RelationDispatcher;
import com.duowan.makefriends.friend.ui.newfriend.IFriendRequestCallback;
import com.duowan.makefriends.friend.ui.newfriend.NewFriendFragment;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@HubInject(api = {INewFriend.class})
public class NewFriendImpl implements IFriendOp, INewFriend, SvcCallback {

    // Converts every incoming message and stores the batch in one DAO call; the session and
    // request list are updated only after that save reports success.
    @Override
    public void onGetFriendMessage(JFtsRelation.FriendMessage[] messages) {
        // Size is taken before the empty check so that a null array still logs as size=0 instead
        // of throwing.
        int size = messages == null ? 0 : messages.length;
        SLog.info("NewFriendImpl", "NewFriendimpl onGetFriendMessage size=" + size + ";saveToDB");
        if (FP.empty(messages)) return;
        List<FriendMsg> list = new ArrayList<>();
        for (JFtsRelation.FriendMessage message : messages) {
            list.add(convertToFriendMsg(message));
        }
        saveFriendMessages(list);
    }

    // Pushes only the newest message to the session list, found by a linear scan. The strict >
    // keeps the earliest index on ties, so timestamps [5, 9, 9, 3] give index 1. A null or empty
    // list sends nothing.
    private void updateSessionWithLatest(List<FriendMsg> list) {
        if (list == null || list.size() == 0) return;
        int index = 0;
        long latest = list.get(0).timestamp;
        int size = list.size();
        for (int i = 1; i < size; i++) {
            if (list.get(i).timestamp > latest) {
                latest = list.get(i).timestamp;
                index = i;
            }
        }
        FriendMsg msg = list.get(index);
        Transfer.getImpl(ISessionProvider.class).addFriendSessionUpdate(msg);
    }

    // Handles a single pushed request. The save runs asynchronously, so the dispatcher, toast and
    // notification below fire before the database write has finished.
    @Override
    public void onAddFriendNotify(JFtsRelation.FriendMessage friendMessage) {
        FriendMsg msg = convertToFriendMsg(friendMessage);
        SLog.info("NewFriendImpl", "NewFriendimpl onAddFriendNotify;saveFriendMessageToDB");
        saveFriendMessage(msg);
        Transfer.getDispatcher(IFriendRequestCallback.class).onAddFriendNotify(msg);
        showFriendToast(msg);
        showNewFriendNotification(msg);
    }

    // Waits on the user's info LiveData because the notification text needs the nickname. The
    // notification id is the uid cast to int, keeping its low 32 bits, so a second request from
    // the same uid replaces the first notification. Request code 0 with FLAG_UPDATE_CURRENT makes
    // these notifications share one PendingIntent, and each new one overwrites its extras.
    private void showNewFriendNotification(final FriendMsg msg) {
        Transfer.getImpl(IPersonal.class).getUserInfo(msg.uid).observeForever(new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A null value still reaches the removal below, so an observer that first sees
                // null is detached without ever showing a notification.
                if (userInfo != null) {
                    // Posts only while the app is in the foreground; in the background nothing is
                    // shown for this request.
                    if (Background.INSTANCE.isForeground()) {
                        Context context = AppContext.INSTANCE.getContext();
                        Intent intent = Transfer.getImpl(ISplash.class).newIntent(context).putExtra("jumpType", 5);
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                                Transfer.getImpl(IPush.class).getNotificationChannelId())
                                .setContentTitle((CharSequence) context.getString(R.string.im_msg_new_friend_title))
                                .setContentText(context.getString(R.string.im_notification_new_friend, userInfo.nickname))
                                .setWhen(System.currentTimeMillis())
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setAutoCancel(true)
                            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        Notification notification = builder.build();
                        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        manager.notify((int) msg.uid, notification);
                    }
                }
                // One-shot observer: detach once the user info has arrived
                Transfer.getImpl(IPersonal.class).getUserInfo(msg.uid).removeObserver(this);
            }
        });
    }

    private void showFriendToast(FriendMsg msg) {
        Transfer.getDispatcher(ISuperToast.class).showFriendToast(msg.uid, msg.info, msg.timestamp, msg.isRead, msg.fake, msg.status, msg.extra);
    }

    @Override
    public void onCreate() {
        Transfer.subscribe(this);
    }

    // Writes one message with the DAO's replace variant. Once the result is back on the main
    // thread, the message goes to the friend session only when the DAO reports true. A null
    // message is ignored, and failures are only logged.
    @SuppressLint("CheckResult")
    private void saveFriendMessage(final FriendMsg msg) {
        if (msg == null)
            return;
        FriendMsgDBBean bean = new FriendMsgDBBean();
        bean.isRead = msg.isRead;
        bean.timestamp = msg.timestamp;
        bean.info = msg.info;
        bean.status = msg.status;
        bean.uid = msg.uid;
        bean.extra = msg.extra;
        bean.fake = msg.fake;
        Transfer.getImpl(IFriendMsgDaoApi.class).saveOrReplaceFriendMsg(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SafeConsumer<Boolean>(){

                    @Override
                    public void safeAccept(Boolean isSaved) throws Exception {
                        if (isSaved != null && isSaved) {
                            Transfer.getImpl(ISessionProvider.class).addFriendSessionUpdate(msg);
                        }
                    }
                }, new SafeConsumer<Throwable>(){
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.e("NewFriendImpl","Save friend message fail! reason:%s", throwable.getMessage());
                    }
                });
    }

    // Batch counterpart of saveFriendMessage that uses the skip variant. On success the session is
    // updated from the whole input list, not just the rows actually written, and the request list
    // gets notifyUpdate. A null list returns early, while an empty list still makes the DAO call.
    @SuppressLint("CheckResult")
    private void saveFriendMessages(final List<FriendMsg> messages) {
        if (messages == null)
            return;
        List<FriendMsgDBBean> beans = new ArrayList<>();
        for(int index = 0, len = messages.size(); index < len; ++index){
            FriendMsg friendMsg = messages.get(index);
            FriendMsgDBBean bean = new FriendMsgDBBean();
            bean.isRead = friendMsg.isRead;
            bean.timestamp = friendMsg.timestamp;
            bean.info = friendMsg.info;
            bean.status = friendMsg.status;
            bean.uid = friendMsg.uid;
            bean.extra = friendMsg.extra;
            bean.fake = friendMsg.fake;
            beans.add(bean);
        }
        Transfer.getImpl(IFriendMsgDaoApi.class).saveOrSkipFriendMsg(beans)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSaved((Boolean) o);
                    }

                    public void onSaved(Boolean ok) throws Exception{
                        if(ok){
                            updateSessionWithLatest(messages);
                            Transfer.getDispatcher(IFriendRequestCallback.class).notifyUpdate();
                        }
                    }
                }, new SafeConsumer<Throwable>(){
                    @Override
                    public void safeAccept(Throwable throwable) throws Exception {
                        SLog.e("NewFriendImpl","Save friend messages fail! reason:%s", throwable.getMessage());
                    }
                });
    }

    // Copies the proto fields one to one, with uid taken from getMessageId. fake is not set here,
    // so it keeps whatever a new FriendMsg starts with.
    private FriendMsg convertToFriendMsg(JFtsRelation.FriendMessage friendMessage) {
        FriendMsg msg = new FriendMsg();
        msg.uid = friendMessage.getMessageId();
        msg.info = friendMessage.getContent();
        msg.timestamp = friendMessage.getTimestamp();
        msg.isRead = friendMessage.isRead();
        msg.status = friendMessage.getStatus();
        msg.extra = friendMessage.getExtra();
        return msg;
    }

    // Accepts a request. The status argument is written and then replaced by VERIFY_OK_STATUS, so
    // callers cannot change it. IFriend receives the message first, then the become-friend IM
    // message is sent and BecomeFriendNotify listeners are told. The friend-message table is not
    // touched here.
    @Override
    public void agreeFriend(long uid, String info, long timestamp, boolean isRead, boolean fake, int status, String extra) {
        final FriendMsg msg = new FriendMsg();
        msg.uid = uid;
        msg.info = info;
        msg.timestamp = timestamp;
        msg.isRead = isRead;
        msg.fake = fake;
        msg.status = status;
        msg.extra = extra;
        msg.status = FriendMsg.VERIFY_OK_STATUS;
        Transfer.getImpl(IFriend.class).setFriendVerifyStatus(uid, msg);
        Transfer.getImpl(IImProvider.class).sendBecomeFriendMsg(uid);
        Transfer.getDispatcher(IFriendCallBack.BecomeFriendNotify.class).onBecomeFriend(msg);
    }

    // Rejects a request, using IGNORE_STATUS instead of the status argument. Unlike agreeFriend,
    // this also writes the status to the local table and notifies the request list once the DAO
    // reports a count of zero or more.
    @Override
    public void ignoreFriend(long uid, String info, long timestamp, boolean isRead, boolean fake, int status, String extra) {
        final FriendMsg msg = new FriendMsg();
        msg.uid = uid;
        msg.info = info;
        msg.timestamp = timestamp;
        msg.isRead = isRead;
        msg.fake = fake;
        msg.status = FriendMsg.IGNORE_STATUS;
        msg.extra = extra;
        Transfer.getImpl(IFriend.class).setFriendVerifyStatus(uid, msg);
        // No observeOn here, so the callback runs on whatever thread the DAO emits on. A failure
        // arrives as a null count with a throwable, and then no notification is sent.
        Transfer.getImpl(IFriendMsgDaoApi.class).setFriendMsgStatus(uid, FriendMsg.IGNORE_STATUS)
                .subscribe(new BiConsumer() {
                    @Override
                    public void accept(Object o, Object o2) throws Exception {
                        onStatusSet((Integer) o, (Throwable) o2);
                    }

                    public void onStatusSet(Integer uc, Throwable throwable) throws Exception {
                        if (uc != null && uc >= 0) {
                            Transfer.getDispatcher(IFriendRequestCallback.class).notifyStatusChange(msg);
                        }
                    }
                });
    }

    @Override
    public void toNewFriendFragment(IFragmentSupport iFragmentSupport, boolean shouldAnim) {
        NewFriendFragment.navigateTo(iFragmentSupport, shouldAnim);
    }

    // The accept code and the already-friend code lead to the same save, but only when the echoed
    // message carries VERIFY_OK_STATUS; an ignore response or any other code is only logged. The
    // value logged as uid is getTimestamp(), the same key saveFriendAfterVerify uses for the user.
    @Override
    public void onSetFriendVerifyStatus(JFtsRelation.SetFriendVerifyStatusResp setFriendVerifyRsp) {
        JFtsRelation.ResponseHeader base = setFriendVerifyRsp.header;
        int code = base.code;
        FriendMsg msg = convertToFriendMsg(setFriendVerifyRsp.message);
        if (msg.status == FriendMsg.VERIFY_OK_STATUS && (code == Constants.TRelationResponseCode.kRelationRespOk.getValue()
                || code == Constants.TRelationResponseCode.kRelationRespAreadyFriend.getValue())) {
            saveFriendAfterVerify(setFriendVerifyRsp);
        }
        SLog.info("NewFriendImpl", "NewFriendImpl onSetFriendVerifyStatus=" + code + ";uid=" + setFriendVerifyRsp.getTimestamp());
    }

    // Runs two independent steps. First the stored message's status is set to VERIFY_OK_STATUS and
    // the request list is notified with a FriendMsg built by FriendMsg.fromProto. Second, a friend
    // row is built from cached user info and saved with the replace variant; this step does not
    // wait for the first.
    private void saveFriendAfterVerify(JFtsRelation.SetFriendVerifyStatusResp setFriendVerifyRsp) {
        Transfer.getImpl(IFriendMsgDaoApi.class).setFriendMsgStatus(setFriendVerifyRsp.getTimestamp(), FriendMsg.VERIFY_OK_STATUS)
                .subscribe(new BiConsumer() {
                    @Override
                    public void accept(Object o, Object o2) throws Exception {
                        onStatusSet((Integer) o, (Throwable) o2);
                    }

                    public void onStatusSet(Integer uc, Throwable throwable) throws Exception {
                        if (uc != null && uc >= 0) {
                            Transfer.getDispatcher(IFriendRequestCallback.class).notifyStatusChange(FriendMsg.fromProto(setFriendVerifyRsp.message));
                        }
                    }
                });
        IFriendDaoApi dao = Transfer.getImpl(IFriendDaoApi.class);
        // getValue() reads the current value rather than waiting for one. A user whose info is not
        // loaded yet gets no row here.
        UserInfo userInfo = Transfer.getImpl(IPersonal.class).getUserInfo(setFriendVerifyRsp.getTimestamp()).getValue();
        if (userInfo == null) {
            return;
        }
        FriendDBBean bean = new FriendDBBean();
        bean.uid = userInfo.uid;
        bean.nickName = userInfo.nickname;
        bean.portrait = userInfo.portrait;
        bean.sex = userInfo.sex.getValue();
        bean.signature = userInfo.signature;
        List<FriendDBBean> list = new ArrayList<>();
        list.add(bean);
        dao.saveOrReplaceFriends(list);
    }

    // Runs each time the service becomes ready, so every time it does, the friend-message list is
    // requested again.
    @Override
    public void onSvcReady() {
        SLog.info("NewFriendImpl", "NewFriendImpl onSvcReady requestFriendMessageList");
        SvcDispatcher.INSTANCE.getDispatcher(RelationDispatcher.class).sendGetFriendMessageListReq();
    }
}
