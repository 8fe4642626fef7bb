/*
 * Collects string key/value pairs in a JSONObject under one event id and sends them through
 * WereWolfStatistics.reportBaseEvent when report is called. The static factories fill in the
 * fields common to an event and return the helper unsent. Callers may append more pairs and must
 * call report themselves. getEnterIMId turns the chat screen's static fromType into a numeric
 * entry code.
 */
package com.duowan.makefriends.werewolf.statiscs;

import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class WerewolfStaticsHelper {

    private static final String TAG = "WerewolfStaticsHelper";

    private static WerewolfStaticsHelper commonImHelper;

    private JSONObject mJSONObject;

    private String mEventId;

    public WerewolfStaticsHelper(String eventId) {
        mEventId = eventId;
        mJSONObject = new JSONObject();
    }

    /**
     * The overloads below store numbers as strings. A failed put is logged and the chain continues
     * with that pair missing, and putting an existing key replaces its value.
     */
    public WerewolfStaticsHelper appendKeyValue(String key, String value) {
        try {
            mJSONObject.put(key, value);
        } catch (Exception e) {
            Logger.error(TAG, "StaticsWrapper event %s, error %s ", mEventId, e);
        }
        return this;
    }

    public WerewolfStaticsHelper appendKeyValue(String key, int value) {
        return appendKeyValue(key, String.valueOf(value));
    }

    public WerewolfStaticsHelper appendKeyValue(String key, long value) {
        return appendKeyValue(key, String.valueOf(value));
    }

    public void report() {
        WereWolfStatistics.reportBaseEvent(mJSONObject, mEventId);
    }

    public static WerewolfStaticsHelper reportFirstLoginEditEvent(String actType, String from) {
        WerewolfStaticsHelper helper = new WerewolfStaticsHelper("20017519");
        helper.appendKeyValue("function_id", actType);
        helper.appendKeyValue("conten", from);
        return helper;
    }

    public static WerewolfStaticsHelper reportCommonImEvent(String actType, long targetUid) {
        WerewolfStaticsHelper helper = new WerewolfStaticsHelper("20017101");
        helper.appendKeyValue("function_id", actType);
        // Friendship is looked up when the helper is built: "13" for a friend, "14" otherwise.
        helper.appendKeyValue("is_friend", VLApplication.instance().getModel(RelationModel.class).isFriend(targetUid) ? "13" : "14");
        helper.appendKeyValue("act_uid", targetUid);
        return helper;
    }

    public static WerewolfStaticsHelper reportRechargeEvent(String actType) {
        WerewolfStaticsHelper helper = new WerewolfStaticsHelper("20021493");
        helper.appendKeyValue("function_id", actType);
        return helper;
    }

    /**
     * The result depends only on MsgChatActivity.fromType; any value without a case here returns
     * -1.
     */
    public static int getEnterIMId(long targetUId) {
        int entId = -1;
        switch (MsgChatActivity.fromType) {
            case fromMatch:
                entId = 11;
                break;
            case fromFaceToface:
                entId = 12;
                break;
            case fromOnlineFriend:
                entId = 16;
                break;
            case fromPhotoWall:
                entId = 15;
                break;
            case fromDouTV:
                entId = 17;
                break;
        }
        Logger.debug(TAG, "ent_id " + entId);
        return entId;
    }
}
