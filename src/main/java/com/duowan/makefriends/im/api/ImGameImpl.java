/*
 * Tracks game-invite (PK) messages in chat and drives their status changes for both two-player and
 * multi-person games. Incoming and outgoing invite messages enter through handlePkMsg and are kept
 * in pkMsgSet. The accept, ignore, cancel, invalidate and result methods find them there by pkId,
 * write the new status into the message extra, and push it through imLogic.update.
 * onAllGameFetched sorts the game catalogue into three keyed lists that takeImGames hands out.
 * onSvcReady loads the quick-reply texts, and onLoginSuccess clears both message caches so a new
 * account starts empty.
 */
package com.duowan.makefriends.im.api;

import android.annotation.SuppressLint;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.home.callback.ISuperToast;
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.ChatFrom;
import com.duowan.makefriends.common.provider.im.api.IImGame;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.provider.im.callback.ImCallBack;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.login.callback.LoginCallback;
import com.duowan.makefriends.common.provider.login.callback.SvcCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.ServerTime;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.data.FastInputBean;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.extend.specialmsg.MultiPeopleGameOptMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.IMPKMsg;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import me.yokeyword.fragmentation.ISupportFragment;

@SuppressLint("CheckResult")
@HubInject(api = {IImGame.class, IImGameInner.class})
public class ImGameImpl implements IImGame, ImCallBack.IMultiPeopleGameMsgOptCallback, LoginCallback.LoginSuccess, SvcCallback, IImGameInner{

    // Every PK message seen since the last login, whether sent or received; the lookups by pkId
    // below scan this set linearly.
    private final Set<IMPKMsg> pkMsgSet = new HashSet<>();
    // Holds, per sender uid, the latest message that got a result in updateIMPKResult;
    // isTheLastPKMsg reads it and clearGameMsgByUid drops an entry.
    private final LongSparseArray<IMPKMsg> pkMsgByUid = new LongSparseArray<>();
    // Keyed by "PK", "合作" and "多人"; takeImGames returns this same instance, so callers see later
    // refills in place.
    private Map<String, List<GameEntity>> gameListsByType = new ConcurrentHashMap<>();
    private IImLogic imLogic;

    // Filled by loadFastInputConfig once the service is ready; stays empty until then.
    private Map<String, List<String>> fastInputConfigs = new HashMap<>();

    // Per-process counter mixed into generated multi-person pkIds so two invites for the same game
    // in the same millisecond still differ.
    private int msgSeq = 0;

    @Override
    public void onCreate() {
        Transfer.register(this);
        imLogic = Transfer.getImpl(IImLogic.class);
    }

    @Override
    public void onLoginSuccess(long uid) {
        pkMsgSet.clear();
        pkMsgByUid.clear();
    }

    @Override
    public boolean handlePkMsg(ImMessage message) {
        BaseUIMsg uiMsg = MsgFactory.createMsg(message);
        if (uiMsg instanceof IMPKMsg) {
            IMPKMsg IMPKMsg = (IMPKMsg) uiMsg;
            if (!IMPKMsg.isSendByMe() && !isSupportGame(IMPKMsg.getGameId())) {
                SLog.info("ImGameImpl", "[handlePkMsg] receive unsupported game: %s, discard", IMPKMsg.getGameId());
                refuseUnsupportedGame(IMPKMsg.getPkId(), IMPKMsg.getSenderUid());
                return false;
            }
            pkMsgSet.add(IMPKMsg);

            if (!message.isSendByMe) {
                // Only received invites notify listeners, and a pending one also raises the invite
                // toast.
                Transfer.getDispatcher(IIMPKGameCallback.IIMPKMsgArrivedNotify.class).onIMPKMsgArrived(IMPKMsg.getSenderUid(), IMPKMsg.getGameId(), IMPKMsg.getPkId(), IMPKMsg.getRemainingMillis());
                if (IMPKMsg.isPending()) {
                    Transfer.getDispatcher(ISuperToast.class).showGameInviteToast(IMPKMsg.getGameId(), IMPKMsg.getGameName(), IMPKMsg.getPkId(), IMPKMsg.getSenderUid(), IMPKMsg.distance, IMPKMsg.getGroupId());
                }
            }
        }

        return true;
    }

    @Override
    public void onAllGameFetched(List<GameEntity> gameList) {
        SLog.info("ImGameImpl", "onAllGameFetched %s", gameList.size());
        List<GameEntity> twoPlayerList = gameListsByType.get("PK");
        List<GameEntity> coopList = gameListsByType.get("合作");
        List<GameEntity> multiPlayerList = gameListsByType.get("多人");

        // Existing lists are reused and cleared rather than replaced, so lists callers already got
        // from takeImGames change in place.
        if (twoPlayerList == null) {
            twoPlayerList = new ArrayList<>();
        }
        if (coopList == null) {
            coopList = new ArrayList<>();
        }
        if (multiPlayerList == null) {
            multiPlayerList = new ArrayList<>();
        }

        twoPlayerList.clear();
        coopList.clear();
        multiPlayerList.clear();
        for (GameEntity game : gameList) {
            if (game.showInIm) {
                if (game.gameMode == 1) {
                    twoPlayerList.add(game);
                } else if (game.gameMode == 2) {
                    if (game.playerCount <= 2) {
                        coopList.add(game);
                    }
                } else if (game.gameMode == 3) {
                    multiPlayerList.add(game);
                }
            }
        }

        gameListsByType.put("PK", twoPlayerList);
        gameListsByType.put("合作", coopList);

        // When multi-person play is blocked, no new "多人" entry is put into the map.
        boolean isBlock = Transfer.getImpl(IGame.class).blockMultiPeopleGame(false);
        if (!isBlock) {
            gameListsByType.put("多人", multiPlayerList);
        }

       Transfer.getDispatcher(ImCallBack.ImGameData.class).onImGameReady();
    }

    @Override
    public Map<String, List<GameEntity>> takeImGames() {
        if (gameListsByType.size() == 0) {
            SLog.info("ImGameImpl", "takeImGames size is 0 ,try get");
            Transfer.getImpl(IPKGameData.class).sendGetAllPkGameList();
        }
        return gameListsByType;
    }

    @Override
    public void sendGameInviteMsg(final long targetUid, String gameId, String pkId, long startTime, long endTime) {
        String msgText = IMPKMsg.createPKMsgNoNote(pkId, gameId, startTime, endTime);
        String pushTitle = IMPKMsg.buildChallengeText(gameId);
        ImMessage message = MsgFactory.createSelfMsg(targetUid, msgText);
        message.pushTitle = pushTitle;

        imLogic.send(message);
        Transfer.getDispatcher(ImCallBack.IGameInviteMsgSendCallback.class).onGameInviteMsgSend(targetUid, pkId);
    }

    @Override
    public String sendMultiPeopleGameInviteMsg(long targetUid, String gameId, String groupId) {
        // Start time in seconds; the invite window ends 30 seconds later, e.g. server time 5000000
        // ms gives start 5000 and end 5030.
        long currentTime = ServerTime.instance.getServerTime() / 1000L;

        SLog.info("ImGameImpl", "[sendMultiPeopleGameInviteMsg] targetUid: %d, gameId: %s, groupId: %s, startTime: %d",
                targetUid, gameId, groupId, currentTime);

        boolean isBlock = Transfer.getImpl(IGame.class).blockMultiPeopleGame(false);
        if (isBlock) {
            // 多人玩法屏蔽了
            return "";
        }

        long selfUid = Transfer.getImpl(ILogin.class).getMyUid();
        // Format is uid:gameId:seq:millis, e.g. uid 100, game "g1", seq 0, time 5000000 gives
        // "100:g1:0:5000000".
        String pkId = String.format("%d:%s:%d:%d", selfUid, gameId, msgSeq++, ServerTime.instance.getServerTime());
        String msgText = IMPKMsg.createPKMsg(gameId, groupId, pkId, currentTime, currentTime + 30L);
        String pushTitle = IMPKMsg.buildInviteText(gameId);
        ImMessage message = MsgFactory.createSelfMsg(targetUid, msgText);
        message.pushTitle = pushTitle;

        imLogic.send(message);

        return pkId;
    }

    // 本地生成一条PK消息，只处理不发送
    @Override
    public void fakeIMPKMsg(long targetUid, String gameId, String pkId) {
        // Start and end times are 0, the extra status is preset to 7, and the EHandleWithoutSend
        // strategy is set before the message goes through imLogic.send.
        SLog.info("ImGameImpl", "[fakeIMPKMsg] targetUid: %d, gameId: %s, pkId: %s", targetUid, gameId, pkId);
        String msgText = IMPKMsg.createPKMsgNoNote(pkId, gameId, 0L, 0L);
        String pushTitle = IMPKMsg.buildChallengeText(gameId);
        ImMessage message = MsgFactory.createSelfMsg(targetUid, msgText);
        message.pushTitle = pushTitle;

        IMPKMsg.PKGameExtra extra = new IMPKMsg.PKGameExtra();
        extra.status = 7;
        message.extra = JsonHelper.toJson(extra);
        message.sendSaveStrategy = ImMessage.SendSaveStrategy.EHandleWithoutSend;

        imLogic.send(message);
    }

    @Override
    public void updateIMPKStatus(String pkId, int status) {
        SLog.info("ImGameImpl", "[updateIMPKStatus] pkId: %s, status: %d", pkId, status);
        for (IMPKMsg IMPKMsg : pkMsgSet) {
            if (IMPKMsg != null && TextUtils.equals(pkId, IMPKMsg.getPkId())) {
                IMPKMsg.getExtraUpdater().setStatus(status).save();
                imLogic.update(IMPKMsg.message);
            }
        }
    }

    // 标记游戏结束并记录胜负和分数
    @Override
    public void updateIMPKResult(String pkId, String gameId, long winUid, int gameScore) {
        SLog.info("ImGameImpl", "[updateIMPKResult] pkId: %s, gameId: %s, winner: %d, score: %d", pkId, gameId, winUid, gameScore);
        for (IMPKMsg IMPKMsg : pkMsgSet) {
            if (IMPKMsg != null && TextUtils.equals(pkId, IMPKMsg.getPkId())) {
                // Status 6 together with winner and score; unlike updateIMPKStatus this stops
                // after the first match.
                IMPKMsg.getExtraUpdater().setStatus(6).setWinnerUid(winUid).setScore(gameScore).save();

                // This message becomes the latest result for its sender, and the one it replaces
                // is also re-rendered so isTheLastPKMsg turns false for it.
                final IMPKMsg lastIMPKMsg = pkMsgByUid.get(IMPKMsg.getSenderUid());
                pkMsgByUid.put(IMPKMsg.getSenderUid(), IMPKMsg);

                imLogic.update(IMPKMsg.message);
                if (lastIMPKMsg != null) {
                    imLogic.update(lastIMPKMsg.message);
                }
                break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void dealFakeInfoCard(final long targetUid) {
        // Skips friends and uid 0. Otherwise it inserts a local type-840 message only when the DAO
        // finds none of that type for this uid, so repeat calls don't add duplicates once one is
        // saved.
        SLog.info("ImGameImpl", "dealFakeInfoCard is Friend %s ,targetUid %s", Transfer.getImpl(IFriend.class).isFriend(targetUid), targetUid);

        if (Transfer.getImpl(IFriend.class).isFriend(targetUid) || targetUid == 0) {
            return;
        }
        Transfer.getImpl(IImMessageDaoApi.class).getAllMsgByType(targetUid, 840)
                .subscribe(new SafeConsumer<List<ImMessageDBBean>>() {
                    @Override
                    public void safeAccept(List<ImMessageDBBean> msgDbBeanList) throws Exception {
                        SLog.info("ImGameImpl", "dealFakeInfoCard %s", msgDbBeanList.size());
                        if (msgDbBeanList.size() == 0) {
                            ImMessage message = MsgFactory.createLocalMsg(targetUid, "[资料卡]");
                            // Backdates the card by 300 seconds, e.g. 1000 becomes 700.
                            message.msgTimeSecond = message.msgTimeSecond - 60 * 5;
                            message.msgType = 840;
                            Transfer.getImpl(IImMessageDaoApi.class).saveOrReplaceMsg(MsgFactory.toDbBean(message));
                        }
                    }
                });
    }

    @Override
    public void fromGameToIm(IFragmentSupport support, long targetUid, Class<? extends ISupportFragment> backFragment, long reChargeAmount) {
        ChatArguments arg = new ChatArguments.ArgumentBuilder(targetUid)
                .chatFrom(ChatFrom.Game)
                .pkId(reChargeAmount)
                .fragmentClass(backFragment)
                .build();
        Transfer.getImpl(IImProvider.class).toChat(support, arg);

    }

    @Override
    public void fakeRechargeTip(long targetUid, String message) {
        ImMessage imMessage = MsgFactory.createSelfMsg(targetUid, message);
        imMessage.msgType = 871;
        imMessage.sendSaveStrategy = ImMessage.SendSaveStrategy.EHandleWithoutSend;
        imLogic.send(imMessage);
    }

    @Override
    public Map<String, List<String>> getFastInputConfigs() {
        // Returns the live map, which is empty until loadFastInputConfig succeeds.
        return fastInputConfigs;
    }

    private void loadFastInputConfig() {
        // Fills four keys from the remote config; a null result leaves the map unchanged and a
        // failure is only logged.
        Transfer.getImpl(IBossConfig.class).getConfig("IMMsgQuickSendText", FastInputBean.class).subscribe(new SafeConsumer<FastInputBean>() {
            @Override
            public void safeAccept(FastInputBean s) throws Exception {
                SLog.info("ImGameImpl", "loadFastInputConfig success");
                if (s != null) {
                    fastInputConfigs.put("coopGame", s.getData().getCoopGame());
                    fastInputConfigs.put("pkgameDraw", s.getData().getPkgameDraw());
                    fastInputConfigs.put("pkgameLost", s.getData().getPkgameLost());
                    fastInputConfigs.put("pkgameWin", s.getData().getPkgameWin());
                }

            }
        }, new SafeConsumer<Throwable>() {
            @Override
            public void safeAccept(Throwable thr) throws Exception {
                SLog.error("ImGameImpl", "loadFastInputConfig fail", thr);
            }
        });

    }

    @Override
    public void cancelAllInviteMsg() {
        for (IMPKMsg IMPKMsg : pkMsgSet) {
            if (IMPKMsg == null) {
                continue;
            }
            if (IMPKMsg.isSendByMe() && IMPKMsg.expireIfTimeout()) {
                cancelIMGame(IMPKMsg.getGameId(), IMPKMsg.getPkId(), IMPKMsg.getSenderUid());
            }
        }
    }

    @Override
    public void invalidateOtherMsg(String currentPkId) {
        SLog.info("ImGameImpl", "[invalidateOtherMsg] curPkId: %s", currentPkId);
        if (!TextUtils.isEmpty(currentPkId)) {
            // 使其他未过期的游戏邀请都无效
            for (IMPKMsg IMPKMsg : pkMsgSet) {
                if (IMPKMsg != null) {
                    if (IMPKMsg.expireIfTimeout() && !TextUtils.equals(currentPkId, IMPKMsg.getPkId())) {
                        updateIMPKStatus(IMPKMsg.getPkId(), 2);
                    }
                }
            }
        }
    }

    @Override
    public boolean isSupportGame(String gameId) {
        int size = Transfer.getImpl(IPKGameData.class).getCurGameListSize();
        GameEntity entity = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        SLog.info("ImGameImpl", "[isSupportGame] gameId: %s, size: %d, entity: %s", gameId, size, entity);

        // 如果游戏列表还没获取到的话，客户端都认为是支持的
        return size == 0 || entity != null;
    }

    @Override
    public void refuseUnsupportedGame(String pkId, long targetUid) {
        SLog.info("ImGameImpl", "[refuseUnsupportedGame] pkId: %s, targetUid: %d", pkId, targetUid);
        Transfer.getImpl(IGame.class).answerIMPK(pkId, targetUid, false, false);
        updateIMPKStatus(pkId, 2);
    }

    @Override
    public void acceptIMGame(String gameId, String pkId, long targetUid) {
        SLog.info("ImGameImpl", "[acceptIMGame] gameId: %s, pkId: %s, targetUid: %d", gameId, pkId, targetUid);

        if (Transfer.getImpl(IPKGameData.class).isMultiPeopleGame(gameId)) {
            sendMultiPeopleGameStatusMsg(pkId, targetUid, 1);
        } else {
            Transfer.getImpl(IGame.class).answerIMPK(pkId, targetUid, true, true);
        }

        updateIMPKStatus(pkId, 4);
    }

    @Override
    public void ignoreIMGame(String gameId, String pkId, long targetUid) {
        SLog.info("ImGameImpl", "[ignoreIMGame] gameId: %s, pkId: %s, targetUid: %d", gameId, pkId, targetUid);

        if (Transfer.getImpl(IPKGameData.class).isMultiPeopleGame(gameId)) {
            sendMultiPeopleGameStatusMsg(pkId, targetUid, 2);
        } else {
            Transfer.getImpl(IGame.class).answerIMPK(pkId, targetUid, false, true);
        }

        updateIMPKStatus(pkId, 5);
    }

    @Override
    public void cancelIMGame(String gameId, String pkId, long targetUid) {
        SLog.info("ImGameImpl", "[cancelIMGame] gameId: %s, pkId: %s, targetUid: %d", gameId, pkId, targetUid);

        if (Transfer.getImpl(IPKGameData.class).isMultiPeopleGame(gameId)) {
            sendMultiPeopleGameStatusMsg(pkId, targetUid, 3);
        } else {
            Transfer.getImpl(IGame.class).cancelIMPK(pkId, targetUid);
        }

        updateIMPKStatus(pkId, 3);
    }

    @Override
    public long findUidByPKId(String pkId) {
        if (!TextUtils.isEmpty(pkId)) {
            for (IMPKMsg IMPKMsg : pkMsgSet) {
                if (IMPKMsg != null && TextUtils.equals(pkId, IMPKMsg.getPkId())) {
                    return IMPKMsg.getSenderUid();
                }
            }
        }
        return -1L;
    }

    @Override
    public boolean isTheLastPKMsg(long uid, String pkId) {
        IMPKMsg lastMsg = pkMsgByUid.get(uid);
        if (lastMsg != null && !TextUtils.isEmpty(lastMsg.getPkId())) {
            return TextUtils.equals(lastMsg.getPkId(), pkId);
        } else {
            return false;
        }
    }

    @Override
    public void clearGameMsgByUid(long uid) {
        pkMsgByUid.remove(uid);
    }

    @Override
    public long getIMPKResTime(String pkId) {
        long resTime = 0L;
        if (!TextUtils.isEmpty(pkId)) {
            for (IMPKMsg msg : pkMsgSet) {
                if (msg != null && TextUtils.equals(msg.getPkId(), pkId)) {
                    resTime = msg.getRemainingMillis();
                }
            }
        }
        return resTime;
    }

    @Override
    public boolean isPKValidate(String currentPkId) {
        if (!TextUtils.isEmpty(currentPkId)) {
            for (IMPKMsg IMPKMsg : pkMsgSet) {
                if (IMPKMsg != null && TextUtils.equals(currentPkId, IMPKMsg.getPkId())) {
                    return IMPKMsg.expireIfTimeout();
                }
            }
        }
        return false;
    }

    @Override
    public void onSvcReady() {
        loadFastInputConfig();
    }

    // Action 1, 2 or 3 is wrapped in a message with originalType 12; when multi-person play is
    // blocked it returns silently and callers still update local status.
    private void sendMultiPeopleGameStatusMsg(String pkId, long targetUid, int action) {
        SLog.info("ImGameImpl", "[sendMultiPeopleGameMsgStatus] PKId: %s, targetUid: %d, action: %d", pkId, targetUid, action);

        boolean isBlock = Transfer.getImpl(IGame.class).blockMultiPeopleGame(false);
        if (isBlock) {
            // 多人玩法屏蔽了
            return;
        }

        String msgText = MultiPeopleGameOptMsg.createMsgText(pkId, action);
        ImMessage message = MsgFactory.createSelfMsg(targetUid, msgText);
        message.originalType = 12;

        imLogic.send(message);
    }

    @Override
    public void onMultiPeopleGameMsgOpt(String pkId, int action) {
        SLog.info("ImGameImpl", "[onMultiPeopleGameMsgOpt] pkId: %s, action: %d", pkId, action);
        int status = -1;
        switch (action) {
            case 1:
                status = 4;
                break;
            case 2:
                status = 5;
                break;
            case 3:
                status = 3;
                break;
            default:
                break;
        }
        if (status != -1) {
            updateIMPKStatus(pkId, status);
        }
    }

    @Override
    public void cancelGroupInvite(String groupId) {
        SLog.info("ImGameImpl", "[cancelGroupInvite] groupId");
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        for (IMPKMsg msg : pkMsgSet) {
            if (msg != null && msg.isSendByMe() && groupId.equals(msg.getGroupId()) && msg.expireIfTimeout()) {
                cancelIMGame(msg.getGameId(), msg.getPkId(), msg.getSenderUid());
            }
        }
    }

}
