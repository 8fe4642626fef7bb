/*
 * Declares a nested callback for the VS display state and seat-based death animations.
 */
package com.duowan.makefriends.werewolf.callbacks;

public interface WerewolfAnimationCallbacks {
    interface VsAnimationCallback {
        void onVsVisible(int status);
        void playDeathAnimation(int deathPlayerSeatId, int[] deathSeatIds);
    }
}
