/*
 * Serves as the PK game entry point, routing requests to the matching, play, single, H5,
 * multi-person and result screens and keeping the player's grade and season-inherit data in
 * SafeLiveData holders. onCreate gets the dispatcher and logic API, registers with
 * Transfer.subscribe, then sends the initial requests, which onSvcReady sends again. Grade request
 * methods send through the dispatcher, and server results come back through the on*Res methods,
 * which post into the live data. toGame decides by gameId and the game entity's mode whether a
 * call goes to toGameMatch or toMultiPeopleGame. myGradeInheritInfo holds shared state: the season
 * award request is sent only while it is non-null, and an award reply that is not empty clears it.
 */
package com.duowan.makefriends.game.impl;

import android.content.Context;
import android.support.v4.util.Pair;

import com.duowan.makefriends.api.IGameInside;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.game.GameEntryConfig;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IGameRandomMatch;
import com.duowan.makefriends.common.provider.game.IMicProvider;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.BaseGamePlayInfo;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.bean.GameRecord;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.GradeSeasonInheritInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;
import com.duowan.makefriends.common.provider.gameengine.IGameEngineApi;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.dispather.PKInfoDispatcher;
import com.duowan.makefriends.game.dispather.XhPKInfoLannoVo;
import com.duowan.makefriends.game.dispather.XhPkSingleLannoVo;
import com.duowan.makefriends.game.gamegrade.IGradeInfo;
import com.duowan.makefriends.game.gamegrade.PKGradeRankFragment;
import com.duowan.makefriends.game.gamegrade.PersonSegmentFragment;
import com.duowan.makefriends.game.gamegrade.view.PersonSegmentInheritDialog;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameLogicApi;
import com.duowan.makefriends.game.gameresult.api.IPKGameResultApi;
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment;
import com.duowan.makefriends.game.match.view.PKMatchFragment;
import com.duowan.makefriends.game.nvngame.IMultiPeopleGameApi;
import com.duowan.makefriends.game.samescreen.fragment.SelectSameScreenGameFragment;
import com.duowan.makefriends.game.singlegame.fragment.SingleGameWebFragment;
import com.duowan.makefriends.game.singlegame.fragment.SingleMiddleFragment;
import com.duowan.makefriends.game.statics.PKGameStatics;
import com.duowan.makefriends.game.util.PKUtils;
import com.duowan.makefriends.pkgame.PKGameFragment;
import com.duowan.makefriends.pkgame.PKGameFragmentH;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.yokeyword.fragmentation.ISupportFragment;

import net.lannovo.ProtoReceiver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists IGame and IGradeInfo as the APIs this class is injected for, while SvcCallback is
 * implemented without being listed here.
 */
@HubInject(
        api = {IGame.class, IGradeInfo.class}
)
public class PkGameImpl implements  IGame, SvcCallback, IGradeInfo  {


    // The static tag is used with SLog calls and the instance logger with logger.info calls, and
    // both come from the PK game log API under the same name.
    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("PkGameImpl");
    protected SLogger logger = Transfer.getImpl(IPKGameLogApi.class).getLogger("PkGameImpl");
    // Used only by randomGameMode to pick an index into the full game list.
    Random random = new Random();
    // Holds a token paired with an algorithm name, or null after setRecommendToken is given two
    // nulls.
    Pair<String, String> recommendToken = null;

    // Holds the current user's grade, which is written by three paths: onSendGetGradeRes,
    // onGetOrInheritSeasonGradeRes and onMyGradeRes.
    private SafeLiveData<GradeInfo> myGradeInfo = new SafeLiveData<>();
    // Non-null only while a season inherit is pending, and sendPKGetGradeSeasonAwardReq reads it
    // to get the last season's grade id.
    private SafeLiveData<GradeSeasonInheritInfo> myGradeInheritInfo = new SafeLiveData<>();
    private SafeLiveData<List<XhPkInfo.PKGradeSeasonAward>> seasonAwardLiveData = new SafeLiveData<>();
    // Cache of one live data per uid; it is created in onCreate, so getGradeInfoByUid must not run
    // before onCreate, and entries are never removed here.
    private Map<Long, SafeLiveData<GradeInfo>> gradeInfoByUid;
    private PKInfoDispatcher pkInfoDispatcher;
    private IPKGameLogicApi pkGameLogicApi;

    @Override
    public void onCreate() {
        // The dispatcher and logic API must be set before sendInitialRequests, because
        // sendGetOrInheritSeasonGradeReq uses pkInfoDispatcher.
        pkInfoDispatcher = SvcDispatcher.INSTANCE.getDispatcher(PKInfoDispatcher.class);
        pkGameLogicApi = Transfer.getImpl(IPKGameLogicApi.class);
        Transfer.subscribe(this);
        gradeInfoByUid = new LinkedHashMap<>();
        // Clears any stale grade before new requests go out, so observers see null until a
        // response arrives.
        myGradeInfo.setValue(null);
        sendInitialRequests();
    }

    @Override
    public void setRecommendToken(String token, String algorthm) {
        // The pair is cleared only when both values are null; for example, ("abc", null) is still
        // kept as a pair with a null second member.
        if (token == null && algorthm == null) {
            recommendToken = null;
            return;
        }
        recommendToken = new Pair<>(token, algorthm);
    }

    @Override
    public Pair<String, String> getRecommendToken() {
        return recommendToken;
    }

    private void sendInitialRequests() {
        // No request goes out while getMyUid returns 0; onSvcReady calls this again later, so the
        // requests are retried then.
        if (Transfer.getImpl(ILogin.class).getMyUid() == 0) return;
        logger.info("onServerReady uid=" + Transfer.getImpl(ILogin.class).getMyUid());

        Transfer.getImpl(IPKGameData.class).sendGetAllPkGameList();

        // Asks for the current season grade and any inherit info, and the reply arrives in
        // onGetOrInheritSeasonGradeRes.
        sendGetOrInheritSeasonGradeReq();
        Transfer.getImpl(IPKGameResultApi.class); // 获取实例以触发结果模块初始化
        Transfer.getImpl(IGameEngineApi.class).fetchConsoleLogConfig();
    }

    @Override
    public SafeLiveData<GradeInfo> getMyGradeInfo() {
        return myGradeInfo;
    }

    @Override
    public SafeLiveData<GradeSeasonInheritInfo> getmMyGradeInheritInfo() {
        return myGradeInheritInfo;
    }

    @Override
    public SafeLiveData<List<XhPkInfo.PKGradeSeasonAward>> getSeasonAwardSafeLiveData() {
        return seasonAwardLiveData;
    }

    @Override
    public SafeLiveData<GradeInfo> getGradeInfoByUid(long uid) {
        // Creates the holder lazily: the first call for a uid posts an empty GradeInfo as a
        // placeholder and sends one grade request, and later calls return the cached holder
        // without a new request.
        SafeLiveData<GradeInfo> gradeLiveData = gradeInfoByUid.get(uid);
        if (null == gradeLiveData) {
            gradeLiveData = new SafeLiveData<>();
            gradeLiveData.postValue(new GradeInfo());
            gradeInfoByUid.put(uid, gradeLiveData);
            sendGetGradeReq(uid);
        }
        return gradeLiveData;
    }

    @Override
    public void sendGetGradeReq(long uid) {
        SLog.info(logTag, "sendGetGradeReq uid=%d", uid);
        pkInfoDispatcher.sendGetGradeReq(uid);
    }


    @Override
    public void onSendGetGradeRes(GradeInfo res) {
        logger.info("sendGetGradeReq res uid=" + res.uid);
        // Replies for the current user go only to myGradeInfo, so a holder made by
        // getGradeInfoByUid for the user's own uid keeps its placeholder.
        if (res.uid == Transfer.getImpl(ILogin.class).getMyUid()) {
            myGradeInfo.postValue(res);
        } else {
            // If no holder exists yet for this uid, getGradeInfoByUid creates one and sends
            // another request before this response is posted over the placeholder.
            getGradeInfoByUid(res.uid).postValue(res);
        }
    }


    @Override
    public void sendGetOrInheritSeasonGradeReq() {
        logger.info("sendGetOrInheritSeasonGradeReq");
        pkInfoDispatcher.sendPKGetOrInheritSeasonGradeReq();
    }

    @Override
    public void onGetOrInheritSeasonGradeRes(XhPkInfo.PKGetOrInheritSeasonGradeRes res) {
        logger.info("sendGetOrInheritSeasonGradeReq res uid=" + res.getUid());
        // Replies for any uid other than the current user are ignored.
        if (res.getUid() == Transfer.getImpl(ILogin.class).getMyUid()) {
            myGradeInfo.postValue(GradeInfo.ofGrade(res.getUid(), res.grade));
            // Counts as an inherit only if the uid is non-zero, both seasons exist, and both
            // season ids are non-zero; for example, oldSeason id 5 with newSeason id 0 gives
            // false, so the inherit info is cleared.
            boolean inherit = res.getUid() != 0 && res.inheritInfo != null &&
                    res.inheritInfo.oldSeason != null && res.inheritInfo.newSeason != null
                    && res.inheritInfo.oldSeason.getSeasonId() != 0 && res.inheritInfo.newSeason.getSeasonId() != 0;
            if (inherit) {
                myGradeInheritInfo.setValue(GradeSeasonInheritInfo.fromInheritInfo(res.getUid(), res.inheritInfo));
            } else {
                myGradeInheritInfo.setValue(null);
            }
        }
    }

    @Override
    public void setInheritGrade(GradeSeasonInheritInfo inheritGrade) {
        myGradeInheritInfo.postValue(inheritGrade);
    }

    @Override
    public void sendPKGetGradeSeasonAwardReq(long uid) {
        logger.info("sendPKGetGradeSeasonAwardReq res uid=%d", uid);
        // Without pending inherit info there is no last-season grade id to send, so the request is
        // skipped.
        if (myGradeInheritInfo.getValue() != null) {
            pkInfoDispatcher.sendPKGetGradeSeasonAwardReq(uid, myGradeInheritInfo.getValue().lastSeasonGrade.gradeId);
        }
    }

    @Override
    public void onPKGetGradeSeasonAwardRes(List<XhPkInfo.PKGradeSeasonAward> award) {
        logger.info("onPKGetGradeSeasonAwardRes res");
        // An empty award list leaves both holders unchanged. A non-empty list publishes the awards
        // and clears the inherit info, so a repeat award request is not sent.
        if (!award.isEmpty()) {
            seasonAwardLiveData.setValue(award);
            myGradeInheritInfo.setValue(null);
        }
    }

    @Override
    public void toShowPKGradeRankActivity(Context context, String gameId) {
        logger.info("toShowPKGradeRankActivity");
        // Opens the rank page for one game and leaves the initial tab to the fragment.
        PKGradeRankFragment.openWithGameId(context, gameId);
    }

    @Override
    public void toShowPKGradeRankActivity(Context context, String gameId, int initTab) {
        logger.info("toShowPKGradeRankActivity initTab:%d", initTab);
        PKGradeRankFragment.openAtTab(context, gameId, initTab);
    }

    @Override
    public void toShowPKGradeRankActivity(@Nullable IFragmentSupport support, @NotNull String showDefaultGameId, boolean needPop) {
        // Unlike the Context overloads, this navigates inside an existing fragment stack, and
        // needPop decides whether the current fragment is replaced.
        PKGradeRankFragment.openForPersonInfo(support, showDefaultGameId, needPop);
    }

    @Override
    public void toShowPersonSegmentAct(Context context, long uid) {
        logger.info("toShowPersonSegmentAct");
        PersonSegmentFragment.launch(context, uid);
    }
    @Override
    public void toShowPersonSegmentInheritDialog(Context context, long inheritSeasonId, GradeSeasonInheritInfo gradeSeasonInherit) {
        logger.info("toShowPersonSegmentInheritDialog");
            // The last argument is passed as null.
            PersonSegmentInheritDialog.show(context,inheritSeasonId,gradeSeasonInherit, null);
    }

    @Override
    public void toSameScreenSelect(IFragmentSupport support) {
        logger.info("toSameScreenSelect");
        SelectSameScreenGameFragment.launch(support);
    }

    @Override
    public SafeLiveData<List<GameRecord>> getGameRecordByUid(long uid) {
        // Reads records from the XhPKInfoLannoVo singleton rather than through the dispatcher this
        // class holds.
        return XhPKInfoLannoVo.getInstance().getGameRecordByUid(uid);
    }

    @Override
    public void quitLinkMic() {
        IChannel channel = Transfer.getImpl(IChannel.class);
        // The user counts as on a channel mic when either channel id is non-zero. The link mic is
        // quit only when the user is in neither a voice room nor an Xh room.
        boolean isInMic = channel.getSid() != 0 || channel.getSSid() != 0;
        if (isInMic &&
                !Transfer.getImpl(IVoiceRoomProvider.class).isMeInVoiceRoom() &&
                !Transfer.getImpl(IXhRoomApi.class).isMeInRoom()) {
            Transfer.getImpl(IPKGameLogicApi.class).quitLinkMic();
        }
    }

    @Override
    public void onSvcReady() {
        sendInitialRequests();
    }

    public int randomGameMode() {
        List<GameEntity> list = Transfer.getImpl(IPKGameData.class).getAllGameList();
        // When the game list is null or empty, the method falls back to mode 1.
        if (FP.empty(list)) {
            return 1;
        }
        // Picks a game uniformly and maps only mode 2 to 2; for example, with modes [1, 3, 2] and
        // index 1, mode 3 yields 1.
        int index = random.nextInt(list.size());
        GameEntity gameEntity = list.get(index);
        return gameEntity.gameMode == 2 ? 2 : 1;
    }

    private void toGameMatch(IFragmentSupport support, String gameId, int matchMode, int fromType, boolean needPop) {
        logger.info("[toGameMatch] support: %s, gameId: %s, matchMode: %d, fromType: %d", support, gameId, matchMode, fromType);

        if (blockCocosGame(gameId)) return;

        // Placeholder ids are rewritten to "-1024", so the match screen receives the random-game
        // id.
        PKMatchFragment.navigateFrom(support, PKUtils.isPlaceholder(gameId) ? "-1024" : gameId, matchMode, fromType, needPop);
    }

    @Override
    public void toGamePlay(
            IFragmentSupport support, String gameId, String url, boolean needPop) {
        logger.info("[toGamePlay] support: %s, gameId: %s, url: %s, isPop: %b", support, gameId, url, needPop);

        if (blockCocosGame(gameId)) return;
        // The mic provider is told about the game before the entity lookup, so this runs even when
        // the game id is unknown and the method returns next.
        Transfer.getImpl(IMicProvider.class).gamePlay();
        GameEntity gameEntity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (null == gameEntity) return;
        SLog.info(logTag, "screenType:" + gameEntity.screenType);
        // The orientation flag is set before the matching fragment opens. A screen type that is
        // neither vertical nor horizontal opens nothing but is still reported below.
        if(gameEntity.screenType == GameEntity.PKMetaScreenType.PKMetaScreenTypeVertical) {
            Transfer.getImpl(IOrientation.class).setLandScapeGame(false);
            PKGameFragment.navigateFrom(support,gameId,url,needPop);
        } else if(gameEntity.screenType == GameEntity.PKMetaScreenType.PKMetaScreenTypeHorizontal) {
            Transfer.getImpl(IOrientation.class).setLandScapeGame(true);
            PKGameFragmentH.navigateTo(support,gameId,url,needPop);
        }
        PKGameStatics.getInstance().reportProcess("to_game",null,-1L);
    }

    @Override
    public boolean toGameResult(IFragmentSupport support, Class<? extends ISupportFragment> returnFragment, int removeCount) {
        logger.info("[toGameResult] support: %s", support);

        // Returns whatever startResultIfReady reports, so callers can tell whether the result page
        // opened.
        return PKGameResultFragment.startResultIfReady(support, returnFragment, removeCount);
    }

    @Override
    public void testGameResult(IFragmentSupport support) {

        PKGameResultFragment.startResult(support);
    }

    @Override
    public void toSingleGame(IFragmentSupport support, String gameId) {
        SLog.info(logTag, "[toSingleGame] support: %s,gameId: %s", support, gameId);

        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);

        if(null  ==  entity) return;
        // showType 1 or gameMode 4 goes to the middle page and showType 5 to the H5 entrance URL.
        // Any other combination does nothing, and neither path pops the caller.
        if (entity.showType == 1 || entity.gameMode == 4) {
            toSingleGameMiddlePage(support, entity, false);
        } else if (entity.showType == 5) {
            toSingleH5Game(support, gameId, entity.h5EntranceUrl, false);
        }
    }

    @Override
    public void toSingleGameMiddlePage(IFragmentSupport support, GameEntity entity, boolean needPop) {

        SingleMiddleFragment.startFragment(support, entity.gameId, needPop);
    }

    @Override
    public void toSingleH5Game(
            @Nullable IFragmentSupport support,
            @NotNull String gameId,
            @NotNull String h5Url,
            boolean isPop) {
        // The start is reported before the null check, so it is reported even when support is null
        // and no page opens.
        Transfer.getImpl(IGameInside.class).reportStartH5Game(gameId);
        if (support == null) return;
        // isPop chooses between replacing the current fragment and stacking on top of it without
        // hiding it, and both cases build the same web fragment.
        if (isPop) {
            support.startWithPop(SingleGameWebFragment.newInstance(gameId, h5Url,  true));
        } else {
            support.startNotHideSelf(SingleGameWebFragment.newInstance(gameId, h5Url,  true));
        }
    }

    @Override
    public boolean joinGameFromIM(IFragmentSupport support, PGameIMJoinInfo joinInfo, boolean needPop) {
        logger.info("[joinGameFromIM] support: %s, joinInfo: %s", support, joinInfo);

        // A null joinInfo skips the block check and is passed on to the logic API as is.
        if (joinInfo != null && blockCocosGame(joinInfo.gameId)) return false;

        return pkGameLogicApi.joinGameFromIM(support, joinInfo, needPop);
    }

    @Override
    public String sendIMGame(String gameId, String nickName, long uid, int fromType) {
        logger.info("[sendIMGame] gameId: %s, targetUid: %d, fromType: %d", gameId, uid, fromType);
        // Stays empty for one-on-one invites and blocked games; only a multi-person invite returns
        // an id from the IM message.
        String pkId = "";
        if (blockCocosGame(gameId)) return pkId;
        if (Transfer.getImpl(IPKGameData.class).isMultiPeopleGame(gameId)) {
            pkId = Transfer.getImpl(IImGame.class).sendMultiPeopleGameInviteMsg(uid, gameId, nickName);
        } else {
            // The one-on-one PK invite is sent by the logic API, which returns no id here.
            pkGameLogicApi.sendIMPK(gameId, uid, fromType);
        }
        // Game entry is reported for both invite kinds.
        PKGameStatics.getInstance().reportGameEnter("pk_game",uid,gameId);
        return pkId;
    }

    @Override
    public void answerIMPK(String pkId, long uid, boolean accept, boolean force) {
        pkGameLogicApi.answerIMPK(pkId, uid, accept, force);
    }

    @Override
    public void cancelIMPK(String pkId, long uid) {
        pkGameLogicApi.cancelIMPK(pkId, uid);
    }

    @Nullable
    @Override
    public BaseGamePlayInfo getBaseGamePlayInfo(long uid) {
        // Play info exists only for the uid the game data provider treats as the player; any other
        // uid gets null.
        if (uid == pkGameLogicApi.getGameDataProvider().getPlayerUid()) {
            return pkGameLogicApi.getGameDataProvider().getBaseGamePlayInfo();
        }
        return null;
    }

    @Override
    public void onMyGradeRes(@NotNull PKGradeInfo gradeInfo) {
        // Wraps the bare grade with the current user's uid before posting, so observers of
        // myGradeInfo get the same shape as the other two paths.
        GradeInfo gradeInfos= new GradeInfo();
        gradeInfos.uid = Transfer.getImpl(ILogin.class).getMyUid();
        gradeInfos.grade = gradeInfo;
        myGradeInfo.postValue(gradeInfos);
    }

    @Override
    public boolean canJoinGameFromIM(String gameId) {

        return pkGameLogicApi.canJoinGameFromIM(gameId);
    }

    @Override
    public void toRandomGameForRpBattle(@Nullable IFragmentSupport support) {
        // The random game comes from the match API and goes through the same toGame routing with a
        // default config.
        String gameId = Transfer.getImpl(IGameRandomMatch.class).getRandomGameForRp();
        logger.info("[toRandomGameForRpBattle] gameId: %s", gameId);

        toGame(support, gameId, new GameEntryConfig());
    }

    @Override
    public boolean blockCocosGame(String gameId) {
        return false;
    }

    @Override
    public boolean blockMultiPeopleGame( boolean showToast) {
        logger.info("[blockMultiPeopleGame]");

        // Multi-person games are blocked unless AppInfo reports isSnapshot2, and the toast is
        // shown only when a block happens and the caller asked for it.
        boolean blockGame = !AppInfo.INSTANCE.isSnapshot2();
        if (blockGame && showToast) {
            ToastUtil.showCenteredResToast(R.string.game_not_found_tip);
        }
        return blockGame;
    }

    @Override
    public void toGame(IFragmentSupport support, String gameId, GameEntryConfig config) {
        // A missing config is replaced with a default, so the code below never sees null.
        if (config == null) {
            config = new GameEntryConfig();
        }
        // "-1024" 表示随机游戏
        if ("-1024".equals(gameId)) {
            // Changes the caller's config object: the match mode comes from randomGameMode and the
            // source type is set to 18.
            int curRandomGameMode = randomGameMode();
            config.setMatchMode(curRandomGameMode);
            config.setFromType(18);
        }
        logger.info("[toGame] support: %s, gameId: %s, config: %s", support, gameId, config);

        // The random id skips the entity lookup because it names no real game, and it goes
        // straight to matching.
        if ("-1024".equals(gameId)) {
            toGameMatch(support, gameId, config.getMatchMode(), config.getFromType(), config.getPop());
            return;
        }
        if (blockCocosGame(gameId)) return;
        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        if (null == entity) {
            ToastUtil.showCenteredResToast(R.string.game_not_found_tip);
            return;
        }

        logger.info("[toGame] entity: %s", entity);

        // A match mode of 0 means none was chosen and falls back to the game's own mode; for
        // example, 0 with gameMode 2 becomes 2.
        if (config.getMatchMode() == 0) {
            config.setMatchMode(entity.gameMode);
        }

        // Modes 1 and 2 go to matching, but mode 2 with more than two players returns silently.
        // Modes 3 and 8 go to the multi-person room, and any other mode is only logged.
        switch (entity.gameMode) {
            case 1:
                toGameMatch(support, gameId, config.getMatchMode(), config.getFromType(), config.getPop());
                break;
            case 2:
                if (entity.playerCount > 2) {
                    return;
                }
                toGameMatch(support, gameId, config.getMatchMode(), config.getFromType(), config.getPop());
                break;
            case 3:
            case 8:
                toMultiPeopleGame(support, gameId, config.getFromType(), config.getUids());
                break;
            default:
                logger.info("[toGame] wrong game mode");
                break;
        }
    }

    private void toMultiPeopleGame(IFragmentSupport support, String gameId, int fromType, List<Long> uids) {
        logger.info("[toNVNGame] support: %s, gameId: %s, fromType: %d", support, gameId, fromType);

        // The block check runs before the support check, so a blocked game shows its toast even
        // when there is no fragment host.
        if (blockMultiPeopleGame(true)) return;

        // Without a fragment host the room cannot open, so the call does nothing.
        if (support != null) {
            Transfer.getImpl(IMultiPeopleGameApi.class).toRoom(support, gameId, fromType, uids);
        }
    }

    @Override
    public void joinMultiPeopleGameFromInvite(IFragmentSupport support, @NotNull String gameId, @NotNull String groupId, @NotNull String pkId) {
        logger.info("[joinMultiPeopleGameFromInvite] gameId: %s, groupId: %s, pkId: %s", gameId, groupId, pkId);

        if (blockMultiPeopleGame(true)) return;

        IPKGameData entity = Transfer.getImpl(IPKGameData.class);
        GameEntity gameEntity = entity.getGameInfoItemById(gameId);
        // An unknown game shows the not-found toast. A known game with a null support does nothing
        // silently.
        if (gameEntity != null) {
            if (support != null) {
                Transfer.getImpl(IMultiPeopleGameApi.class).toRoomFromInvite(support, gameId, groupId, pkId);
            }
        } else {
            logger.info("[joinMultiPeopleGameFromInvite] game not found");
            ToastUtil.showCenteredResToast(R.string.game_not_found_tip);
        }
    }

    @Override
    public void requestGetGameUrlFromServer(@NotNull String gameId, ProtoReceiver<XhPkSingle.PKSingleGameProto> callback) {
        // The single-game URL request goes through the XhPkSingleLannoVo singleton, and the reply
        // goes directly to the caller's receiver.
        XhPkSingleLannoVo.getInstance().sendPKSingleGetGameUrlReq(gameId, callback);
    }
}
