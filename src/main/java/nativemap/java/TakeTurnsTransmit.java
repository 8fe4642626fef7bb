/*
 * Forwards requests to the native layer through Core.callNative, and each method that calls it
 * uses its own fixed id. sendSquareUserInfoUpdateReq is the only method that registers no
 * callback: its payload holds just a boolean, and the native result is dropped. Every other send
 * method registers the caller's callback with Core.addCallback, writes the returned int handle
 * first and then its arguments in a fixed order. Those arguments include a whole Types object for
 * sendGetTurnsUserListReq and an enum's int value for sendSquareQuery. removeCallback returns an
 * object to Core.removeCallback.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;

import nativemap.java.callback.TakeTurnsTransmitCallback;

public class TakeTurnsTransmit
{
	public static void removeCallback(Object o)
	{
		Core.removeCallback(o);
	}
	
	public static void sendSquareUserInfoUpdateReq(boolean is_offline)
	{
		// No handle is written, so the payload starts directly with is_offline; this is the only
		// layout in the class without a leading int.
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(is_offline);
		Core.callNative(225, writer.toByteArray());
	}
	
	public static void sendGetTurnsUserListReq(Types.STurnsGetUserListReq req, TakeTurnsTransmitCallback.SendGetTurnsUserListReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// The whole request object is serialized with writeMarshallable, so its field layout comes
		// from STurnsGetUserListReq rather than from this method.
		writer.writeMarshallable(req);
		Core.callNative(495, writer.toByteArray());
	}
	
	public static void sendGetGodplayerExploerUsersReq(int exploer_id, TakeTurnsTransmitCallback.SendGetGodplayerExploerUsersReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeInt(exploer_id);
		Core.callNative(496, writer.toByteArray());
	}
	
	public static void sendEnterGodplayerZoneReq(int zone_id, int exploer_id, TakeTurnsTransmitCallback.SendEnterGodplayerZoneReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// zone_id is written before exploer_id. Both are ints, so a swapped call still compiles
		// but sends the ids in each other's slots.
		writer.writeInt(zone_id);
		writer.writeInt(exploer_id);
		Core.callNative(497, writer.toByteArray());
	}
	
	public static void sendGetNearbyExploerUsersReq(double longtitude, double latitude, int page_index, int num_per_page, TakeTurnsTransmitCallback.SendGetNearbyExploerUsersReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// Coordinates are written as doubles, longitude first and then latitude; every method in
		// this class that takes a position uses this order.
		writer.writeDouble(longtitude);
		writer.writeDouble(latitude);
		writer.writeInt(page_index);
		writer.writeInt(num_per_page);
		Core.callNative(498, writer.toByteArray());
	}
	
	public static void sendGetEnterNearbyZoneReq(int zone_id, double longtitude, double latitude, int page_index, boolean en_selected, TakeTurnsTransmitCallback.SendGetEnterNearbyZoneReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeInt(zone_id);
		writer.writeDouble(longtitude);
		writer.writeDouble(latitude);
		// Unlike sendGetNearbyExploerUsersReq, this request has no page size, only page_index, and
		// the en_selected flag is the last field.
		writer.writeInt(page_index);
		writer.writeBoolean(en_selected);
		Core.callNative(499, writer.toByteArray());
	}
	
	public static void sendSquareQuery(double longtitude, double latitude, long last_timestamp, int window_days, Types.ESquareFilter filter, TakeTurnsTransmitCallback.SendSquareQueryCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeDouble(longtitude);
		writer.writeDouble(latitude);
		// last_timestamp and window_days follow the coordinates and are forwarded unchanged, with
		// no range check on window_days.
		writer.writeLong(last_timestamp);
		writer.writeInt(window_days);
		// Only the enum's int from getValue() goes on the wire. filter must be non-null: a null
		// filter throws NullPointerException here, after Core.addCallback has already registered
		// the callback.
		writer.writeInt(filter.getValue());
		Core.callNative(500, writer.toByteArray());
	}
	
	public static void sendSquareFriendInfoUpdateReq(String extern, TakeTurnsTransmitCallback.SendSquareFriendInfoUpdateReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeString(extern);
		Core.callNative(501, writer.toByteArray());
	}
	
	public static void sendSquareGetFriendInfoReq(TakeTurnsTransmitCallback.SendSquareGetFriendInfoReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(502, writer.toByteArray());
	}
	
	public static void sendSquareActiveReq(TakeTurnsTransmitCallback.SendSquareActiveReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		Core.callNative(503, writer.toByteArray());
	}
	
	public static void sendWatchSomeOneReq(long uid, TakeTurnsTransmitCallback.SendWatchSomeOneReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(504, writer.toByteArray());
	}
	
	public static void sendLikeOneReq(long uid, TakeTurnsTransmitCallback.SendLikeOneReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(505, writer.toByteArray());
	}
	
	public static void sendGetLikeNumReq(java.util.List<Long> uid_list, TakeTurnsTransmitCallback.SendGetLikeNumReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// sendGetLikeNumReq and sendGetLikeStateReq build identical payloads, a handle plus a uid
		// list, and differ only in the id 506 or 507.
		writer.writeCollection(uid_list);
		Core.callNative(506, writer.toByteArray());
	}
	
	public static void sendGetLikeStateReq(java.util.List<Long> uid_list, TakeTurnsTransmitCallback.SendGetLikeStateReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeCollection(uid_list);
		Core.callNative(507, writer.toByteArray());
	}
	
	public static void sendGetShowPoolReq(double longtitude, double latitude, TakeTurnsTransmitCallback.SendGetShowPoolReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeDouble(longtitude);
		writer.writeDouble(latitude);
		Core.callNative(508, writer.toByteArray());
	}
	
	public static void sendGetLastActivityTime(long uid, TakeTurnsTransmitCallback.SendGetLastActivityTimeCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		writer.writeLong(uid);
		Core.callNative(509, writer.toByteArray());
	}
	
	public static void sendIllegalCheckReq(String user_name, String nick, String id_card, String userid, String safeword, TakeTurnsTransmitCallback.SendIllegalCheckReqCallback callbackGo)
	{
		int callback = Core.addCallback(callbackGo);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(callback);
		// Five strings follow the handle in the order user_name, nick, id_card, userid, safeword.
		// Because they share one type, the compiler cannot catch swapped arguments, and each value
		// is sent exactly as given.
		writer.writeString(user_name);
		writer.writeString(nick);
		writer.writeString(id_card);
		writer.writeString(userid);
		writer.writeString(safeword);
		Core.callNative(510, writer.toByteArray());
	}
}
