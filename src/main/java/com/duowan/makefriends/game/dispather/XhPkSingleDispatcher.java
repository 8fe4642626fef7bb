/*
 * Decodes PK single-game messages from the service and sends single-game reports back on the same
 * app id. onReceiveData parses each byte array as a PKSingleGameProto and routes it by
 * commandType. Most handlers only log; the middle-page reply is handed to IGameInside, and a
 * final-report reply that carries a result id triggers a week-rank sibling request. All outgoing
 * requests pass through sendProto, which attaches a fresh header and sends to the current
 * channel's sid and ssid. The send methods return silently on an empty id and log, rather than
 * throw, any failure while building or sending.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.api.IGameInside;
import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkSingle;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.MessageNano;

import org.jetbrains.annotations.NotNull;

public class XhPkSingleDispatcher implements ISvcDispatcher {

    @Override
    public void onReceiveData(@NotNull byte[] bData) {
        XhPkSingle.PKSingleGameProto proto;
        try {
            proto = XhPkSingle.PKSingleGameProto.parseFrom(bData);
            // Unknown command types reach default and are ignored without logging.
            switch (proto.commandType) {
                case 76314:
                    onMiddlePageInfoRes(proto);
                    break;
                case 76316:
                    onSameScreenResultReport(proto);
                    break;
                case 76326:
                    onGameResultFinalReportRes(proto);
                    break;
                case 76328:
                    onGameResultProgressiveReportRes(proto);
                    break;
                case 76330:
                    onWeekRankSiblingRes(proto);
                    break;
                case 76402:
                    onH5GameStartReportRes(proto);
                    break;
                case 76404:
                    onH5GameExitReportRes(proto);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SLog.logException("XhPkSingleDispatcher", "onReceiveData: PKSingleGameProto", e);
        }
    }

    private void sendProto(XhPkSingle.PKSingleGameProto proto) {
        // Every outgoing message gets a new header here, replacing anything the caller set.
        proto.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class)
                .applyWerewolfHeader(proto.header);
        IChannel channelServiceApi = Transfer.getImpl(IChannel.class);
        // sid and ssid are read at send time, so a request goes to whichever channel is current at
        // that moment.
        SvcApi.INSTANCE.sendDataTo(SvcApp.PkSingleAppId.getAppid(), channelServiceApi.getSid(), channelServiceApi.getSSid(), MessageNano.toByteArray(proto));
    }

    private void onSameScreenResultReport(XhPkSingle.PKSingleGameProto protoObj) {
        SLog.info("XhPkSingleDispatcher", "onSendSameScreenResultReport");
    }

    // --- middle page
    private void onMiddlePageInfoRes(XhPkSingle.PKSingleGameProto protoObj) {
        SLog.info("XhPkSingleDispatcher", "onPKSingleGetMiddlePageInfoRes");
        // A reply without middlePageInfoRes is logged but not forwarded.
        if (protoObj != null && protoObj.middlePageInfoRes != null) {
            Transfer.getImpl(IGameInside.class).middlePageInfo(protoObj.middlePageInfoRes);
        }
    }

    // --- h5 report
    private void onH5GameStartReportRes(XhPkSingle.PKSingleGameProto protoObj) {
        SLog.info("XhPkSingleDispatcher", "onPKH5GameStartReportRes");
    }

    private void onH5GameExitReportRes(XhPkSingle.PKSingleGameProto protoObj) {
        SLog.info("XhPkSingleDispatcher", "onPKH5GameExitReportRes");
    }

    public void sendGameResultFinalReport(String sessionId,String resultContent){
        // An empty sessionId sends and logs nothing; resultContent is not checked and goes out as
        // given.
        if(FP.isEmpty(sessionId)) return;
        try {
            SLog.info("XhPkSingleDispatcher","sendPKSingleGameResultFinalReportReq %s %s",sessionId, resultContent);
            XhPkSingle.PKSingleGameProto req = new XhPkSingle.PKSingleGameProto();
            XhPkSingle.PKSingleGameResultFinalReportReq resultReq = new XhPkSingle.PKSingleGameResultFinalReportReq();
            resultReq.sessionId = sessionId;
            resultReq.resultContent = resultContent;
            req.gameResultFinalReportReq = resultReq;
            // onReceiveData routes commandType 76326 to onGameResultFinalReportRes.
            req.commandType = 76325;
            sendProto(req);
        } catch (Exception e) {
            SLog.logException("XhPkSingleDispatcher","sendPKSingleGameResultFinalReportReq error ",e);
        }
    }

    private void onGameResultFinalReportRes(XhPkSingle.PKSingleGameProto protoObj) {
        SLog.info("XhPkSingleDispatcher", "onPKSingleGameResultFinalReportRes");
        if((protoObj == null) || protoObj.gameResultFinalReportRes == null) return;
        // A non-empty resultId is sent on as the weekId of sendWeekRankSiblingReq; an empty one
        // ends the exchange here.
        if(protoObj.gameResultFinalReportRes.resultId.isEmpty()) return;
        sendWeekRankSiblingReq(protoObj.gameResultFinalReportRes.resultId);
    }

    public void sendGameResultProgressiveReport(String sessionId,String reportContent){
        // As with the final report, an empty sessionId sends nothing, and reportContent is sent
        // unchecked.
        if(FP.isEmpty(sessionId)) return;
        try {
            SLog.info("XhPkSingleDispatcher", "sendPKSingleGameResultProgressiveReportReq %s", sessionId);
            XhPkSingle.PKSingleGameProto req = new XhPkSingle.PKSingleGameProto();
            XhPkSingle.PKSingleGameResultProgressiveReportReq progressiveReq = new XhPkSingle.PKSingleGameResultProgressiveReportReq();
            progressiveReq.sessionId = sessionId;
            progressiveReq.reportContent = reportContent;
            req.gameResultProgressiveReportReq = progressiveReq;
            // onReceiveData routes 76328 to onGameResultProgressiveReportRes, which only logs.
            req.commandType = 76327;
            sendProto(req);
        } catch (Exception e) {
            SLog.logException("XhPkSingleDispatcher", "sendPKSingleGameResultProgressiveReportReq error ", e);
        }
    }

    private void onGameResultProgressiveReportRes(XhPkSingle.PKSingleGameProto protoObj) {
        SLog.info("XhPkSingleDispatcher", "onkUriPKSingleGameResultProgressiveReportRes");
    }

    public void sendWeekRankSiblingReq(String weekId){
        // Also reached from onGameResultFinalReportRes; an empty weekId stops the chain without
        // sending.
        if(FP.isEmpty(weekId)) return;
        try {
            SLog.info("XhPkSingleDispatcher", "sendPKSingleGetWeekRankSiblingReq %s", weekId);
            XhPkSingle.PKSingleGameProto req = new XhPkSingle.PKSingleGameProto();
            XhPkSingle.PKSingleGetWeekRankSiblingReq siblingReq = new XhPkSingle.PKSingleGetWeekRankSiblingReq();
            siblingReq.weekId = weekId;
            req.weekRankSiblingReq = siblingReq;
            // Replies with 76330 are only logged by onWeekRankSiblingRes, so their content is not
            // used in this class.
            req.commandType = 76329;
            sendProto(req);
        } catch (Exception e) {
            SLog.logException("XhPkSingleDispatcher", "sendPKSingleGetWeekRankSiblingReq error ", e);
        }
    }

    private void onWeekRankSiblingRes(XhPkSingle.PKSingleGameProto protoObj) {

        SLog.info("XhPkSingleDispatcher", "onPKSingleGetWeekRankSiblingRes");
    }
}
