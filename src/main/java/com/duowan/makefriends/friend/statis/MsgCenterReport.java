/*
 * Declares the message-center report as an annotated interface. Each parameter is named by the key
 * it is sent under, a fixed event_id pair is added, and MoreInfoProcessor handles the result.
 */
package com.duowan.makefriends.friend.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface MsgCenterReport {

    /**
     * Sent as the event_id value of the report declared below.
     */
    String MESSAGE_CENTER_ID = "20014689";

    @PortPairArray(pairs = {@PortPair(key = "event_id", value = MESSAGE_CENTER_ID)})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportMsgCenter(@PortParameter("function_id")String functionId,
                         @PortParameter("message_type")String messageType,
                         @PortParameter("push_uid") long pushUid,
                         @PortParameter("location") int location,
                         @PortParameter("gid") String gid,
                         @PortParameter("user_type")String userType,
                         @PortParameter("game_mode")int gameMode);
}
