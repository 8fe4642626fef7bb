/*
 * Declares opening a room shortcut from a proxy and closing it by TYPE, plus hooks for view setup
 * and for leaving a room to enter a game.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IRoomShortcut extends ICoreApi {

    enum TYPE {
        TYPE_KAIXINDOU,
        TYPE_XUNHUAN
    }

    void closeShortcut(TYPE type);

    void openShortcut(IRoomShortcutProxy proxy);

    void onLeaveRoomCuzEntryGame();

    void onViewInit();
}
