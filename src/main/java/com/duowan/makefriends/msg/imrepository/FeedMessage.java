package com.duowan.makefriends.msg.imrepository;

import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.msg.bean.Message;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable
public class FeedMessage extends Message implements Serializable {

    protected static final String KEY_FEED_ID = "feedId";
    @DatabaseField(index = true)
    public long feedId;

    private static final String KEY_FEED_CONTENT = "title";
    public String feedContent = "";

    private static final String KEY_OPTION = "option";
    public String option = "";

    @DatabaseField
    public boolean fake;

    @Override
    public boolean isPeerFake() {
        return fake;
    }

    @DatabaseField
    public int type;

    @DatabaseField
    public String msgText;

    @DatabaseField(id = true)
    public long msgId;

    @DatabaseField
    public long uid;

    @DatabaseField
    public String icon;

    @DatabaseField
    public String extra;

    @DatabaseField
    public long time;

    @DatabaseField(index = true)
    public boolean isRead;

    private int msgCount;

    private Set<Long> uids;

    public static FeedMessage newFeedMsg(long uid, long msgId, String msgText) {
        FeedMessage feedMessage = new FeedMessage();
        feedMessage.uid = uid;
        feedMessage.msgId = msgId;
        feedMessage.msgText = msgText;

        try {
            JSONObject json = new JSONObject(msgText);
            feedMessage.type = json.optInt("type");
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }
            feedMessage.feedId = data.optLong("feedId");
            feedMessage.time = data.optLong("time");
            feedMessage.icon = data.optString("url");
            feedMessage.fake = json.optInt("fake") == FakeType.SELF_ANONYMOUS;
        } catch (JSONException e) {
            feedMessage = null;
            MLog.error("FeedMessage", "newFeedMsg error,%s", e.getMessage());
        }
        return feedMessage;
    }

    public String getKey() {
        return feedId + ":" + type + ":" + isRead;
    }

    public int getUidCount() {
        return uids == null ? 1 : uids.size();
    }

    public int getMsgCount() {
        return msgCount == 0 ? 1 : msgCount;
    }

    public void add(FeedMessage feedMessage) {
        if (uids == null) {
            uids = new HashSet();
            uids.add(uid);
            msgCount++;
        }

        if (time < feedMessage.time) {
            uid = feedMessage.uid;
            time = feedMessage.time;
        }

        if (feedMessage.uids != null) {
            uids.addAll(feedMessage.uids);
            msgCount += feedMessage.msgCount;
        } else {
            // 新消息不是采集的信息
            uids.add(feedMessage.uid);
            msgCount++;
        }
    }

    @Override
    public long getUid() {
        return uid;
    }

    public String getMsgText() {
        return msgText;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public long getFeedId() {
        return feedId;
    }

    public boolean isRead() {
        return isRead;
    }

    public long getTime() {
        return time;
    }

    public boolean isFake() {
        return fake;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int getChatType() {
        return 4;
    }

    @Override
    public boolean isNeedName() {
        return type != 32;
    }

    @Override
    public boolean shouldPush() {
        return false;
    }

    @Override
    public boolean isForbidden(boolean isFriend) {
        return false;
    }


    public void initVoteData() {
        try {
            JSONObject jsonObject = new JSONObject(msgText);
            JSONObject data = jsonObject.getJSONObject("data");
            feedContent = data.getString(KEY_FEED_CONTENT);
            option = data.getString(KEY_OPTION);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 只保存投票、喜欢、评论、回复类型的动态消息
     */
    public boolean shouldSave(){
        return type == 33 || type == 32 || type == 30 || type == 31;
    }
}
