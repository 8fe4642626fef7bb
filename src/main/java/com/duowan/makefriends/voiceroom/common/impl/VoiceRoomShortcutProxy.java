/*
 * Exposes a voice room, given as MinimumRoomInfo at construction, through IRoomShortcutProxy. It
 * reports the TYPE_KAIXINDOU type, reads the owner uid and room id from the wrapped info, and
 * forwards entry and leave requests to the IVoiceRoomProvider looked up through Transfer on each
 * call.
 */
package com.duowan.makefriends.voiceroom.common.impl;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.api.IRoomShortcut;
import com.duowan.makefriends.common.provider.home.api.IRoomShortcutProxy;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.provider.voiceroom.data.MinimumRoomInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

public class VoiceRoomShortcutProxy implements IRoomShortcutProxy{

    private MinimumRoomInfo roomInfo;

    public VoiceRoomShortcutProxy(MinimumRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    @Override
    public IRoomShortcut.TYPE getType() {
        return IRoomShortcut.TYPE.TYPE_KAIXINDOU;
    }

    @Override
    public long getOwnerUid() {
        // The constructor does not check roomInfo, so a null value only surfaces here as a
        // NullPointerException.
        return roomInfo.getRoomInfo().getOwner();
    }

    @Override
    public void entryRoom(IFragmentSupport fragmentSupport) {
        Transfer.getImpl(IVoiceRoomProvider.class).entryRoom(fragmentSupport, roomInfo.getRoomInfo().getRoomId(), false);
    }

    @Override
    public void leaveRoom() {
        // Does not use the wrapped room info; it always passes true to leaveRoom.
        Transfer.getImpl(IVoiceRoomProvider.class).leaveRoom(true);
    }
}
