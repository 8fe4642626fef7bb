/*
 * Declares a single message-center report in which only event_id is fixed. function_id and the
 * other values come from the caller, and HomeStatis supplies user_type and game_mode.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

/**
 * Uses MoreInfoProcessor, with seven keys supplied by the caller.
 */
@PortInterface
public interface MsgCenterReport {
    /**
     * The only constant pair, and the one thing that every message-center report shares.
     */
    String MESSAGE_CENTER_ID = "20014689";

    /**
     * 消息推送相关
     * function_id，功能标识
     * message_type，消息类型
     * push_uid， 发送者的uid
     * user_type，用户类型1为好友，2为非好友
     * game_mode，游戏模式
     * location，消息所在位置
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = MESSAGE_CENTER_ID)
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportMsgCenter(@PortParameter("function_id")String function_id,
                         @PortParameter("message_type")String message_type,
                         @PortParameter("push_uid") long push_uid,
                         @PortParameter("location") int location,
                         @PortParameter("gid")String gid,
                         @PortParameter("user_type")String user_type,
                         @PortParameter("game_mode")int game_mode);

}
