/*
 * Plain public-field holder for one dynamic emotion: its type, ids and names, a resource URL,
 * frame counts, animation and result frame ranges with durations, a send flag and requirement
 * fields. It has no logic. In the code shown, BigEmotionHolder reads only emotionId, cnname and
 * resourceURL, loading the URL as the image and sending the other two.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class DynamicEmotionConfig {

    /**
     * 表情类型
     */
    public int type;

    public String cnname;

    public String enname;
    /**
     * This is held as a long, but BigEmotionHolder casts it to int when it builds the message
     * bean.
     */
    public long emotionId;

    /**
     * 资源URL,动画压缩包路径
     */
    public String resourceURL;

    /**
     * 图片中图片数量
     */
    public long imageCount;

    /**
     * 动画重复播放次数
     */
    public long repeatCount;

    /**
     * 动画时长
     */
    public long animationDuration;

    public long animationIndexStart;

    public long animationIndexEnd;

    public long iconImageIndex;

    public long resultIndexStart;

    public long resultIndexEnd;

    public long resultCount;

    public long resultDuration;

    /**
     * 是否可以发送
     */
    public boolean sendEnable;

    public String needClientVersion;
    public long needPrivilegeId;

}
