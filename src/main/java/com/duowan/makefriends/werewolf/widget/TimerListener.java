/*
 * Declares one callback, onTimeout, through which implementers are told of a timeout.
 */
package com.duowan.makefriends.werewolf.widget;

public interface TimerListener {
    public void onTimeout();
}
