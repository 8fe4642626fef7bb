/*
 * Callbacks the top-bar presenter uses to push player info and microphone states to its view.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.topbar;

import nativemap.java.Types;

public interface IPKGameTopBarView {
    void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info);

    void onUpdateHeadMicStatus(boolean mLeftSel, boolean mRightSel);
}
