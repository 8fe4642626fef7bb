package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;

import java.util.List;

/**
 * Holds the wire structures. In every class, marshal writes the fields in exactly the order
 * unmarshal reads them. The stream carries no field names or tags, so reordering, adding or
 * removing a write on one side only shifts every later field. marshal always returns true.
 */
public class Types {

	/**
	 * Wraps the list so it can be nested as a single Marshallable inside SSmallRoomSeatInfo.
	 */
	public static class SUserNightStatusInfos implements Marshallable2 {
		public List<SUserNightStatusInfo> userNightStatusInfos;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// The list is written as one collection, and readList in unmarshal must consume the
			// same element layout as SUserNightStatusInfo.
			marshaller.writeCollection(userNightStatusInfos);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			userNightStatusInfos = reader.readList(SUserNightStatusInfo.class);
		}

	}

	/**
	 * uid is followed by num, both as longs. The order must match unmarshal.
	 */
	public static class SUserNightStatusInfo implements Marshallable2 {
		public long uid;
		public long num;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(uid);
			marshaller.writeLong(num);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			num = reader.readLong();
		}

	}

	public static class SUserGrownInfo implements Marshallable2 {
		public long uid;
		public long level;
		public String levelUrl;
		public List<Long> priId;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// The order is uid, level, levelUrl, then the priId list. unmarshal reads the list
			// last with Long elements.
			marshaller.writeLong(uid);
			marshaller.writeLong(level);
			marshaller.writeString(levelUrl);
			marshaller.writeCollection(priId);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			level = reader.readLong();
			levelUrl = reader.readString();
			priId = reader.readList(Long.class);
		}
	}

	public static class SRoomId implements Marshallable2 {
		public long vid;
		public long sid;
		public long ssid;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// The id triple goes in vid, sid, ssid order. SSmallRoomStatChangeInfo nests this
			// layout after its state code.
			marshaller.writeLong(vid);
			marshaller.writeLong(sid);
			marshaller.writeLong(ssid);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			vid = reader.readLong();
			sid = reader.readLong();
			ssid = reader.readLong();
		}
	}

	/**
	 * Room role with its integer wire code. valueOf(int) overloads the enum's built-in
	 * valueOf(String), so a call with a string still resolves by constant name.
	 */
	public enum TRoomUserRole {
		ERoomUserRoleMaster(0), ERoomUserRoleGuest(1), ERoomUserRoleAudit(2);

		private int value;

		TRoomUserRole(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Maps a wire code back to a role. Codes outside 0 to 2 fall back to ERoomUserRoleMaster
		 * instead of throwing, so a new role sent by the peer is silently treated as master.
		 */
		public static TRoomUserRole valueOf(int status) {
			TRoomUserRole result;
			switch (status) {
				case 0:
					result = TRoomUserRole.ERoomUserRoleMaster;
					break;
				case 1:
					result = TRoomUserRole.ERoomUserRoleGuest;
					break;
				case 2:
					result = TRoomUserRole.ERoomUserRoleAudit;
					break;
				default:
					result = TRoomUserRole.ERoomUserRoleMaster;
			}
			return result;
		}
	}

	public enum TRoomStat {
		ERoomStatNormal(0), ERoomStatIllegal(1);

		private int value;

		TRoomStat(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Maps 0 and 1 to the room states. Every other code falls back to ERoomStatNormal.
		 */
		public static TRoomStat valueOf(int status) {
			TRoomStat result;
			switch (status) {
				case 0:
					result = TRoomStat.ERoomStatNormal;
					break;
				case 1:
					result = TRoomStat.ERoomStatIllegal;
					break;
				default:
					result = TRoomStat.ERoomStatNormal;
			}
			return result;
		}
	}

	public enum TRoomChangeSeatType {
		ERoomChangeSeatTypeTakeSeat(1), ERoomChangeSeatTypeLeaveSeat(2);

		private int value;

		TRoomChangeSeatType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Only 1 and 2 are defined. The default branch also covers 0, which returns
		 * ERoomChangeSeatTypeTakeSeat.
		 */
		public static TRoomChangeSeatType valueOf(int status) {
			TRoomChangeSeatType result;
			switch (status) {
				case 1:
					result = TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat;
					break;
				case 2:
					result = TRoomChangeSeatType.ERoomChangeSeatTypeLeaveSeat;
					break;
				default:
					result = TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat;
			}
			return result;
		}
	}

	public enum TPlayType {
		EPlayTypeNormal(0), EPlayTypeNight(1);

		private int value;

		TPlayType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Maps 0 and 1 to play types. Anything else becomes EPlayTypeNormal.
		 */
		public static TPlayType valueOf(int status) {
			TPlayType result;
			switch (status) {
				case 0:
					result = TPlayType.EPlayTypeNormal;
					break;
				case 1:
					result = TPlayType.EPlayTypeNight;
					break;
				default:
					result = TPlayType.EPlayTypeNormal;
			}
			return result;
		}
	}

	public static class STribeNotify implements Marshallable2 {

        /*
		 * 	UInt32 	gid 	群id
		 * 	String 	msgId 	消息id
		 * 	UInt32 	uid 	被操作用户id
		 * 	String 	reason 	原因
		 * 	UInt32 	timestamp 	时间戳
		 * 	UInt32 	type 	消息类型
		 * 	String 	invalidReason 	无效回复提示语
		*/

		public long gid;//UInt32 	gid 	群id
		public String msgId;//String 	msgId 	消息id
		public long uid;//UInt32 	uid 	被操作用户id
		public String reason;//String 	reason 	原因
		public long timestamp;//UInt32 	timestamp 	时间戳
		public int type;//UInt32 	type 	消息类型
		public String invalidReason;//String 	invalidReason 	无效回复提示语

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// These are written in the documented field order above. type is an int between two
			// strings, so a width change here moves invalidReason.
			marshaller.writeLong(gid);
			marshaller.writeString(msgId);
			marshaller.writeLong(uid);
			marshaller.writeString(reason);
			marshaller.writeLong(timestamp);
			marshaller.writeInt(type);
			marshaller.writeString(invalidReason);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			gid = reader.readLong();
			msgId = reader.readString();
			uid = reader.readLong();
			reason = reader.readString();
			timestamp = reader.readLong();
			type = reader.readInt();
			invalidReason = reader.readString();
		}
	}

	public static class STribeInviteGroup implements Marshallable2 {
		public long gid;
		public String name;
		public String logo;
		public int onlineCount;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(gid);
			marshaller.writeString(name);
			marshaller.writeString(logo);
			marshaller.writeInt(onlineCount);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			gid = reader.readLong();
			name = reader.readString();
			logo = reader.readString();
			onlineCount = reader.readInt();
		}
	}

	public static class STribeInviteFriend implements Marshallable2 {
		public long uid;
		public String nick;
		public String header;
		public int inviteStatus;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(uid);
			marshaller.writeString(nick);
			marshaller.writeString(header);
			marshaller.writeInt(inviteStatus);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			nick = reader.readString();
			header = reader.readString();
			inviteStatus = reader.readInt();
		}
	}

	public static class STribeGroupRes implements Marshallable2 {
		public long uid;
		public List<STribeGroupMeta> groups;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// uid comes before the group list. Each element uses the STribeGroupMeta layout,
			// ending in ownerUid.
			marshaller.writeLong(uid);
			marshaller.writeCollection(groups);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			groups = reader.readList(STribeGroupMeta.class);
		}
	}

	public static class STribeGroupRank implements Marshallable2 {
		public int rank;
		public int score;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(rank);
			marshaller.writeInt(score);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			rank = reader.readInt();
			score = reader.readInt();
		}
	}

	public static class STribeGroupMeta implements Marshallable2 {
		public long gid;
		public String logo;
		public String name;
		public long ownerUid;
		public String describe;
		public double longitude;
		public double latitude;
		public String poiId;
		public String location;
		public String province;
		public String city;
		public String district;
		public long createTime;
		public int userLimit;
		public int userCount;
		public boolean logoInvalid;//群列表Logo无效字段

		/**
		 * ownerUid is written last, after logoInvalid, although it is declared fourth. Moving this
		 * write to match the declarations would desynchronise every reader of this layout.
		 */
		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(gid);
			marshaller.writeString(logo);
			marshaller.writeString(name);
			marshaller.writeString(describe);
			marshaller.writeDouble(longitude);
			marshaller.writeDouble(latitude);
			marshaller.writeString(poiId);
			marshaller.writeString(location);
			marshaller.writeString(province);
			marshaller.writeString(city);
			marshaller.writeString(district);
			marshaller.writeLong(createTime);
			marshaller.writeInt(userLimit);
			marshaller.writeInt(userCount);
			marshaller.writeBoolean(logoInvalid);
			marshaller.writeLong(ownerUid);
			return true;
		}

		/**
		 * Must mirror marshal, including ownerUid as the final read.
		 */
		@Override
		public void unmarshal(PacketReader reader) {
			gid = reader.readLong();
			logo = reader.readString();
			name = reader.readString();
			describe = reader.readString();
			longitude = reader.readDouble();
			latitude = reader.readDouble();
			poiId = reader.readString();
			location = reader.readString();
			province = reader.readString();
			city = reader.readString();
			district = reader.readString();
			createTime = reader.readLong();
			userLimit = reader.readInt();
			userCount = reader.readInt();
			logoInvalid = reader.readBoolean();
			ownerUid = reader.readLong();
		}
	}

	public static class STribeGroupInfo implements Marshallable2 {
		public long gid;
		public String name;
		public String logo;
		public long ownerUid;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(gid);
			marshaller.writeString(name);
			marshaller.writeString(logo);
			marshaller.writeLong(ownerUid);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			gid = reader.readLong();
			name = reader.readString();
			logo = reader.readString();
			ownerUid = reader.readLong();
		}
	}

	public static class STribeCondition implements Marshallable2 {
		public int condition;
		public int createCount;
		public int joinCount;
		public int createLimit;
		public int joinLimit;
		public int userLimit;
		public int gameCountLimit;
		public int canCreateCount;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(condition);
			marshaller.writeInt(createCount);
			marshaller.writeInt(joinCount);
			marshaller.writeInt(createLimit);
			marshaller.writeInt(joinLimit);
			marshaller.writeInt(userLimit);
			marshaller.writeInt(gameCountLimit);
			marshaller.writeInt(canCreateCount);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			condition = reader.readInt();
			createCount = reader.readInt();
			joinCount = reader.readInt();
			createLimit = reader.readInt();
			joinLimit = reader.readInt();
			userLimit = reader.readInt();
			gameCountLimit = reader.readInt();
			canCreateCount = reader.readInt();
		}
	}

	/**
	 * data is written first, followed by appType as an int and sid and ssid as longs.
	 */
	public static class STransmitData implements Marshallable2 {
		public String data;
		public int appType;
		public long sid;
		public long ssid;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeString(data);
			marshaller.writeInt(appType);
			marshaller.writeLong(sid);
			marshaller.writeLong(ssid);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			data = reader.readString();
			appType = reader.readInt();
			sid = reader.readLong();
			ssid = reader.readLong();
		}
	}

	public static class STagGroup implements Marshallable2 {
		public long id;
		public String name;
		public List<String> tagList;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(id);
			marshaller.writeString(name);
			marshaller.writeCollection(tagList);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			id = reader.readLong();
			name = reader.readString();
			tagList = reader.readList(String.class);
		}
	}

	public static class SSubscribedUserInfo implements Marshallable2 {
		public long uid;
		public long roler;
		public long owner;
		public long loginTime;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(uid);
			marshaller.writeLong(roler);
			marshaller.writeLong(owner);
			marshaller.writeLong(loginTime);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			roler = reader.readLong();
			owner = reader.readLong();
			loginTime = reader.readLong();
		}
	}

	public static class SSquareUsersInfo implements Marshallable2 {
		public List<SSquareUserInfo> userinfo;
		public long expireIn;
		public long next_query_ms;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// The list comes first and the two longs follow it. A reader needs the whole list
			// consumed before expireIn lines up.
			marshaller.writeCollection(userinfo);
			marshaller.writeLong(expireIn);
			marshaller.writeLong(next_query_ms);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			userinfo = reader.readList(SSquareUserInfo.class);
			expireIn = reader.readLong();
			next_query_ms = reader.readLong();
		}
	}

	public static class SSquareUserInfo implements Marshallable2 {
		public long uid;
		public long last_active;
		public String friend_info;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(uid);
			marshaller.writeLong(last_active);
			marshaller.writeString(friend_info);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			last_active = reader.readLong();
			friend_info = reader.readString();
		}
	}

	public static class SSpyUserInfo implements Marshallable2 {
		public long uid;
		public int totalCount;
		public int winCount;
		public int lostCount;
		public int runAwayCount;
		public int werewolfCount;
		public int villagerCount;
		public int likeCount;
		public int winStreak;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// uid is a long and the eight counters that follow are ints in declaration order.
			// Inserting a counter anywhere shifts all later ones.
			marshaller.writeLong(uid);
			marshaller.writeInt(totalCount);
			marshaller.writeInt(winCount);
			marshaller.writeInt(lostCount);
			marshaller.writeInt(runAwayCount);
			marshaller.writeInt(werewolfCount);
			marshaller.writeInt(villagerCount);
			marshaller.writeInt(likeCount);
			marshaller.writeInt(winStreak);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			uid = reader.readLong();
			totalCount = reader.readInt();
			winCount = reader.readInt();
			lostCount = reader.readInt();
			runAwayCount = reader.readInt();
			werewolfCount = reader.readInt();
			villagerCount = reader.readInt();
			likeCount = reader.readInt();
			winStreak = reader.readInt();
		}
	}

	public static class SSongInfo implements Marshallable2 {

        /*
		 * 	UInt32 	songId 	歌曲id
		 * 	String 	songName 	歌曲名字
		 * 	String 	singer 	歌手
		 * 	String 	album 	专辑名称
		 * 	String 	picUrl 	歌曲图片
		 */

		public long songId;//UInt32 	songId 	歌曲id
		public String songName;//String 	songName 	歌曲名字
		public String singer;//String 	singer 	歌手
		public String album;//String 	album 	专辑名称
		public String picUrl;//String 	picUrl 	歌曲图片

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(songId);
			marshaller.writeString(songName);
			marshaller.writeString(singer);
			marshaller.writeString(album);
			marshaller.writeString(picUrl);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			songId = reader.readLong();
			songName = reader.readString();
			singer = reader.readString();
			album = reader.readString();
			picUrl = reader.readString();
		}
	}

	public static class SSmallRoomUserChangeInfo implements Marshallable2 {

        /*
		 * 	TRoomUserRole 	role 	用户权限
		 * 	UInt32 	uid 	用户id
		 * 	Bool 	isKicked 	是否被踢
		 * 	UInt32 	userCount 	房间当前人数
		 * 	Bool 	isJoin 	是否加入房间
		 * 	SUserGrownInfo 	grownInfo 	用户成长体系信息
		 * 	TPlayType 	playType 	游戏类型
		 * 	SUserNightStatusInfo 	nightStatusInfo 	用户的夜晚状态信息，加入房间时带上
		 */
		public TRoomUserRole role = TRoomUserRole.ERoomUserRoleMaster;//TRoomUserRole 	role 	用户权限
		public long uid;//UInt32 	uid 	用户id
		public boolean isKicked;//Bool 	isKicked 	是否被踢
		public long userCount;//UInt32 	userCount 	房间当前人数
		public boolean isJoin;//Bool 	isJoin 	是否加入房间
		public SUserGrownInfo grownInfo;//SUserGrownInfo 	grownInfo 	用户成长体系信息
		/**
		 * Defaults to EPlayTypeNormal so marshal never dereferences a null enum.
		 */
		public TPlayType playType = TPlayType.EPlayTypeNormal;//TPlayType 	playType 	游戏类型
		public SUserNightStatusInfo nightStatusInfo;//SUserNightStatusInfo 	nightStatusInfo 	用户的夜晚状态信息，加入房间时带上

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(role.getValue());
			marshaller.writeLong(uid);
			marshaller.writeBoolean(isKicked);
			// userCount travels as 32 bits. The cast keeps only the low 32 bits, and
			// readUnsignedInt restores the non-negative value.
			marshaller.writeInt((int)userCount);
			marshaller.writeBoolean(isJoin);
			// grownInfo and nightStatusInfo are nested inline with their own layouts. Their fields
			// sit between isJoin and playType, and after playType, respectively.
			marshaller.writeMarshallable(grownInfo);
			marshaller.writeInt(playType.getValue());
			marshaller.writeMarshallable(nightStatusInfo);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			// Any role code other than 0, 1 or 2 is read as ERoomUserRoleMaster, so an unknown
			// value does not fail the parse.
			role = TRoomUserRole.valueOf(reader.readInt());
			uid = reader.readLong();
			isKicked = reader.readBoolean();
			userCount = reader.readUnsignedInt();
			isJoin = reader.readBoolean();
			grownInfo = reader.readMarshallable(SUserGrownInfo.class);
			// Codes other than 0 and 1 become EPlayTypeNormal.
			playType = TPlayType.valueOf(reader.readInt());
			nightStatusInfo = reader.readMarshallable(SUserNightStatusInfo.class);
		}
	}

	public static class SSmallRoomStatChangeInfo implements Marshallable2 {

        /*
		 * 	TRoomStat 	state 	房间状态
		 * 	SRoomId 	roomId 	房间id
		 * 	String 	reason 	原因
		 */
		public TRoomStat state = TRoomStat.ERoomStatNormal;//TRoomStat 	state 	房间状态
		public SRoomId roomId;//SRoomId 	roomId 	房间id
		public String reason;

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(state.getValue());
			// The nested SRoomId takes three longs between the state code and reason.
			marshaller.writeMarshallable(roomId);
			marshaller.writeString(reason);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			// Unknown state codes decode as ERoomStatNormal.
			state = TRoomStat.valueOf(reader.readInt());
			roomId = reader.readMarshallable(SRoomId.class);
			reason = reader.readString();
		}
	}

	public static class SSmallRoomSeatInfo implements Marshallable2 {

        /*
		 * 	TRoomChangeSeatType 	changeSeatType 	改变类型
		 * 	UInt32 	seatIndex 	座位号
		 * 	UInt32 	uid 	用户id
		 * 	Vector<SRoomSeatInfo> 	seatInfos 	当前房间座位信息
		 */
		public TRoomChangeSeatType changeSeatType = TRoomChangeSeatType.ERoomChangeSeatTypeTakeSeat;//TRoomChangeSeatType 	changeSeatType 	改变类型
		public long seatIndex;//UInt32 	seatIndex 	座位号
		public long uid;//UInt32 	uid 	用户id
		public List<SRoomSeatInfo> seatInfos;//Vector<SRoomSeatInfo> 	seatInfos 	当前房间座位信息
		public SUserNightStatusInfos userNightStatusInfos;

		/**
		 * seatInfos goes on the wire first, ahead of changeSeatType, even though it is declared
		 * later. unmarshal reads in the same order.
		 */
		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeCollection(seatInfos);
			marshaller.writeInt(changeSeatType.getValue());
			// seatIndex is written as a 32-bit int and read back unsigned, so values from 2^31 to
			// 2^32 - 1 survive the round trip through the negative int range.
			marshaller.writeInt((int)seatIndex);
			marshaller.writeLong(uid);
			marshaller.writeMarshallable(userNightStatusInfos);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader) {
			// The read order mirrors marshal, list first.
			seatInfos = reader.readList(SRoomSeatInfo.class);
			// Codes start at 1 for this enum, so 0 and any other unlisted code decode as
			// ERoomChangeSeatTypeTakeSeat.
			changeSeatType = TRoomChangeSeatType.valueOf(reader.readInt());
			seatIndex = reader.readUnsignedInt();
			uid = reader.readLong();
			userNightStatusInfos = reader.readMarshallable(SUserNightStatusInfos.class);
		}
	}

	public static class SSmallRoomActivityInfo implements Marshallable2 {

        /*
		 * 	UInt32 	type 	类型（1：链接）
		 * 	String 	content 	内容
		 */
		public long type;//UInt32 	type 	类型（1：链接）
		public String content;//String 	content 	内容

		@Override
		public boolean marshal(PacketWriter marshaller){
			// The same 32-bit round trip as the other UInt32 fields: it is written signed and read
			// unsigned into the long.
			marshaller.writeInt((int)type);
			marshaller.writeString(content);
			return true;
		}

		@Override
		public void unmarshal(PacketReader reader){
			type = reader.readUnsignedInt();
			content = reader.readString();
		}
	}

	public static class SShowPoolInfo implements Marshallable2 {

        /*
		 * 	Vector<SPoolNearbyInfo> 	nearbyInfos 	最近点赞
		 * 	Vector<SPoolLikerInfo> 	likerInfos 	点赞最多者
		 * 	Vector<SPoolTopGameInfo> 	topGameInfos 	游戏top
		 */
		public List<SPoolNearbyInfo> nearbyInfos;//Vector<SPoolNearbyInfo> 	nearbyInfos 	最近点赞
		public List<SPoolLikerInfo> likerInfos;//Vector<SPoolLikerInfo> 	likerInfos 	点赞最多者
		public List<SPoolTopGameInfo> topGameInfos;//Vector<SPoolTopGameInfo> 	topGameInfos 	游戏top

		@Override
		public boolean marshal(PacketWriter marshaller){
			// The three lists are written back to back in this order. Each readList must consume
			// exactly its own list before the next starts.
			marshaller.writeCollection(nearbyInfos);
			marshaller.writeCollection(likerInfos);
			marshaller.writeCollection(topGameInfos);
			return  true;
		}

		@Override
		public void unmarshal(PacketReader reader){
			nearbyInfos = reader.readList(SPoolNearbyInfo.class);
			likerInfos = reader.readList(SPoolLikerInfo.class);
			topGameInfos = reader.readList(SPoolTopGameInfo.class);
		}
	}

	public static class SServerTextInfo implements Marshallable2 {

        /*
		 * 	TServerTestType 	notifyType 	通知频道类型
		 * 	String 	content 	内容
		 * 	String 	senderName 	发送者名称
		 * 	String 	startVersion 	起始版本
		 * 	String 	stopVersion 	结束版本
		 * 	UInt32 	voiceMsgId 	语音消息id(由此id可以获取到具体的语音的信息）
		 * 	TTestToastType 	toastType 	展示类型（0：不展示，1：只展示语音文字，2：只展示系统文字，3：均展示）
		 */
		public int notifyType;//TServerTestType 	notifyType 	通知频道类型
		public String content;//String 	content 	内容
		public String senderName;//String 	senderName 	发送者名称
		public String startVersion;//String 	startVersion 	起始版本
		public String stopVersion;//String 	stopVersion 	结束版本
		public int voiceMsgId;//UInt32 	voiceMsgId 	语音消息id(由此id可以获取到具体的语音的信息）
		public int toastType;//TTestToastType 	toastType 	展示类型（0：不展示，1：只展示语音文字，2：只展示系统文字，3：均展示）

		@Override
		public boolean marshal(PacketWriter marshaller)
		{
			// The fields go in the documented order. notifyType and toastType are raw ints here,
			// not enums, so no default mapping applies on read.
			marshaller.writeInt(notifyType);
			marshaller.writeString(content);
			marshaller.writeString(senderName);
			marshaller.writeString(startVersion);
			marshaller.writeString(stopVersion);
			marshaller.writeInt(voiceMsgId);
			marshaller.writeInt(toastType);
			return  true;
		}

		@Override
		public void unmarshal(PacketReader reader)
		{
			notifyType = reader.readInt();
			content = reader.readString();
			senderName = reader.readString();
			startVersion = reader.readString();
			stopVersion = reader.readString();
			voiceMsgId = reader.readInt();
			toastType = reader.readInt();
		}
	}

	public static class SServerTag implements Marshallable2 {
        public String tag;
		public List<STagGroup> tagGroupList;

		@Override
		public boolean marshal(PacketWriter marshaller)
		{
			// The tag string is written first, then the nested STagGroup list. Each group carries
			// its own id, name and string list.
			marshaller.writeString(tag);
			marshaller.writeCollection(tagGroupList);
			return  true;
		}

		@Override
		public void unmarshal(PacketReader reader)
		{
			tag = reader.readString();
			tagGroupList = reader.readList(STagGroup.class);
		}
	}

	public static class SSendMsgResult implements Marshallable2 {
        /*
		 * 	ESendMsgResCode 	rescode 	返回码
		 * 	Double 	time 	服务器超时时间
		 * 	UInt32 	sn 	消息id
		 */
		public ESendMsgResCode rescode = ESendMsgResCode.SendMsgResCode_Success;//ESendMsgResCode 	rescode 	返回码
		public long sn;//UInt32 	sn 	消息id
		public double time;//Double 	time 	服务器超时时间

		@Override
		public boolean marshal(PacketWriter marshaller)
		{
			// The result code comes first, then sn as a long and time as a double. unmarshal reads
			// them in the same order.
			marshaller.writeInt(rescode.getValue());
			marshaller.writeLong(sn);
			marshaller.writeDouble(time);
			return  true;
		}

		@Override
		public void unmarshal(PacketReader reader)
		{
			rescode = ESendMsgResCode.valueOf(reader.readInt());
			sn = reader.readLong();
			time = reader.readDouble();
		}
	}

	public static class SSendGiftInfo implements Marshallable2 {

        /*
		 * 	String 	senderName 	发送者名字
		 * 	String 	receiverName 	接受者名字
		 * 	UInt32 	senderUid 	发送者id
		 * 	UInt32 	recvUid 	接受者id
		 * 	UInt32 	giftId 	礼物id
		 * 	UInt32 	giftCount 	礼物数量
		 * 	UInt16 	businessType 	1送礼物 2执行暗殺 10花朵
		 * 	String 	expand 	扩展信息
		 */
		public String senderName;//String 	senderName 	发送者名字
		public String receiverName;//String 	receiverName 	接受者名字
		public long senderUid;//UInt32 	senderUid 	发送者id
		public long recvUid;//UInt32 	recvUid 	接受者id
		public long giftId;//UInt32 	giftId 	礼物id
		public long giftCount;//UInt32 	giftCount 	礼物数量
		public short businessType;//UInt16 	businessType 	1送礼物 2执行暗殺 10花朵
		public String expand;//String 	expand 	扩展信息

		/**
		 * The wire order here is not the declaration order: senderUid comes first, then the two
		 * names, businessType, giftId, giftCount, recvUid and expand. unmarshal reads the same
		 * sequence, and both sides must change together.
		 */
		@Override
		public boolean marshal(PacketWriter marshaller)
		{
			// Each UInt32 id is written as a signed int and read back with readUnsignedInt into a
			// long. This round-trips values up to 2^32 - 1: for example, 3000000000 goes out as
			// the int -1294967296 and comes back as 3000000000. Bits above 32 are dropped by the
			// cast.
			marshaller.writeInt((int)senderUid);
			marshaller.writeString(senderName);
			marshaller.writeString(receiverName);
			marshaller.writeShort((short)(byte)businessType);
			marshaller.writeInt((int)giftId);
			marshaller.writeInt((int)giftCount);
			marshaller.writeInt((int)recvUid);
			marshaller.writeString(expand);
			return  true;
		}

		@Override
		public void unmarshal(PacketReader reader)
		{
			// Reads follow the marshal order above, not the field order.
			senderUid = reader.readUnsignedInt();
			senderName = reader.readString();
			receiverName = reader.readString();
			businessType = reader.readShort();
			giftId = reader.readUnsignedInt();
			giftCount = reader.readUnsignedInt();
			recvUid = reader.readUnsignedInt();
			expand = reader.readString();
		}
	}

}
