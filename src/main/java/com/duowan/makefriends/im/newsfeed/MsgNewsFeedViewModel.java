/*
 * Loads one user's messages page by page and publishes them as UI messages through live data
 * fields the screen observes. setUid clears state and requests 20 messages from offset 0, and
 * loadMore requests the next 20 from msgCount. The chat callbacks filter by uid, mark time breaks,
 * count messages and track image URLs, while deletions and updates post their own events.
 */
package com.duowan.makefriends.im.newsfeed;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.im.api.IImLogic;
import com.duowan.makefriends.im.api.ISessionLogic;
import com.duowan.makefriends.im.callback.MsgCallback;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;

import java.util.ArrayList;
import java.util.List;

public class MsgNewsFeedViewModel extends BaseViewModel implements MsgCallback.ChatMsgUpdate {
    public SafeLiveData<List<BaseUIMsg>> initMsgList;
    public SafeLiveData<BaseUIMsg> newMsg;
    public SafeLiveData<Boolean> dataCleared;
    public SafeLiveData<List<BaseUIMsg>> loadMoreMsgs;

    public SafeLiveData<Long> deletedMsgId;
    public SafeLiveData<BaseUIMsg> updatedMsg;
    long uid;

    private IImLogic imLogic;
    private ISessionLogic sessionLogic;
    private long lastMsgTime;
    /**
     * msgCount is the count of loaded messages for this uid, and it serves as the offset for the
     * next request.
     */
    private int msgCount;
    /**
     * msgKeys holds the image URLs of loaded messages, added on arrival and removed on delete.
     */
    private ArrayList<String> msgKeys = new ArrayList<>();

    @Override
    protected void onCreate() {
        initMsgList = new SafeLiveData<>();
        newMsg = new SafeLiveData<>();
        loadMoreMsgs = new SafeLiveData<>();
        deletedMsgId = new SafeLiveData<>();
        updatedMsg = new SafeLiveData<>();
        dataCleared = new SafeLiveData<>();
        imLogic = Transfer.getImpl(IImLogic.class);
        sessionLogic = Transfer.getImpl(ISessionLogic.class);
    }

    @Override
    public void onChatMsgArrived(List<ImMessage> arrivedMsgs, boolean isFirstLoad) {
        List<BaseUIMsg> uiMsgList = new ArrayList<>();
        for (ImMessage msg : arrivedMsgs) {
            // Messages for other uids are skipped but still logged.
            if (msg.uid == uid) {
                BaseUIMsg uiMsg = MsgFactory.createMsg(msg);
                //与上次标记的消息相隔超过3分钟
                if (msg.msgTimeSecond - lastMsgTime > 180L) {
                    uiMsg.selected = true;
                    lastMsgTime = msg.msgTimeSecond;
                }
                uiMsgList.add(uiMsg);
                recordMsgKey(msg);
            }
            SLog.info("MsgNewsFeedViewModel", "onUIMsgArrived %s", msg);
        }
        if (isFirstLoad) {
            // On first load, several messages replace the list, a single one is posted as newMsg,
            // and none posts nothing.
            if (uiMsgList.size() > 1) {
                initMsgList.postValue(uiMsgList);
            } else if (uiMsgList.size() == 1) {
                newMsg.postValue(uiMsgList.get(0));
            }
        } else {
            // Later pages are posted even when empty.
            loadMoreMsgs.postValue(uiMsgList);
        }

        // Only the matched messages advance the offset.
        msgCount += uiMsgList.size();
    }

    @Override
    public void onDeleteMsg(ImMessage deletedMsg) {
        // The count drops so the next page offset stays aligned with the remaining messages.
        msgCount--;
        deletedMsgId.postValue(deletedMsg.msgId);
        removeMsgKey(deletedMsg);
    }

    @Override
    public void onMsgUpdate(ImMessage updateMsg) {
        // The updated message is rebuilt through MsgFactory and posted whole.
        BaseUIMsg uiMsg = MsgFactory.createMsg(updateMsg);
        updatedMsg.postValue(uiMsg);
    }

    void setUid(long uid) {
        // Resetting first sets msgCount to 0, so the first request starts from the newest page.
        resetData();
        this.uid = uid;
        imLogic.getMsgByUid(this.uid, msgCount, 20);
    }

    public void markRead() {
        sessionLogic.markImSessionRead(uid);
    }

    public void loadMore() {
        imLogic.getMsgByUid(uid, msgCount, 20);
    }

    public long getUid() {
        return uid;
    }

    private void recordMsgKey(ImMessage msg) {
        if (MsgTypeHelper.containsImg(msg.content)) {
            msgKeys.add(MsgTypeHelper.extractImgUrl(msg.content));
        }
    }

    private void removeMsgKey(ImMessage deletedMsg) {
        if (MsgTypeHelper.containsImg(deletedMsg.content)) {
            // ArrayList.remove(Object) drops only the first equal URL, so duplicate URLs are
            // removed one per deleted message.
            msgKeys.remove(MsgTypeHelper.extractImgUrl(deletedMsg.content));
        }
    }

    private void resetData() {
        SLog.info("MsgNewsFeedViewModel", "clearData");
        // dataCleared tells observers to empty the list before the new user's messages arrive.
        dataCleared.postValue(true);
        msgCount = 0;
        msgKeys.clear();
    }
}
