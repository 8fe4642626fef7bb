/*
 * Keeps at most one active room shortcut proxy and announces changes through
 * RoomShortcutShowCallback. Opening a new shortcut makes the old one leave its room before the new
 * one replaces it. Closing succeeds only when the type matches, and onViewInit re-announces the
 * current proxy so newly built views can show it.
 */
package com.duowan.makefriends.home.provider;

import com.duowan.makefriends.common.provider.home.api.IRoomShortcut;
import com.duowan.makefriends.common.provider.home.api.IRoomShortcutProxy;
import com.duowan.makefriends.common.provider.voiceroom.callback.RoomCallbacks;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.common.util.ToastUtil;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IRoomShortcut.class)
public class IRoomShortcutImpl implements IRoomShortcut{

    /**
     * Null when no shortcut is open; set only in openShortcut and cleared only in closeShortcut.
     */
    private IRoomShortcutProxy shortcutProxy;

    @Override
    public void onCreate() {

    }

    @Override
    public void onViewInit() {
        // Nothing is sent when no shortcut is open, so views keep their default hidden state.
        if (shortcutProxy != null) {
            Transfer.getDispatcher(RoomCallbacks.RoomShortcutShowCallback.class).onShow(shortcutProxy);
        }
    }

    @Override
    public void closeShortcut(TYPE type) {
        SLog.info("IRoomShortcutImpl", "closeShortcut " + type);
        if (shortcutProxy != null) {
            // A close request for a different type is ignored, so one kind of room cannot dismiss
            // another's shortcut.
            if (type == shortcutProxy.getType()) {
                Transfer.getDispatcher(RoomCallbacks.RoomShortcutShowCallback.class).onShow(null);
                shortcutProxy = null;
            }
        }
    }

    @Override
    public void openShortcut(IRoomShortcutProxy proxy) {
        SLog.info("IRoomShortcutImpl", "openShortcut " + (proxy == null ? "null" : proxy.getType() + ", " + proxy.getOwnerUid()));
        // A null proxy is ignored and does not clear an existing shortcut; closing is done through
        // closeShortcut.
        if (proxy == null) {
            return;
        }
        if (shortcutProxy != null) {
            // The previous room must be left before it is replaced, or it would stay active with
            // no shortcut pointing to it.
            shortcutProxy.leaveRoom();
        }
        shortcutProxy = proxy;
        Transfer.getDispatcher(RoomCallbacks.RoomShortcutShowCallback.class).onShow(proxy);
    }

    @Override public void onLeaveRoomCuzEntryGame() {
        SLog.info("IRoomShortcutImpl", "onLeaveRoomCuzEntryGame");
        ToastUtil.show("");
    }
}
