/*
 * Builds a room message that carries the screen achievements from a push, with its type fixed at
 * 25.
 */
package com.duowan.makefriends.werewolf.achievement;

import com.duowan.makefriends.room.msg.RoomMessage;
import com.duowan.makefriends.werewolf.achievement.bean.PushAchieves;

import java.util.List;

public class AchieveRoomMsg extends RoomMessage {
    public List<PushAchieves.ScreenAchievementsBean> mScreenAchievementsBeans;

    public static AchieveRoomMsg buildAchieveRoomMsg(PushAchieves pushAchieves) {
        AchieveRoomMsg msg = new AchieveRoomMsg();
        msg.mScreenAchievementsBeans = pushAchieves.getScreenAchievements();
        msg.setType(25);
        return msg;
    }
}
