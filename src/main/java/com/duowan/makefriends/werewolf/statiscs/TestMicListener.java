/*
 * Public timing holder; SpeakReport reads testMicAllTime and timeBeforeGame from it.
 */
package com.duowan.makefriends.werewolf.statiscs;

public class TestMicListener {

    public long timeComeIn;

    public long micOpenTimeMills;

    public long testMicAllTime;

    public long timeBeforeGame;
}
