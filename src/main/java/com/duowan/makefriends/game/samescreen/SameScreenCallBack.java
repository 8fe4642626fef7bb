/*
 * Groups the listener interfaces that the same-screen module broadcasts through Transfer
 * dispatchers. SameScreenImpl fires GameList when a non-empty list arrives, GameClick before
 * navigating, and GameStatus after each parsed round result.
 */
package com.duowan.makefriends.game.samescreen;

import com.duowan.makefriends.common.provider.game.bean.GameEntity;

import java.util.List;

public class SameScreenCallBack {
    public interface ISameScreenTipsCallback {
        void onSameScreenTips(String tips);
    }

    public interface ISameScreenProgressCallback {
        void onSameScreenProgress(String progressInfo);
    }

    public interface ISameScreenDataNotifyCallback {
        void onSameScreenDataNotify();
    }

    public interface GameClick {
        void onGameClicked();
    }

    public interface GameList {
        void onGameListsFetched(List<GameEntity> data);
    }

    public interface GameStatus {
        void onFinish();
    }
}
