/*
 * Builds requests for the PK single-game service and routes the replies. Each public send method
 * wraps one request message in a PKSingleGameProto, sets its commandType and enqueues it on the
 * shared static instance, passing a second command number and a ProtoReceiver. Any exception is
 * caught and logged. The onProtoPreProcess hook gives a message a fresh header from
 * IProtoHeaderAppender. Replies are logged, forwarded, written into a returned SafeLiveData or
 * passed to a caller's receiver, while unsolicited messages go from onNotificationData to
 * handleGameProto.
 */
package com.duowan.makefriends.game.dispather;

import android.support.annotation.NonNull;

import com.duowan.makefriends.api.IGameInside;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.newuser.INewUser;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.singlegame.data.SingleGameScoreInfo;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

/**
 * The context literal names the same header seq id that getProtoContext reads in
 * XhPkSingleLannoVo_Impl, so replies are paired with their requests by that id.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract class XhPkSingleLannoVo extends BaseLannoVo {

    /**
     * Lazily created by getInstance. The send methods read this field rather than this, so
     * getInstance must run first; if it is still null, the NullPointerException thrown at enqueue
     * is caught and only logged.
     */
    private static XhPkSingleLannoVo instance;

    /**
     * BaseLannoVo hook that receives the outgoing message as a plain Object; it casts it so
     * attachHeader can replace its header.
     */
    @Override
    protected void onProtoPreProcess(@NonNull Object message) {
        attachHeader((XhPkSingle.PKSingleGameProto) message);
    }

    /**
     * Unsolicited incoming messages are cast and handed to handleGameProto, whose body here does
     * nothing.
     */
    @Override
    protected void onNotificationData(@NonNull Object message) {
        handleGameProto((XhPkSingle.PKSingleGameProto)message);
    }

    /**
     * The first call builds the concrete object through LannoVoBuilder with the shared sender from
     * BaseLannoVo. Later calls return the same object.
     */
    public static XhPkSingleLannoVo getInstance() {
        if (instance == null) {
            instance = LannoVoBuilder.newBuilder(XhPkSingleLannoVo.class, BaseLannoVo.getSender()).build();
        }
        return instance;
    }

    /**
     * The app id comes from the SvcApp PkSingleAppId entry rather than being kept in this class.
     */
    @Override
    protected int getOwnAppId() {
        return SvcApp.PkSingleAppId.getAppid();
    }

    /**
     * Any header already on the message is replaced by a new WerwolfPHeader. The appender receives
     * this object together with the header. XhPkSingleLannoVo_Impl later reads the seq id back
     * from this header to pair replies with requests.
     */
    protected void attachHeader(@NonNull XhPkSingle.PKSingleGameProto protoData) {
        protoData.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(protoData.header, this);
    }

    /**
     * Sends a same-screen game report. The reply is only logged, so the caller gets no result
     * back.
     */
    public void sendSameScreenResultStatistics(boolean reportResult, String reportComment) {
        try {
            SLog.info("XhPkSingleLannoVo", "sendSameScreenResultStatistics %s,%s", reportResult, reportComment);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();

            XhPkSingle.PKSameScreenGameReportReq req = new XhPkSingle.PKSameScreenGameReportReq();
            // A true report is encoded as 1 and a false one as 2.
            req.setValue(reportResult ? 1 : 2);
            req.setMessage(reportComment);
            proto.sameScreenGameReportReq = req;

            proto.commandType = 76315;

            // The second argument is a separate command number from the request's commandType. On
            // receive, XhPkSingleLannoVo_Impl reads commandType from each incoming message.
            XhPkSingleLannoVo.instance.enqueue(proto, 76316, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                @Override public void onProto(XhPkSingle.PKSingleGameProto resGame) {
                    SLog.info("XhPkSingleLannoVo", "sendSameScreenResultStatistics res");
                }

            });

        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendSameScreenResultStatistics error ", ex);
        }
    }

    /**
     * Asks the server for middle-page info using jumpUrl as the page token. Unlike the other send
     * methods, it has no empty-string guard.
     */
    public void sendPKSingleGetMiddlePageInfoReq(String jumpUrl) {
        try {
            SLog.info("XhPkSingleLannoVo", "sendPKSingleGetMiddlePageInfoReq %s", jumpUrl);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();

            XhPkSingle.PKSingleGetMiddlePageInfoReq req = new XhPkSingle.PKSingleGetMiddlePageInfoReq();
            req.setPageToken(jumpUrl);
            proto.middlePageInfoReq = req;

            proto.commandType = 76313;
            XhPkSingleLannoVo.instance.enqueue(proto, 76314, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                @Override public void onProto(XhPkSingle.PKSingleGameProto resGame) {
                    SLog.info("XhPkSingleLannoVo", "sendPKSingleGetMiddlePageInfoReq res");
                    // The result is forwarded to IGameInside only when a reply carrying
                    // middlePageInfoRes arrives. Otherwise nothing beyond the log line happens.
                    if(resGame!=null && resGame.middlePageInfoRes!=null) {
                        Transfer.getImpl(IGameInside.class).middlePageInfo(resGame.middlePageInfoRes);
                    }
                }

            });

        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKSingleGetMiddlePageInfoReq error ", ex);
        }

    }

    /**
     * An empty gameId returns before anything is built or logged, so no request goes out.
     */
    public void sendPKH5GameStartReportReq(String gameId) {
        if(FP.empty(gameId)) {
            return;
        }
        try {
            SLog.info("XhPkSingleLannoVo", "sendPKH5GameStartReportReq %s", gameId);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();

            XhPkSingle.PKH5GameStartReportReq req = new XhPkSingle.PKH5GameStartReportReq();
            req.gameId = gameId;
            proto.h5GameStartReportReq = req;

            proto.commandType = 76401;
            XhPkSingleLannoVo.instance.enqueue(proto, 76402, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                @Override public void onProto(XhPkSingle.PKSingleGameProto resGame) {
                    SLog.info("XhPkSingleLannoVo", "sendPKH5GameStartReportReq res");
                }

            });

        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKH5GameStartReportReq error ", ex);
        }
    }

    /**
     * The exit reason is sent as the request's exit code. An empty gameId returns before any
     * request is built.
     */
    public void sendPKH5GameExitReportReq(String gameId, int reason) {
        if(FP.empty(gameId)) {
            return;
        }
        // 新人局不上报
        if(Transfer.getImpl(INewUser.class).getNewUserGameIdList().contains(gameId)) {
            return;
        }

        try {
            SLog.info("XhPkSingleLannoVo", "sendPKH5GameExitReportReq %s,%d", gameId, reason);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();

            XhPkSingle.PKH5GameExitReportReq req = new XhPkSingle.PKH5GameExitReportReq();
            req.gameId = gameId;
            req.setExitCode(reason);
            proto.h5GameExitReportReq = req;

            proto.commandType = 76403;
            XhPkSingleLannoVo.instance.enqueue(proto, 76404, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                @Override public void onProto(XhPkSingle.PKSingleGameProto resGame) {
                    SLog.info("XhPkSingleLannoVo", "sendPKH5GameExitReportReq res");
                }

            });

        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKH5GameExitReportReq error ", ex);
        }
    }

    /**
     * Returns a new SafeLiveData at once, and the reply fills it later. If myScore is empty, or
     * the reply lacks a result id or scoreInfo, the returned object is never given a value.
     */
    public SafeLiveData<SingleGameScoreInfo> sendPKSingleGameResultFinalReportReq(String myScore, String opponentScore) {
        final SafeLiveData<SingleGameScoreInfo> gameScoreLiveData = new SafeLiveData<>();
        if(FP.empty(myScore)) {
            return gameScoreLiveData;
        }
        try {
            SLog.info("XhPkSingleLannoVo", "sendPKSingleGameResultFinalReportReq %s %s", myScore, opponentScore);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();

            XhPkSingle.PKSingleGameResultFinalReportReq req = new XhPkSingle.PKSingleGameResultFinalReportReq();
            // myScore is sent as sessionId and opponentScore as resultContent.
            req.sessionId = myScore;
            req.resultContent = opponentScore;
            proto.gameResultFinalReportReq = req;

            proto.commandType = 76325;
            XhPkSingleLannoVo.instance.enqueue(proto, 76326, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                @Override public void onProto(XhPkSingle.PKSingleGameProto resGame) {
                    SLog.info("XhPkSingleLannoVo", "sendPKSingleGameResultFinalReportReq res");
                    // All four checks must pass before a SingleGameScoreInfo is built from
                    // resultId and the seven scoreInfo fields.
                    if(resGame != null && resGame.gameResultFinalReportRes!=null && !resGame.gameResultFinalReportRes.resultId.isEmpty()
                            && resGame.gameResultFinalReportRes.scoreInfo!=null) {
                        gameScoreLiveData.setValueIfActive(new SingleGameScoreInfo(
                                resGame.gameResultFinalReportRes.resultId,
                                resGame.gameResultFinalReportRes.scoreInfo.getPlayerName(),
                                resGame.gameResultFinalReportRes.scoreInfo.getAvatarUrl(),
                                resGame.gameResultFinalReportRes.scoreInfo.isWinner(),
                                resGame.gameResultFinalReportRes.scoreInfo.isFinished(),
                                resGame.gameResultFinalReportRes.scoreInfo.getDetail(),
                                resGame.gameResultFinalReportRes.scoreInfo.getLevel()));
                    }
                }

            });

        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKSingleGameResultFinalReportReq error ", ex);
        }
        // Callers should observe the returned object rather than expect it to hold a value at
        // return time.
        return gameScoreLiveData;
    }

    /**
     * Works the same way as the final report but uses the progressive request and reply fields.
     * opponentScore is sent as reportContent, and only myScore is logged.
     */
    public SafeLiveData<SingleGameScoreInfo> sendPKSingleGameResultProgressiveReportReq(String myScore, String opponentScore) {
        final SafeLiveData<SingleGameScoreInfo> gameScoreLiveData = new SafeLiveData<>();
        if(FP.empty(myScore)) {
            return gameScoreLiveData;
        }
        try {
            SLog.info("XhPkSingleLannoVo", "sendPKSingleGameResultProgressiveReportReq %s", myScore);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();

            XhPkSingle.PKSingleGameResultProgressiveReportReq req = new XhPkSingle.PKSingleGameResultProgressiveReportReq();
            req.sessionId = myScore;
            req.reportContent = opponentScore;
            proto.gameResultProgressiveReportReq = req;

            proto.commandType = 76327;
            XhPkSingleLannoVo.instance.enqueue(proto, 76328, new ProtoReceiver<XhPkSingle.PKSingleGameProto>() {
                @Override public void onProto(XhPkSingle.PKSingleGameProto resGame) {
                    SLog.info("XhPkSingleLannoVo", "sendPKSingleGameResultProgressiveReportReq res");
                    // The reply needs a non-empty resultId and then a non-null scoreInfo. Either
                    // missing leaves the LiveData unset.
                    if(resGame != null && resGame.gameResultProgressiveReportRes!=null && !resGame.gameResultProgressiveReportRes.resultId.isEmpty()) {
                        if(resGame.gameResultProgressiveReportRes.scoreInfo!=null) {
                            gameScoreLiveData.setValueIfActive(new SingleGameScoreInfo(
                                    resGame.gameResultProgressiveReportRes.resultId,
                                    resGame.gameResultProgressiveReportRes.scoreInfo.getPlayerName(),
                                    resGame.gameResultProgressiveReportRes.scoreInfo.getAvatarUrl(),
                                    resGame.gameResultProgressiveReportRes.scoreInfo.isWinner(),
                                    resGame.gameResultProgressiveReportRes.scoreInfo.isFinished(),
                                    resGame.gameResultProgressiveReportRes.scoreInfo.getDetail(),
                                    resGame.gameResultProgressiveReportRes.scoreInfo.getLevel()));
                        }
                    }
                }

            });

        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKSingleGameResultProgressiveReportReq error ", ex);
        }
        return gameScoreLiveData;
    }

    /**
     * weekPageToken is sent as weekId. The caller's receiver gets the reply directly, and this
     * class does not inspect it.
     */
    public void sendPKSingleGetWeekRankSiblingReq(String weekPageToken, ProtoReceiver<XhPkSingle.PKSingleGameProto> receiver) {
        if(FP.empty(weekPageToken)) {
            return;
        }

        try {
            SLog.info("XhPkSingleLannoVo", "sendPKSingleGetWeekRankSiblingReq %s", weekPageToken);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();
            XhPkSingle.PKSingleGetWeekRankSiblingReq req = new XhPkSingle.PKSingleGetWeekRankSiblingReq();
            req.weekId = weekPageToken;

            proto.weekRankSiblingReq = req;

            proto.commandType = 76329;
            XhPkSingleLannoVo.instance.enqueue(proto, 76330, receiver);
        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKSingleGetWeekRankSiblingReq error ", ex);
        }
    }

    /**
     * jumpUrl is sent as sessionId along with the title and score. The reply goes straight to the
     * caller's receiver.
     */
    public void sendPKSingleShareGameReq(String jumpUrl, String shareTitle, int shareScoreValue, ProtoReceiver<XhPkSingle.PKSingleGameProto> receiver) {
        if(FP.empty(jumpUrl)) {
            return;
        }

        try {
            SLog.info("XhPkSingleLannoVo", "sendPKSingleShareGameReq %s", jumpUrl);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();
            XhPkSingle.PKSingleShareGameReq req = new XhPkSingle.PKSingleShareGameReq();
            req.sessionId = jumpUrl;
            req.setShareTitle(shareTitle);
            req.setScore(shareScoreValue);
            proto.shareGameReq = req;
            proto.commandType = 76333;
            XhPkSingleLannoVo.instance.enqueue(proto, 76334, receiver);
        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKSingleShareGameReq error ", ex);
        }
    }

    /**
     * wxGameId is sent as sessionId. An empty value returns before any request is built.
     */
    public void sendPKSingleGetGameUrlReq(String wxGameId, ProtoReceiver<XhPkSingle.PKSingleGameProto> receiver) {
        if(FP.empty(wxGameId)) {
            return;
        }

        try {
            SLog.info("XhPkSingleLannoVo", "sendPKSingleGetGameUrlReq %s", wxGameId);
            XhPkSingle.PKSingleGameProto proto = new XhPkSingle.PKSingleGameProto();
            XhPkSingle.PKSingleGetGameUrlReq req = new XhPkSingle.PKSingleGetGameUrlReq();
            req.sessionId = wxGameId;

            // The current user's data is optional. If the LiveData or its value is null, the
            // request is sent without the nickname and portrait fields.
            SafeLiveData<UserInfo> myUserInfoLiveData = Transfer.getImpl(IPersonal.class).getMyUserInfo();
            if(myUserInfoLiveData!=null) {
                UserInfo myUserInfo = myUserInfoLiveData.getSafeValue();
                if(myUserInfo!=null) {
                    // The nickname goes into the request's gameId field and the portrait into
                    // roomId.
                    req.setGameId(myUserInfo.nickname);
                    req.setRoomId(myUserInfo.portrait);
                }
            }

            proto.gameUrlReq = req;

            proto.commandType = 76331;
            XhPkSingleLannoVo.instance.enqueue(proto, 76332, receiver);
        }catch (Exception ex) {
            SLog.error("XhPkSingleLannoVo", "sendPKSingleGetGameUrlReq error ", ex);
        }
    }

    /**
     * Receives each notification from onNotificationData. The body is empty, so notifications have
     * no effect unless a subclass overrides it.
     */
    protected void handleGameProto(@NonNull XhPkSingle.PKSingleGameProto message) {

    }
}
