/*
 * Sends requests to the native layer through Core.callNative, and each send method uses its own
 * fixed id. Every send method registers the caller's callback with Core.addCallback. It then
 * writes the returned int handle first and its arguments after it in parameter order, so results
 * come back only through that callback object. No method here reads the native return value.
 * removeCallback passes an object back to Core.removeCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.SpyTransmitCallback;

public class SpyTransmit
{
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	
	public static void sendImRoomStar(SpyTransmitCallback.SendImRoomStarCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(476, writer.toByteArray());
	}
	public static void sendJoinGame(boolean isFirstJoin, 
int gameType, 
int gameLevel, 
int roleID, 
SpyTransmitCallback.SendJoinGameCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// The layout is handle, one boolean, then gameType, gameLevel and roleID as ints. The
		// native reader depends on this exact order, and because the three ints share a type,
		// swapping two arguments at a call site still compiles.
		writer.writeBoolean(isFirstJoin);
		writer.writeInt(gameType);
		writer.writeInt(gameLevel);
		writer.writeInt(roleID);
		Core.callNative(477, writer.toByteArray());
	}
	public static void sendFinishGame(long beginTime, 
long endTime, 
long duration, 
long gameResult, 
long gameMoney, 
SpyTransmitCallback.SendFinishGameCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// Five longs follow the handle in the order beginTime, endTime, duration, gameResult,
		// gameMoney. duration is passed on its own rather than computed from endTime minus
		// beginTime, so nothing here checks that they agree. For example, begin 1000, end 4000 and
		// duration 500 are sent as given.
		writer.writeLong(beginTime);
		writer.writeLong(endTime);
		writer.writeLong(duration);
		writer.writeLong(gameResult);
		writer.writeLong(gameMoney);
		Core.callNative(478, writer.toByteArray());
	}
	public static void sendGetStageInfo(SpyTransmitCallback.SendGetStageInfoCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(479, writer.toByteArray());
	}
	public static void sendReady(boolean isReady, SpyTransmitCallback.SendReadyCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeBoolean(isReady);
		Core.callNative(480, writer.toByteArray());
	}
	public static void sendChangeSeat(int seatID, SpyTransmitCallback.SendChangeSeatCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// sendChangeSeat, sendWolfKill and sendVote build the same payload, a handle plus one int
		// seat id. Only the id passed to callNative (481, 482 or 484) tells them apart.
		writer.writeInt(seatID);
		Core.callNative(481, writer.toByteArray());
	}
	public static void sendWolfKill(int seatID, SpyTransmitCallback.SendWolfKillCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeInt(seatID);
		Core.callNative(482, writer.toByteArray());
	}
	public static void sendFinishWords(SpyTransmitCallback.SendFinishWordsCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(483, writer.toByteArray());
	}
	public static void sendVote(int seatID, SpyTransmitCallback.SendVoteCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeInt(seatID);
		Core.callNative(484, writer.toByteArray());
	}
	public static void sendMuteOther(boolean isMute, SpyTransmitCallback.SendMuteOtherCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeBoolean(isMute);
		Core.callNative(485, writer.toByteArray());
	}
	public static void sendGameMasterKick(int seatID, 
boolean isGive, 
SpyTransmitCallback.SendGameMasterKickCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// The seat int is written before the boolean; reversing these two writes would change the
		// byte layout the native side receives.
		writer.writeInt(seatID);
		writer.writeBoolean(isGive);
		Core.callNative(486, writer.toByteArray());
	}
	public static void sendGetInWords(boolean saveFile, SpyTransmitCallback.SendGetInWordsCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeBoolean(saveFile);
		Core.callNative(487, writer.toByteArray());
	}
	public static void sendLikeRequest(long beuid, 
int like, 
int lastLiked, 
SpyTransmitCallback.SendLikeRequestCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// The payload mixes widths: handle, then beuid as a long, then like and lastLiked as ints.
		writer.writeLong(beuid);
		writer.writeInt(like);
		writer.writeInt(lastLiked);
		Core.callNative(488, writer.toByteArray());
	}
	public static void sendChangeJoinType(boolean joinType, SpyTransmitCallback.SendChangeJoinTypeCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeBoolean(joinType);
		Core.callNative(489, writer.toByteArray());
	}
	public static void sendGetGameUserInfo(java.util.List<Long> uids, SpyTransmitCallback.SendGetGameUserInfoCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// The uid list is written with writeCollection right after the handle; how the list is
		// encoded is left to PacketWriter.
		writer.writeCollection(uids);
		Core.callNative(490, writer.toByteArray());
	}
	public static void sendGetHistoryRecord(long beuid, 
int pageNo, 
int pageSize, 
SpyTransmitCallback.SendGetHistoryRecordCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(beuid);
		writer.writeInt(pageNo);
		writer.writeInt(pageSize);
		Core.callNative(491, writer.toByteArray());
	}
	public static void sendGetRoleStatistic(long beuid, SpyTransmitCallback.SendGetRoleStatisticCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(beuid);
		Core.callNative(492, writer.toByteArray());
	}
	public static void sendSnatchRole(int roleId, 
String messageContent, 
boolean isSpy, 
SpyTransmitCallback.SendSnatchRoleCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// After the handle the order is int roleId, string messageContent, boolean isSpy.
		writer.writeInt(roleId);
		writer.writeString(messageContent);
		writer.writeBoolean(isSpy);
		Core.callNative(493, writer.toByteArray());
	}
	public static void sendFetchFormWolvesTeamReq(String gameNo, 
java.util.List<Integer> seats, 
SpyTransmitCallback.SendFetchFormWolvesTeamReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// gameNo is sent as a String, not a number, and is written before the Integer seat list.
		writer.writeString(gameNo);
		writer.writeCollection(seats);
		Core.callNative(494, writer.toByteArray());
	}
}
