/*
 * Static bridge that turns each request into a native call. Each send method registers its
 * callback with Core.addCallback, writes the returned callback id and then its arguments into a
 * PacketWriter, and passes the bytes to Core.callNative with a fixed call code distinct for each
 * method. The callback id always comes first, and the remaining fields follow in parameter order,
 * so that order is the byte layout the native side receives. removeCallback unregisters a callback
 * through Core.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import java.util.List;

import nativemap.java.callback.GuardTransmitCallback;

public class GuardTransmit {
    public static void removeCallback(Object cb) {
        // Takes the callback object itself rather than the int id that Core.addCallback returned.
        Core.removeCallback(cb);
    }

    public static void sendImRoomStar(GuardTransmitCallback.SendImRoomStarCallback cb) {
        // Registering first yields the id written into the payload; a request with no arguments,
        // like this one, carries only that int.
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        Core.callNative(0x0105, w.toByteArray());
    }

    public static void sendGetStageInfo(GuardTransmitCallback.SendGetStageInfoCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        Core.callNative(0x0106, w.toByteArray());
    }

    public static void sendJoinGame(boolean involved, int guardSpace, int targetSpace, int guardTeamId, GuardTransmitCallback.SendJoinGameCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // The boolean precedes the three ints, matching the parameter order rather than grouping
        // fields by type.
        w.writeBoolean(involved);
        w.writeInt(guardSpace);
        w.writeInt(targetSpace);
        w.writeInt(guardTeamId);
        Core.callNative(0x0107, w.toByteArray());
    }

    public static void sendFinishGame(long sid, long subSid, long topSid, long guardUid, long onlineTime, GuardTransmitCallback.SendFinishGameCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // Five longs follow the id in parameter order; swapping any two writes changes which value
        // the native side reads for each field.
        w.writeLong(sid);
        w.writeLong(subSid);
        w.writeLong(topSid);
        w.writeLong(guardUid);
        w.writeLong(onlineTime);
        Core.callNative(0x0108, w.toByteArray());
    }

    public static void sendReady(boolean auto, GuardTransmitCallback.SendReadyCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // The single boolean after the id is the whole argument payload for this call.
        w.writeBoolean(auto);
        Core.callNative(0x0109, w.toByteArray());
    }

    public static void sendMemberVote(int voteUid, GuardTransmitCallback.SendMemberVoteCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeInt(voteUid);
        Core.callNative(0x010a, w.toByteArray());
    }

    public static void sendGuardVote(int voteUid, GuardTransmitCallback.SendGuardVoteCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeInt(voteUid);
        // The payload layout is identical to sendMemberVote; only the call code tells the two
        // requests apart.
        Core.callNative(0x010b, w.toByteArray());
    }

    public static void sendFinishWords(GuardTransmitCallback.SendFinishWordsCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        Core.callNative(0x010c, w.toByteArray());
    }

    public static void sendChangeSeat(int pos, GuardTransmitCallback.SendChangeSeatCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeInt(pos);
        Core.callNative(0x010d, w.toByteArray());
    }

    public static void sendMuteOther(boolean isMute, GuardTransmitCallback.SendMuteOtherCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeBoolean(isMute);
        Core.callNative(0x010e, w.toByteArray());
    }

    public static void sendGameMasterKick(int pos, boolean fine, GuardTransmitCallback.SendGameMasterKickCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeInt(pos);
        // pos is written before fine, so the int comes ahead of the boolean in the bytes.
        w.writeBoolean(fine);
        Core.callNative(0x010f, w.toByteArray());
    }

    public static void sendGetInWords(boolean enableStand, GuardTransmitCallback.SendGetInWordsCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeBoolean(enableStand);
        Core.callNative(0x0110, w.toByteArray());
    }

    public static void sendLikeRequest(long uid, int pageType, int magicType, GuardTransmitCallback.SendLikeRequestCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // uid is written as a long and the two type fields as ints, so each write method must
        // match its parameter's width.
        w.writeLong(uid);
        w.writeInt(pageType);
        w.writeInt(magicType);
        Core.callNative(0x0111, w.toByteArray());
    }

    public static void sendChooseMember(List<Integer> memberTeam, boolean multi, GuardTransmitCallback.SendChooseMemberCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // The list goes through writeCollection before the boolean flag; sendEditMember uses the
        // same layout under its own call code.
        w.writeCollection(memberTeam);
        w.writeBoolean(multi);
        Core.callNative(0x0112, w.toByteArray());
    }

    public static void sendEditMember(List<Integer> targetTeam, boolean multi, GuardTransmitCallback.SendEditMemberCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeCollection(targetTeam);
        w.writeBoolean(multi);
        Core.callNative(0x0113, w.toByteArray());
    }

    public static void sendChangeJoinType(boolean join, GuardTransmitCallback.SendChangeJoinTypeCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeBoolean(join);
        Core.callNative(0x0114, w.toByteArray());
    }

    public static void sendGetGameUserInfo(List<Long> uidList, GuardTransmitCallback.SendGetGameUserInfoCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        // Only the uid list follows the id in this payload.
        w.writeCollection(uidList);
        Core.callNative(0x0115, w.toByteArray());
    }

    public static void sendGetHistoryRecord(long uid, int beginIndex, int reqSize, GuardTransmitCallback.SendGetHistoryRecordCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeLong(uid);
        // beginIndex and reqSize are written as given, with no range check on the Java side.
        w.writeInt(beginIndex);
        w.writeInt(reqSize);
        Core.callNative(0x0116, w.toByteArray());
    }

    public static void sendSnatchRole(int role, String toV, boolean snatch, GuardTransmitCallback.SendSnatchRoleCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeInt(role);
        // The String sits between the role int and the boolean, following parameter order.
        w.writeString(toV);
        w.writeBoolean(snatch);
        Core.callNative(0x0117, w.toByteArray());
    }

    public static void sendFetchFormWolvesTeamReq(String leaderName, List<Integer> positions, GuardTransmitCallback.SendFetchFormWolvesTeamReqCallback cb) {
        int cbID = Core.addCallback(cb);
        PacketWriter w = new PacketWriter();
        w.writeInt(cbID);
        w.writeString(leaderName);
        // The name string precedes the positions list in the payload.
        w.writeCollection(positions);
        Core.callNative(0x0118, w.toByteArray());
    }
}
