/*
 * Holds the state of one open one-to-one chat and turns message-store callbacks into LiveData
 * events for the chat screen. openChat resets the counters, records chatUid, sets the title and
 * status header, and asks for the first page of history. Arriving messages for that uid are
 * converted into UI messages and routed to chatMsgs, latestMsg or historyMsgs. msgCount tracks how
 * many messages are loaded so that loadHistoryMsgs can page from that offset, and msgKeys keeps
 * the image URLs of loaded image messages. PK game callbacks publish accepted join info or show
 * toasts.
 */
package com.duowan.makefriends.im.chat;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.api.IStaticsProviderData;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.online.IUserOnlineStatus;
import com.duowan.makefriends.common.provider.online.InChatStatus;
import com.duowan.makefriends.common.provider.online.OnlineStatus;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.statics.ImStatics;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint CheckResult warning for ignored return values in this class.
 */
@SuppressLint("CheckResult")
public class ChatViewModel extends BaseViewModel implements IIMPKGameCallback.IIMPKAcceptNotify,
        IIMPKGameCallback.IIMPKAcceptResNotify, IIMPKGameCallback.IIMPKMsgCancelNotify, MsgCallback.ChatMsgUpdate {

    /**
     * Receives a live batch only when more than one matching message arrives in a single callback;
     * a single message goes to latestMsg instead.
     */
    public SafeLiveData<List<BaseUIMsg>> chatMsgs;
    public SafeLiveData<BaseUIMsg> latestMsg;
    /**
     * Receives every non-notifying batch, even an empty one.
     */
    public SafeLiveData<List<BaseUIMsg>> historyMsgs;
    /**
     * Carries the msgId of each deleted message so the view can drop it.
     */
    public SafeLiveData<Long> deletedMsgId;
    public SafeLiveData<BaseUIMsg> updatedMsg;
    public SafeLiveData<PGameIMJoinInfo> pkJoinInfo;
    public SafeLiveData<String> chatTitle;
    public SafeLiveData<String> onlineStatusText;
    /**
     * Set to true by clearData so the view can discard the messages of the previous chat.
     */
    public SafeLiveData<Boolean> clearEvent;
    /**
     * For any uid other than 10, openChat replaces this with the online-status service's LiveData,
     * so observers must subscribe after openChat to see it.
     */
    public SafeLiveData<InChatStatus> inChatStatus;

    /**
     * Uid of the peer in the open chat. It is set only in openChat and filters arrivals, PK
     * cancels, paging and sending.
     */
    long chatUid;

    private IPersonal personalService;
    private IImLogic imLogicService;
    private ISessionLogic sessionService;
    private IUserOnlineStatus onlineStatusService;
    private ILocation locationService;

    /**
     * Current status source and its observer, kept so that updateChatHeader can detach the
     * previous observer before attaching a new one.
     */
    private LiveData statusLiveData;
    private Observer statusObserver;

    /**
     * Number of messages of this chat loaded so far, used as the offset of the next history page.
     * Each batch raises it, each deletion lowers it by one, and clearData resets it to 0.
     */
    private int msgCount;
    /**
     * Image URLs of loaded image messages in arrival order. Duplicates are allowed.
     */
    private ArrayList<String> msgKeys = new ArrayList<>();
    private long lastMsgTimeSecond;

    @Override
    protected void onCreate() {
        chatMsgs = new SafeLiveData<>();
        latestMsg = new SafeLiveData<>();
        historyMsgs = new SafeLiveData<>();
        deletedMsgId = new SafeLiveData<>();
        updatedMsg = new SafeLiveData<>();
        pkJoinInfo = new SafeLiveData<>();
        chatTitle = new SafeLiveData<>();
        onlineStatusText = new SafeLiveData<>();
        clearEvent = new SafeLiveData<>();
        inChatStatus = new SafeLiveData<>();

        personalService = Transfer.getImpl(IPersonal.class);
        imLogicService = Transfer.getImpl(IImLogic.class);
        sessionService = Transfer.getImpl(ISessionLogic.class);
        onlineStatusService = Transfer.getImpl(IUserOnlineStatus.class);
        locationService = Transfer.getImpl(ILocation.class);

    }

    @Override
    public void onChatMsgArrived(List<ImMessage> messageList, boolean needNotify) {
        // Messages from other uids are skipped, so the resulting list can be empty.
        List<BaseUIMsg> msgs = new ArrayList<>();
        for (ImMessage message : messageList) {
            if (message.uid == chatUid) {
                BaseUIMsg uiMsg = MsgFactory.createMsg(message);
                // Flags a message when more than 180 seconds have passed since the last flagged
                // one. Example: last flagged at 1000, then messages at 1100 (100 s later, not
                // flagged) and 1200 (200 s later, flagged, and it becomes the new reference).
                if (message.msgTimeSecond - lastMsgTimeSecond > 3 * 60 ) {
                    uiMsg.selected = true;
                    lastMsgTimeSecond = message.msgTimeSecond;
                }
                SLog.info("ChatViewModel", "onChatMsgArrived %s", message);
                msgs.add(uiMsg);
                addMsgKey(message);
            }
        }
        // For live batches, more than one message goes to chatMsgs, exactly one goes to latestMsg,
        // and none publishes nothing. Non-notifying batches always go to historyMsgs.
        if (needNotify) {
            if (msgs.size() > 1) {
                chatMsgs.setValue(msgs);
            } else if (msgs.size() == 1) {
                latestMsg.setValue(msgs.get(0));
            }
        } else {
            historyMsgs.setValue(msgs);
        }
        // Only messages of this chat are counted, so the next history offset skips exactly what
        // was loaded.
        msgCount += msgs.size();
    }

    @Override
    public void onDeleteMsg(ImMessage message) {
        // Keeps msgCount in step with the loaded list, so the next page offset moves back by one.
        msgCount -= 1;
        deletedMsgId.setValue(message.msgId);
        removeMsgKey(message);
    }

    @Override
    public void onMsgUpdate(ImMessage message) {
        // Converts the updated message with the same factory used for arrivals and publishes the
        // result.
        BaseUIMsg uiMsg = MsgFactory.createMsg(message);
        updatedMsg.setValue(uiMsg);
    }

    void openChat(BaseFragment activity, long uid) {
        // Must run before chatUid changes, so the view clears the old messages and paging restarts
        // at offset 0.
        clearData();
        Transfer.getImpl(IImProvider.class).setChatUid(uid);

        chatUid = uid;
        // uid 10 is the built-in wolf account
        if (chatUid == 10L) {
            chatTitle.setValue("欢乐小狼");
        } else {
            // If the user info is already cached, the title and header are set at once. Otherwise
            // an observer bound to the fragment fills them in when the info arrives.
            if (personalService.getUserInfo(uid).getValue() != null) {
                UserInfo user = personalService.getUserInfo(uid).getValue();
                chatTitle.setValue(user.nickname);
                updateChatHeader(activity, user);
            } else {
                personalService.getUserInfo(uid).observe(activity, new Observer() {
                    @Override
                    public void onChanged(@Nullable Object o) {
                        UserInfo user = (UserInfo) o;
                        // Ignores info delivered for a uid that is no longer the open chat.
                        if (user.uid != chatUid) return;
                        chatTitle.setValue(user.nickname);
                        updateChatHeader(activity, user);
                    }
                });
            }
            // Uid 10 gets neither this status query nor an inChatStatus source.
            onlineStatusService.queryOnlineStatus(uid, 0);
            inChatStatus = onlineStatusService.getInChatStatus(uid);
        }
        // Because clearData has reset msgCount, this fetches the first page from offset 0.
        loadHistoryMsgs();
    }

    private void updateChatHeader(BaseFragment activity, UserInfo user) {
        // Detaching the previous observer keeps a single status observer alive, so repeated calls
        // do not stack header updates.
        if (statusLiveData != null && statusObserver != null) {
            statusLiveData.removeObserver(statusObserver);
        }
        statusLiveData = onlineStatusService.getCachedOnlineStatus(user.uid);
        statusObserver = new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                OnlineStatus status = (OnlineStatus) o;
                double myLat = locationService.getLatitude();
                double myLng = locationService.getLongitude();

                double distance;
                // A zero latitude and longitude on either side counts as an unknown location and
                // gives -1, which suppresses the distance text.
                if ((myLng == 0 && myLat == 0)
                        || (user.lang == 0 && user.lat == 0)) {
                    distance = -1;
                } else {
                    // The returned distance is divided by 1000 for the km text.
                    distance = locationService.getDistanceFromLongLat(myLng, myLat, user.lang, user.lat) / 1000.0;
                }
                // Values in [0, 0.005) are raised to 0.01 so the two-decimal text never shows
                // 0.00. For example, 0.003 becomes 0.01km.
                if (distance < 0.005d && distance >= 0) {
                    distance = 0.01;
                }
                String text;
                if (status != null) {
                    // Away counts as in-game when inGame is set or statusCode is 4. A distance in
                    // [0, 100) is shown with two decimals; otherwise the city is shown, or a fixed
                    // fallback text when lbsCity is empty.
                    if (status.away
                            && (status.inGame || status.statusCode == 4)) {
                        if (distance < 100 && distance >= 0) {
                            text = "<font color='#fd3985'>游戏中</font>/"
                                    + String.format("%.2fkm", distance);
                        } else {
                            text = "<font color='#fd3985'>游戏中</font>/"
                                    + (FP.isEmpty(user.lbsCity) ? "火星" : user.lbsCity);
                        }
                    } else if (status.online) {
                        if (distance < 100 && distance >= 0) {
                            text = "<font color='#11b800'>在线</font>/"
                                    + String.format("%.2fkm", distance);
                        } else {
                            text = "<font color='#11b800'>在线</font>/"
                                    + (FP.isEmpty(user.lbsCity) ? "火星" : user.lbsCity);
                        }
                    } else {
                        // Neither in-game nor online: only the city or the fallback text is shown,
                        // with no coloured label.
                        text = FP.isEmpty(user.lbsCity) ? "火星" : user.lbsCity;
                    }
                } else {
                    //离线
                    text = FP.isEmpty(user.lbsCity) ? "火星" : user.lbsCity;
                }
                // Checked against the current chatUid on every change, not the uid at the time the
                // observer was created.
                if (chatUid == 10L) {
                    text = "";
                }
                onlineStatusText.setValue(text);
            }
        };
        // The observation is tied to the fragment's lifecycle.
        statusLiveData.observe(activity, statusObserver);
    }

    public void markSessionRead() {
        sessionService.markImSessionRead(chatUid);
    }

    /**
     * Builds an outgoing message to chatUid and sends it, then reports it as "photo" when the
     * content holds an image and as "speak" otherwise.
     */
    public void sendMsg(String text) {
        SLog.info("ChatViewModel", "sendMsg to Uid %s", chatUid);
        ImMessage message = MsgFactory.createSelfMsg(chatUid, text);
        imLogicService.send(message);

        ImStatics imStatics = ImStatics.getInstance();
        if (MsgTypeHelper.containsImg(message.content)) {
            imStatics.reportMessage("photo", message);
        } else {
            imStatics.reportMessage("speak", message);
        }
    }

    public void loadHistoryMsgs() {
        // Requests 20 messages starting at offset msgCount.
        imLogicService.getMsgByUid(chatUid, msgCount, 20);
    }


    public long getChatUid() {
        return chatUid;
    }

    /**
     * Records the open arguments and the chat source for statistics, then reports a "show" event
     * for the current chat.
     */
    public void showChat(ChatArguments arguments) {
        //统计聊天窗口打开时的进入来源
        Transfer.getImpl(IStaticsProviderData.class).setAgruments(arguments);
        Transfer.getImpl(IChatFrom.class).updateLastChatFrom(ChatFrom.valueOf(arguments.chatFrom));
        ImStatics.getInstance().reportGame("show", getChatUid(), null, null);
    }

    public boolean needDownloadForGame(String gamePkg) {
        // True only when the package runs in H5 or module load mode and still needs downloading.
        // Every other mode returns false.
        if ((Transfer.getImpl(IDownload.class).isH5PackageLoadGameMode(gamePkg) ||
                Transfer.getImpl(IDownload.class).isModulerLoadGameMode(gamePkg))
                && Transfer.getImpl(IDownload.class).checkNeedToDownload(gamePkg)) {
            return true;
        }
        return false;
    }

    public void setInChatStatus(boolean isInChat) {
        // Forwards the in-chat flag for the current chatUid to the provider.
        Transfer.getImpl(IImProvider.class).changeInChatStatus(chatUid, isInChat);
    }

    @Override
    public void onIMPKAcceptNotify(PGameIMJoinInfo gameIMJoinInfo) {
        handlePkJoin(gameIMJoinInfo, true);
    }

    @Override
    public void onIMPKAcceptResNotify(PGameIMJoinInfo gameIMJoinInfo) {
        handlePkJoin(gameIMJoinInfo, false);
    }

    /**
     * Null info is ignored. An accepted join from either notify is posted with postValue, so it
     * can arrive off the main thread, and other messages of that pk are invalidated. A refusal
     * shows a toast only for the accept notify, with the text chosen by hasInviteGame.
     */
    private void handlePkJoin(PGameIMJoinInfo gameIMJoinInfo, boolean isAccepted) {
        if (gameIMJoinInfo != null) {
            if (gameIMJoinInfo.isAccept) {
                pkJoinInfo.postValue(gameIMJoinInfo);
                Transfer.getImpl(IImGame.class).invalidateOtherMsg(gameIMJoinInfo.pkId);
            } else {
                if (isAccepted) {
                    if (gameIMJoinInfo.hasInviteGame) {
                        ToastUtil.showCenteredToast("对方现在忙，暂时无法接收邀请");
                    } else {
                        ToastUtil.showCenteredToast("对方版本暂不支持该游戏，换个游戏吧");
                    }
                }
            }
        }
    }

    private void addMsgKey(ImMessage message) {
        if(MsgTypeHelper.containsImg(message.content)){
            // Only messages that contain an image add a key, namely their extracted URL.
            msgKeys.add(MsgTypeHelper.extractImgUrl(message.content));
        }
    }

    private void removeMsgKey(ImMessage message) {
        if(MsgTypeHelper.containsImg(message.content)){
            // ArrayList.remove(Object) drops only the first equal URL, so each duplicate needs its
            // own deletion.
            msgKeys.remove(MsgTypeHelper.extractImgUrl(message.content));
        }
    }

    /**
     * Returns the live list, so callers see later additions and removals.
     */
    public ArrayList<String> getMsgKeys() {
        return msgKeys;
    }

    private void clearData() {
        SLog.info("ChatViewModel", "clearData");
        clearEvent.setValue(true);
        msgCount = 0;
        msgKeys.clear();
    }

    @Override
    public void onIMPKMsgCancel(String pkid) {
        // Looks up which uid owns the pk id and shows the toast only when that uid is the open
        // chat.
        long uid = Transfer.getImpl(IImGame.class).findUidByPKId(pkid);
        if (chatUid == uid) {
            ToastUtil.showCenteredToast("对方取消了本次挑战");
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
