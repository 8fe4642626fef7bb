/*
 * Builds PK-info requests, queues them on one shared LannoVo instance, and turns the replies into
 * callbacks or LiveData. Each public request method fills one sub-request of a PKInfoProto, sets
 * its uri, and hands it to getInstance().enqueue together with a second number and a receiver. The
 * header is not set by the request builders; onProtoPreProcess adds it through attachHeader. Grade
 * replies go straight to the caller's receiver. Game-record replies become a GameRecord list
 * posted to a SafeLiveData, and extra-info replies are reduced to a result code plus a
 * PGameExtraInfoRes. Pushed messages arrive through onNotificationData and are forwarded to
 * onPKInfoReceived.
 */
package com.duowan.makefriends.game.dispather;

import android.support.annotation.NonNull;
import android.util.Pair;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.lannovo.BaseLannoVo;
import com.duowan.makefriends.common.provider.game.bean.GameRecord;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;
import com.duowan.makefriends.game.gamelogic.protodata.PGameExtraInfoRes;
import com.duowan.makefriends.sdkp.svc.SvcApp;

import java.util.ArrayList;
import java.util.List;

import net.lannovo.ProtoDisposable;
import net.lannovo.LannoVoBuilder;
import net.lannovo.ProtoReceiver;
import net.lannovo.annotation.LannoVoClass;

/**
 * The annotation names header.getSeqid() as the context expression, and
 * XhPKInfoLannoVo_Impl.getProtoContext returns that same value.
 */
@LannoVoClass(protoContextLiteral = "header.getSeqid()")
public abstract class XhPKInfoLannoVo extends BaseLannoVo {

    /**
     * Set lazily by getInstance and also read by attachHeader, which passes it to
     * applyWerewolfHeader; it stays null until getInstance has run once.
     */
    private static XhPKInfoLannoVo instance;
    /**
     * Resolved once per object at construction; it is used both to stamp outgoing headers and to
     * read result codes from replies.
     */
    private IProtoHeaderAppender headerAppender = Transfer.getImpl(IProtoHeaderAppender.class);

    @Override
    protected void onNotificationData(@NonNull Object protoObj) {
        // The cast assumes every notification for this app id is a PKInfoProto; any other type
        // throws ClassCastException here.
        XhPkInfo.PKInfoProto pkInfoProto = (XhPkInfo.PKInfoProto) protoObj;
        onPKInfoReceived(pkInfoProto);
    }

    /**
     * Empty hook: pushed messages are dropped unless a subclass overrides it.
     */
    protected void onPKInfoReceived(@NonNull XhPkInfo.PKInfoProto pkInfoProto) { }

    @Override
    protected void onProtoPreProcess(@NonNull Object pkInfoProto) {
        // Each preprocessed proto gets a fresh header here, so any header set while building a
        // request is replaced.
        attachHeader((XhPkInfo.PKInfoProto) pkInfoProto);
    }

    public static XhPKInfoLannoVo getInstance() {

        // Created on the first call and reused afterwards; request methods called on any object
        // still enqueue on this instance, because each calls getInstance().enqueue.
        if(instance == null) {
            // The concrete queue is bound to the shared sender from BaseLannoVo.
            instance = LannoVoBuilder.newBuilder(XhPKInfoLannoVo.class, BaseLannoVo.getSender()).build();
        }

        return instance;
    }

    @Override
    protected int getOwnAppId() {
        return SvcApp.PKInfoAppId.getAppid();
    }

    protected void attachHeader(@NonNull XhPkInfo.PKInfoProto pkInfoProto) {
        // A new header object replaces the old one, so nothing set on the previous header
        // survives.
        pkInfoProto.header = new XhCommon.WerwolfPHeader();
        // Passes the static instance rather than this.
        headerAppender.applyWerewolfHeader(pkInfoProto.header, instance);
    }

    public void requestGrade(long uid, ProtoReceiver<XhPkInfo.PKInfoProto> receiver){
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKGetGradeReq req = new XhPkInfo.PKGetGradeReq();
        req.setUid(uid);
        proto.gradeReq = req;

        // The request goes out with uri 72051, and enqueue is given 72052 with the receiver; the
        // receiver gets the raw PKInfoProto with no result-code check.
        proto.uri = 72051;
        getInstance().enqueue(proto, 72052, receiver);
    }

    public SafeLiveData<List<GameRecord>> getGameRecordByUid(long uid) {
        SLog.info("XhPKInfoLannoVo", "getGameRecordByUid %d", uid);
        // Returned at once, before any reply, and it is only given a value on success.
        final SafeLiveData<List<GameRecord>> liveData = new SafeLiveData<>();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKGameRecordReq req = new XhPkInfo.PKGameRecordReq();
        req.setUid(uid);
        proto.gameRecordReq = req;
        proto.uri = 72021;
        getInstance().enqueue(proto, 72022, new ProtoReceiver<XhPkInfo.PKInfoProto>() {
            @Override
            public void onProto(XhPkInfo.PKInfoProto pkInfoProto) {
                handleRecords(pkInfoProto);
            }

            public void handleRecords(XhPkInfo.PKInfoProto pkInfoProto) {
                // Only result code 0 posts a list; any other code is logged and nothing is posted,
                // so observers keep whatever value they had, or none.
                if (pkInfoProto.header.result.code == 0) {
                    SLog.error("XhPKInfoLannoVo", "getGameRecordByUid ok");
                    XhPkInfo.PKGameRecordRes userGameRes = pkInfoProto.gameRecordRes;
                    List<GameRecord> gameRecords = new ArrayList<>();
                    // Each record gets the uid carried in the response, not the uid passed in.
                    long uid = userGameRes.getUid();
                    XhPkInfo.PKGameRecord[] gameRecsArr = userGameRes.records;
                    // An empty records array still posts, as an empty list.
                    for (XhPkInfo.PKGameRecord gameRec : gameRecsArr) {
                        gameRecords.add(toGameRecord(gameRec, uid));
                    }
                    liveData.safePostValue(gameRecords);
                } else {
                    SLog.error("XhPKInfoLannoVo", "getGameRecordByUid error %d", pkInfoProto.header.result.code);
                }

            }
        });

        return liveData;
    }

    private GameRecord toGameRecord(XhPkInfo.PKGameRecord rec, long myUid) {
        GameRecord record = new GameRecord();

        record.uid = myUid;
        record.gameId = rec.getGameId();
        // gameKey and gameId are both filled from getGameId.
        record.gameKey = rec.getGameId();
        record.gameName = rec.getGameName();
        record.gameIcon = rec.getGameIcon();
        record.result = rec.getResult();
        record.score = rec.getScore();
        record.opponentUid = rec.getOpponentUid();
        record.opponentScore = rec.getOpponentScore();
        record.startTime = rec.getStartTime();
        record.endTime = rec.getEndTime();
        record.duration = rec.getDuration();

        // The uids are copied one by one into a new list, boxing each long.
        record.uids = new ArrayList<>();
        for (long uid : rec.uids) {
            record.uids.add(uid);
        }

        return record;
    }

    public ProtoDisposable getGameExtraInfo(String gameId, String extraData, ProtoReceiver<Pair<Integer, PGameExtraInfoRes>> receiver) {
        SLog.info("XhPKInfoLannoVo", "[sendPKGetGameExtraInfoReq] gameId: %s, ext: %s", gameId, extraData);

        final XhPkInfo.PKGetGameExtraInfoReq req = new XhPkInfo.PKGetGameExtraInfoReq();
        // Null arguments become empty strings before sending.
        req.gameId = gameId == null ? "" : gameId;
        req.setExt(extraData == null ? "" : extraData);

        XhPkInfo.PKInfoProto pkInfoProto = new XhPkInfo.PKInfoProto();
        pkInfoProto.gameExtraInfoReq = req;
        pkInfoProto.uri = 72081;

        return getInstance().enqueue(pkInfoProto, 72082, new ProtoReceiver<XhPkInfo.PKInfoProto>() {
            @Override
            public void onProto(XhPkInfo.PKInfoProto pkInfoProto) {
                handleExtraInfo(pkInfoProto);
            }

            public void handleExtraInfo(XhPkInfo.PKInfoProto pkInfoProto) {
                SLog.info("XhPKInfoLannoVo", "[sendPKGetGameExtraInfoReq-onProto] proto: %s", pkInfoProto);
                // A null reply ends the handling, and the receiver is never called.
                if (pkInfoProto == null ) {
                    return;
                }
                int resultCode = headerAppender.getResultCode(pkInfoProto.header);
                String gameId = "";
                String extraInfo = "";
                // A missing response or a null field keeps the empty-string default. For example,
                // a gameExtraInfoRes with gameId "g1" and a null ext gives the receiver Pair(code,
                // PGameExtraInfoRes("g1", "")).
                if (!(pkInfoProto.gameExtraInfoRes == null || pkInfoProto.gameExtraInfoRes.getGameId() == null)) {
                    gameId = pkInfoProto.gameExtraInfoRes.getGameId();
                }
                if (!(pkInfoProto.gameExtraInfoRes == null || pkInfoProto.gameExtraInfoRes.getExt() == null)) {
                    extraInfo = pkInfoProto.gameExtraInfoRes.getExt();
                }
                // The receiver may be null; the request is still sent, and the parsed reply is
                // then not delivered anywhere.
                if (receiver != null) {
                    receiver.onProto(Pair.create(resultCode, new PGameExtraInfoRes(gameId, extraInfo)));
                }

            }
        });
    }
}
