/*
 * Declares what a room shortcut needs from its source: entering and leaving the room, its TYPE,
 * and the owner uid.
 */
package com.duowan.makefriends.common.provider.home.api;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;

public interface IRoomShortcutProxy {

    void entryRoom(IFragmentSupport fragmentSupport);

    void leaveRoom();

    IRoomShortcut.TYPE getType();

    long getOwnerUid();

}
