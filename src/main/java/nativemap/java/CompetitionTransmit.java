package nativemap.java;

import com.yy.wrapper.afc;

import java.util.List;

import nativemap.java.callback.CompetitionTransmitCallback;

/**
 * Packs competition request arguments and forwards them to the native core;
 * results arrive through the registered callback.
 */
public class CompetitionTransmit {
    /**
     * Codes in this class run from 257 to 263, right after CompetitionGroupTransmit ends at 256.
     * As there, the tag from addCallback is always packed first.
     */
    public static void sendCompetitionBriefReq(CompetitionTransmitCallback.SendCompetitionBriefReqCallback sendCompetitionBriefReqCallback) {
        int tag = Core.addCallback(sendCompetitionBriefReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        Core.callNative(257, packer.haa());
    }

    public static void sendCompetitionAttendReq(boolean isAttend, CompetitionTransmitCallback.SendCompetitionAttendReqCallback sendCompetitionAttendReqCallback) {
        int tag = Core.addCallback(sendCompetitionAttendReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        packer.gzf(isAttend);
        Core.callNative(258, packer.haa());
    }

    /**
     * addOrMinus is packed before rate, the same layout as the group version without the raceId.
     */
    public static void sendCompetitionChangeRateReq(boolean addOrMinus, int rate, CompetitionTransmitCallback.SendCompetitionChangeRateReqCallback sendCompetitionChangeRateReqCallback) {
        int tag = Core.addCallback(sendCompetitionChangeRateReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        packer.gzf(addOrMinus);
        packer.gze(rate);
        Core.callNative(259, packer.haa());
    }

    /**
     * The whole uid list goes in with one packer call, and the reply comes back as one list of
     * SCompetitionQueryScoreItem.
     */
    public static void sendCompetitionQueryScoreReq(List<Long> uids, CompetitionTransmitCallback.SendCompetitionQueryScoreReqCallback sendCompetitionQueryScoreReqCallback) {
        int tag = Core.addCallback(sendCompetitionQueryScoreReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        packer.gzs(uids);
        Core.callNative(260, packer.haa());
    }

    /**
     * Only the tag is packed, as in sendCompetitionBriefReq and sendCompetitionJoinSuccessReq.
     */
    public static void sendCompetitionGetPanelInfoReq(CompetitionTransmitCallback.SendCompetitionGetPanelInfoReqCallback sendCompetitionGetPanelInfoReqCallback) {
        int tag = Core.addCallback(sendCompetitionGetPanelInfoReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        Core.callNative(261, packer.haa());
    }

    public static void sendCompetitionJoinSuccessReq(CompetitionTransmitCallback.SendCompetitionJoinSuccessReqCallback sendCompetitionJoinSuccessReqCallback) {
        int tag = Core.addCallback(sendCompetitionJoinSuccessReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        Core.callNative(262, packer.haa());
    }

    public static void sendCompetitionGetBestRankingReq(long uid, CompetitionTransmitCallback.SendCompetitionGetBestRankingReqCallback sendCompetitionGetBestRankingReqCallback) {
        int tag = Core.addCallback(sendCompetitionGetBestRankingReqCallback);
        afc packer = new afc();
        packer.gze(tag);
        packer.gzj(uid);
        Core.callNative(263, packer.haa());
    }

    /**
     * Unregisters a callback that was given to any send method here. Pass the same instance that
     * was registered.
     */
    public static void removeCallback(Object callback) {
        Core.removeCallback(callback);
    }
}
