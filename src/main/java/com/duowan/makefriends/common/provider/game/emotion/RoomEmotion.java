/*
 * Records one emotion sent in a room, with its sender, room, timing and emotion ids. isAnimated
 * starts out false.
 */
package com.duowan.makefriends.common.provider.game.emotion;

import java.util.List;

public class RoomEmotion {
    public long senderUid;
    public long roomId;
    public long expireTime;
    public long sendTime;
    public List<Integer> sendTogetherEmotionIds;//多人操作表情id
    public boolean isAnimated = false;//是否播完动画
}
