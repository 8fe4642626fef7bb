/*
 * Serializes competition requests for the native core in the same way as CompetitionGroupTransmit.
 * Each method registers its callback, writes the returned tag and its arguments into a new
 * PacketWriter, and sends the bytes under its own id from 257 to 263. That range follows directly
 * after the group race ids, and the listener types come from CompetitionTransmitCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.CompetitionTransmitCallback;

/**
 * Packs competition request arguments and forwards them to the native core;
 * results arrive through the registered callback.
 */
public class CompetitionTransmit {
    /**
     * Requests with no arguments, like this one and those sent under ids 261 and 262, send a
     * payload holding only the tag.
     */
    public static void sendCompetitionBriefReq(CompetitionTransmitCallback.SendCompetitionBriefReqCallback sendCompetitionBriefReqCallback) {
        int tag = Core.addCallback(sendCompetitionBriefReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        Core.callNative(257, packer.toByteArray());
    }

    public static void sendCompetitionAttendReq(boolean isAttend, CompetitionTransmitCallback.SendCompetitionAttendReqCallback sendCompetitionAttendReqCallback) {
        int tag = Core.addCallback(sendCompetitionAttendReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeBoolean(isAttend);
        Core.callNative(258, packer.toByteArray());
    }

    /**
     * The payload is tag, addOrMinus, rate. Unlike the group race version, no raceId follows, and
     * the listener receives a single rate int.
     */
    public static void sendCompetitionChangeRateReq(boolean addOrMinus, int rate, CompetitionTransmitCallback.SendCompetitionChangeRateReqCallback sendCompetitionChangeRateReqCallback) {
        int tag = Core.addCallback(sendCompetitionChangeRateReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeBoolean(addOrMinus);
        packer.writeInt(rate);
        Core.callNative(259, packer.toByteArray());
    }

    /**
     * The whole uid list is written with PacketWriter.writeCollection after the tag. The listener
     * gets back a list of SCompetitionQueryScoreItem rather than one value per call.
     */
    public static void sendCompetitionQueryScoreReq(List<Long> uids, CompetitionTransmitCallback.SendCompetitionQueryScoreReqCallback sendCompetitionQueryScoreReqCallback) {
        int tag = Core.addCallback(sendCompetitionQueryScoreReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeCollection(uids);
        Core.callNative(260, packer.toByteArray());
    }

    public static void sendCompetitionGetPanelInfoReq(CompetitionTransmitCallback.SendCompetitionGetPanelInfoReqCallback sendCompetitionGetPanelInfoReqCallback) {
        int tag = Core.addCallback(sendCompetitionGetPanelInfoReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        Core.callNative(261, packer.toByteArray());
    }

    public static void sendCompetitionJoinSuccessReq(CompetitionTransmitCallback.SendCompetitionJoinSuccessReqCallback sendCompetitionJoinSuccessReqCallback) {
        int tag = Core.addCallback(sendCompetitionJoinSuccessReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        Core.callNative(262, packer.toByteArray());
    }

    /**
     * uid is the only argument after the tag. The listener receives a uid alongside the ranking.
     */
    public static void sendCompetitionGetBestRankingReq(long uid, CompetitionTransmitCallback.SendCompetitionGetBestRankingReqCallback sendCompetitionGetBestRankingReqCallback) {
        int tag = Core.addCallback(sendCompetitionGetBestRankingReqCallback);
        PacketWriter packer = new PacketWriter();
        packer.writeInt(tag);
        packer.writeLong(uid);
        Core.callNative(263, packer.toByteArray());
    }

    /**
     * The same Object-typed pass-through to Core.removeCallback as in CompetitionGroupTransmit,
     * here covering the seven listener interfaces of CompetitionTransmitCallback.
     */
    public static void removeCallback(Object callback) {
        Core.removeCallback(callback);
    }
}
