/*
 * Declares the core PK game logic service. It hands out the protocol delegates for matching, IM
 * PK, play and exceptions, plus the shared game data provider. It also drives matching, stage
 * changes, joining games from IM, the audio channel and mic, and sending, cancelling and answering
 * IM PK invites. Other modules fetch it through Transfer, as the result API and result view model
 * do.
 */
package com.duowan.makefriends.game.gamelogic.provider.api;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.game.gamecore.api.IGameExceptionProtoDelegate;
import com.duowan.makefriends.game.gamecore.api.IGamePlayProtoDelegate;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameIMPKProtoDelegate;
import com.duowan.makefriends.game.gamelogic.logic.IPKGameMatchProtoDelegate;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;

import org.jetbrains.annotations.NotNull;

public interface IPKGameLogicApi extends ICoreApi {
    public IPKGameMatchProtoDelegate getMatchProtoDelegate();
    public IPKGameIMPKProtoDelegate getIMPKProtoDelegate();
    public IGamePlayProtoDelegate getPlayProtoDelegate();
    public IGameExceptionProtoDelegate getExceptionProtoDelegate();
    /**
     * Marked non-null, so callers such as PKGameResultApiImpl and PKGameResultViewModel
     * dereference the returned provider without checking it first.
     */
    public @NotNull PKGameDataProvider getGameDataProvider();

    /**
     * Returns a long, and stopMatch takes a long of the same type.
     */
    public long startGameMatch(String gameId, int defaultPath, int playMode);
    public void stopMatch(long matchId);
    public void clearGame();

    public void changeGameMatchStage(int stage);
    public void changeGamePlayStage(int stage);

    public void changeGameJsStage(int stage, String jsData);

    public void getGameExtraInfo(String gameId, String prefix);

    public void quitLinkMic();

    public void updateIMPKResultForQuit();

    /**
     * The boolean result reports whether the join from IM was started. canJoinGameFromIM answers
     * the same question for a game id without acting on it.
     */
    public boolean joinGameFromIM(IFragmentSupport fragment, PGameIMJoinInfo info, boolean showLoadingForLongTime);

    public void startJoinGame();

    public boolean canJoinGameFromIM(String gameId);

    public void onNetworkChange(boolean state);


    public void forceQuiteGame();

    public void checkGameInfoAfterReconnect();

    public void clearGameStage();

    public void joinAudioChannel(long gameId, long startTime, boolean isJump);

    public void startGameLoadTimer();

    public void openMic();

    public void closeMic();

    public void sendIMPK(String targetNick, long sender, int type);

    public void cancelIMPK(String msgId, long sender);

    public void answerIMPK(String msgId, long sender, boolean isAnswer, boolean isIm);
}
