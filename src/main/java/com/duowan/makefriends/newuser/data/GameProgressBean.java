package com.duowan.makefriends.newuser.data;

/**
 * Download progress of one new-user game: the game id and a percentage from 0 to 100.
 */
public class GameProgressBean {

    private final String gameId;
    private final int progress;

    public GameProgressBean(String gameId, int progress) {
        this.gameId = gameId;
        this.progress = progress;
    }

    public String getGameId() {
        return gameId;
    }

    public int getProgress() {
        return progress;
    }
}
