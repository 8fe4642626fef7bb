/*
 * Declares the game-side API for single-player PK games: reporting H5 game start and exit,
 * fetching final and progressive score reports, publishing middle-page info as observable data,
 * and requesting share ids for challenge shares. IGameInside_ImplHelper maps it to
 * IGameinsideimpl.
 */
package com.duowan.makefriends.api;

import android.support.v4.app.Fragment;

import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.singlegame.data.SingleGameScoreInfo;
import com.duowan.makefriends.game.singlegame.entity.MiddlePageInfoResult;

import net.lannovo.ProtoReceiver;

public interface IGameInside extends ICoreApi {

    SingleGameScoreInfo getSingleGameFinalReport();

    void middlePageInfo(XhPkSingle.PKSingleGetMiddlePageInfoRes info);

    SafeLiveData<MiddlePageInfoResult> getMiddlePageInfo();

    void reportStartH5Game(String biHuoGameId);

    /**
     * The int is passed unchanged as the second argument of the exit report request.
     */
    void reportExitH5Game(String biHuoGameId, int i);

    SafeLiveData<SingleGameScoreInfo> onSingleGameFinalReport(String roomId, String matchId);

    void onSingleGameProgressiveReport(String roomid, String uid);

    SafeLiveData<String> getShareId(String gameId, String matchId, int score, ProtoReceiver<XhPkSingle.PKSingleGameProto> pkSingleGameProtoProtoReceiver);

    void challengeFriends(int channelId, String gameId, String matchId, int score, String imgUrl, Fragment fragment);
}
