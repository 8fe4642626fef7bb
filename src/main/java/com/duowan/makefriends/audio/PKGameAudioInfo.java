/*
 * Holds one PK game audio entry: its key, source URL and file path, the channel and timing it
 * plays on, and playback options such as queueing, looping and volume.
 */
package com.duowan.makefriends.audio;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute= Attribute.ALL, extend = Extend.INNERCLASS)
public class PKGameAudioInfo {

    public static final int PLAY_AUDIO_CHANNEL_BGM = 1;// 背景声音
    public static final int PLAY_AUDIO_CHANNEL_EFFECT = 2;// 打斗音效
    public static final int PLAY_AUDIO_CHANNEL_OTHER = 3;// 其他音效

    public static final int PLAY_TIMEING_LATER = 1;// 稍后播放
    public static final int PLAY_TIMEING_RIGHT_NOW = 2;// 立刻播放

    public String key;
    public String url;// 音频URL
    public String filePath;
    public int minVersion = 1; // 最低兼容播放器版本
    public int audioChannel = PLAY_AUDIO_CHANNEL_EFFECT; // 1 背景声音  2 打斗音效  3 其他音效
    /**
     * Has no default, and 0 matches neither timing constant.
     */
    public int playTiming;// 播放时机, 1为稍后播放, 2为立刻播放
    public boolean isInQueue = true;// 是否进入队列排队播放
    public boolean isLoop = false;
    public float volume = 0.6f; // [0.0f to 1.0f]
}
