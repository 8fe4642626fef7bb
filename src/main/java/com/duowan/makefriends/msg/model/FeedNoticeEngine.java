package com.duowan.makefriends.msg.model;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.misc.MiscModel;
import com.duowan.makefriends.msg.repository.FeedMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedNoticeEngine implements MsgCallbacks.MsgFeedRepositoryCallBack {
    private MsgModel mMsgModel;
    private int mUnReadLoveFeedMessageCount;
    private int mUnReadVoteFeedMessageCount;
    private int mUnReadFeedMessageCount;
    private boolean hasPrepareFeed;
    private Map<String, FeedMessage> feedMessageMap = new HashMap<String, FeedMessage>();
    private List<FeedMessage> loveFeedList = new ArrayList<FeedMessage>();
    private List<FeedMessage> voteFeedList = new ArrayList<FeedMessage>();
    private FeedMessageComparator feedMessageComparator = new FeedMessageComparator();

    public FeedNoticeEngine(MsgModel msgModel) {
        mMsgModel = msgModel;
        NotificationCenter.INSTANCE.addObserver(this);
    }
    
    public void markAllLoveFeedRead(){
        mUnReadLoveFeedMessageCount = 0;
        DBManager.instance().markAllLoveMsgRead();
        for (FeedMessage feedMessage : loveFeedList) {
            feedMessage.isRead = true;
        }
        mMsgModel.onUpdateRecentMessageNotification();
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.UpdateUnreadCount.class).onUpdateUnreadCount();
    }

    public void markAllVoteFeedRead(){
        mUnReadVoteFeedMessageCount = 0;
        DBManager.instance().markAllVoteMsgRead();
        for (FeedMessage feedMessage : voteFeedList) {
            feedMessage.isRead = true;
        }
        mMsgModel.onUpdateRecentMessageNotification();
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.UpdateUnreadCount.class).onUpdateUnreadCount();
    }
    
    public void markFeedMsgRead(FeedMessage msg) {
        if (!msg.isRead) {
            if (msg.type == 32){
                msg.isRead = true;
                DBManager.instance().markFeedMsgRead(msg.msgId);
                mUnReadLoveFeedMessageCount--;
            }else if (msg.type == 33){
                msg.isRead = true;
                DBManager.instance().markFeedMsgRead(msg.msgId);
                mUnReadVoteFeedMessageCount--;
            }else {
                DBManager.instance().markFeedMsgRead(msg.type, msg.feedId);
                mUnReadFeedMessageCount -= msg.getMsgCount();
                feedMessageMap.remove(msg.getKey());

                msg.isRead = true;
                if (feedMessageMap.containsKey(msg.getKey())) {
                    FeedMessage fMessage = feedMessageMap.get(msg.getKey());
                    fMessage.add(msg);
                } else {
                    feedMessageMap.put(msg.getKey(), msg);
                }
            }
        }
    }

    public int getUnReadFeedMessageCount() {
        if (mUnReadFeedMessageCount < 0) {
            mUnReadFeedMessageCount = 0;
        }
        return mUnReadFeedMessageCount;
    }

    public int getUnReadVoteFeedMessageCount(){
        if (mUnReadVoteFeedMessageCount < 0){
            mUnReadVoteFeedMessageCount = 0;
        }
        return mUnReadVoteFeedMessageCount;
    }

    public int getUnReadLoveFeedMessageCount(){
        if (mUnReadLoveFeedMessageCount < 0){
            mUnReadLoveFeedMessageCount = 0;
        }
        return mUnReadLoveFeedMessageCount;
    }

    public List<FeedMessage> getFeedMessageList() {

        if (SdkWrapper.instance().isUserLogin() && !hasPrepareFeed) {
            prepareFeedMessage();
        }
        List<FeedMessage> list = FP.toList(feedMessageMap.values());
        Collections.sort(list, feedMessageComparator);
        return list;
    }

    public List<FeedMessage> getLoveFeedMessageList(){
        if (SdkWrapper.instance().isUserLogin() && !hasPrepareFeed){
            prepareFeedMessage();
        }
        Collections.sort(loveFeedList, feedMessageComparator);
        return loveFeedList;
    }
    public List<FeedMessage> getVoteFeedMessageList(){
        if (SdkWrapper.instance().isUserLogin() && !hasPrepareFeed){
            prepareFeedMessage();
        }
        Collections.sort(voteFeedList, feedMessageComparator);
        return voteFeedList;
    }

    public void clear() {
        MLog.info(this, "clear");
        hasPrepareFeed = true;
        mUnReadFeedMessageCount = 0;
        mUnReadLoveFeedMessageCount = 0;
        mUnReadVoteFeedMessageCount = 0;
        feedMessageMap.clear();
        loveFeedList.clear();
        voteFeedList.clear();
    }

    private void addFeedMessages(List<FeedMessage> newFms, boolean needNotify) {
        for (FeedMessage msg : newFms) {
            addFeedMessage(msg);
            if (needNotify) {
                mMsgModel.push(msg);
            }
        }
    }

    private void prepareFeedMessage() {
        MLog.info(this, "prepareFeedMessage");
        DBManager.instance().queryAllFeedMsg();
    }

    private void addFeedMessage(FeedMessage f) {
        if (f.type == 32){
            loveFeedList.add(f);
            if (!f.isRead){
                mUnReadLoveFeedMessageCount ++;
            }
        }else if (f.type == 33){
            f.initVoteData();
            voteFeedList.add(f);
            if (!f.isRead){
                mUnReadVoteFeedMessageCount ++;
            }
        } else if (f.type == 30 || f.type == 31) {
            if (!f.isRead) {
                mUnReadFeedMessageCount++;
            }
            if (feedMessageMap.containsKey(f.getKey())) {
                FeedMessage feedMsg = feedMessageMap.get(f.getKey());
                feedMsg.add(f);
            } else {
                feedMessageMap.put(f.getKey(), f);
            }
        }
    }

    @Override
    public void onSaveSuccessFeedMessages(List<FeedMessage> newFms) {
        MLog.info(this, "onSaveSuccessFeedMessages, size:%d", newFms.size());
        if (!FP.empty(newFms)) {
            addFeedMessages(newFms, true);
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.FeedMessageUpdateCallback.class).onFeedMessageUpdate();
            mMsgModel.onUpdateRecentMessageNotification();
        }
    }

    @Override
    public void onAllFeedMessage(List<FeedMessage> allFms) {
        MLog.info(this, "onAllFeedMessage,size:%d", allFms.size());
        clear();
        if (!FP.empty(allFms)) {
            addFeedMessages(allFms, false);
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.FeedMessageUpdateCallback.class).onFeedMessageUpdate();
            mMsgModel.onUpdateRecentMessageNotification();
        }
    }

    public boolean checkFeedMessageShouldSave(FeedMessage msg) {
        boolean save = msg.shouldSave();
        if (msg.type == 34) {
            MakeFriendsApplication.instance().getModel(MiscModel.class).switchFriendNotice(true);
            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.FriendFeedNotification.class).onFriendFeedNotice(true);
        }
        return save;
    }

    private static class FeedMessageComparator implements Comparator<FeedMessage> {
        @Override
        public int compare(FeedMessage msg1, FeedMessage msg2) {
            return (int) (msg2.time - msg1.time);
        }
    }


}
