package com.yy.mobile.ui.ylink;

import android.content.Context;

import java.util.HashMap;

/**
 * 频道相关数据上报
 */
public interface ChannelReporter {

    /**
     * 进入channel统计
     *
     * @param channelSid     sid
     * @param channelSsid    ssid
     * @param channelEntry   entry
     * @param usualLivingUid 主播uid
     */
    void reportChannelEntry(Context context, long channelSid, long channelSsid, String channelEntry, String usualLivingUid, HashMap<String, String> extInfo);

    /**
     * channel曝光统计
     *
     * @param channelSid     sid
     * @param channelSsid    ssid
     * @param topSid         topSid
     * @param channelEntry   entry
     * @param usualLivingUid 主播uid
     */
    void reportChannelShow(Context context, long channelSid, long channelSsid, long topSid, String channelEntry, String usualLivingUid, HashMap<String, String> extInfo);

    /**
     * channel加入统计
     */
    void reportChannelJoin(Context context, long startTime, long sid, long ssid, String entry, String type,
                           String source, int position, HashMap<String, String> extInfo);

    /**
     * channel离开统计
     */
    void reportChannelLeave(Context context, long duration, HashMap<String, String> extInfo);

    /**
     * 频道页面事件上报
     *
     * @param dataMap      附加的字典信息
     */
    void reportChannelEvent(Context context, String type, String channelSid, String channelSsid, HashMap<String, String> dataMap);

    /**
     * 是否开启频道统计日志上报
     */
    boolean isChannelReportEnabled();

    /**
     * 设置是否开启频道统计日志上报
     */
    void setChannelReportEnabled(boolean on);


    /**
     * Unlike the other report methods, this one takes no Context. The action is named by actionId,
     * and extra key-value pairs go in extMap alongside the duration, sid, ssid and entry.
     */
    void reportChannelAction(String actionId, long duration, long sid, long ssid, String channelEntry, HashMap<String, String> extMap);
}
