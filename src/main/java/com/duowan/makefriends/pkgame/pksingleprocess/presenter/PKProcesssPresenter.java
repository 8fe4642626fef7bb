/*
 * Answers whether the user is currently in a PK game: with the game IPC switch off it checks
 * whether the host's current activity is a PKActivity, otherwise it asks the game-side interface
 * over IPC.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.presenter;

import com.duowan.makefriends.pkgame.PKActivity;
import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.IPCInterfaceHelper;
import com.duowan.makefriends.vl.VLApplication;

/**
 * Single-constant enum used as a process-wide singleton.
 */
public enum  PKProcesssPresenter {
    instance;

    public boolean isInGame() {
        if (!IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            return VLApplication.instance().getCurrentActivity() instanceof PKActivity;
        } else {
            try {
                return IPCInterfaceHelper.getPKGameInterface().isInGame();
            } catch (Exception e) {
                return false;
            }

        }
    }
}
