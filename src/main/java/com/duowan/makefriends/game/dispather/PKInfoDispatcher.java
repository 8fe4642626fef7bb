/*
 * Builds PKInfoProto requests, stamps each with a fresh Werewolf header and sends it to the PK
 * info app, then parses replies and push notices in onReceiveData and hands each decoded body to a
 * module looked up through Transfer, such as IGame, IGameRank, IPKInfoData, IInviteInner or
 * IPKGameData. Requests leave by one of two paths: sendPKInfoProto targets the current channel's
 * sid and ssid, while sendProtoWithAppId sends by app id alone. Each send method sets a uri one
 * below the uri that onReceiveData routes to its handler, for example 72085 out and 72086 into
 * onPKGetGradeRankRes2. The class stores no pending calls, so a reply is tied to its request only
 * by its uri.
 */
package com.duowan.makefriends.game.dispather;

import com.duowan.makefriends.common.protocol.nano.XhCommon;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.channel.api.IChannel;
import com.duowan.makefriends.common.provider.game.IGame;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GradeInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.location.api.ILocation;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.svc.api.IProtoHeaderAppender;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.game.gamegrade.IGameRank;
import com.duowan.makefriends.game.pkcode.RegisterWithPKCodeCallback;
import com.duowan.makefriends.invite.api.IInviteInner;
import com.duowan.makefriends.pkgame.data.IPKInfoData;
import com.duowan.makefriends.pkgame.pkmetastone.PKUnlockGameConfigBean;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Registered with the svc layer as an ISvcDispatcher, so incoming PK info bytes arrive through
 * onReceiveData and outgoing requests go out through the public send methods.
 */
public class PKInfoDispatcher implements ISvcDispatcher {
    protected SLogger logger = SLoggerFactory.getLogger("PKInfoDispatcher");

    // Sends through the current channel (sid / ssid).
    private void sendPKInfoProto(XhPkInfo.PKInfoProto proto) {
        // Any header already on the proto is replaced, and the appender fills the new one before
        // toByteArray runs; serializing first would send the message without the filled header.
        proto.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(proto.header);
        IChannel channel = Transfer.getImpl(IChannel.class);
        // The sid and ssid are read from IChannel at send time, so a request follows whichever
        // channel is current when it is built.
        SvcApi.INSTANCE.sendDataTo(SvcApp.PKInfoAppId.getAppid(), channel.getSid(), channel.getSSid(), MessageNano.toByteArray(proto));
    }

    @Override
    public void onReceiveData(@NotNull byte[] data) {
        try {
            // A parse failure throws before the switch, so a malformed packet reaches the catch
            // block, is logged and is dispatched to no handler.
            XhPkInfo.PKInfoProto proto = XhPkInfo.PKInfoProto.parseFrom(data);
            // There is no default branch, so a uri not listed here is parsed and then dropped
            // without a log line.
            switch (proto.uri) {
                case 72016:
                    // This handler and the 72090 one take the whole proto rather than one body
                    // field because they read the result code from the header.
                    onRegisterWithPKCodeRes(proto);
                    break;
                case 72038:
                    onPKGetMostPlayGameRes2(proto.pkGetMostPlayGameRes);
                    break;
                case 72044:
                    onGetInviteRewardRedRes(proto.pkGetInviteRewardRedRes);
                    break;
                case 72046:
                    onClearInviteRedRes(proto.pkClearInviteRedRes);
                    break;
                case 72052:
                    onGetGradeRes(proto.gradeRes);
                    break;
                case 72084:
                    onPKGetGradeSeasonInfoRes(proto.pkGetGradeSeasonInfoRes);
                    break;
                case 72086:
                    onPKGetGradeRankRes2(proto.pkGetGradeRankRes);
                    break;
                case 72088:
                    onPKGetOrInheritSeasonGradeRes(proto.pkGetOrInheritSeasonGradeRes);
                    break;
                case 72092:
                    onPKGetGradeSeasonAwardRes2(proto.pkGetGradeSeasonAwardRes);
                    break;
                case 72070:
                    onGetUserGradeRankListRes2(proto.pkGetUserGradeRankListRes);
                    break;
                case 72072:
                    onGetWinPointRankListRes2(proto.pkGetWinPointRankListRes);
                    break;
                case 72074:
                    onGetWinPointHallOfFameRes2(proto.pkGetWinPointHallOfFameRes);
                    break;
                case 72076:
                    onGetWinPointInfoRes2(proto.pkGetWinPointInfoRes);
                    break;
                case 72117:
                    onWinPointChangeNotify2(proto.pkWinPointNotify);
                    break;
                case 72116:
                    // 72116 and 72117 are pushed notices; no send method in this class uses 72115
                    // or 72116 as a request uri.
                    onGameSummaryNotify2(proto.pkGameSummaryNotify);
                    break;
                case 72090:
                    onPKGetPointRankRes2(proto);
                    break;
                case 72100:
                    onGetGradeUnlockGameConfigRes(proto.pkGetGradeUnlockGameConfigRes);
                    break;
                case 72119:
                    onGetBestGradeRes(proto.pkGetBestGradeRes);
                    break;
                case 72078:
                    onPKGetCoopScoreRankRes2(proto.pkGetCoopScoreRankRes);
                    break;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            logger.error("parse proto svc error ", e);
        }
    }

    public void sendRegisterWithPKCodeReq(long uid, String pkCode, String pkName) {
        // Only the pk code is logged; the uid and pk name are not.
        logger.info("sendRegisterWithPKCodeReq pkCode = " + pkCode);
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKRegisterWithPKCodeReq req = new XhPkInfo.PKRegisterWithPKCodeReq();
        proto.uri = 72015;
        proto.pkRegisterWithPKCodeReq = req;
        req.setUid(uid);
        req.setPkCode(pkCode);
        req.setPkName(pkName);

        sendPKInfoProto(proto);
    }

    private void onRegisterWithPKCodeRes(XhPkInfo.PKInfoProto proto) {
        // The result code and message come from the header, not from the body, so they are
        // reported even when pkRegisterWithPKCodeRes is absent.
        int resultCode = proto.header.result.code;
        String errMsg = proto.header.result.getMessage();
        String pkName = "";
        if (proto.pkRegisterWithPKCodeRes != null) {
            pkName = proto.pkRegisterWithPKCodeRes.getPkName();
        }
        SLog.info("PKInfoDispatcher", "onRegisterPKCode resultCode = " + resultCode);
        // The callback fires on every 72016 reply; with no body, pkName stays the empty string set
        // above while the code and message still carry the outcome.
        Transfer.getDispatcher(RegisterWithPKCodeCallback.class).onRegisterWithPKCode(resultCode, pkName, errMsg);
    }

    public void sendGetGradeReq(long uid) {
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKGetGradeReq req = new XhPkInfo.PKGetGradeReq();
        proto.uri = 72051;
        proto.gradeReq = req;
        req.setUid(uid);
        sendPKInfoProto(proto);
    }

    private void onGetGradeRes(XhPkInfo.PKGetGradeRes res) {
        logger.info("receive sendGetGradeReq");
        // A reply without gradeRes produces no GradeInfo and no call to IGame, so a caller waiting
        // on onSendGetGradeRes hears nothing.
        if (res != null) {
            GradeInfo info = GradeInfo.fromGradeRes(res);
            Transfer.getImpl(IGame.class).onSendGetGradeRes(info);
        }
    }

    public void sendPKGetGradeSeasonInfoReq() {
        SLog.info("PKInfoDispatcher", "sendPKGetGradeSeasonInfoReq");
        XhPkInfo.PKGetGradeSeasonInfoReq req = new XhPkInfo.PKGetGradeSeasonInfoReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        proto.pkGetGradeSeasonInfoReq = req;
        proto.uri = 72083;
        sendPKInfoProto(proto);
    }

    private void onPKGetGradeSeasonInfoRes(XhPkInfo.PKGetGradeSeasonInfoRes res) {
        SLog.info("PKInfoDispatcher", "onPKGetGradeSeasonInfoRes");
        // Both a missing body and a body without seasonInfo end here as null, and either case
        // skips the IGameRank call below.
        XhPkInfo.PKGradeSeasonInfo seasonInfo = res != null ? res.seasonInfo : null;
        if (seasonInfo != null) {
            SLog.info("PKInfoDispatcher", "onPKGetGradeSeasonInfoRes title:%s, start:%s, end:%s",
                    seasonInfo.getTitle(),
                    seasonInfo.getStartTime(),
                    seasonInfo.getEndTime());
            Transfer.getImpl(IGameRank.class).onGetGradeSeasonInfoRes(seasonInfo);
        }
    }

    public void sendPKGetGradeRankReq(long uid, XhPkInfo.PKRankLocation location) {
        // location must not be null, because this log line calls its getters before the request is
        // built.
        SLog.info("PKInfoDispatcher", "sendPKGetGradeRankReq uid:%d, province:%s, city:%s", uid, location.getProvince(), location.getCity());
        XhPkInfo.PKGetGradeRankReq req = new XhPkInfo.PKGetGradeRankReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        req.setUid(uid);
        req.location = location;
        proto.pkGetGradeRankReq = req;
        proto.uri = 72085;
        sendPKInfoProto(proto);
    }

    private void onPKGetGradeRankRes2(XhPkInfo.PKGetGradeRankRes res) {
        if (res != null) {
            SLog.info("PKInfoDispatcher", "onPKGetGradeRankRes uid:%d, rank:%d", res.getUid(),res.getRank());
            // Only the rank number is passed on; the uid in the reply is used for logging alone.
            Transfer.getImpl(IGameRank.class).onPKGetGradeRankRes(res.getRank());
        }
    }

    public void sendPKGetOrInheritSeasonGradeReq() {
        SLog.info("PKInfoDispatcher", "sendPKGetOrInheritSeasonGradeReq");
        XhPkInfo.PKGetOrInheritSeasonGradeReq req = new XhPkInfo.PKGetOrInheritSeasonGradeReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        proto.pkGetOrInheritSeasonGradeReq = req;
        proto.uri = 72087;
        sendPKInfoProto(proto);
    }

    private void onPKGetOrInheritSeasonGradeRes(XhPkInfo.PKGetOrInheritSeasonGradeRes res) {
        SLog.info("PKInfoDispatcher", "onPKGetOrInheritSeasonGradeRes");
        if (res != null) {
            // The whole reply object is handed to IGame unconverted.
            Transfer.getImpl(IGame.class).onGetOrInheritSeasonGradeRes(res);
        }
    }

    public void sendPKGetGradeSeasonAwardReq(long uid, int grade) {
        SLog.info("PKInfoDispatcher", "sendPKGetGradeSeasonAwardReq uid:%d, grade:%d", uid, grade);
        XhPkInfo.PKGetGradeSeasonAwardReq req = new XhPkInfo.PKGetGradeSeasonAwardReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        req.setUid(uid);
        req.setGrade(grade);
        proto.pkGetGradeSeasonAwardReq = req;
        proto.uri = 72091;
        sendPKInfoProto(proto);
    }

    private void onPKGetGradeSeasonAwardRes2(XhPkInfo.PKGetGradeSeasonAwardRes res) {
        SLog.info("PKInfoDispatcher", "onPKGetGradeSeasonAwardRes");
        // A null awards array delivers nothing, while an empty array still delivers an empty list.
        if (res != null && res.awards != null) {
            List<XhPkInfo.PKGradeSeasonAward> awards = new ArrayList<>();
            // Awards are copied in arrival order into a list, and each one is logged on the way.
            for (XhPkInfo.PKGradeSeasonAward award : res.awards) {
                SLog.info("PKInfoDispatcher", "onPKGetGradeSeasonAwardRes iconUrl:%s, text:%s, amount:%d", award.getIconUrl(), award.getName(), award.getCount());
                awards.add(award);
            }
            Transfer.getImpl(IGame.class).onPKGetGradeSeasonAwardRes(awards);
        }
    }

    public void sendPKGetBestGradeReq() {
        SLog.info("PKInfoDispatcher", "sendPKGetBestGradeReq");
        XhPkInfo.PKGetBestGradeReq req = new XhPkInfo.PKGetBestGradeReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        proto.pkGetBestGradeReq = req;
        proto.uri = 72118;
        sendPKInfoProto(proto);
    }

    private void onGetBestGradeRes(XhPkInfo.PKGetBestGradeRes res) {
        SLog.info("PKInfoDispatcher", "onGetBestGradeRes");
        // The best grade is converted to PKGradeInfo only when the reply carries it; otherwise
        // IGameRank is not called.
        if (res != null && res.bestGrade != null) {
            Transfer.getImpl(IGameRank.class).onGetBestGrade(PKGradeInfo.fromProto(res.bestGrade));
        }
    }

    public void sendGetUserGradeRankListReq(int rankType) {
        SLog.info("PKInfoDispatcher", "sendGetUserGradeRankListReq rankType:%d", rankType);
        XhPkInfo.PKGetUserGradeRankListReq req = new XhPkInfo.PKGetUserGradeRankListReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKRankLocation location = new XhPkInfo.PKRankLocation();
        Transfer.getImpl(ILocation.class).getRealRecentLocation();
        // City and province are read from ILocation at send time and sent as the rank location.
        location.setCity(Transfer.getImpl(ILocation.class).getCity());
        location.setProvince(Transfer.getImpl(ILocation.class).getProvince());
        req.location = location;
        req.setRankType(rankType);
        // The uid comes from the logged-in user through ILogin, not from a parameter, so this
        // always asks for the current user's list.
        req.setUid(Transfer.getImpl(ILogin.class).getMyUid());
        proto.pkGetUserGradeRankListReq = req;
        proto.uri = 72069;
        sendPKInfoProto(proto);
    }

    private void onGetUserGradeRankListRes2(XhPkInfo.PKGetUserGradeRankListRes res) {
        SLog.info("PKInfoDispatcher", "onGetUserGradeRankListRes");
        if (res != null) {
            Transfer.getImpl(IGameRank.class).onGetUserGradeRankListRes(res);
        }
    }

    public void sendGetWinPointRankListReq(String gameid, int rankType) {
        SLog.info("PKInfoDispatcher", "sendGetWinPointRankListReq gameid: %s, rankType:%d", gameid, rankType);
        XhPkInfo.PKGetWinPointRankListReq req = new XhPkInfo.PKGetWinPointRankListReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKRankLocation location = new XhPkInfo.PKRankLocation();
        // Same location filling as the grade rank list request, with the uid again taken from
        // ILogin.
        location.setCity(Transfer.getImpl(ILocation.class).getCity());
        location.setProvince(Transfer.getImpl(ILocation.class).getProvince());
        req.location = location;
        req.setGameId(gameid);
        req.setRankType(rankType);
        req.setUid(Transfer.getImpl(ILogin.class).getMyUid());
        proto.pkGetWinPointRankListReq = req;
        proto.uri = 72071;
        sendPKInfoProto(proto);
    }

    private void onGetWinPointRankListRes2(XhPkInfo.PKGetWinPointRankListRes res) {
        SLog.info("PKInfoDispatcher", "onGetWinPointRankListRes, res: %s", res);
        if (res != null) {
            Transfer.getImpl(IGameRank.class).onGetWinPointRankListRes(res);
        }
    }

    public void sendGetWinPointInfoReq(long uid, String[] gameids) {
        SLog.info("PKInfoDispatcher", "sendGetWinPointInfoReq uid: %d, gameid: %s", uid, gameids);
        XhPkInfo.PKGetWinPointInfoReq req = new XhPkInfo.PKGetWinPointInfoReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKRankLocation location = new XhPkInfo.PKRankLocation();
        location.setCity(Transfer.getImpl(ILocation.class).getCity());
        location.setProvince(Transfer.getImpl(ILocation.class).getProvince());
        // Here the uid is a parameter while the location is still the current device's city and
        // province from ILocation.
        req.location = location;
        // The caller's array becomes the request field directly, so changing it before the send
        // changes what goes out.
        req.gameIds = gameids;
        req.setUid(uid);
        proto.pkGetWinPointInfoReq = req;
        proto.uri = 72075;
        sendPKInfoProto(proto);
    }

    private void onGetWinPointInfoRes2(XhPkInfo.PKGetWinPointInfoRes res) {
        SLog.info("PKInfoDispatcher", "onGetWinPointInfoRes");
        if (res != null) {
            Transfer.getImpl(IGameRank.class).onGetWinPointInfoRes(res);
        }
    }

    public void sendGetWinPointHallOfFameReq(String gameid, long uid) {
        SLog.info("PKInfoDispatcher", "sendGetWinPointHallOfFameReq gameid: %s, uid:%d", gameid, uid);
        XhPkInfo.PKGetWinPointHallOfFameReq req = new XhPkInfo.PKGetWinPointHallOfFameReq();
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        req.setGameId(gameid);
        req.setUid(uid);
        proto.pkGetWinPointHallOfFameReq = req;
        proto.uri = 72073;
        sendPKInfoProto(proto);
    }

    private void onGetWinPointHallOfFameRes2(XhPkInfo.PKGetWinPointHallOfFameRes res) {
        SLog.info("PKInfoDispatcher", "onGetWinPointHallOfFameRes");
        if (res != null) {
            Transfer.getImpl(IGameRank.class).onGetWinPointHallOfFameRes(res);
        }
    }

    private void onWinPointChangeNotify2(XhPkInfo.PKWinPointNotify notify) {
        SLog.info("PKInfoDispatcher", "[onWinPointChangeNotify] notify: %s", notify);
        if (notify != null) {
            // A non-null notice is passed on whole; a null one is only logged as an error.
            Transfer.getImpl(IGameRank.class).onWinPointChangeNotify(notify);
        } else {
            logger.error("[onWinPointChangeNotify] null notify");
        }
    }

    private void onGameSummaryNotify2(XhPkInfo.PKGameSummaryNotify notify) {
        SLog.info("PKInfoDispatcher", "[onGameSummaryNotify] notify: %s", notify);
        if (notify != null) {
            Transfer.getImpl(IGameRank.class).onGameSummaryNotify(notify);
        } else {
            logger.error("[onGameSummaryNotify] null notify");
        }
        // Runs for null notices as well, which is why notifyGameSummaryChanged begins with its own
        // null check.
        notifyGameSummaryChanged(notify);
    }

    public void sendPKGetPointRankReq(long uid, XhPkInfo.PKRankLocation location, String gameId, int pageIndex) {
        logger.info("[sendPKGetPointRankReq]");

        XhPkInfo.PKGetPointRankReq pk = new XhPkInfo.PKGetPointRankReq();

        pk.setUid(uid);
        pk.location = location;
        pk.setGameId(gameId);
        pk.setPageIndex(pageIndex);

        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        proto.pkGetPointRankReq = pk;
        proto.uri = 72089;
        sendPKInfoProto(proto);
    }

    private void onPKGetPointRankRes2(XhPkInfo.PKInfoProto proto) {
        // -1 stands in for the result code when the header or its result is missing, so the
        // receiver always gets a code.
        int retcode = -1;
        if (proto != null) {
            if (proto.header != null && proto.header.result != null) {
                retcode = proto.header.result.code;
            }
            // pkGetPointRankRes is passed even when it is null, leaving the receiver to handle a
            // missing body alongside the code.
            Transfer.getImpl(IGameRank.class).onPKGetPointRankRes(retcode, proto.pkGetPointRankRes);
        } else {
            logger.error("[onPKGetPointRankRes] null proto");
        }
    }

    private void onGetGradeUnlockGameConfigRes(XhPkInfo.PKGetGradeUnlockGameConfigRes proto) {
        List<PKUnlockGameConfigBean> configList;
        // A null configs array delivers nothing; an empty one delivers an empty list.
        if (proto.configs != null) {
            configList = new ArrayList<>();
            for (XhPkInfo.GradeUnlockGameConfig gradeUnlockGameConfig : proto.configs) {
                // Each entry is converted one to one into PKUnlockGameConfigBean, keeping arrival
                // order.
                configList.add(PKUnlockGameConfigBean.convertUnlockGameConfig(gradeUnlockGameConfig));
            }
            Transfer.getImpl(IPKInfoData.class).onSendPKGetGradeUnlockGameConfigReq(configList);
        }
    }

    public void sendClearInviteRedReq(long uid) {
        logger.info("[sendClearInviteRedReq]");

        XhPkInfo.PKClearInviteRedReq pk = new XhPkInfo.PKClearInviteRedReq();
        pk.setUid(uid);

        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        proto.pkClearInviteRedReq = pk;
        proto.uri = 72045;
        sendPKInfoProto(proto);
    }

    private void onClearInviteRedRes(XhPkInfo.PKClearInviteRedRes proto) {
        logger.info("[onSendClearInviteRedReq]");
        // The reply body is not read; any 72046 reply counts as done for IInviteInner.
        Transfer.getImpl(IInviteInner.class).onSendClearInviteRedReq();
    }


    public void sendGetInviteRedReq(long uid) {
        logger.info("[sendGetInviteRedReq]");

        XhPkInfo.PKGetInviteRewardRedReq pk = new XhPkInfo.PKGetInviteRewardRedReq();
        pk.setUid(uid);

        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        proto.pkGetInviteRewardRedReq = pk;
        proto.uri = 72043;
        sendPKInfoProto(proto);
    }

    private void onGetInviteRewardRedRes(XhPkInfo.PKGetInviteRewardRedRes proto) {
        logger.info("[onSendGetInviteRedReq]");
        // Only the inviteRed value from the reply is passed on.
        Transfer.getImpl(IInviteInner.class).onSendGetInviteRedReq(proto.getInviteRed());
    }

    /**
     * Returns without dispatching for a null notify or a missing gradeSummary.
     */
    private void notifyGameSummaryChanged(XhPkInfo.PKGameSummaryNotify notify) {
        if (notify == null) {
            return;
        }
        XhPkInfo.PKUserGradeSummary gradeSummary = notify.gradeSummary;
        if (gradeSummary != null) {
            PKGradeInfo pkGradeInfo = PKGradeInfo.fromProto(gradeSummary.gradeInfo);
            // A refresh needs a positive grade or star change; for example gradeChange 0 and
            // starChange 1 dispatches, while gradeChange -1 and starChange 0 does not.
            boolean hasRefresh = gradeSummary.getGradeChange() > 0 || gradeSummary.getStarChange() > 0;
            if (hasRefresh) {
                Transfer.getImpl(IPKInfoData.class).onPKGameSummaryNotifyChanged(pkGradeInfo);
            }
        }
    }

    public void sendGetGradeUnlockGameConfigReq(int grade) {
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKGetGradeUnlockGameConfigReq req = new XhPkInfo.PKGetGradeUnlockGameConfigReq();
        proto.uri = 72099;
        proto.pkGetGradeUnlockGameConfigReq = req;
        req.setGrade(grade);
        // Uses the app-id path, so this request is not bound to the current channel's sid and
        // ssid.
        sendProtoWithAppId(proto);
    }

    // Sends by app id only, without channel ids.
    private void sendProtoWithAppId(XhPkInfo.PKInfoProto proto) {
        proto.header = new XhCommon.WerwolfPHeader();
        Transfer.getImpl(IProtoHeaderAppender.class).applyWerewolfHeader(proto.header);

        // The same header step as sendPKInfoProto, but sendData takes only the app id and bytes.
        SvcApi.INSTANCE.sendData(SvcApp.PKInfoAppId.getAppid(), MessageNano.toByteArray(proto));
    }

    public void sendPKGetMostPlayGameReq() {
        logger.info("[sendPKGetMostPlayGameReq]");
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();

        XhPkInfo.PKGetMostPlayGameReq req = new XhPkInfo.PKGetMostPlayGameReq();
        proto.uri = 72037;
        proto.pkGetMostPlayGameReq = req;
        sendProtoWithAppId(proto);
    }

    private void onPKGetMostPlayGameRes2(XhPkInfo.PKGetMostPlayGameRes proto) {
        logger.info("[onPKGetMostPlayGameRes] proto: %s", proto);
        if (proto != null) {
            // The games array goes to IGameRank as it is, without conversion to a list.
            Transfer.getImpl(IGameRank.class).onPKGetMostPlayGameRes(proto.games);
        }
    }

    public void sendPKGetCoopScoreRankReq(long uid, XhPkInfo.GameAndPlayers[] gamePlayers) {
        logger.info("[sendPKGetCoopScoreRankReq]");
        XhPkInfo.PKInfoProto proto = new XhPkInfo.PKInfoProto();
        XhPkInfo.PKGetCoopScoreRankReq req = new XhPkInfo.PKGetCoopScoreRankReq();
        req.gameAndPlayers = gamePlayers;
        req.setUid(uid);
        proto.uri = 72077;
        proto.pkGetCoopScoreRankReq = req;
        // Like the other two app-id requests, this one does not depend on the current channel.
        sendProtoWithAppId(proto);
    }

    public void onPKGetCoopScoreRankRes2(XhPkInfo.PKGetCoopScoreRankRes proto) {
        logger.info("[onPKGetCoopScoreRankRes] proto: %s", proto);
        if (proto != null) {
            // rankInfos is forwarded as received to IPKGameData, not IGameRank.
            Transfer.getImpl(IPKGameData.class).onPKGetCoopScoreRankRes(proto.rankInfos);
        }
    }
}
