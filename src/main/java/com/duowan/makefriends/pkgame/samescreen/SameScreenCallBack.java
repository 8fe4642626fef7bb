/*
 * Groups the observer interfaces used by same-screen code through NotificationCenter.
 * SameScreenImpl notifies GameStatus, GameList and GameClick, and SameScreenGameActivity
 * implements the package-private GameStatus to close itself.
 */
package com.duowan.makefriends.pkgame.samescreen;

import java.util.List;

import nativemap.java.Types;

public class SameScreenCallBack {
    public interface ISameScreenDataNotifyCallback {
        void onSameScreenDataNotify();
    }

    public interface ISameScreenProgressCallback {
        void onSameScreenProgress(String progressStr);
    }

    public interface ISameScreenTipsCallback {
        void onSameScreenTips(String type);
    }

    interface GameStatus {
        void onFinish();
    }

    public interface GameList {
        void onGameListsFetched(List<Types.SMetaGameInfo> list);
    }

    public interface GameClick {
        void onGameClicked();
    }
}
