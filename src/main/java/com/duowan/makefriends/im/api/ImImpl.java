/*
 * Runs every chat message through ordered interceptor chains: one for messages arriving from the
 * server, one for messages this client sends. The send chain holds the four send steps followed by
 * every receive step, so a sent message is also saved and shown once it is sent. Also keeps a
 * per-target send-status LiveData, loads history pages from the DAO, and spreads updates and
 * deletes to the UI, the database and the session list.
 */
package com.duowan.makefriends.im.api;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msginterceptor.HandleMsgChain;
import com.duowan.makefriends.im.msginterceptor.IMsgInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.AbandonInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.MsgAudioInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.MsgSpecialInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.NotifyUIInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.PKGameInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.SaveInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.SystemNewsFeedInterceptor;
import com.duowan.makefriends.im.msginterceptor.handlemsginterceptor.TrueWordInterceptor;
import com.duowan.makefriends.im.msginterceptor.sendinterceptor.SendImgInterceptor;
import com.duowan.makefriends.im.msginterceptor.sendinterceptor.SendInterceptor;
import com.duowan.makefriends.im.msginterceptor.sendinterceptor.SendMsgTextBuildInterceptor;
import com.duowan.makefriends.im.msginterceptor.sendinterceptor.SendPushTileInterceptor;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HubInject(api = IImLogic.class)
@SuppressLint({"CheckResult", "UseSparseArrays"})
public class ImImpl implements SvcCallback, IImLogic {

    private IImMessageDaoApi msgDao;
    private ISessionLogic sessionLogic;
    // Lazily holds one LiveData per target uid; an entry is removed on status 0 and on any login
    // change.
    private Map<Long, SafeLiveData<Integer>> sendStatusMap;

    private List<IMsgInterceptor> receiveInterceptors = new ArrayList<>();
    private List<IMsgInterceptor> sendInterceptors = new ArrayList<>();
    private HandleMsgChain receiveChain;
    private HandleMsgChain sendChain;

    @Override
    public void onCreate() {
        Transfer.register(this);
        msgDao = Transfer.getImpl(IImMessageDaoApi.class);
        sessionLogic = Transfer.getImpl(ISessionLogic.class);
        sendStatusMap = new HashMap<>(10);

        registerInterceptors();
    }

    // Order is meaningful: each chain walks its list from index 0. Appending the receive list
    // after SendInterceptor lets a sent message go on to the abandon, save and notify steps.
    // Calling this twice would duplicate every interceptor, so only onCreate calls it.
    private void registerInterceptors() {
        // 丢弃消息
        receiveInterceptors.add(new AbandonInterceptor());
        // 系统消息
        receiveInterceptors.add(new SystemNewsFeedInterceptor());
        // 自定义消息
        receiveInterceptors.add(new MsgSpecialInterceptor());
        // 真心话消息
        receiveInterceptors.add(new TrueWordInterceptor());
        // 处理游戏消息
        receiveInterceptors.add(new PKGameInterceptor());
        // 存储数据库
        receiveInterceptors.add(new SaveInterceptor());
        // 通知聊天页面
        receiveInterceptors.add(new NotifyUIInterceptor());
        // 语音消息接收处理
        receiveInterceptors.add(new MsgAudioInterceptor());

        // 图片消息发送操作
        sendInterceptors.add(new SendImgInterceptor());
        // 构建消息字符串
        sendInterceptors.add(new SendMsgTextBuildInterceptor());
        // 构建推送标题
        sendInterceptors.add(new SendPushTileInterceptor());
        // 发送消息
        sendInterceptors.add(new SendInterceptor());

        sendInterceptors.addAll(receiveInterceptors);

        receiveChain = new HandleMsgChain(receiveInterceptors, 0);
        sendChain = new HandleMsgChain(sendInterceptors, 0);
    }

    @Override
    public void send(ImMessage message) {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        if (Transfer.getImpl(IFriend.class).isInBlack(message.uid)) {
            MFToast.show("对方已被你拉进黑名单");
            return;
        }

        // Both chain objects are reused for every message, so the index is reset before each run
        // to start at the first interceptor.
        sendChain.setIndex(0);
        sendChain.proceed(message);

    }

    @Override
    public void onMsgArrivedFromServer(List<ImMessage> messages) {
        if (messages == null) {
            return;
        }
        for (ImMessage message : messages) {
            receiveChain.setIndex(0);
            receiveChain.proceed(message);
        }

    }

    @Override
    public SafeLiveData<Integer> getSendMsgStatus(long targetUid) {
        SafeLiveData<Integer> liveData = sendStatusMap.get(targetUid);
        if (liveData == null) {
            liveData = new SafeLiveData<>();
            sendStatusMap.put(targetUid, liveData);
        }

        return liveData;
    }

    @Override
    public void onSendResultStatus(int status, final long targetUid) {
        // Never null, because getSendMsgStatus creates the entry. The value is set only for active
        // observers, and status 0 drops the entry so the next call gets a new LiveData.
        SafeLiveData<Integer> liveData = getSendMsgStatus(targetUid);
        if (liveData != null) {
            liveData.setValueIfActive(status);
            if (status == 0) {
                sendStatusMap.remove(targetUid);
            }
        }
    }

    @Override
    public void getMsgByUid(final long uid, final int position, int range) {

        msgDao.getMsgByUid(uid, position, range).subscribe(new SafeConsumer<List<ImMessageDBBean>>() {
            @Override
            public void safeAccept(List<ImMessageDBBean> imMessageDBBeen) {
                List<ImMessage> imMessageList = new ArrayList<>();
                Collections.reverse(imMessageDBBeen);
                for (ImMessageDBBean dbBean : imMessageDBBeen) {
                    imMessageList.add(MsgFactory.fromDbBean(dbBean));
                }
                notifyChatMsgArrived(imMessageList, position == 0);
            }
        });
    }


    @Override
    public void delete(final ImMessage message) {
        // The UI is told at once; the session preview is refreshed only after the async DB delete
        // completes.
        msgDao.deleteMsg(message.uid, message.msgId).subscribe(new SafeConsumer<Integer>() {
            @Override
            public void safeAccept(Integer id) throws Exception {
                Transfer.getImpl(ISessionLogic.class).updateSessionByLatestMsg(message.uid);
            }
        });
        Transfer.getDispatcher(MsgCallback.ChatMsgUpdate.class).onDeleteMsg(message);
    }

    @Override
    public void update(ImMessage message) {
        Transfer.getDispatcher(MsgCallback.ChatMsgUpdate.class).onMsgUpdate(message);
        msgDao.saveOrReplaceMsg(MsgFactory.toDbBean(message));
        sessionLogic.updateImSession(message);
    }

    private void notifyChatMsgArrived(List<ImMessage> imMessageList, boolean isFirstPage) {
        Transfer.getDispatcher(MsgCallback.ChatMsgUpdate.class).onChatMsgArrived(imMessageList, isFirstPage);
    }

    @Override
    public void onLogin(boolean isLogin) {
        SLog.info("ImImpl", "onLoginStatusChanged %s", isLogin);
        sendStatusMap.clear();
    }

    @Override
    public void onSvcReady() {
        SLog.info("ImImpl", "onSvcReady ");
        //拉取表情配置
        Transfer.getImpl(IImEmotion.class).queryImEmotionGroupList();
    }
}
