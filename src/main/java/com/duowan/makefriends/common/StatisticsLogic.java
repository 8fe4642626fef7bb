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

    /** Reports an event with how long it took, in ms. */
    public void reportStatisticsDetailEvent(String eventId, long durationMs) {
        StatisContent content = new StatisContent();
        content.put("duration", durationMs);
        HiidoSDK.instance().reportStatisticContent(eventId, content);
    }

    public void setJoinChannelType(String type) {
        NativeMapModel.setJoinChannelType(type);
    }
}
