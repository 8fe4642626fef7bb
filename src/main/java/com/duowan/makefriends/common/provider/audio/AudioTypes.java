/*
 * Groups sound names into string arrays that audio playback code can choose from, and adds a
 * marker annotation for parameters that take one of these names.
 */
package com.duowan.makefriends.common.provider.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AudioTypes {
    /**
     * SOURCE retention means the compiler drops this annotation, so it shows intent to readers and
     * tools, but nothing checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PKGameAudio {}
    /**
     * All three names in commonAudioNames also appear here.
     */
    public static final String[] allAudioNames = {
            "normalProp", "positionProp", "negativeProp",
            "gameBg", "resultWin", "resultLose",
            "doubleScore",
            "redPacketTime", "fiveTimeLeft",
            "redpacketBg"
    };

    /**
     * 必须要播放的音效
     */
    public static final String[] commonAudioNames = {
            "gameBg", "doubleScore", "redpacketBg"
    };

    public static final String[] redPacketAudioNames = {
            "redPacketTime", "fiveTimeLeft",
            "pkMatchingSuccessVoice","pkImMsgReceiveVoice", "pkLoginSuccessVoice"
    };

    public static final String[] pkGameAudioNames = {
            "pkGameAddStar","pkGameDropStar","pkGameAddScore","pkGameDropScore",
            "pkGameLevelChange","pkGameWinPointAdd","pkGameWinPointDrop","pkGameUnlockGameRing",
            "pkGameGradeChange"
    };

    /**
     * Names from the server's audio config that are never made playable. None are known to this
     * client, so the list is empty.
     */
    public static final String[] excludedAudioNames = {};
}
