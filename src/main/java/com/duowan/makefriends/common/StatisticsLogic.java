package com.duowan.makefriends.common;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;

import nativemap.java.NativeMapModel;

/**
 * Event reports of the older screens, sent through the Hiido statistics SDK; the join-channel
 * type (where the user entered a room from) goes to the native core.
 */
public class StatisticsLogic {

    private static final StatisticsLogic sInstance = new StatisticsLogic();

    public static StatisticsLogic getInstance() {
        return sInstance;
    }

    public void reportEvent(String eventId) {
        HiidoSDK.instance().reportStatisticContent(eventId, new StatisContent());
    }

    /** Reports an event with a label (a banner title, a start time ...). */
    public void reportEvent(String eventId, String label) {
        StatisContent content = new StatisContent();
        content.put("label", label);
        HiidoSDK.instance().reportStatisticContent(eventId, content);
    }

    /** Reports an event with how long it took, in ms. */
    public void reportStatisticsDetailEvent(String eventId, long durationMs) {
        StatisContent content = new StatisContent();
        content.put("duration", durationMs);
        HiidoSDK.instance().reportStatisticContent(eventId, content);
    }

    /** The event of opening the room list's tab roomTabId (one event id per tab). */
    public String getOpenMainTabEvent(int roomTabId) {
        return "OpenMainTab_" + roomTabId;
    }

    /** The event of entering a room from the room list's tab roomTabId. */
    public String getJoinFromTabEvent(int roomTabId) {
        return "JoinFromTab_" + roomTabId;
    }

    public void setJoinChannelType(String type) {
        NativeMapModel.setJoinChannelType(type);
    }
}
