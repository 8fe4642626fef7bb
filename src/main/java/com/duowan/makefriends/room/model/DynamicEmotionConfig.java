/*
 * Holds a room emotion's settings as public fields and converts them into the native
 * Types.SRoomEmotionConfig, copying each field to its counterpart.
 */
package com.duowan.makefriends.room.model;

import com.duowan.makefriends.common.INoProGuard;

import nativemap.java.Types;

public class DynamicEmotionConfig implements INoProGuard {

    public long emotionId;
    public int type;            //TRoomEmotionType
    public boolean sendEnable;
    public String cnname;
    public String enname;
    public String resourceURL;
    public long    imageCount;
    public long    iconImageIndex;
    public long    animationIndexStart;
    public long    animationIndexEnd;
    public long    animationDuration;
    public long    repeatCount;
    public long    resultIndexStart;
    public long    resultIndexEnd;
    public long    resultDuration;
    /**
     * Kept as a string and copied unchanged; nothing here compares it.
     */
    public String  needClientVersion;
    public long    needPrivilegeId;
    public long    resultCount;

    /**
     * Builds a fresh SRoomEmotionConfig on each call. Apart from type and sendEnable, every value
     * is copied as is, with resourceURL going to resourceUrl.
     */
    public Types.SRoomEmotionConfig convertToRoomEmotionConfig() {
        Types.SRoomEmotionConfig roomEmotion = new Types.SRoomEmotionConfig();
        roomEmotion.emotionId = emotionId;
        // The stored int is turned back into the enum through TRoomEmotionType.valueOf.
        roomEmotion.type = Types.TRoomEmotionType.valueOf(type);
        // The native side takes a long flag, so true becomes 1 and false becomes 0.
        roomEmotion.sendEnable = sendEnable ? 1L : 0L;
        roomEmotion.cnname = cnname;
        roomEmotion.enname = enname;
        roomEmotion.resourceUrl = resourceURL;
        roomEmotion.imageCount = imageCount;
        roomEmotion.iconImageIndex = iconImageIndex;
        roomEmotion.animationIndexStart = animationIndexStart;
        roomEmotion.animationIndexEnd = animationIndexEnd;
        roomEmotion.animationDuration = animationDuration;
        roomEmotion.repeatCount = repeatCount;
        roomEmotion.resultIndexStart = resultIndexStart;
        roomEmotion.resultIndexEnd = resultIndexEnd;
        roomEmotion.resultDuration = resultDuration;
        roomEmotion.needClientVersion = needClientVersion;
        roomEmotion.needPrivilegeId = needPrivilegeId;
        roomEmotion.resultCount = resultCount;
        return roomEmotion;
    }
}
