/*
 * Extends the PK call callback with a way to push my line status to the view.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import com.duowan.makefriends.pkgame.IPKCallback;

public interface IPKGameBottomBarView extends IPKCallback.IPKCallCallback {

    void changeMyLineStatus(int status);
}
