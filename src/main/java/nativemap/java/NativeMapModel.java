/*
 * Static bridge from Java to a native core. Each public method except removeCallback packs its
 * arguments into a byte array with PacketWriter and passes it to Core.callNative under a fixed
 * hexadecimal id; when there are no arguments it passes null instead. Methods that return a value
 * wrap the returned bytes in a ByteBuffer and decode one item with PacketReader. When callNative
 * returns null they fall back to null, false or 0. Methods that take a NativeMapModelCallback
 * first register it with Core.addCallback and write the returned int as the leading payload field,
 * and removeCallback hands such an object back to Core. The class keeps no state of its own, and
 * the order of writes in each method is the byte layout that travels with its id.
 */
package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.PacketReader;

import java.nio.ByteBuffer;
import java.util.List;

import nativemap.java.callback.NativeMapModelCallback;

/**
 * Has no fields and no instance members, so every call goes straight through to Core; any state
 * these methods read or change lives behind Core.callNative, not in this class.
 */
public class NativeMapModel {

	/**
	 * Delegates straight to Core, so an object registered by one of the callback-taking methods
	 * further down can be dropped; this class keeps no registry of callbacks to consult first.
	 */
	public static void removeCallback(Object object) {
		Core.removeCallback(object);
	}

	public static void getFollowListRequst() {
		// With no arguments the payload is null rather than an empty PacketWriter buffer, and the
		// byte array callNative returns is discarded, so this call reports nothing back to its
		// caller.
		Core.callNative(0x1, null);
	}

	public static void addFollowRequest(long uid) {
		PacketWriter writer = new PacketWriter();
		// The long uid is narrowed to 32 bits before it is written, so only its low half reaches
		// native code: 4294967295L goes out as -1, and 4294967296L goes out as 0, the same as uid
		// 0.
		writer.writeInt((int)uid);
		Core.callNative(0x2, writer.toByteArray());
	}

	public static void cancelFollowRequest(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0x3, writer.toByteArray());
	}

	public static void addBlackRequest(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0x4, writer.toByteArray());
	}

	public static void cancelBlackRequest(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0x5, writer.toByteArray());
	}

	public static void getFansListRequest(long uid, long pageSize) {
		PacketWriter writer = new PacketWriter();
		// The uid and pageSize are both narrowed to 32-bit ints and written uid first; the native
		// side receives them in this order, so swapping the two writes would swap their meaning on
		// the wire.
		writer.writeInt((int)uid);
		writer.writeInt((int)pageSize);
		Core.callNative(0x6, writer.toByteArray());
	}

	public static void getBlackListRequest() {
		Core.callNative(0x7, null);
	}

	public static void getFanCountRequest(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0x8, writer.toByteArray());
	}

	/**
	 * Whatever the name suggests, the code sends id 0x9 with no payload and only decodes a list of
	 * FollowUserInfo from the reply, in the same way getFollowList, getFansList and getblackList
	 * do under their own ids.
	 */
	public static List<Types.FollowUserInfo> setBlacklist() {
		// Stays null when callNative returns null, so a caller sees null for "no reply" and a
		// list, possibly empty, only when bytes came back.
		List<Types.FollowUserInfo> field_retv = null;
		byte[] retv = Core.callNative(0x9, null);
		if (retv != null) {
			// ByteBuffer.wrap shares the returned array instead of copying it, and the buffer
			// starts at position zero, so PacketReader decodes from the first byte native code
			// returned.
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.FollowUserInfo.class);
		}
		return field_retv;
	}

	public static boolean isInBlackList(long uid) {
		// Starts as false, so a null reply from native code gives the same result as a real false
		// answer; callers cannot tell the two apart from the return value.
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		// The uid is narrowed to int as in the other uid requests, then exactly one boolean is
		// decoded from the reply if bytes come back.
		byte[] retv = Core.callNative(0xa, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isInFollowList(long uid) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		byte[] retv = Core.callNative(0xb, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isInFansList(long uid) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		byte[] retv = Core.callNative(0xc, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static List<Types.FollowUserInfo> getFollowList() {
		List<Types.FollowUserInfo> field_retv = null;
		byte[] retv = Core.callNative(0xd, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.FollowUserInfo.class);
		}
		return field_retv;
	}

	public static List<Types.FollowUserInfo> getFansList() {
		List<Types.FollowUserInfo> field_retv = null;
		byte[] retv = Core.callNative(0xe, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.FollowUserInfo.class);
		}
		return field_retv;
	}

	public static List<Types.FollowUserInfo> getblackList() {
		List<Types.FollowUserInfo> field_retv = null;
		byte[] retv = Core.callNative(0xf, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.FollowUserInfo.class);
		}
		return field_retv;
	}

	/**
	 * Fields are written as a 32-bit to, a 64-bit timeSendedSecs, msg, refooId, the int value of
	 * type and a 32-bit auth. A null type throws NullPointerException at getValue before
	 * callNative is reached.
	 */
	public static Types.ImMessage sendTestMessage(long to, long timeSendedSecs, String msg, String refooId, Types.TFakeType type, long auth) {
		Types.ImMessage field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)to);
		writer.writeLong(timeSendedSecs);
		writer.writeString(msg);
		writer.writeString(refooId);
		writer.writeInt(type.getValue());
		writer.writeInt((int)auth);
		byte[] retv = Core.callNative(0x10, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			// readObject builds one ImMessage from the reply bytes; the result stays null when
			// callNative returns null.
			field_retv = new PacketReader(byteBuffer).readObject(Types.ImMessage.class);
		}
		return field_retv;
	}

	/**
	 * Here from is narrowed to 32 bits while to is written as a full 64-bit long. So this id's
	 * layout puts 4 bytes of sender before 8 bytes of recipient, unlike sendTestMessage and
	 * sendSystemMessageTo, which narrow the recipient.
	 */
	public static Types.ImMessage sendNormalMessageTo(long from, long to, String msg, String refooId, Types.TFakeType msgType) {
		Types.ImMessage field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)from);
		writer.writeLong(to);
		writer.writeString(msg);
		writer.writeString(refooId);
		// The message type is sent as the TFakeType's int value, so a null msgType throws before
		// anything is sent.
		writer.writeInt(msgType.getValue());
		byte[] retv = Core.callNative(0x11, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.ImMessage.class);
		}
		return field_retv;
	}

	/**
	 * The smallest message call: a narrowed recipient and the text, with the reply decoded as one
	 * ImMessage or left null.
	 */
	public static Types.ImMessage sendSystemMessageTo(long to, String msg) {
		Types.ImMessage field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)to);
		writer.writeString(msg);
		byte[] retv = Core.callNative(0x12, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.ImMessage.class);
		}
		return field_retv;
	}

	/**
	 * Takes a TMsgType rather than the TFakeType used by sendTestMessage and sendNormalMessageTo,
	 * and sends its int value after the recipient and text.
	 */
	public static Types.ImMessage sendNormalMessageWithoutRecord(long to, String msg, Types.TMsgType msgType) {
		Types.ImMessage field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)to);
		writer.writeString(msg);
		writer.writeInt(msgType.getValue());
		byte[] retv = Core.callNative(0x13, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.ImMessage.class);
		}
		return field_retv;
	}

	/**
	 * recordId is narrowed to int, but the timestamp keeps all 64 bits. Current epoch milliseconds
	 * are far above Integer.MAX_VALUE (about 2147483647), so narrowing it would scramble the
	 * value.
	 */
	public static void resendImMessage(long recordId, long milliSecondTimestamp) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)recordId);
		writer.writeLong(milliSecondTimestamp);
		Core.callNative(0x14, writer.toByteArray());
	}

	public static void queryOfflineMessage() {
		Core.callNative(0x15, null);
	}

	public static void queryXunHuanAssistMessage(long timestamp) {
		PacketWriter writer = new PacketWriter();
		// The timestamp is written as a full long and is the only payload field.
		writer.writeLong(timestamp);
		Core.callNative(0x16, writer.toByteArray());
	}

	public static void closeDB() {
		Core.callNative(0x17, null);
	}

	/**
	 * Writes the setting type's int value, then the key string, and decodes a single boolean;
	 * false is also returned when native code gives back no bytes.
	 */
	public static boolean msgWarnSetWithKey(Types.EMsgSettingType type, String uidStr) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(type.getValue());
		writer.writeString(uidStr);
		byte[] retv = Core.callNative(0x18, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Unlike msgWarnSetWithKey, no key string is sent, only the type's int value followed by the
	 * boolean flag.
	 */
	public static void updateMsgWarnSetWithKey(Types.EMsgSettingType type, boolean open) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt(type.getValue());
		writer.writeBoolean(open);
		Core.callNative(0x19, writer.toByteArray());
	}

	public static void playMsgCommingMusic() {
		Core.callNative(0x1a, null);
	}

	public static void playMsgCommingVibrate() {
		Core.callNative(0x1b, null);
	}

	public static void initFirstRunSetting() {
		Core.callNative(0x1c, null);
	}

	/**
	 * The uid is narrowed to 32 bits, so getChatUid can only hand back its low half.
	 */
	public static void setChatUid(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0x1d, writer.toByteArray());
	}

	/**
	 * readUnsignedInt yields a long in 0..4294967295, which undoes the narrowing in setChatUid: a
	 * uid sent as the int -1 comes back as 4294967295L. A result of 0 is also what a null reply
	 * produces.
	 */
	public static long getChatUid() {
		long field_retv = 0;
		byte[] retv = Core.callNative(0x1e, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	/**
	 * writeCollection serializes the whole message list into one payload. The list goes straight
	 * to the writer, so what happens with a null list or null elements is decided by PacketWriter.
	 */
	public static void handleMessageArrived(List<Types.ImMessage> messages) {
		PacketWriter writer = new PacketWriter();
		writer.writeCollection(messages);
		Core.callNative(0x1f, writer.toByteArray());
	}

	public static void sendUserDeviceInfoRequest(String deviceId) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(deviceId);
		Core.callNative(0x20, writer.toByteArray());
	}

	public static boolean isSidInFavourite(long sid) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		// The sid is narrowed to 32 bits like the uids, and one boolean is read back.
		writer.writeInt((int)sid);
		byte[] retv = Core.callNative(0x21, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Sends no payload and decodes a list of Channel objects, or returns null when native code
	 * returns nothing.
	 */
	public static List<Types.Channel> getChannels() {
		List<Types.Channel> field_retv = null;
		byte[] retv = Core.callNative(0x22, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.Channel.class);
		}
		return field_retv;
	}

	public static void addFavourite(long sid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)sid);
		Core.callNative(0x23, writer.toByteArray());
	}

	/**
	 * This overload adds channel data and is dispatched under 0x24 rather than 0x23.
	 * writeMarshallable appends champ's own serialized form directly after the 32-bit sid.
	 */
	public static void addFavourite(long sid, Types.SChannelInfo champ) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)sid);
		writer.writeMarshallable(champ);
		Core.callNative(0x24, writer.toByteArray());
	}

	/**
	 * Mirrors the single-argument addFavourite with its own id; only the narrowed sid is sent.
	 */
	public static void delFavourite(long sid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)sid);
		Core.callNative(0x25, writer.toByteArray());
	}

	/**
	 * No payload is sent and a single boolean is decoded; false covers both a false answer and an
	 * empty reply.
	 */
	public static boolean startupLogin() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x26, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean hasLastLoginSaved() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x27, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Fire-and-forget: nothing is sent and the reply bytes are ignored, so no result reaches the
	 * caller here.
	 */
	public static void autoLogin() {
		Core.callNative(0x28, null);
	}

	public static void updateMyUid(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0x29, writer.toByteArray());
	}

	public static void setIsLoggedIn(boolean isloggedin) {
		PacketWriter writer = new PacketWriter();
		// The flag is written as a boolean and is the whole payload, so the call carries only this
		// one bit of state to native code.
		writer.writeBoolean(isloggedin);
		Core.callNative(0x2a, writer.toByteArray());
	}

	/**
	 * Both ids are narrowed to 32 bits and written sid first, then ssid.
	 */
	public static void syncSidSsid(long sid, long ssid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)sid);
		writer.writeInt((int)ssid);
		Core.callNative(0x2b, writer.toByteArray());
	}

	public static boolean isThirdPartyLogin() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x2c, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * The log text is wrapped as a single string field and nothing is read back.
	 */
	public static void sdkLog(String msg) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(msg);
		Core.callNative(0x2d, writer.toByteArray());
	}

	public static void setMicFunctionEnabled(boolean value) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(value);
		Core.callNative(0x2e, writer.toByteArray());
	}

	/**
	 * Username then password are written as strings in that order. Nothing is decoded from the
	 * reply, so the login's outcome is not reported through this method's return.
	 */
	public static void login(String username, String password) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(username);
		writer.writeString(password);
		Core.callNative(0x2f, writer.toByteArray());
	}

	public static void loginWithExistUser(String username) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(username);
		Core.callNative(0x30, writer.toByteArray());
	}

	/**
	 * Three strings go out in the order loginName, passportId, passportInfo.
	 */
	public static void login3rdParty(String loginName, String passportId, String passportInfo) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(loginName);
		writer.writeString(passportId);
		writer.writeString(passportInfo);
		Core.callNative(0x31, writer.toByteArray());
	}

	/**
	 * Same three leading fields as login3rdParty, followed by the OTP string, and sent under its
	 * own id.
	 */
	public static void login3rdPartyOTP(String loginName, String passportId, String passportInfo, String OTP) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(loginName);
		writer.writeString(passportId);
		writer.writeString(passportInfo);
		writer.writeString(OTP);
		Core.callNative(0x32, writer.toByteArray());
	}

	public static void logout() {
		Core.callNative(0x33, null);
	}

	public static void stopWaitingForVerifyCode() {
		Core.callNative(0x34, null);
	}

	public static void switchTestServer(boolean isTest) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(isTest);
		Core.callNative(0x35, writer.toByteArray());
	}

	/**
	 * The three strings are written in parameter order, code, codeStr, codeUrl, and nothing is
	 * returned.
	 */
	public static void answerImageCodeVerify(String code, String codeStr, String codeUrl) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(code);
		writer.writeString(codeStr);
		writer.writeString(codeUrl);
		Core.callNative(0x36, writer.toByteArray());
	}

	public static void answerDekeyCodeVerify(String code) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(code);
		Core.callNative(0x37, writer.toByteArray());
	}

	/**
	 * This single-string overload is dispatched under 0x38. The four-argument sendFeedback further
	 * down uses 0xf1 and returns a boolean.
	 */
	public static void sendFeedback(String feedback) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(feedback);
		Core.callNative(0x38, writer.toByteArray());
	}

	/**
	 * isLoggedIn, isLogining and isGuestLogin share one shape: no payload, one boolean decoded,
	 * false on a null reply.
	 */
	public static boolean isLoggedIn() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x39, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isLogining() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x3a, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isGuestLogin() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x3b, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * One of the few places a uid is written as a full 64-bit long instead of being narrowed, so
	 * 4294967296L arrives intact here rather than as 0.
	 */
	public static boolean isGuestUid(long uid) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeLong(uid);
		byte[] retv = Core.callNative(0x3c, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isDefaultPortrait(String portraitUrl) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeString(portraitUrl);
		byte[] retv = Core.callNative(0x3d, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * The city name is followed by longitude and then latitude, both as floats. setLocation writes
	 * latitude before longitude, so the two methods use opposite coordinate orders.
	 */
	public static void setLBSInfo(String cityName, float longitude, float latitude) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(cityName);
		writer.writeFloat(longitude);
		writer.writeFloat(latitude);
		Core.callNative(0x3e, writer.toByteArray());
	}

	public static void setLogPath(String dataDir) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(dataDir);
		Core.callNative(0x3f, writer.toByteArray());
	}

	/**
	 * sid and ssid are each narrowed to 32 bits, then the join type's int value follows; a null
	 * joinType throws NullPointerException before the call.
	 */
	public static void joinChannel(long sid, long ssid, Types.EJoinRoomType joinType) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)sid);
		writer.writeInt((int)ssid);
		writer.writeInt(joinType.getValue());
		Core.callNative(0x40, writer.toByteArray());
	}

	public static void changeSubChannel(long subSid, String password) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)subSid);
		writer.writeString(password);
		Core.callNative(0x41, writer.toByteArray());
	}

	/**
	 * Both uid and banTime are narrowed to int; the reason string banLeg comes last.
	 */
	public static void kickUserInChannel(long uid, long banTime, String banLeg) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		writer.writeInt((int)banTime);
		writer.writeString(banLeg);
		Core.callNative(0x42, writer.toByteArray());
	}

	/**
	 * This overload sends one narrowed uid, a narrowed ssid and a password string under 0x43.
	 */
	public static void kickToTopChannel(long uid, long ssid, String password) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		writer.writeInt((int)ssid);
		writer.writeString(password);
		Core.callNative(0x43, writer.toByteArray());
	}

	/**
	 * writeLongCollection encodes the uids as longs, unlike the single-uid overload, which narrows
	 * its uid to int. The topSid is written after the whole list and narrowed to 32 bits.
	 */
	public static void kickToTopChannel(List<Long> uids, long topSid) {
		PacketWriter writer = new PacketWriter();
		writer.writeLongCollection(uids);
		writer.writeInt((int)topSid);
		Core.callNative(0x44, writer.toByteArray());
	}

	public static void openMic(boolean isMicOn) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(isMicOn);
		Core.callNative(0x45, writer.toByteArray());
	}

	public static void switchChannelVoice(boolean isChannelVoiceOn) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(isChannelVoiceOn);
		Core.callNative(0x46, writer.toByteArray());
	}

	/**
	 * The reply's int is mapped back through TSendTextResult.valueOf. The result is null only when
	 * native code returns no bytes; otherwise it is whatever valueOf gives for that int.
	 */
	public static Types.TSendTextResult sendTextMessage(String msg) {
		Types.TSendTextResult field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(msg);
		byte[] retv = Core.callNative(0x47, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = Types.TSendTextResult.valueOf(new PacketReader(byteBuffer).readInt());
		}
		return field_retv;
	}

	public static void quitChannel() {
		Core.callNative(0x48, null);
	}

	public static boolean querySubChannelisLock(long subSid) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)subSid);
		byte[] retv = Core.callNative(0x49, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Same int-to-enum decoding as sendTextMessage, with TSex.valueOf supplying the constant.
	 */
	public static Types.TSex getSex() {
		Types.TSex field_retv = null;
		byte[] retv = Core.callNative(0x4a, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = Types.TSex.valueOf(new PacketReader(byteBuffer).readInt());
		}
		return field_retv;
	}

	public static List<Long> getChorusList() {
		List<Long> field_retv = null;
		byte[] retv = Core.callNative(0x4b, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			// readLongList decodes a list of boxed Long values, unlike the readList calls used for
			// object lists.
			field_retv = new PacketReader(byteBuffer).readLongList();
		}
		return field_retv;
	}

	/**
	 * Decodes a single SChannelInfo with readObject; null means native code returned no bytes.
	 */
	public static Types.SChannelInfo getChannelInfo() {
		Types.SChannelInfo field_retv = null;
		byte[] retv = Core.callNative(0x4c, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.SChannelInfo.class);
		}
		return field_retv;
	}

	public static String getBindingMobile() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x4d, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * The argument named uid is written as a string, not a narrowed int like the other uid fields.
	 */
	public static void setChannelMarket(String uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(uid);
		Core.callNative(0x4e, writer.toByteArray());
	}

	public static List<Types.SChannelUserInfo> getChannelUsers() {
		List<Types.SChannelUserInfo> field_retv = null;
		byte[] retv = Core.callNative(0x4f, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.SChannelUserInfo.class);
		}
		return field_retv;
	}

	/**
	 * The type then appId strings are written, and the answer is decoded as one string.
	 */
	public static String getAppToken(String type, String appId) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(type);
		writer.writeString(appId);
		byte[] retv = Core.callNative(0x50, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * Both codes are plain ints and are written unchanged, province first, then city.
	 */
	public static String getCityStr(int provinceCode, int cityCode) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(provinceCode);
		writer.writeInt(cityCode);
		byte[] retv = Core.callNative(0x51, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * The province code is narrowed to int on the way out, and the answer is read as an unsigned
	 * 32-bit value, so it always lies in 0..4294967295.
	 */
	public static long getCityNumber(long provinceCode, String city) {
		long field_retv = 0;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)provinceCode);
		writer.writeString(city);
		byte[] retv = Core.callNative(0x52, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	public static long getProvinceNumber(String province) {
		long field_retv = 0;
		PacketWriter writer = new PacketWriter();
		writer.writeString(province);
		byte[] retv = Core.callNative(0x53, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	/**
	 * getTopSid, getSubSid and getAsid differ only in id; each decodes an unsigned 32-bit value or
	 * returns 0 when nothing comes back.
	 */
	public static long getTopSid() {
		long field_retv = 0;
		byte[] retv = Core.callNative(0x54, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	public static long getSubSid() {
		long field_retv = 0;
		byte[] retv = Core.callNative(0x55, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	public static long getAsid() {
		long field_retv = 0;
		byte[] retv = Core.callNative(0x56, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	/**
	 * Decodes an int and maps it through EJoinRoomType.valueOf; setChannelType writes the same int
	 * form using getValue.
	 */
	public static Types.EJoinRoomType getChannelType() {
		Types.EJoinRoomType field_retv = null;
		byte[] retv = Core.callNative(0x57, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = Types.EJoinRoomType.valueOf(new PacketReader(byteBuffer).readInt());
		}
		return field_retv;
	}

	public static void setChannelType(Types.EJoinRoomType roomType) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt(roomType.getValue());
		Core.callNative(0x58, writer.toByteArray());
	}

	public static boolean isCurrentChannelInFavourite() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x59, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Despite the method name, the payload is a single path string; no EJoinRoomType value is
	 * written.
	 */
	public static void setJoinChannelType(String path) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(path);
		Core.callNative(0x5a, writer.toByteArray());
	}

	public static void setDisplayChannelTitle(String title) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(title);
		Core.callNative(0x5b, writer.toByteArray());
	}

	public static String getDisplayChannelTitle() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x5c, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * Read as a signed int, so the value is limited to -2147483648..2147483647, and 0 is returned
	 * when native code gives back nothing.
	 */
	public static int getDisplayChannelUserCount() {
		int field_retv = 0;
		byte[] retv = Core.callNative(0x5d, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readInt();
		}
		return field_retv;
	}

	/**
	 * The setter and getter pairs for logo and compere image each send or read one string under
	 * consecutive ids.
	 */
	public static void setDisplayChannelLogo(String displayChannelLogo) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(displayChannelLogo);
		Core.callNative(0x5e, writer.toByteArray());
	}

	public static String getDisplayChannelLogo() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x5f, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static void setDisplayCompereImage(String displayCompereImage) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(displayCompereImage);
		Core.callNative(0x60, writer.toByteArray());
	}

	public static String getDisplayCompereImage() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x61, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * Decodes a list of RecommentUser objects, with null standing for an empty reply rather than
	 * an empty list.
	 */
	public static List<Types.RecommentUser> getRecommandUserList() {
		List<Types.RecommentUser> field_retv = null;
		byte[] retv = Core.callNative(0x62, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.RecommentUser.class);
		}
		return field_retv;
	}

	public static void playAudioFile(String audioPath) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(audioPath);
		Core.callNative(0x63, writer.toByteArray());
	}

	public static void pauseChannel(boolean isPause) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(isPause);
		Core.callNative(0x64, writer.toByteArray());
	}

	/**
	 * getSetting sends one key string and decodes one string; setSetting writes the key followed
	 * by the value under the next id.
	 */
	public static String getSetting(String key) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(key);
		byte[] retv = Core.callNative(0x65, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static void setSetting(String key, String value) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(key);
		writer.writeString(value);
		Core.callNative(0x66, writer.toByteArray());
	}

	public static boolean voiceReady() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x67, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean hasNetwork() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x68, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isWifi() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x69, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * The caller's own uid comes back unsigned in 0..4294967295; 0 is returned when there is no
	 * reply.
	 */
	public static long myUid() {
		long field_retv = 0;
		byte[] retv = Core.callNative(0x6a, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	/**
	 * All three values are ints written latitude, longitude, radius. This is the reverse
	 * coordinate order of setLBSInfo, and fractional degrees cannot pass through these int
	 * parameters.
	 */
	public static void setLocation(int latitude, int longitude, int radius) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt(latitude);
		writer.writeInt(longitude);
		writer.writeInt(radius);
		Core.callNative(0x6b, writer.toByteArray());
	}

	public static void uploadPortrait(String imagePath) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(imagePath);
		Core.callNative(0x6c, writer.toByteArray());
	}

	public static String lastUsedUsername() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x6d, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * getLastLoginUserInfo sends nothing, while checkHaveLoginUser sends a uid string; both decode
	 * a LastLoginUserInfo or return null.
	 */
	public static Types.LastLoginUserInfo getLastLoginUserInfo() {
		Types.LastLoginUserInfo field_retv = null;
		byte[] retv = Core.callNative(0x6e, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.LastLoginUserInfo.class);
		}
		return field_retv;
	}

	public static Types.LastLoginUserInfo checkHaveLoginUser(String uid) {
		Types.LastLoginUserInfo field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(uid);
		byte[] retv = Core.callNative(0x6f, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.LastLoginUserInfo.class);
		}
		return field_retv;
	}

	/**
	 * The uid is narrowed to 32 bits and the answer is one string.
	 */
	public static String getUserSignByUid(long uid) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		byte[] retv = Core.callNative(0x70, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static void queryInitInfo() {
		Core.callNative(0x71, null);
	}

	public static void delayInitRequest() {
		Core.callNative(0x72, null);
	}

	/**
	 * getCookie and getBase64Cookie have the same shape, no payload and one string decoded, and
	 * differ only in the id they send.
	 */
	public static String getCookie() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x73, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static String getBase64Cookie() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x74, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static boolean isDisableVoice(long uid) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		byte[] retv = Core.callNative(0x75, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * The flag is written first, then the narrowed uid, then the reason string, which is a
	 * different order from the parameters of kickUserInChannel.
	 */
	public static void setDisableVoice(boolean disable, long uid, String reason) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(disable);
		writer.writeInt((int)uid);
		writer.writeString(reason);
		Core.callNative(0x76, writer.toByteArray());
	}

	/**
	 * topSid goes before sid here, while updateGuestToJoinChannel writes sid first; the layout for
	 * each id is fixed by its own sequence of writes.
	 */
	public static void queryUserTextVoiceIsDisable(long topSid, long sid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)topSid);
		writer.writeInt((int)sid);
		Core.callNative(0x77, writer.toByteArray());
	}

	public static void sendReportWerewolf() {
		Core.callNative(0x78, null);
	}

	/**
	 * Key then value strings, the same framing setSetting uses, but under a different id.
	 */
	public static void setStatDeviceInfo(String key, String value) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(key);
		writer.writeString(value);
		Core.callNative(0x79, writer.toByteArray());
	}

	public static String getDeviceUuid() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x7a, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * The position is read as a signed int; resetWaitPosition sends no payload under the next id.
	 */
	public static int getWaitPosition() {
		int field_retv = 0;
		byte[] retv = Core.callNative(0x7b, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readInt();
		}
		return field_retv;
	}

	public static void resetWaitPosition() {
		Core.callNative(0x7c, null);
	}

	/**
	 * Narrows the uid and decodes one SChannelUserInfo, or null when native code returns no bytes.
	 */
	public static Types.SChannelUserInfo getChannelUserInfo(long uid) {
		Types.SChannelUserInfo field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		byte[] retv = Core.callNative(0x7d, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.SChannelUserInfo.class);
		}
		return field_retv;
	}

	/**
	 * readList with String.class decodes a list of strings using the same list decoding as the
	 * object lists.
	 */
	public static List<String> getChannelMessageList() {
		List<String> field_retv = null;
		byte[] retv = Core.callNative(0x7e, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(String.class);
		}
		return field_retv;
	}

	/**
	 * The path then type strings are written, and the reply is decoded as one string.
	 */
	public static String uploadAttachment(String attachmentPath, String attachmentType) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(attachmentPath);
		writer.writeString(attachmentType);
		byte[] retv = Core.callNative(0x7f, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static void updateGuestToJoinChannel(long sid, long topSid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)sid);
		writer.writeInt((int)topSid);
		Core.callNative(0x80, writer.toByteArray());
	}

	/**
	 * Sends id 0x84 with no payload and ignores the reply.
	 */
	public static void clear() {
		Core.callNative(0x84, null);
	}

	public static void queryAllProps(int ver) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt(ver);
		Core.callNative(0x85, writer.toByteArray());
	}

	public static void setRoomGiftChannel(int channel) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt(channel);
		Core.callNative(0x86, writer.toByteArray());
	}

	/**
	 * The balance is decoded as a full 64-bit long. addCrystal can only send amounts that fit in
	 * 32 bits, so 5000000000L passed there would arrive as 705032704.
	 */
	public static long getCrystalCount(Types.TCurrencyType type) {
		long field_retv = 0;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(type.getValue());
		byte[] retv = Core.callNative(0x87, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readLong();
		}
		return field_retv;
	}

	/**
	 * The currency type's int value goes first, then the amount narrowed to int.
	 */
	public static void addCrystal(Types.TCurrencyType type, long amount) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt(type.getValue());
		writer.writeInt((int)amount);
		Core.callNative(0x88, writer.toByteArray());
	}

	/**
	 * The version int and a narrowed propId are written in that order; the reply is one PropInfo
	 * or null.
	 */
	public static Types.PropInfo getPropInfoById(int ver, long propId) {
		Types.PropInfo field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(ver);
		writer.writeInt((int)propId);
		byte[] retv = Core.callNative(0x89, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.PropInfo.class);
		}
		return field_retv;
	}

	/**
	 * getPropInfoList, getPropDiscountInfoList and getPropPackage each send one int and decode a
	 * list of their own element type.
	 */
	public static List<Types.PropInfo> getPropInfoList(int index) {
		List<Types.PropInfo> field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(index);
		byte[] retv = Core.callNative(0x8a, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.PropInfo.class);
		}
		return field_retv;
	}

	public static List<Types.SPropDiscountInfo> getPropDiscountInfoList(int version) {
		List<Types.SPropDiscountInfo> field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(version);
		byte[] retv = Core.callNative(0x8b, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.SPropDiscountInfo.class);
		}
		return field_retv;
	}

	public static List<Types.SGiftInfo> getPropPackage(int version) {
		List<Types.SGiftInfo> field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt(version);
		byte[] retv = Core.callNative(0x8c, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readList(Types.SGiftInfo.class);
		}
		return field_retv;
	}

	/**
	 * The message then uid strings are written; nothing is read back.
	 */
	public static void handlePushMsg(String msg, String uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(msg);
		writer.writeString(uid);
		Core.callNative(0x8d, writer.toByteArray());
	}

	/**
	 * getLatestPushCmd and getLatestPushParams each send nothing and decode one string.
	 */
	public static String getLatestPushCmd() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x8e, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static String getLatestPushParams() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x8f, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static void resetData() {
		Core.callNative(0x90, null);
	}

	public static boolean isPushOpen() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x91, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * switchPushMsg and switchPushVibrate each send a single boolean under consecutive ids.
	 */
	public static void switchPushMsg(boolean open) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(open);
		Core.callNative(0x92, writer.toByteArray());
	}

	public static void switchPushVibrate(boolean open) {
		PacketWriter writer = new PacketWriter();
		writer.writeBoolean(open);
		Core.callNative(0x93, writer.toByteArray());
	}

	public static void clearNotification() {
		Core.callNative(0x94, null);
	}

	public static String latestRegisterAccount() {
		String field_retv = null;
		byte[] retv = Core.callNative(0x95, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * writeMarshallable serializes the whole event object as the only payload.
	 */
	public static void setLatestRegisterAccount(Types.RegisterFinishedEventData registerAccount) {
		PacketWriter writer = new PacketWriter();
		writer.writeMarshallable(registerAccount);
		Core.callNative(0x96, writer.toByteArray());
	}

	public static boolean isLatestRegisterAccount() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x97, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static boolean isNeedPerfectInfoAccount() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x98, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static void loginWithRegisterAccountInfo() {
		Core.callNative(0x99, null);
	}

	/**
	 * id and questionInfo strings go out in that order; answerVerify follows with a single code
	 * string.
	 */
	public static void setVerifyInfo(String id, String questionInfo) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(id);
		writer.writeString(questionInfo);
		Core.callNative(0x9a, writer.toByteArray());
	}

	public static void answerVerify(String code) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(code);
		Core.callNative(0x9b, writer.toByteArray());
	}

	/**
	 * The path is followed by start and end seconds, each narrowed to int. A boolean is decoded,
	 * and it is false when native code returns nothing.
	 */
	public static boolean setMp3FilePath(String path, long startSeconds, long endSeconds) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeString(path);
		writer.writeInt((int)startSeconds);
		writer.writeInt((int)endSeconds);
		byte[] retv = Core.callNative(0xe3, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * The single imgPath string is sent and one boolean read back, with false covering an empty
	 * reply.
	 */
	public static boolean updateMp3FileProcess(String imgPath) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeString(imgPath);
		byte[] retv = Core.callNative(0xe4, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static void destroyMp3FileToPcm() {
		Core.callNative(0xe5, null);
	}

	/**
	 * The length is read unsigned, so it tops out at 4294967295 ms, roughly 49.7 days; 0 is
	 * returned when there is no reply.
	 */
	public static long getFileLengthMS() {
		long field_retv = 0;
		byte[] retv = Core.callNative(0xe6, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readUnsignedInt();
		}
		return field_retv;
	}

	/**
	 * des3Decode, des3Encode and makefriendsDes3Encode all send one string and decode one string;
	 * the transformation itself happens in native code, and this side only packs and unpacks the
	 * strings.
	 */
	public static String des3Decode(String des3Value) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(des3Value);
		byte[] retv = Core.callNative(0xe7, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static String des3Encode(String value) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(value);
		byte[] retv = Core.callNative(0xe8, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static String makefriendsDes3Encode(String value) {
		String field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeString(value);
		byte[] retv = Core.callNative(0xe9, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	public static void afterSdkInit(String msg) {
		PacketWriter writer = new PacketWriter();
		writer.writeString(msg);
		Core.callNative(0xea, writer.toByteArray());
	}

	/**
	 * No payload is sent; the path comes back as a string, or null when native code returns
	 * nothing.
	 */
	public static String getWritablePath() {
		String field_retv = null;
		byte[] retv = Core.callNative(0xeb, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * The uid is narrowed to 32 bits and is the whole payload.
	 */
	public static void reportLogin(long uid) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		Core.callNative(0xec, writer.toByteArray());
	}

	public static void reportStatisticsEvent(long uid, String eventName) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		writer.writeString(eventName);
		Core.callNative(0xed, writer.toByteArray());
	}

	/**
	 * The narrowed uid and event name come first, then the duration as a 64-bit double, then the
	 * label string.
	 */
	public static void reportStatisticsDetailEvent(long uid, String eventName, double duration, String label) {
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		writer.writeString(eventName);
		writer.writeDouble(duration);
		writer.writeString(label);
		Core.callNative(0xee, writer.toByteArray());
	}

	public static String getDisplayVersion() {
		String field_retv = null;
		byte[] retv = Core.callNative(0xef, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readString();
		}
		return field_retv;
	}

	/**
	 * from is narrowed to int and recordType is written as-is. recordId and time travel as
	 * strings, and the reply is one ImMessage or null.
	 */
	public static Types.ImMessage toImMessage(long from, int recordType, String recordId, String time) {
		Types.ImMessage field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)from);
		writer.writeInt(recordType);
		writer.writeString(recordId);
		writer.writeString(time);
		byte[] retv = Core.callNative(0xf0, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.ImMessage.class);
		}
		return field_retv;
	}

	/**
	 * This overload uses id 0xf1 and returns a boolean. The includeLog flag sits between the email
	 * and content strings on the wire.
	 */
	public static boolean sendFeedback(String email, boolean includeLog, String contentStr, String extendStr) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeString(email);
		writer.writeBoolean(includeLog);
		writer.writeString(contentStr);
		writer.writeString(extendStr);
		byte[] retv = Core.callNative(0xf1, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	public static void setDataChangedDelegate(NativeMapModelCallback.SetDataChangedDelegateCallback callback) {
		// Core.addCallback registers the callback and returns an int id. It is written as the
		// first field so it travels with the request, and since this method returns nothing, any
		// result has to come through the callback.
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		Core.callNative(0xf2, writer.toByteArray());
	}

	/**
	 * After the callback id, the uids are written as a collection of longs rather than narrowed
	 * ints.
	 */
	public static void sendGetBatchBaseInfo(List<Long> uids, NativeMapModelCallback.SendGetBatchBaseInfoCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeLongCollection(uids);
		Core.callNative(0xf3, writer.toByteArray());
	}

	public static void sendGetPersonInfoReq(long timestamp, NativeMapModelCallback.SendGetPersonInfoReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		// The timestamp is narrowed to 32 bits. A seconds value fits, but a millisecond value such
		// as 1000000000000L would arrive as -727379968.
		writer.writeInt((int)timestamp);
		Core.callNative(0xf4, writer.toByteArray());
	}

	/**
	 * The layout is callback id, the modifyInfo flag, the modifyFlag int, then the marshalled
	 * SPersonInfo; a change to this order changes what native code receives.
	 */
	public static void sendUpdatePersonInfoReq(boolean modifyInfo, int modifyFlag, Types.SPersonInfo info, NativeMapModelCallback.SendUpdatePersonInfoReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeBoolean(modifyInfo);
		writer.writeInt(modifyFlag);
		writer.writeMarshallable(info);
		Core.callNative(0xf5, writer.toByteArray());
	}

	/**
	 * userid is written as a full long here, unlike likedUid in sendLikePhotoReq, which is
	 * narrowed to int.
	 */
	public static void sendGetPhotoListReq(long userid, int category, int startItemIndex, NativeMapModelCallback.SendGetPhotoListReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeLong(userid);
		writer.writeInt(category);
		writer.writeInt(startItemIndex);
		Core.callNative(0xf6, writer.toByteArray());
	}

	public static void sendLikePhotoReq(long likedUid, String photo, NativeMapModelCallback.SendLikePhotoReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt((int)likedUid);
		writer.writeString(photo);
		Core.callNative(0xf7, writer.toByteArray());
	}

	/**
	 * After the callback id, the photo names are written as one collection.
	 */
	public static void sendDelPhotoReq(List<String> photos, NativeMapModelCallback.SendDelPhotoReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeCollection(photos);
		Core.callNative(0xf8, writer.toByteArray());
	}

	/**
	 * Each SPublishPhotoInfo in the list is serialized by writeCollection after the callback id.
	 */
	public static void sendPublishPhotoReq(List<Types.SPublishPhotoInfo> photosList, NativeMapModelCallback.SendPublishPhotoReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeCollection(photosList);
		Core.callNative(0xf9, writer.toByteArray());
	}

	/**
	 * Three ints follow the callback id in the order listType, listIndex, startItemIndex.
	 */
	public static void sendGetPlayWithMeListReq(int listType, int listIndex, int startItemIndex, NativeMapModelCallback.SendGetPlayWithMeListReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(listType);
		writer.writeInt(listIndex);
		writer.writeInt(startItemIndex);
		Core.callNative(0xfa, writer.toByteArray());
	}

	public static void sendGetServerTagReq(String tagId, int getCount, NativeMapModelCallback.SendGetServerTagReqCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeString(tagId);
		writer.writeInt(getCount);
		Core.callNative(0xfb, writer.toByteArray());
	}

	/**
	 * The payload is only the callback id, so the request carries nothing but the route back to
	 * its callback.
	 */
	public static void updatePersonInfo(NativeMapModelCallback.UpdatePersonInfoCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		Core.callNative(0xfc, writer.toByteArray());
	}

	public static void setTextMessageDelegate(NativeMapModelCallback.SetTextMessageDelegateCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		Core.callNative(0xfd, writer.toByteArray());
	}

	/**
	 * The order is callback id, chargeId, the payment type's int value, amount as a float,
	 * quantity, the narrowed toUid, then the redCoin string. A null paymentType throws
	 * NullPointerException after the callback is already registered.
	 */
	public static void sendCharge(int chargeId, Types.TPaymentType paymentType, float amount, int quantity, long toUid, String redCoin, NativeMapModelCallback.SendChargeCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(chargeId);
		writer.writeInt(paymentType.getValue());
		writer.writeFloat(amount);
		writer.writeInt(quantity);
		writer.writeInt((int)toUid);
		writer.writeString(redCoin);
		Core.callNative(0xfe, writer.toByteArray());
	}

	public static void sendExchangeRedDiamond(int flower, NativeMapModelCallback.SendExchangeRedDiamondCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(flower);
		Core.callNative(0xff, writer.toByteArray());
	}

	/**
	 * Nine fields follow the callback id. Of these, toUid and topSid are narrowed from long, while
	 * subSid and value are already ints and are written unchanged.
	 */
	public static void sendConsumeAndUse(int price, String currencyType, String consumeType, long toUid, long topSid, int subSid, int value, String recurType, NativeMapModelCallback.SendConsumeAndUseCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(price);
		writer.writeString(currencyType);
		writer.writeString(consumeType);
		writer.writeInt((int)toUid);
		writer.writeInt((int)topSid);
		writer.writeInt(subSid);
		writer.writeInt(value);
		writer.writeString(recurType);
		Core.callNative(0x100, writer.toByteArray());
	}

	/**
	 * queryRecvProps and querySendProps share one layout, callback id, zeroValue, then the
	 * narrowed start index, and differ only in their ids.
	 */
	public static void queryRecvProps(int zeroValue, long startIndexValue, NativeMapModelCallback.QueryRecvPropsCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(zeroValue);
		writer.writeInt((int)startIndexValue);
		Core.callNative(0x101, writer.toByteArray());
	}

	public static void querySendProps(int zeroValue, long startIndexValue, NativeMapModelCallback.QuerySendPropsCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(zeroValue);
		writer.writeInt((int)startIndexValue);
		Core.callNative(0x102, writer.toByteArray());
	}

	/**
	 * The callback id is followed by the single zeroValue int.
	 */
	public static void queryMyPropsInfo(int zeroValue, NativeMapModelCallback.QueryMyPropsInfoCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(zeroValue);
		Core.callNative(0x103, writer.toByteArray());
	}

	/**
	 * The callback id is followed by the discount version int.
	 */
	public static void queryDiscountList(int discountVer, NativeMapModelCallback.QueryDiscountListCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		writer.writeInt(discountVer);
		Core.callNative(0x104, writer.toByteArray());
	}

	/**
	 * The base info the native core holds for uid, or null when it holds none.
	 */
	public static Types.SPersonBaseInfo getUserBaseInfo(long uid) {
		Types.SPersonBaseInfo field_retv = null;
		PacketWriter writer = new PacketWriter();
		writer.writeInt((int)uid);
		byte[] retv = Core.callNative(0x265, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readObject(Types.SPersonBaseInfo.class);
		}
		return field_retv;
	}

	/**
	 * No payload is sent; one boolean is decoded, and false is returned when native code gives
	 * back nothing.
	 */
	public static boolean isHandsfree() {
		boolean field_retv = false;
		byte[] retv = Core.callNative(0x266, null);
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Whether the current login was made with the given device-account passport.
	 */
	public static boolean isLoginByDeviceAccount(String passport) {
		boolean field_retv = false;
		PacketWriter writer = new PacketWriter();
		writer.writeString(passport);
		byte[] retv = Core.callNative(0x267, writer.toByteArray());
		if (retv != null) {
			ByteBuffer byteBuffer = ByteBuffer.wrap(retv);
			field_retv = new PacketReader(byteBuffer).readBoolean();
		}
		return field_retv;
	}

	/**
	 * Asks for a new fake name; the answer reaches the callback through Core under dispatch id
	 * 372.
	 */
	public static void sendRefreshFakeName(NativeMapModelCallback.SendRefreshFakeNameCallback callback) {
		int methodId = Core.addCallback(callback);
		PacketWriter writer = new PacketWriter();
		writer.writeInt(methodId);
		Core.callNative(0x268, writer.toByteArray());
	}

}
