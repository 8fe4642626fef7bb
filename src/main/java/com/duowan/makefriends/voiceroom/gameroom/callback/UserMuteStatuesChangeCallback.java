/*
 * Callback invoked with a mute state change and a notification string.
 */
package com.duowan.makefriends.voiceroom.gameroom.callback;

public interface UserMuteStatuesChangeCallback {
    void onChange(long ent, boolean isMute, String notify);
}
