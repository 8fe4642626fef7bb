/*
 * Callbacks the presenter uses to make the head view redraw its decoration or react to one
 * speaker's volume.
 */
package com.duowan.makefriends.game.main.widget.decoratehead;

public interface IPKDecorateHeadView {
    void onUpdateDecorate();

    void onKAuidoMicUserVolumeNotification(long uid, long volume);
}
