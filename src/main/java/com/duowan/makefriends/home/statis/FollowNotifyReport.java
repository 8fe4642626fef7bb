/*
 * Declares the click and tab-switch reports for the follow notification area. Every method sends
 * the shared EVENT_ID, a fixed function_id pair and the caller's values, and each is handled by
 * MoreInfoProcessor. FollowNotifyReport_Impl writes these same keys by hand, so a key changed here
 * has to be changed there too.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface FollowNotifyReport {
    /**
     * One event id serves all four reports, and the function_id pair tells them apart.
     */
    String EVENT_ID = "20025835";

    /**
     * 铃铛点击埋点上报
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = EVENT_ID), @PortPair(key = "function_id", value = "bell_click")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportBellClick(@PortParameter("red_point") int red_point);

    @PortPairArray(pairs = {@PortPair(key = "event_id", value = EVENT_ID), @PortPair(key = "function_id", value = "photo_click")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportAvatarClick(@PortParameter("act_uid") long uid);

    /**
     * focus_list_type is sent as decimal text, under the same key that reportClickUser uses.
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = EVENT_ID), @PortPair(key = "function_id", value = "follow_tab_switch")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportTabSwitch(@PortParameter("focus_list_type") int focus_list_type);

    /**
     * 关注列表用户点击埋点上报
     */
    @PortPairArray(pairs = {@PortPair(key = "event_id", value = EVENT_ID), @PortPair(key = "function_id", value = "click_act_uid")})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportClickUser(@PortParameter("red_point") int red_point,
                         @PortParameter("focus_list_type") int focus_list_type,
                         @PortParameter("act_uid") long uid,
                         @PortParameter("act_uid_status") int act_uid_status);


}
