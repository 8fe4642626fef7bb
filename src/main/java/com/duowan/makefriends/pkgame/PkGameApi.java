package com.duowan.makefriends.pkgame;

/** Callbacks a running PK game view takes from the game logic. */
public class PkGameApi {

    /** Extra info of a game (opt) for the game with gameId. */
    public interface PkGameCallback {
        void onGetGameExtraInfo(String gameId, String opt);
    }

    /** A game's key/value config, as the server answered it. */
    public interface PkGameWebCallback {
        void onPKxdGetGameKV(String value);
    }
}
