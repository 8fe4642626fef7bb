/*
 * Listener for a level change, given both the previous and the current level.
 */
package com.duowan.makefriends.person.callback;

public interface LevelCallback {

    interface LevelUpNotification {
        void onLevelUp(long prevLevel, long curLevel);
    }
}
