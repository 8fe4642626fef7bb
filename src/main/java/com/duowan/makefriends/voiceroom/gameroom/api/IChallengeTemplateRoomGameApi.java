/*
 * Declares the contract for the challenge-template room game service. It exposes the recommended
 * games, voice-room games, prize pool and started flag as SafeLiveData, and runs a join flow
 * through the entrance, ticket and join calls. It also covers challenge config and result
 * requests, plus checks on remaining time and attempts. It extends ICoreApi, and
 * IChallengeTemplateRoomGameApi_ImplHelper maps it to ChallengeTemplateRoomGameImpl.
 */
package com.duowan.makefriends.voiceroom.gameroom.api;

import com.duowan.makefriends.common.protocol.nano.PkxdGameRoom;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.voiceroom.gameroom.data.VrGameBean;
import com.duowan.makefriends.voiceroom.gameroom.impl.EJoinGameEntrance;

import io.reactivex.annotations.Nullable;

import java.util.List;

public interface IChallengeTemplateRoomGameApi extends ICoreApi {
    void generateRecommendGames();

    SafeLiveData<List<VrGameBean>> recommendGames();

    SafeLiveData<List<VrGameBean>> voiceRoomGames();

    void sendGetMyGameResult();

    SafeLiveData<Long> totalPrizePoll();

    void setJoinGameEntrance(EJoinGameEntrance entrance);

    void reportGameResult(String gid);

    void joinGame();

    void onJoinTicket(String joinTicket);

    void sendGetChallengeConfigReq();

    void onVoiceRoomGameFetched(List<GameEntity> entities);

    long gameEndTimeSecond();

    List<CharSequence> getRollContents();

    PkxdGameRoom.ChallengeConfig getConfig();

    String getTicket();

    void startHappyBeanChallenge(String gid);

    /**
     * Marked nullable, so callers must check the returned entity before using it.
     */
    @Nullable
    GameEntity currentGameEntry();

    boolean firstJoinCurrentRound();

    SafeLiveData<Boolean> gameStarted();

    long getFinishTypeDenyUserOperateTime();

    boolean timeEnough();

    boolean timesEnough();
}
