/*
 * Holds timing values for the current speech plus a fixed 0.8 ratio.
 */
package com.duowan.makefriends.werewolf;

/**
 * 当前发言状态
 */
public class CurrentSpeakTime {
    static final float SPEAK_RATIO = 0.8f;
    long currentSpeakStartTime;
    long currentSpeakTimeout;
    long currentSpeakTotalTime;
}
