/*
 * Holds public timing fields for a game's microphone use: start moments and accumulated totals for
 * speaking, muting, time on the mic, interruptible time and interrupting, with no logic of its
 * own.
 */
package com.duowan.makefriends.werewolf.statiscs;

public class SpeakPercentage {
    public long mySpeakingStart;                     //开始说话的时刻
    public long muteStart;                           //开始静音时刻
    public long allMutedTime;                        //总静音时长
    public long allMyMicTime;                        //总麦上时长
    public long gameId;                              //游戏id
    public long allMyMicSpeakingTime;                //麦上说话时长
    public long myInterruptAbleStart;                //开始可以打断时刻
    public long allMyInterruptAbleTime;              //总可打断时长
    public long myMicStart;                          //上麦时刻
    public long myInterruptStart;                     //开始打断的时刻
    public long allMyInterruptTime;                  //总打断时长
}
