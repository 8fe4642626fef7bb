/*
 * Describes one room emotion: its id and type, whether it may be sent, its names, resource
 * location, the image indexes for the animation and result parts, timing and repeat counts, the
 * aspect ratio text, and the client version and privilege it requires. Every field is public and
 * unchecked, and toString prints them all on one line.
 */
package com.duowan.makefriends.common.provider.game.emotion;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard (attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class RoomEmotionConfig {
    public int emotionId;
    // The default of 1 means an object built without setting a type counts as the ordinary kind.
    public int type = 1; // 1: 普通表情  2: 礼物表情
    // This is a long, not a boolean, so callers must compare it with a number.
    public long sendEnable;    //是否可以发送
    public String cnname;
    public String enname;
    public String resourceUrl;
    public long imageCount;
    public long iconImageIndex;
    public long animationIndexStart;
    public long animationIndexEnd;
    public long animationDuration;
    public long repeatCount;

    public long resultIndexStart;
    public long resultIndexEnd;
    public long resultDuration;
    public long resultCount;
    public String aspectRatio;//比例  16:9。 1:1。 4:3
    public String needClientVersion;
    public long needPrivilegeId;

    @Override
    public String toString() {
        // needClientVersion and needPrivilegeId are printed before resultCount and aspectRatio,
        // which differs from the order the fields are declared in.
        return "RoomEmotionConfig{" +
                "emotionId=" + emotionId +
                ", type=" + type +
                ", sendEnable=" + sendEnable +
                ", cnname='" + cnname + '\'' +
                ", enname='" + enname + '\'' +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", imageCount=" + imageCount +
                ", iconImageIndex=" + iconImageIndex +
                ", animationIndexStart=" + animationIndexStart +
                ", animationIndexEnd=" + animationIndexEnd +
                ", animationDuration=" + animationDuration +
                ", repeatCount=" + repeatCount +
                ", resultIndexStart=" + resultIndexStart +
                ", resultIndexEnd=" + resultIndexEnd +
                ", resultDuration=" + resultDuration +
                ", needClientVersion='" + needClientVersion + '\'' +
                ", needPrivilegeId=" + needPrivilegeId +
                ", resultCount=" + resultCount +
                ", aspectRatio='" + aspectRatio + '\'' +
                '}';
    }
}
