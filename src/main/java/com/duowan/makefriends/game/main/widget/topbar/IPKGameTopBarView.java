/*
 * Lets the top bar presenter push microphone states keyed by a user id.
 */
package com.duowan.makefriends.game.main.widget.topbar;

public interface IPKGameTopBarView {

    void onUpdateHeadMicStatus(long uid,boolean volume, boolean otherVolume);
}
