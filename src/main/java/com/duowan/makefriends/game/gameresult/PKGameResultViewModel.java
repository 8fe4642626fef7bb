/*
 * Backs the PK game result page. onCreate builds a PKGameResultVO from the shared game data
 * provider, seeds the point rank from cache, and may request a fresh rank. Server and IM callbacks
 * then update the VO or their own LiveData fields, filtered by the current pk id or the opponent
 * uid. These callbacks only arrive while setSubscriptNotifyAbility(true) has registered the
 * instance with Transfer. Each LiveData carries one kind of event to the fragment: result changes,
 * rank, IM PK messages and cancels, accepted joins, invite ids and steal-money notices.
 */
package com.duowan.makefriends.game.gameresult;

import android.arch.lifecycle.LiveData;
import android.util.Pair;

import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.game.gamepath.IGamePathApi;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.callback.ImCallBack;
import com.duowan.makefriends.common.provider.redpackets.callback.IStealMoneyNotify;
import com.duowan.makefriends.common.provider.redpackets.data.StealMoneyNotifyData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.BaseViewModel;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.gamegrade.callback.IRequestRankCallback;
import com.duowan.makefriends.game.gamelogic.provider.PKGameDataProvider;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.data.PKGameResultVO;

import org.jetbrains.annotations.NotNull;

public class PKGameResultViewModel extends BaseViewModel implements IIMPKGameCallback.IIMPKAcceptNotify,
        IIMPKGameCallback.IIMPKAcceptResNotify, IIMPKGameCallback.IIMPKMsgArrivedNotify, IIMPKGameCallback.IIMPKMsgCancelNotify,
        ImCallBack.IGameInviteMsgSendCallback, IStealMoneyNotify, IRequestRankCallback.IGradeSummaryNotify,
        IRequestRankCallback.IWinPointChangeNotify, IRequestRankCallback.IWinPointRankNotify {
    public final SafeLiveData<PGameIMJoinInfo> imJoinInfoLiveData = new SafeLiveData<>();
    public final SafeLiveData<Pair<String, Boolean>> imPkAcceptLiveData = new SafeLiveData<>();
    public final SafeLiveData<String> inviteMsgIdLiveData = new SafeLiveData<>();
    public final SafeLiveData<StealMoneyNotifyData> stealMoneyLiveData = new SafeLiveData<>();

    private IGame gameApi = Transfer.getImpl(IGame.class);
    /**
     * Built in onCreate and mutated in place by later notifications. Most getters dereference it,
     * so they must not be called before onCreate.
     */
    private PKGameResultVO resultVO;
    private SafeLiveData<PKGameResultVO> resultVOLiveData = new SafeLiveData<>();
    private SafeLiveData<XhPkInfo.PKGetPointRankRes> pointRankLiveData = new SafeLiveData<>();
    private SafeLiveData<FP.Tuple<Long, String, String>> imPkMsgLiveData = new SafeLiveData<>();
    private SafeLiveData<String> cancelMsgLiveData = new SafeLiveData<>();
    private IGameRank gameRankApi = Transfer.getImpl(IGameRank.class);
    private int selectedTab = 0;
    private int fromType;

    @Override
    protected void onCreate() {
        PKGameDataProvider gameData = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider();
        resultVO = new PKGameResultVO(gameData.getGameId());
        resultVO.setGameResultInfo(gameData.getGameResult());
        resultVO.setWinPointNotify(gameData.getWinPointNotify());
        resultVO.setGradeSummary(gameData.getUserGradeSummary());
        resultVOLiveData.safeSetValue(resultVO);
        // Publishes the cached rank first, so the page has data to show while the request below is
        // in flight. The request's answer arrives through onWinPointRankNotify.
        pointRankLiveData.safeSetValue(gameRankApi.getWinPointRankCache(resultVO.getGameId()));
        if (resultVO.hasWinPoint()) {
            gameRankApi.sendPKGetPointRankReq(resultVO.getGameId(), resultVO.getWinPointLevel());
        }
    }

    public LiveData<FP.Tuple<Long, String, String>> getImPkMsgLiveData() {
        return imPkMsgLiveData;
    }

    public SafeLiveData<String> getCancelMsgLiveData() {
        return cancelMsgLiveData;
    }

    public LiveData<PKGameResultVO> getResultVOLiveData() {
        return resultVOLiveData;
    }

    /**
     * The page the result was opened from (the fragment's key_result_from_type).
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    public int getResultState() {
        return resultVO.getGameResultState();
    }

    public LiveData<XhPkInfo.PKGetPointRankRes> getPointRankLiveData() {
        return pointRankLiveData;
    }

    @Override
    public void onWinPointChangeNotify(XhPkInfo.PKWinPointNotify notify) {
        long curPKId = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getPkId();
        SLog.info("PKGameResultViewModel", "[onWinPointChangeNotify] curPKId: %d, pKId: %d", curPKId, notify == null ? 0 : notify.getPkId());
        // Ignores notifies for other PKs. changeType 1 tells observers that the win points
        // changed, and the rank is then re-requested for the new level.
        if (null != notify && notify.getPkId() == curPKId) {
            resultVO.setWinPointNotify(notify);
            resultVO.setChangeType(1);
            resultVOLiveData.safeSetValue(resultVO);
            gameRankApi.sendPKGetPointRankReq(resultVO.getGameId(), resultVO.getWinPointLevel());
        }
    }

    @Override
    public void onGradeSummaryNotify(XhPkInfo.PKGameSummaryNotify notify) {
        long curPKId = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getPkId();
        SLog.info("PKGameResultViewModel", "[onGradeSummaryNotify] curPKId: %d, pKId: %d", curPKId, notify == null ? 0 : notify.getPkId());
        // The summary is applied only for the current PK, but changeType 2 is set and the VO is
        // republished even when the pk id does not match.
        if (null != notify && notify.getPkId() == curPKId) {
            resultVO.setGradeSummary(notify.gradeSummary);
        }
        resultVO.setChangeType(2);
        resultVOLiveData.safeSetValue(resultVO);
    }

    @Override
    public void onWinPointRankNotify(XhPkInfo.PKGetPointRankRes res) {
        SLog.info("PKGameResultViewModel", "[onWinPointRankNotify]");
        pointRankLiveData.safeSetValue(res);
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void sendInviteMsg(long targetUid, String gameId) {
        gameApi.sendIMGame(gameId, "", targetUid, 1);
    }

    public void acceptGameInvite(String gameId, String pkId, long msgUid) {
        SLog.info("PKGameResultViewModel", "[acceptReplay] gameId: %s, pkId: %s, targetUid: %d", gameId, pkId, msgUid);
        // An invite for a game the local catalogue does not know is refused on the server side and
        // a toast is shown, instead of being accepted.
        if (Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId) == null) {
            Transfer.getImpl(IImGame.class).refuseUnsupportedGame(pkId, msgUid);
            ToastUtil.show(R.string.game_not_found_tip);
            return;
        }
        Transfer.getImpl(IImGame.class).acceptIMGame(gameId, pkId, msgUid);
    }

    @Override
    public void onIMPKMsgArrived(long targetUid, String gameId, String pkId, long msgId) {
        // Only messages from this result's opponent are forwarded. The tuple carries the msgId,
        // gameId and pkId, in that order.
        if (resultVO.getOpponentUid() == targetUid) {
            imPkMsgLiveData.safeSetValue(FP.makeTuple(msgId, gameId, pkId));
        }
    }

    @Override
    public void onIMPKMsgCancel(String msgId) {
        cancelMsgLiveData.safeSetValue(msgId);
    }

    public long getCurTargetUid() {
        long resultUid = this.resultVO.getOpponentUid();
        if (resultUid <= 0) {
            resultUid = Transfer.getImpl(IPKGameLogicApi.class).getGameDataProvider().getStartTime();
        }
        return resultUid;
    }

    public void setInChatStatus(boolean active) {
        Transfer.getImpl(IImProvider.class).changeInChatStatus(getCurTargetUid(), active);
    }

    @Override
    public void onIMPKAcceptNotify(PGameIMJoinInfo info) {
        handleJoinInfo(info, true);
    }

    @Override
    public void onIMPKAcceptResNotify(PGameIMJoinInfo info) {
        handleJoinInfo(info, false);
    }

    private void handleJoinInfo(PGameIMJoinInfo info, boolean canShowImPkAccept) {
        // An accepted join is delivered only to an active observer, and the other pending messages
        // for that pk are invalidated. A refusal is surfaced only through onIMPKAcceptNotify,
        // never through the accept-response path.
        if (info != null) {
            if (info.isAccept) {
                imJoinInfoLiveData.setValueIfActive(info);
                Transfer.getImpl(IImGame.class).invalidateOtherMsg(info.pkId);
            } else if (canShowImPkAccept) {
                imPkAcceptLiveData.safeSetValue(Pair.create(info.pkId, info.hasInviteGame));
            }
        }
    }

    @Override
    public void onGameInviteMsgSend(long uid, String pkId) {
        SLog.info("PKGameResultViewModel", "[onGameInviteMsgSend] targetUid: %d, curTargetUid: %d, pkId: %s", uid, getCurTargetUid(), pkId);
        // Publishes the invite's pk id only when the invite went to the uid that getCurTargetUid
        // currently returns.
        if (uid == getCurTargetUid()) {
            inviteMsgIdLiveData.safeSetValue(pkId);
        }
    }

    /**
     * Controls whether every callback interface this class implements is delivered. onCreate does
     * not subscribe, so the owner must enable this explicitly and disable it later to stop
     * receiving events.
     */
    public void setSubscriptNotifyAbility(boolean enable) {
        SLog.info("PKGameResultViewModel", "[setSubscriptNotifyAbility] isEnable: %b", enable);
        if (enable) {
            Transfer.subscribe(this);
        } else {
            Transfer.unSubscribe(this);
        }
    }

    public String getResultPkId() {
        // Returns the VO's game id, or an empty string before onCreate has built the VO.
        return resultVO == null ? "" : resultVO.getGameId();
    }

    public boolean isMatchPathActive() {
        return Transfer.getImpl(IGamePathApi.class).isMatchPath();
    }

    public long getResultScore() {
        return resultVO.getResultTime();
    }

    public int getResultMode() {
        return resultVO.getGameResultType();
    }

    @Override
    public void onStealMoneyNotify(@NotNull StealMoneyNotifyData notify) {
        // Forwarded without filtering by opponent or pk id.
        stealMoneyLiveData.safeSetValue(notify);
    }

}
