/*
 * Plain data holder for a timed operation prompt: a timeout in seconds, the message, two flags and
 * a timer listener.
 */
package com.duowan.makefriends.werewolf;

import com.duowan.makefriends.werewolf.widget.TimerListener;

public class WerewolfOperationTip {
    public int timeout_second;
    public String msg;
    public boolean selectRate;
    public boolean action;
    public TimerListener timerListener;
}
