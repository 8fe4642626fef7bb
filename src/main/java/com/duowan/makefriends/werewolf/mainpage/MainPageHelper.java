/*
 * Shows a user as in-game only when the status says so and the game is not a PK game.
 */
package com.duowan.makefriends.werewolf.mainpage;

import com.duowan.makefriends.pkgame.PKModel;

import nativemap.java.Types;

public class MainPageHelper {

    public static boolean isShowInGame(Types.SUserOnlineStatus onlineStatus) {
        return onlineStatus != null && onlineStatus.inGame && !PKModel.instance.isPkGame(onlineStatus.gameType);
    }
}
