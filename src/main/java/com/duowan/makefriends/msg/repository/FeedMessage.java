/*
 * Represents a feed notification that is built from JSON message text and stored in an ORMLite
 * table. newFeedMsg parses type, feedId, time, icon and the fake flag. initVoteData later reads
 * the title and option from the same text. Unpersisted counters let messages that share a key fold
 * into one entry through add, and getUidCount and getMsgCount report the combined totals. The type
 * value decides the push, save and name rules.
 */
package com.duowan.makefriends.msg.repository;

import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.util.CommonUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.yy.androidlib.util.logging.Logger;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@DatabaseTable
public class FeedMessage extends Message implements Serializable {

    @DatabaseField(index = true)
    public long feedId;
    /**
     * msgId is the primary key; feedId and isRead are indexed columns.
     */
    @DatabaseField(id = true)
    public long msgId;
    @DatabaseField
    public long uid;
    @DatabaseField
    public int type;
    @DatabaseField
    public long time;
    @DatabaseField
    public String msgText;
    @DatabaseField
    public boolean fake;
    @DatabaseField
    public String icon;
    @DatabaseField
    public String extra;


    @DatabaseField(index = true)
    public boolean isRead;

    /**
     * Not persisted and filled only by initVoteData; it stays "" until that call succeeds.
     */
    public String feedContent = "";
    public String option = "";
    protected static final String KEY_FEED_ID = "feedId";
    private static final String KEY_OPTION = "option";
    private static final String KEY_FEED_CONTENT = "title";
    /**
     * msgCount and uids stay unset until add is first called, so the getters treat an unmerged
     * message as a single one.
     */
    private int msgCount;
    private Set<Long> uids;

    public String getKey() {
        // Messages with the same feed, type and read state give the same key; feedId 7, type 30,
        // unread gives "7:30:false".
        return feedId + ":" + type + ":" + isRead;
    }

    public int getUidCount() {
        return uids == null ? 1 : uids.size();
    }

    public int getMsgCount() {
        // 0 means the message was never merged, so it is reported as 1.
        return msgCount == 0 ? 1 : msgCount;
    }

    /**
     * The first call seeds the set with this message's own uid and counts it once. The newest
     * message's uid and time replace the shown ones. A merged argument adds all its uids and its
     * count; a plain one adds one. Example: A (uid 1) add B (uid 2, later time) gives uids {1,2},
     * msgCount 2, and uid 2. A repeated uid is counted once in uids, but every message counts in
     * msgCount.
     */
    public void add(FeedMessage msg) {
        if (uids == null) {
            uids = new HashSet<>();
            uids.add(uid);
            msgCount++;
        }
        if (time < msg.time) {
            uid = msg.uid;
            time = msg.time;
        }
        if (msg.uids != null) {
            uids.addAll(msg.uids);
            msgCount += msg.msgCount;
        } else {
            uids.add(msg.uid);
            msgCount++;
        }
    }

    @Override
    public boolean isPeerFake() {
        return fake;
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
        // Push happens only for types 30, 31 and 32, and only when
        // CommonUtils.needHandlerFeedPushMsg returns true.
        return (type == 32 || type == 30 || type == 31) && CommonUtils.needHandlerFeedPushMsg();
    }

    @Override
    public boolean isForbidden(boolean disAllow) {
        return false;
    }

    /**
     * Missing fields fall back to 0 or "" through opt*, and a missing data object is read as
     * empty; only text that is not JSON returns null, after logging. fake is true only when the
     * top-level "fake" equals SELF_ANONYMOUS.
     */
    public static FeedMessage newFeedMsg(long uid, long msgId, String msgText) {
        FeedMessage feedMsg = new FeedMessage();
        feedMsg.uid = uid;
        feedMsg.msgId = msgId;
        feedMsg.msgText = msgText;

        try {
            JSONObject jsonObject = new JSONObject(msgText);
            feedMsg.type = jsonObject.optInt("type");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data == null) {
                data = new JSONObject();
            }

            feedMsg.feedId = data.optLong(KEY_FEED_ID);
            feedMsg.time = data.optLong("time");
            feedMsg.icon = data.optString("url");

            feedMsg.fake = jsonObject.optInt("fake") == Message.FakeType.SELF_ANONYMOUS;
        } catch (JSONException e) {
            feedMsg = null;
            Logger.error("FeedMessage", "newFeedMsg error,%s", e.getMessage());
        }

        return feedMsg;
    }

    /**
     * Unlike newFeedMsg, this requires data, title and option. On failure the stack trace is
     * printed and the fields keep their previous values, initially "".
     */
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

    public boolean shouldSave() {
        // Only types 30 to 33 are saved.
        return (type == 33) || (type == 32) || (type == 30 || type == 31);
    }

}
