/*
 * Core API that records a game path as appended nodes and queries it. clearGamePath returns the
 * API itself, so a call can follow it directly.
 */
package com.duowan.makefriends.common.provider.game.gamepath;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IGamePathApi extends ICoreApi {
    IGamePathApi clearGamePath();

    void appendGamePath(GamePathNode node);

    String gamePathString();

    boolean hasGamePath();

    int getCurPathNode();

    boolean isMatchPath();

    boolean isImPath();

    boolean isFaceToFacePath();
}
