/*
 * Declares the in-room heartbeat statistics event: six fields, tagged with GAME_ROOM_HEART_ID and
 * routed through HeartMoreInfoProcessor rather than MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.HeartMoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface GameRoomHeartReport {

    /**
     * GameRoomHeartReport_Impl also reads this constant as its event_id value.
     */
    String GAME_ROOM_HEART_ID = "20017881";

    /**
     * act_uid is a String here, unlike the long act_uid in ChatReport, and user_status is the only
     * numeric field.
     */
    @PortPair(key = "event_id", value = GAME_ROOM_HEART_ID)
    @PortProcessor(processor = HeartMoreInfoProcessor.class)
    void report(
            @PortParameter("gid") String gid,   //游戏ID
            @PortParameter("act_uid") String act_uid,                      //自己的ID
            @PortParameter("jc_code") String jc_code,                  //房间号
            @PortParameter("session") String session,                   //队列号
            @PortParameter("token") String token,                  //token
            @PortParameter("user_status") int user_status                  //状态
    );
}
