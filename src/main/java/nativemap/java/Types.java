package nativemap.java;

import java.util.List;
import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;

/**
 * Holder for the wire structures sent through the wrapper marshalling API. Each nested class reads
 * its fields in unmarshal in exactly the order marshal writes them. The stream carries no field
 * names, so adding, removing or reordering a field on one side shifts every later value into the
 * wrong field.
 */
public class Types {
	/**
	 * Four strings, read and written in the same order. A new field must be appended at the same
	 * position in both methods.
	 */
	public static class VerifyCodeReceivedData implements Marshallable2 {
		public String theId;
		public String imageCodePath;
		public String context;
		public String reason;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.theId = unmarshaller.readString();
			this.imageCodePath = unmarshaller.readString();
			this.context = unmarshaller.readString();
			this.reason = unmarshaller.readString();
		}

		/**
		 * Always returns true. No class in this file reports a marshalling failure through the
		 * return value.
		 */
		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeString(this.theId);
			marshaller.writeString(this.imageCodePath);
			marshaller.writeString(this.context);
			marshaller.writeString(this.reason);
			return true;
		}
	}

	/**
	 * One entry of the winners list in TopRushResultNotify, so its layout is also part of that
	 * message's layout.
	 */
	public static class TopRushUserInfo implements Marshallable2 {
		public long uid;
		public String nick;
		public String avatar;
		public float bonus;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			// Read with readUnsignedInt into a long. It pairs with the 32-bit writeInt in marshal,
			// not with writeLong.
			this.uid = unmarshaller.readUnsignedInt();
			this.nick = unmarshaller.readString();
			this.avatar = unmarshaller.readString();
			this.bonus = unmarshaller.readFloat();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// uid travels as a 32-bit value on the wire
			marshaller.writeInt((int) this.uid);
			marshaller.writeString(this.nick);
			marshaller.writeString(this.avatar);
			marshaller.writeFloat(this.bonus);
			return true;
		}
	}

	/**
	 * Three ints of the same type. Swapping two of them on one side would still decode without
	 * error, only with the values in the wrong fields.
	 */
	public static class TopRushUserCountNotify implements Marshallable2 {
		public int aliveCount;
		public int onlineCount;
		public int currentId;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.aliveCount = unmarshaller.readInt();
			this.onlineCount = unmarshaller.readInt();
			this.currentId = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.aliveCount);
			marshaller.writeInt(this.onlineCount);
			marshaller.writeInt(this.currentId);
			return true;
		}
	}

	public static class TopRushReviveCardNotify implements Marshallable2 {
		public int reviveCardCount;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.reviveCardCount = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.reviveCardCount);
			return true;
		}
	}

	/**
	 * The float comes before the int. Both sides must keep that order, since the widths of the two
	 * values are not checked against each other.
	 */
	public static class TopRushResultWinnerNotify implements Marshallable2 {
		public float bonus;
		public int currentId;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.bonus = unmarshaller.readFloat();
			this.currentId = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeFloat(this.bonus);
			marshaller.writeInt(this.currentId);
			return true;
		}
	}

	/**
	 * The winners list sits second, between resultType and money. Every later field is found only
	 * after the whole list has been consumed.
	 */
	public static class TopRushResultNotify implements Marshallable2 {
		public int resultType;
		public List<TopRushUserInfo> winners;
		public int money;
		public int victoryUserCount;
		public String cancelMsg;
		public int currentId;
		public int nextMoney;
		public String nextStartTime;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.resultType = unmarshaller.readInt();
			// Each element is decoded by TopRushUserInfo.unmarshal. A layout change there also
			// moves money and every later field of this message.
			this.winners = unmarshaller.readList(TopRushUserInfo.class);
			this.money = unmarshaller.readInt();
			this.victoryUserCount = unmarshaller.readInt();
			this.cancelMsg = unmarshaller.readString();
			this.currentId = unmarshaller.readInt();
			this.nextMoney = unmarshaller.readInt();
			this.nextStartTime = unmarshaller.readString();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.resultType);
			marshaller.writeCollection(this.winners);
			marshaller.writeInt(this.money);
			marshaller.writeInt(this.victoryUserCount);
			marshaller.writeString(this.cancelMsg);
			marshaller.writeInt(this.currentId);
			marshaller.writeInt(this.nextMoney);
			marshaller.writeString(this.nextStartTime);
			return true;
		}
	}

	/**
	 * sid is held in a long but sent as 32 bits, the same way as uid in TopRushUserInfo.
	 */
	public static class TopRushEnterInfo implements Marshallable2 {
		public long sid;
		public String token;
		public String url;
		public int reviveCardCount;
		public int currentId;
		public int currentMoney;
		public int ttl;
		public String h5Url;
		public List<String> rules;
		public String audioUrl;
		public String svgaUrl;
		public int deadlineTtl;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.sid = unmarshaller.readUnsignedInt();
			this.token = unmarshaller.readString();
			this.url = unmarshaller.readString();
			this.reviveCardCount = unmarshaller.readInt();
			this.currentId = unmarshaller.readInt();
			this.currentMoney = unmarshaller.readInt();
			this.ttl = unmarshaller.readInt();
			this.h5Url = unmarshaller.readString();
			// audioUrl, svgaUrl and deadlineTtl are read only after this list. The element type
			// must stay String on both sides.
			this.rules = unmarshaller.readList(String.class);
			this.audioUrl = unmarshaller.readString();
			this.svgaUrl = unmarshaller.readString();
			this.deadlineTtl = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// The cast keeps only the low 32 bits of sid. For example, 4294967295L is written as
			// the int -1 with the same bits, while 4294967297L loses its high bits and is written
			// as 1.
			marshaller.writeInt((int) this.sid);
			marshaller.writeString(this.token);
			marshaller.writeString(this.url);
			marshaller.writeInt(this.reviveCardCount);
			marshaller.writeInt(this.currentId);
			marshaller.writeInt(this.currentMoney);
			marshaller.writeInt(this.ttl);
			marshaller.writeString(this.h5Url);
			marshaller.writeCollection(this.rules);
			marshaller.writeString(this.audioUrl);
			marshaller.writeString(this.svgaUrl);
			marshaller.writeInt(this.deadlineTtl);
			return true;
		}
	}

	/**
	 * Both ids are 32 bits on the wire and widened to long when read. The two flags follow as
	 * booleans.
	 */
	public static class TextVoiceData implements Marshallable2 {
		public long uid;
		public long subSid;
		public boolean disableText;
		public boolean disableVoice;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.uid = unmarshaller.readUnsignedInt();
			this.subSid = unmarshaller.readUnsignedInt();
			this.disableText = unmarshaller.readBoolean();
			this.disableVoice = unmarshaller.readBoolean();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			// Same narrowing as in TopRushUserInfo: only the low 32 bits of uid and subSid are
			// written.
			marshaller.writeInt((int) this.uid);
			marshaller.writeInt((int) this.subSid);
			marshaller.writeBoolean(this.disableText);
			marshaller.writeBoolean(this.disableVoice);
			return true;
		}
	}

	/**
	 * Both seat lists come before timeout, so timeout is read only after both lists are fully
	 * consumed.
	 */
	public static class SWolfActionInfo implements Marshallable2 {
		public List<Integer> wolfSeats;
		public List<Integer> noFirstKillSeats;
		public int timeout;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.wolfSeats = unmarshaller.readList(Integer.class);
			this.noFirstKillSeats = unmarshaller.readList(Integer.class);
			this.timeout = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeCollection(this.wolfSeats);
			marshaller.writeCollection(this.noFirstKillSeats);
			marshaller.writeInt(this.timeout);
			return true;
		}
	}

	public static class SWitchActionInfo implements Marshallable2 {
		public int timeout;
		public int deadSeat;
		public int antidote;
		public int poison;
		public boolean canSaveSelf;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.timeout = unmarshaller.readInt();
			this.deadSeat = unmarshaller.readInt();
			this.antidote = unmarshaller.readInt();
			this.poison = unmarshaller.readInt();
			this.canSaveSelf = unmarshaller.readBoolean();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.timeout);
			marshaller.writeInt(this.deadSeat);
			marshaller.writeInt(this.antidote);
			marshaller.writeInt(this.poison);
			marshaller.writeBoolean(this.canSaveSelf);
			return true;
		}
	}

	/**
	 * The ids here (roomId, publicRoomId, sid, ssid) are read and written as full longs, so no
	 * narrowing happens. Using the 32-bit pattern of the TopRush types would change the wire
	 * layout.
	 */
	public static class SWerwolfSetRoomPublicBroadcast implements Marshallable2 {
		public long roomId;
		public long publicRoomId;
		public int setPublicMode;
		public long sid;
		public long ssid;
		public String token;
		public int gamemode;
		public String reason;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.roomId = unmarshaller.readLong();
			this.publicRoomId = unmarshaller.readLong();
			this.setPublicMode = unmarshaller.readInt();
			this.sid = unmarshaller.readLong();
			this.ssid = unmarshaller.readLong();
			this.token = unmarshaller.readString();
			this.gamemode = unmarshaller.readInt();
			this.reason = unmarshaller.readString();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(this.roomId);
			marshaller.writeLong(this.publicRoomId);
			marshaller.writeInt(this.setPublicMode);
			marshaller.writeLong(this.sid);
			marshaller.writeLong(this.ssid);
			marshaller.writeString(this.token);
			marshaller.writeInt(this.gamemode);
			marshaller.writeString(this.reason);
			return true;
		}
	}

	/**
	 * Element type of pivilegeCards in SWerewolfSnatchRole. Both fields are longs.
	 */
	public static class SWerwolfPivilegeCard implements Marshallable2 {
		public long cardType;
		public long cardNum;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.cardType = unmarshaller.readLong();
			this.cardNum = unmarshaller.readLong();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(this.cardType);
			marshaller.writeLong(this.cardNum);
			return true;
		}
	}

	/**
	 * voteInfos holds SWerewolfVoteInfo entries, each with its own seat list. drawCount and round
	 * therefore come after two levels of lists.
	 */
	public static class SWerewolfVoteResult implements Marshallable2 {
		public int voteType;
		public List<SWerewolfVoteInfo> voteInfos;
		public int drawCount;
		public int round;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.voteType = unmarshaller.readInt();
			this.voteInfos = unmarshaller.readList(SWerewolfVoteInfo.class);
			this.drawCount = unmarshaller.readInt();
			this.round = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.voteType);
			marshaller.writeCollection(this.voteInfos);
			marshaller.writeInt(this.drawCount);
			marshaller.writeInt(this.round);
			return true;
		}
	}

	/**
	 * Element type of voteInfos in SWerewolfVoteResult. targetSeat comes before its seat list.
	 */
	public static class SWerewolfVoteInfo implements Marshallable2 {
		public int targetSeat;
		public List<Integer> seats;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.targetSeat = unmarshaller.readInt();
			this.seats = unmarshaller.readList(Integer.class);
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.targetSeat);
			marshaller.writeCollection(this.seats);
			return true;
		}
	}

	/**
	 * uid is a full long here, unlike the 32-bit uid of TopRushUserInfo and TextVoiceData.
	 */
	public static class SWerewolfUserPrivInfo implements Marshallable2 {
		public long uid;
		public List<SWerewolfPrivBonusInfo> privs;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			// privs elements are SWerewolfPrivBonusInfo, so their layout is part of this message.
			this.uid = unmarshaller.readLong();
			this.privs = unmarshaller.readList(SWerewolfPrivBonusInfo.class);
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(this.uid);
			marshaller.writeCollection(this.privs);
			return true;
		}
	}

	public static class SWerewolfUserPriceInfo implements Marshallable2 {
		public int count;
		public String name;
		public String url;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.count = unmarshaller.readInt();
			this.name = unmarshaller.readString();
			this.url = unmarshaller.readString();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.count);
			marshaller.writeString(this.name);
			marshaller.writeString(this.url);
			return true;
		}
	}

	/**
	 * prize elements are SWerewolfUserPriceInfo. headUrl and both sid fields follow the list.
	 */
	public static class SWerewolfUserNewWinPrizeInfo implements Marshallable2 {
		public String title;
		public String guidance;
		public List<SWerewolfUserPriceInfo> prize;
		public String headUrl;
		public long sid;
		public long currentSid;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.title = unmarshaller.readString();
			this.guidance = unmarshaller.readString();
			this.prize = unmarshaller.readList(SWerewolfUserPriceInfo.class);
			this.headUrl = unmarshaller.readString();
			// Both sid fields are full longs, not the 32-bit sid of TopRushEnterInfo.
			this.sid = unmarshaller.readLong();
			this.currentSid = unmarshaller.readLong();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeString(this.title);
			marshaller.writeString(this.guidance);
			marshaller.writeCollection(this.prize);
			marshaller.writeString(this.headUrl);
			marshaller.writeLong(this.sid);
			marshaller.writeLong(this.currentSid);
			return true;
		}
	}

	/**
	 * A long uid, eleven ints, then a long firstLoginTime. The int counters share one wire type,
	 * so a reordering on one side would go unnoticed and put counts into the wrong fields.
	 */
	public static class SWerewolfUserInfo implements Marshallable2 {
		public long uid;
		public int totalCount;
		public int winCount;
		public int lostCount;
		public int runAwayCount;
		public int werewolfCount;
		public int villagerCount;
		public int prophetCount;
		public int witchCount;
		public int hunterCount;
		public int likeCount;
		public int winStreak;
		public long firstLoginTime;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.uid = unmarshaller.readLong();
			this.totalCount = unmarshaller.readInt();
			this.winCount = unmarshaller.readInt();
			this.lostCount = unmarshaller.readInt();
			this.runAwayCount = unmarshaller.readInt();
			this.werewolfCount = unmarshaller.readInt();
			this.villagerCount = unmarshaller.readInt();
			this.prophetCount = unmarshaller.readInt();
			this.witchCount = unmarshaller.readInt();
			this.hunterCount = unmarshaller.readInt();
			this.likeCount = unmarshaller.readInt();
			this.winStreak = unmarshaller.readInt();
			this.firstLoginTime = unmarshaller.readLong();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(this.uid);
			marshaller.writeInt(this.totalCount);
			marshaller.writeInt(this.winCount);
			marshaller.writeInt(this.lostCount);
			marshaller.writeInt(this.runAwayCount);
			marshaller.writeInt(this.werewolfCount);
			marshaller.writeInt(this.villagerCount);
			marshaller.writeInt(this.prophetCount);
			marshaller.writeInt(this.witchCount);
			marshaller.writeInt(this.hunterCount);
			marshaller.writeInt(this.likeCount);
			marshaller.writeInt(this.winStreak);
			marshaller.writeLong(this.firstLoginTime);
			return true;
		}
	}

	public static class SWerewolfTaskOutOfDateItemInfo implements Marshallable2 {
		public int itemId;
		public int count;
		public int happyCoin;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.itemId = unmarshaller.readInt();
			this.count = unmarshaller.readInt();
			this.happyCoin = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.itemId);
			marshaller.writeInt(this.count);
			marshaller.writeInt(this.happyCoin);
			return true;
		}
	}

	public static class SWerewolfTaskCountStatus implements Marshallable2 {
		public int taskReadyCount;
		public int boxReadyCount;
		public int multiplier;
		public int friendCoinCount;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.taskReadyCount = unmarshaller.readInt();
			this.boxReadyCount = unmarshaller.readInt();
			this.multiplier = unmarshaller.readInt();
			this.friendCoinCount = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.taskReadyCount);
			marshaller.writeInt(this.boxReadyCount);
			marshaller.writeInt(this.multiplier);
			marshaller.writeInt(this.friendCoinCount);
			return true;
		}
	}

	/**
	 * 任务奖励信息
	 */
	public static class SWerewolfTaskAwardInfo implements Marshallable2 {
		/**
		 * 任务奖励类型
		 */
		public int awardType;
		/**
		 * 奖励数值
		 */
		public int awardCount;


		/**
		 * This method always returns true. Its layout is awardType then awardCount, both ints.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(awardType);

			packetWriter.writeInt(awardCount);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			awardType = packetReader.readInt();

			awardCount = packetReader.readInt();

		}

	};

	/**
	 * 游戏阶段包体
	 */
	public static class SWerewolfStageInfo implements Marshallable2 {
		/**
		 * 游戏ID
		 */
		public long gameId;
		/**
		 * 天
		 */
		public int day;
		/**
		 * 当前阶段
		 */
		public int stage;
		/**
		 * 阶段留言
		 */
		public List<String> stageMessages;
		/**
		 * 倒计时
		 */
		public long timeout;


		/**
		 * This method always returns true. Its layout is long, int, int, String list, long.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(gameId);

			packetWriter.writeInt(day);

			packetWriter.writeInt(stage);

			// stageMessages sits between stage and timeout. The reader expects a String list in
			// this position.
			packetWriter.writeCollection(stageMessages);

			packetWriter.writeLong(timeout);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			gameId = packetReader.readLong();

			day = packetReader.readInt();

			stage = packetReader.readInt();

			// String.class must match the element type written by marshal, or timeout will be read
			// from the wrong position.
			stageMessages = packetReader.readList(String.class);

			timeout = packetReader.readLong();

		}

	};

	/**
	 * 玩家发言信息
	 */
	public static class SWerewolfSpeakInfo implements Marshallable2 {
		/**
		 * 发言类型
		 */
		public int speakType;
		/**
		 * 轮次
		 */
		public int round;
		/**
		 * 当前麦序
		 */
		public int micSeat;
		/**
		 * 下一个麦序
		 */
		public int nextMicSeat;


		/**
		 * All four fields are ints, so only their order distinguishes speakType, round, micSeat
		 * and nextMicSeat.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(speakType);

			packetWriter.writeInt(round);

			packetWriter.writeInt(micSeat);

			packetWriter.writeInt(nextMicSeat);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			speakType = packetReader.readInt();

			round = packetReader.readInt();

			micSeat = packetReader.readInt();

			nextMicSeat = packetReader.readInt();

		}

	};

	/**
	 * Three lists in sequence. roleCards and roleCardsAlls share the element type
	 * SWerewolfSnatchCardInfo, so swapping them would decode without error but with the wrong
	 * contents.
	 */
	public static class SWerewolfSnatchRole implements Marshallable2 {
		public List<SWerwolfPivilegeCard> pivilegeCards;
		public List<SWerewolfSnatchCardInfo> roleCards;
		public List<SWerewolfSnatchCardInfo> roleCardsAlls;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.pivilegeCards = unmarshaller.readList(SWerwolfPivilegeCard.class);
			this.roleCards = unmarshaller.readList(SWerewolfSnatchCardInfo.class);
			this.roleCardsAlls = unmarshaller.readList(SWerewolfSnatchCardInfo.class);
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeCollection(this.pivilegeCards);
			marshaller.writeCollection(this.roleCards);
			marshaller.writeCollection(this.roleCardsAlls);
			return true;
		}
	}

	/**
	 * Ends with the same price, discountPrice, revenueType, discount and discountReason sequence
	 * as SWerewolfSnatchCardInfo. It starts with a boolean canFetch instead of role, cardMode and
	 * count.
	 */
	public static class SWerewolfSnatchNoFirstKillInfo implements Marshallable2 {
		public boolean canFetch;
		public int itemId;
		public int price;
		public int discountPrice;
		public String revenueType;
		public boolean discount;
		public String discountReason;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.canFetch = unmarshaller.readBoolean();
			this.itemId = unmarshaller.readInt();
			this.price = unmarshaller.readInt();
			this.discountPrice = unmarshaller.readInt();
			this.revenueType = unmarshaller.readString();
			this.discount = unmarshaller.readBoolean();
			this.discountReason = unmarshaller.readString();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeBoolean(this.canFetch);
			marshaller.writeInt(this.itemId);
			marshaller.writeInt(this.price);
			marshaller.writeInt(this.discountPrice);
			marshaller.writeString(this.revenueType);
			marshaller.writeBoolean(this.discount);
			marshaller.writeString(this.discountReason);
			return true;
		}
	}

	/**
	 * Element type of roleCards and roleCardsAlls in SWerewolfSnatchRole.
	 */
	public static class SWerewolfSnatchCardInfo implements Marshallable2 {
		public int role;
		public int cardMode;
		public int count;
		public int itemId;
		public int price;
		public int discountPrice;
		public String revenueType;
		public boolean discount;
		public String discountReason;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.role = unmarshaller.readInt();
			this.cardMode = unmarshaller.readInt();
			this.count = unmarshaller.readInt();
			this.itemId = unmarshaller.readInt();
			this.price = unmarshaller.readInt();
			this.discountPrice = unmarshaller.readInt();
			this.revenueType = unmarshaller.readString();
			this.discount = unmarshaller.readBoolean();
			this.discountReason = unmarshaller.readString();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.role);
			marshaller.writeInt(this.cardMode);
			marshaller.writeInt(this.count);
			marshaller.writeInt(this.itemId);
			marshaller.writeInt(this.price);
			marshaller.writeInt(this.discountPrice);
			marshaller.writeString(this.revenueType);
			marshaller.writeBoolean(this.discount);
			marshaller.writeString(this.discountReason);
			return true;
		}
	}

	/**
	 * statInfo elements are SWerewolfRoleStatInfo. uid is a full long.
	 */
	public static class SWerewolfRoleStatisticRes implements Marshallable2 {
		public long uid;
		public List<SWerewolfRoleStatInfo> statInfo;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.uid = unmarshaller.readLong();
			this.statInfo = unmarshaller.readList(SWerewolfRoleStatInfo.class);
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeLong(this.uid);
			marshaller.writeCollection(this.statInfo);
			return true;
		}
	}

	/**
	 * Element type of statInfo in SWerewolfRoleStatisticRes.
	 */
	public static class SWerewolfRoleStatInfo implements Marshallable2 {
		public int role;
		public int totalCount;
		public int winCount;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.role = unmarshaller.readInt();
			this.totalCount = unmarshaller.readInt();
			this.winCount = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.role);
			marshaller.writeInt(this.totalCount);
			marshaller.writeInt(this.winCount);
			return true;
		}
	}

	public static class SWerewolfProphetResultInfo implements Marshallable2 {
		public int targetSeat;
		public int result;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.targetSeat = unmarshaller.readInt();
			this.result = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.targetSeat);
			marshaller.writeInt(this.result);
			return true;
		}
	}

	/**
	 * Four strings follow the leading int, and the boolean showExp sits between two ints. Its
	 * position must match the peer exactly.
	 */
	public static class SWerewolfPrivConfigInfo implements Marshallable2 {
		public int type;
		public String title;
		public String desc;
		public String icon;
		public String config;
		public int level;
		public int priValue;
		public boolean showExp;
		public int count;

		@Override
		public void unmarshal(PacketReader unmarshaller) {
			this.type = unmarshaller.readInt();
			this.title = unmarshaller.readString();
			this.desc = unmarshaller.readString();
			this.icon = unmarshaller.readString();
			this.config = unmarshaller.readString();
			this.level = unmarshaller.readInt();
			this.priValue = unmarshaller.readInt();
			this.showExp = unmarshaller.readBoolean();
			this.count = unmarshaller.readInt();
		}

		@Override
		public boolean marshal(PacketWriter marshaller) {
			marshaller.writeInt(this.type);
			marshaller.writeString(this.title);
			marshaller.writeString(this.desc);
			marshaller.writeString(this.icon);
			marshaller.writeString(this.config);
			marshaller.writeInt(this.level);
			marshaller.writeInt(this.priValue);
			marshaller.writeBoolean(this.showExp);
			marshaller.writeInt(this.count);
			return true;
		}
	}

  public static class SWerewolfPrivBonusInfo implements Marshallable2 {

    public int type;
    public long expireTime;
    public String config;
    public long remainTime;
    public int count;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(type);
      packet.writeLong(expireTime);
      // config is a string between two longs, and remainTime follows it. Keep the same order in
      // unmarshal.
      packet.writeString(config);
      packet.writeLong(remainTime);
      packet.writeInt(count);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      type = packet.readInt();
      expireTime = packet.readLong();
      config = packet.readString();
      remainTime = packet.readLong();
      count = packet.readInt();
    }
  }

	/**
	 * 玩家信息
	 */
	public static class SWerewolfPlayerInfo implements Marshallable2 {
		/**
		 * 玩家uid
		 */
		public long uid;
		/**
		 * 玩家状态
		 */
		public int status;
		/**
		 * 是否离线
		 */
		public boolean offline;
		/**
		 * 死亡原因
		 */
		public int dieReason;
		/**
		 * 玩家的阶段标记
		 */
		public int stageTag;
		/**
		 * 玩家的角色
		 */
		public int role;
		/**
		 * 是否是警长
		 */
		public boolean isCaptain;


		/**
		 * This method always returns true. The two booleans sit at fixed positions (third and
		 * last), and readBoolean must be used at those same positions.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(uid);

			packetWriter.writeInt(status);

			packetWriter.writeBoolean(offline);

			packetWriter.writeInt(dieReason);

			packetWriter.writeInt(stageTag);

			packetWriter.writeInt(role);

			packetWriter.writeBoolean(isCaptain);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			uid = packetReader.readLong();

			status = packetReader.readInt();

			offline = packetReader.readBoolean();

			dieReason = packetReader.readInt();

			stageTag = packetReader.readInt();

			role = packetReader.readInt();

			isCaptain = packetReader.readBoolean();

		}

	};

	/**
	 * 点赞信息
	 */
	public static class SWerewolfLikeInfoBroadcast implements Marshallable2 {
		/**
		 * 激活金麦所需的点赞数
		 */
		public int likeCountToActiveGoldMic;
		/**
		 * 点赞方的麦序
		 */
		public int sendLikeSeat;
		/**
		 * 被点赞方的麦序
		 */
		public int beingLikeSeat;
		/**
		 * 点赞方的uid
		 */
		public long sendLikeUid;
		/**
		 * 被点赞方的uid
		 */
		public long beingLikeUid;


		/**
		 * The three ints come before the two longs. The seat and uid pairs are not interleaved, so
		 * the reader follows the same grouping.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(likeCountToActiveGoldMic);

			packetWriter.writeInt(sendLikeSeat);

			packetWriter.writeInt(beingLikeSeat);

			packetWriter.writeLong(sendLikeUid);

			packetWriter.writeLong(beingLikeUid);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			likeCountToActiveGoldMic = packetReader.readInt();

			sendLikeSeat = packetReader.readInt();

			beingLikeSeat = packetReader.readInt();

			sendLikeUid = packetReader.readLong();

			beingLikeUid = packetReader.readLong();

		}

	};

	/**
	 * 点赞信息
	 */
	public static class SWerewolfLikeInfo implements Marshallable2 {
		/**
		 * 目标uid
		 */
		public long target_uid;
		/**
		 * 回放链接
		 */
		public String play_back_url;
		/**
		 * 是否需要发送IM消息
		 */
		public boolean needSendIm;


		/**
		 * This method always returns true. Its layout is a long, a String, then a boolean.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(target_uid);

			packetWriter.writeString(play_back_url);

			packetWriter.writeBoolean(needSendIm);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			target_uid = packetReader.readLong();

			play_back_url = packetReader.readString();

			needSendIm = packetReader.readBoolean();

		}

	};

	/**
	 *  [群聊] 加群应答通知
	 */
	public static class SWerewolfJoinGroupNotifyInfo implements Marshallable2 {
		/**
		 * 应答广播id
		 */
		public long broadcastId;
		/**
		 * 群id
		 */
		public long groupId;


		/**
		 * broadcastId is written before groupId. Both are longs, so a swap would go unnoticed when
		 * reading.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(broadcastId);

			packetWriter.writeLong(groupId);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			broadcastId = packetReader.readLong();

			groupId = packetReader.readLong();

		}

	};

	/**
	 * 参加游戏结果
	 */
	public static class SWerewolfJoinGameResultInfo implements Marshallable2 {
		/**
		 * 参加游戏成功/失败
		 */
		public boolean isJoin;
		/**
		 * 分配到的座位
		 */
		public int seat;
		/**
		 * 麦上等待超时
		 */
		public int timeout;
		/**
		 * 退出游戏等待时间
		 */
		public int exitGameWaitingTime;
		/**
		 * 加入方式
		 */
		public int joinType;
		/**
		 * 游戏异常提示语
		 */
		public String errMsg;
		/**
		 * 角色规则说明
		 */
		public String roleRule;
		/**
		 * 胜利条件说明
		 */
		public String winCondition;
		/**
		 * 麦token
		 */
		public String micToken;


		/**
		 * isJoin comes first, then four ints and four strings in declaration order.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeBoolean(isJoin);

			packetWriter.writeInt(seat);

			packetWriter.writeInt(timeout);

			packetWriter.writeInt(exitGameWaitingTime);

			packetWriter.writeInt(joinType);

			packetWriter.writeString(errMsg);

			packetWriter.writeString(roleRule);

			packetWriter.writeString(winCondition);

			packetWriter.writeString(micToken);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			isJoin = packetReader.readBoolean();

			seat = packetReader.readInt();

			timeout = packetReader.readInt();

			exitGameWaitingTime = packetReader.readInt();

			joinType = packetReader.readInt();

			errMsg = packetReader.readString();

			roleRule = packetReader.readString();

			winCondition = packetReader.readString();

			micToken = packetReader.readString();

		}

	};

	/**
	 * 狼人杀道具信息
	 */
	public static class SWerewolfItemInfo implements Marshallable2 {
		/**
		 * 道具类型ID
		 */
		public int type;
		/**
		 * 过期时间戳
		 */
		public long expireTime;
		/**
		 * 道具数量
		 */
		public int count;


		/**
		 * expireTime is a long placed between two ints. Its position matters for the read of
		 * count.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(type);

			packetWriter.writeLong(expireTime);

			packetWriter.writeInt(count);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			type = packetReader.readInt();

			expireTime = packetReader.readLong();

			count = packetReader.readInt();

		}

	};

	/**
	 * 狼人杀道具配置信息
	 */
	public static class SWerewolfItemConfigInfo implements Marshallable2 {
		/**
		 * 道具类型ID
		 */
		public int itemId;
		/**
		 * 道具标题
		 */
		public String title;
		/**
		 * 道具描述
		 */
		public String desc;
		/**
		 * 道具图标
		 */
		public String icon;
		/**
		 * 等级
		 */
		public int level;
		/**
		 * 是否展示经验
		 */
		public boolean showExp;
		/**
		 * 道具数值
		 */
		public int itemValue;


		/**
		 * The three strings sit between itemId and level. The reader takes them in the order
		 * title, desc, icon.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(itemId);

			packetWriter.writeString(title);

			packetWriter.writeString(desc);

			packetWriter.writeString(icon);

			packetWriter.writeInt(level);

			packetWriter.writeBoolean(showExp);

			packetWriter.writeInt(itemValue);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			itemId = packetReader.readInt();

			title = packetReader.readString();

			desc = packetReader.readString();

			icon = packetReader.readString();

			level = packetReader.readInt();

			showExp = packetReader.readBoolean();

			itemValue = packetReader.readInt();

		}

	};

	/**
	 * 狼人杀道具奖励信息
	 */
	public static class SWerewolfItemBonusInfo implements Marshallable2 {
		/**
		 * 道具类型ID
		 */
		public int itemId;
		/**
		 * bonus道具数量
		 */
		public int count;


		/**
		 * itemId is written before count. Both are ints, so their order alone separates them.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(itemId);

			packetWriter.writeInt(count);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			itemId = packetReader.readInt();

			count = packetReader.readInt();

		}

	};

	/**
	 * 群推送开关信息
	 */
	public static class SWerewolfGroupPushEnableInfo implements Marshallable2 {
		/**
		 * 群id
		 */
		public long groupId;
		/**
		 * 是否启用推送
		 */
		public boolean pushEnable;


		/**
		 * groupId comes first as a long, then the boolean flag.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(groupId);

			packetWriter.writeBoolean(pushEnable);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			groupId = packetReader.readLong();

			pushEnable = packetReader.readBoolean();

		}

	};

	/**
	 * [群聊] 群聊消息
	 */
	public static class SWerewolfGroupMsg implements Marshallable2 {
		/**
		 * 消息id
		 */
		public long msgId;
		/**
		 * 本地消息id
		 */
		public long localMsgId;
		/**
		 * 消息类型
		 */
		public long type;
		/**
		 * 消息格式
		 */
		public int format;
		/**
		 * 群id
		 */
		public long groupId;
		/**
		 * 发送者uid
		 */
		public long senderUid;
		/**
		 * 时间戳
		 */
		public long timestamp;
		/**
		 * 最大值
		 */
		public long max;
		/**
		 * 数量
		 */
		public long count;
		/**
		 * 消息内容
		 */
		public String msg;


		/**
		 * Nine numeric fields precede msg, and only format is an int. All the others are longs.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(msgId);

			packetWriter.writeLong(localMsgId);

			// type is a long on the wire, although format right after it is an int.
			packetWriter.writeLong(type);

			packetWriter.writeInt(format);

			packetWriter.writeLong(groupId);

			packetWriter.writeLong(senderUid);

			packetWriter.writeLong(timestamp);

			packetWriter.writeLong(max);

			packetWriter.writeLong(count);

			packetWriter.writeString(msg);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			msgId = packetReader.readLong();

			localMsgId = packetReader.readLong();

			type = packetReader.readLong();

			format = packetReader.readInt();

			groupId = packetReader.readLong();

			senderUid = packetReader.readLong();

			timestamp = packetReader.readLong();

			max = packetReader.readLong();

			count = packetReader.readLong();

			msg = packetReader.readString();

		}

	};

	/**
	 * [群聊] 群成员
	 */
	public static class SWerewolfGroupMemeberInfo implements Marshallable2 {
		/**
		 * 群成员uid
		 */
		public long uid;
		/**
		 * 群昵称
		 */
		public String groupName;


		/**
		 * uid comes first as a long, then groupName as a String.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(uid);

			packetWriter.writeString(groupName);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			uid = packetReader.readLong();

			groupName = packetReader.readString();

		}

	};

	/**
	 * [群聊] 群
	 */
	public static class SWerewolfGroupInfo implements Marshallable2 {
		/**
		 * 群id
		 */
		public long groupId;
		/**
		 * 群主
		 */
		public long ownerUid;
		/**
		 * 自己设置的免打扰状态
		 */
		public boolean disablePush;
		/**
		 * 群成员列表
		 */
		public List<SWerewolfGroupMemeberInfo> members;


		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(groupId);

			packetWriter.writeLong(ownerUid);

			packetWriter.writeBoolean(disablePush);

			// Every member is written by SWerewolfGroupMemeberInfo.marshal, as uid and then
			// groupName.
			packetWriter.writeCollection(members);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			groupId = packetReader.readLong();

			ownerUid = packetReader.readLong();

			disablePush = packetReader.readBoolean();

			// The element class here must stay SWerewolfGroupMemeberInfo to match what marshal
			// wrote.
			members = packetReader.readList(SWerewolfGroupMemeberInfo.class);

		}

	};

	/**
	 * 房间信息
	 */
	public static class SWerewolfGameRoomInfo implements Marshallable2 {
		/**
		 * 房间id
		 */
		public long roomId;
		/**
		 * 公聊房id
		 */
		public long publicRoomId;
		/**
		 * sid
		 */
		public long sid;
		/**
		 * ssid
		 */
		public long ssid;
		/**
		 * token
		 */
		public String token;
		/**
		 * 房间游戏模板
		 */
		public int gameTemplate;
		/**
		 * 游戏模式
		 */
		public int gameMode;
		/**
		 * 区域
		 */
		public int region;
		/**
		 * 是否是房主
		 */
		public boolean isOwner;
		/**
		 * 公开房间所需的最少人数
		 */
		public int makePublicLeastUserCount;
		/**
		 * 公开房间的欢乐币数量
		 */
		public List<Integer> publicHappycoinCount;
		/**
		 * 结果描述
		 */
		public String errMsg;


		/**
		 * The write order differs from the declaration order for errMsg. Follow the writes, not
		 * the field list.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(roomId);

			packetWriter.writeLong(publicRoomId);

			packetWriter.writeLong(sid);

			packetWriter.writeLong(ssid);

			packetWriter.writeString(token);

			packetWriter.writeInt(gameTemplate);

			packetWriter.writeInt(gameMode);

			packetWriter.writeInt(region);

			packetWriter.writeBoolean(isOwner);

			// errMsg goes on the wire right after isOwner, ahead of makePublicLeastUserCount and
			// publicHappycoinCount, even though it is declared last. The read side keeps the same
			// order, so both methods must change together rather than being sorted by declaration.
			packetWriter.writeString(errMsg);

			packetWriter.writeInt(makePublicLeastUserCount);

			// publicHappycoinCount is the final field, written after makePublicLeastUserCount.
			packetWriter.writeCollection(publicHappycoinCount);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			roomId = packetReader.readLong();

			publicRoomId = packetReader.readLong();

			sid = packetReader.readLong();

			ssid = packetReader.readLong();

			token = packetReader.readString();

			gameTemplate = packetReader.readInt();

			gameMode = packetReader.readInt();

			region = packetReader.readInt();

			isOwner = packetReader.readBoolean();

			// This read must stay in the slot matching the write: after isOwner and before
			// makePublicLeastUserCount.
			errMsg = packetReader.readString();

			makePublicLeastUserCount = packetReader.readInt();

			// Read back as Integer elements, matching marshal.
			publicHappycoinCount = packetReader.readList(Integer.class);

		}

	};

	/**
	 * 游戏记录信息
	 */
	public static class SWerewolfGameRecordInfo implements Marshallable2 {
		/**
		 * 游戏模式.
		 */
		public int gameMode;
		/**
		 * 角色Id.
		 */
		public int role;
		/**
		 * 游戏标识Id.
		 */
		public int gameId;
		/**
		 * 游戏开始的时间.
		 */
		public long startTime;
		/**
		 * 游戏成就.
		 */
		public int achievement;
		/**
		 * 是否是自己创建的房间.
		 */
		public boolean isSelfRoom;
		/**
		 * 游戏是否获胜.
		 */
		public boolean isWin;
		/**
		 * 是否获得MVP.
		 */
		public boolean isMvp;
		/**
		 * 自己是否跑路.
		 */
		public boolean isRunAway;
		/**
		 * 是否有保护卡.
		 */
		public boolean isProtectCard;
		/**
		 * 游戏中点赞数.
		 */
		public int likes;
		/**
		 * 区域.
		 */
		public int region;


		/**
		 * The five booleans are consecutive, from isSelfRoom to isProtectCard. Their order alone
		 * tells them apart on the wire.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(gameMode);

			packetWriter.writeInt(role);

			// gameId here is an int, unlike the long gameId in SWerewolfStageInfo. A reader of
			// this record must use readInt, not readLong.
			packetWriter.writeInt(gameId);

			packetWriter.writeLong(startTime);

			packetWriter.writeInt(achievement);

			packetWriter.writeBoolean(isSelfRoom);

			packetWriter.writeBoolean(isWin);

			packetWriter.writeBoolean(isMvp);

			packetWriter.writeBoolean(isRunAway);

			packetWriter.writeBoolean(isProtectCard);

			packetWriter.writeInt(likes);

			packetWriter.writeInt(region);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			gameMode = packetReader.readInt();

			role = packetReader.readInt();

			gameId = packetReader.readInt();

			startTime = packetReader.readLong();

			achievement = packetReader.readInt();

			isSelfRoom = packetReader.readBoolean();

			isWin = packetReader.readBoolean();

			isMvp = packetReader.readBoolean();

			isRunAway = packetReader.readBoolean();

			isProtectCard = packetReader.readBoolean();

			likes = packetReader.readInt();

			region = packetReader.readInt();

		}

	};

	/**
	 * 游戏历史信息
	 */
	public static class SWerewolfGameHistoryInfo implements Marshallable2 {
		/**
		 * 用户uid.
		 */
		public long uid;
		/**
		 * 游戏类型.
		 */
		public int gameType;
		/**
		 * 总游戏场数.
		 */
		public int totalGame;
		/**
		 * 总获胜场次.
		 */
		public int totalWin;
		/**
		 * 回放链接.
		 */
		public String playbackUrl;
		/**
		 * 游戏历史记录.
		 */
		public List<SWerewolfGameRecordInfo> records;


		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(uid);

			packetWriter.writeInt(gameType);

			packetWriter.writeInt(totalGame);

			packetWriter.writeInt(totalWin);

			packetWriter.writeString(playbackUrl);

			// records is the last field, so any field added after it must be added after the read
			// of records too.
			packetWriter.writeCollection(records);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			uid = packetReader.readLong();

			gameType = packetReader.readInt();

			totalGame = packetReader.readInt();

			totalWin = packetReader.readInt();

			playbackUrl = packetReader.readString();

			// Each record is read with SWerewolfGameRecordInfo.unmarshal, including its int
			// gameId.
			records = packetReader.readList(SWerewolfGameRecordInfo.class);

		}

	};

	/**
	 * 屏蔽信息
	 */
	public static class SWerewolfGameForbiddenInfo implements Marshallable2 {
		/**
		 * 游戏模式.
		 */
		public int gameMode;
		/**
		 * 提示文本
		 */
		public String noticeText;
		/**
		 * 屏蔽弹框类型
		 */
		public int forbid_type;


		/**
		 * forbid_type follows noticeText, and both reads keep that position.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(gameMode);

			packetWriter.writeString(noticeText);

			packetWriter.writeInt(forbid_type);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			gameMode = packetReader.readInt();

			noticeText = packetReader.readString();

			forbid_type = packetReader.readInt();

		}

	};

	/**
	 * 游戏完整信息.
	 */
	public static class SWerewolfFullGameInfo implements Marshallable2 {
		/**
		 * 广播包.
		 */
		public SWerewolfBroadcast bc;
		/**
		 * 我的麦序.
		 */
		public int mySeat;
		/**
		 * 角色.
		 */
		public int role;
		/**
		 * 狼人的麦序.
		 */
		public List<Integer> wolfSeats;
		/**
		 * 狼队友.
		 */
		public List<Integer> companions;
		/**
		 * 预言家已查验过的角色.
		 */
		public List<Integer> prophetCheckedRoles;
		/**
		 * 祖母已查验过的角色.
		 */
		public List<Integer> grandmaCheckedRoles;
		/**
		 * 捣蛋者麦序.
		 */
		public int mastSeat;
		/**
		 * 守卫守护的用户麦序.
		 */
		public int guardSeat;
		/**
		 * 被制裁不能讲话玩家的麦序.
		 */
		public int stopMicSeat;
		/**
		 * 麦上超时时间.
		 */
		public int micTimeout;
		/**
		 * 猜词.
		 */
		public String guessWords;


		/**
		 * This method always returns true. The nested broadcast comes first and guessWords comes
		 * last.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			// bc is a nested SWerewolfBroadcast, which itself nests SWerewolfStageInfo and
			// SWerewolfSpeakInfo. A field change inside any of them shifts everything written
			// after it here, starting with mySeat.
			packetWriter.writeMarshallable(bc);

			packetWriter.writeInt(mySeat);

			packetWriter.writeInt(role);

			// The four seat and role lists follow in a fixed order: wolfSeats, companions,
			// prophetCheckedRoles, grandmaCheckedRoles. They share the element type Integer, so a
			// swap would not stop the read, it would silently put values in the wrong field.
			packetWriter.writeCollection(wolfSeats);

			packetWriter.writeCollection(companions);

			packetWriter.writeCollection(prophetCheckedRoles);

			packetWriter.writeCollection(grandmaCheckedRoles);

			packetWriter.writeInt(mastSeat);

			packetWriter.writeInt(guardSeat);

			packetWriter.writeInt(stopMicSeat);

			packetWriter.writeInt(micTimeout);

			packetWriter.writeString(guessWords);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			// The class given to readMarshallable must be the one whose marshal wrote this slot,
			// or all following fields are misread.
			bc = packetReader.readMarshallable(SWerewolfBroadcast.class);

			mySeat = packetReader.readInt();

			role = packetReader.readInt();

			// These read Integer lists in the same order marshal wrote them.
			wolfSeats = packetReader.readList(Integer.class);

			companions = packetReader.readList(Integer.class);

			prophetCheckedRoles = packetReader.readList(Integer.class);

			grandmaCheckedRoles = packetReader.readList(Integer.class);

			mastSeat = packetReader.readInt();

			guardSeat = packetReader.readInt();

			stopMicSeat = packetReader.readInt();

			micTimeout = packetReader.readInt();

			guessWords = packetReader.readString();

		}

	};

	/**
	 * 私聊开黑礼信息
	 */
	public static class SWerewolfFriendCoinInfo implements Marshallable2 {
		/**
		 * 开黑礼发送方uid
		 */
		public long uid;
		/**
		 * 开黑礼发送时间戳
		 */
		public int timestamp;
		/**
		 * 开黑礼发送状态
		 */
		public int status;
		/**
		 * 开黑礼拥有数量
		 */
		public int count;


		/**
		 * uid is a long, and the other three fields are ints.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeLong(uid);

			// timestamp is an int, so it only holds values that fit in a signed 32-bit Java int.
			packetWriter.writeInt(timestamp);

			packetWriter.writeInt(status);

			packetWriter.writeInt(count);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			uid = packetReader.readLong();

			timestamp = packetReader.readInt();

			status = packetReader.readInt();

			count = packetReader.readInt();

		}

	};

	/**
	 * 好友行动信息
	 */
	public static class SWerewolfFriendActionInfo implements Marshallable2 {
		/**
		 * 目标用户的麦序
		 */
		public int targetSeat;
		/**
		 * 行动方的麦序
		 */
		public int actionSeat;


		/**
		 * targetSeat is written before actionSeat, and the reader assigns them in the same order.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(targetSeat);

			packetWriter.writeInt(actionSeat);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			targetSeat = packetReader.readInt();

			actionSeat = packetReader.readInt();

		}

	};

	/**
	 * 死亡引导信息.
	 */
	public static class SWerewolfDieGuideInfo implements Marshallable2 {
		/**
		 * 是否被预言家查验
		 */
		public boolean isCheckByProphet;
		/**
		 * 死亡原因
		 */
		public long dieReason;
		/**
		 * 角色卡最低价格.
		 */
		public long roleCardLowestPrice;


		/**
		 * The boolean comes first, followed by two longs.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeBoolean(isCheckByProphet);

			// dieReason travels here as a long, while SWerewolfPlayerInfo writes its dieReason as
			// an int. The two layouts cannot be read with each other's reader.
			packetWriter.writeLong(dieReason);

			packetWriter.writeLong(roleCardLowestPrice);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			isCheckByProphet = packetReader.readBoolean();

			dieReason = packetReader.readLong();

			roleCardLowestPrice = packetReader.readLong();

		}

	};

	/**
	 * 狼人杀每日任务信息
	 */
	public static class SWerewolfDailyTaskInfo implements Marshallable2 {
		/**
		 * 任务ID
		 */
		public int taskId;
		/**
		 * 每日任务状态
		 */
		public int taskStatus;
		/**
		 * 任务完成次数
		 */
		public int completeTimes;
		/**
		 * 任务冷却时间
		 */
		public int coolDownTime;


		/**
		 * This method always returns true. Its wire order is taskStatus, taskId, completeTimes,
		 * coolDownTime.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			// taskStatus is written before taskId, the reverse of the declaration order. unmarshal
			// reads them in the same reversed order, so swapping only one side would exchange the
			// two values.
			packetWriter.writeInt(taskStatus);

			packetWriter.writeInt(taskId);

			packetWriter.writeInt(completeTimes);

			packetWriter.writeInt(coolDownTime);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			// Status comes first and the id second, mirroring marshal.
			taskStatus = packetReader.readInt();

			taskId = packetReader.readInt();

			completeTimes = packetReader.readInt();

			coolDownTime = packetReader.readInt();

		}

	};

	/**
	 * 每日任务配置
	 */
	public static class SWerewolfDailyTaskConfig implements Marshallable2 {
		/**
		 * 任务ID
		 */
		public int taskId;
		/**
		 * 需要次数
		 */
		public int needCount;
		/**
		 * 标题
		 */
		public String title;
		/**
		 * 描述
		 */
		public String description;
		/**
		 * 奖励列表
		 */
		public List<SWerewolfTaskAwardInfo> awards;


		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(taskId);

			packetWriter.writeInt(needCount);

			packetWriter.writeString(title);

			packetWriter.writeString(description);

			// awards is written with SWerewolfTaskAwardInfo.marshal for each entry, as two ints
			// apiece.
			packetWriter.writeCollection(awards);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			taskId = packetReader.readInt();

			needCount = packetReader.readInt();

			title = packetReader.readString();

			description = packetReader.readString();

			// The element class must match the awards entries written by marshal.
			awards = packetReader.readList(SWerewolfTaskAwardInfo.class);

		}

	};

	/**
	 * 广播包.
	 */
	public static class SWerewolfBroadcast implements Marshallable2 {
		/**
		 * 游戏阶段信息.
		 */
		public SWerewolfStageInfo stageInfo;
		/**
		 * 玩家信息.
		 */
		public List<SWerewolfPlayerInfo> players;
		/**
		 * 玩家发言信息.
		 */
		public SWerewolfSpeakInfo speakInfo;
		/**
		 * 死亡猎人的麦序.
		 */
		public int deadHunterSeat;
		/**
		 * 当前警长.
		 */
		public int policeSeat;
		/**
		 * 当前自爆的玩家麦序.
		 */
		public int selfBombSeat;
		/**
		 * 捣蛋者的麦序.
		 */
		public int masterSeat;
		/**
		 * 本局游戏是否可以狼人自爆.
		 */
		public boolean canWolfBomb;
		/**
		 * 可见角色麦序.
		 */
		public List<Integer> personSeats;
		/**
		 * 投票麦序.
		 */
		public List<Integer> voteSeats;
		/**
		 * 不能开麦的人的麦序表.
		 */
		public List<Integer> muteSeats;


		/**
		 * This method always returns true. The layout embeds the full layouts of the stage and
		 * speak structs.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			// stageInfo is written through its own marshal, so its layout (gameId, day, stage,
			// stageMessages, timeout) is embedded here ahead of players.
			packetWriter.writeMarshallable(stageInfo);

			// Each player entry is laid out by SWerewolfPlayerInfo.marshal, and the list is read
			// back with that same element class.
			packetWriter.writeCollection(players);

			// speakInfo sits between players and deadHunterSeat. Its four ints are part of this
			// layout.
			packetWriter.writeMarshallable(speakInfo);

			packetWriter.writeInt(deadHunterSeat);

			packetWriter.writeInt(policeSeat);

			packetWriter.writeInt(selfBombSeat);

			packetWriter.writeInt(masterSeat);

			packetWriter.writeBoolean(canWolfBomb);

			// Three Integer lists close the broadcast in the order personSeats, voteSeats,
			// muteSeats. The reads mirror this order.
			packetWriter.writeCollection(personSeats);

			packetWriter.writeCollection(voteSeats);

			packetWriter.writeCollection(muteSeats);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			// The reads follow the write order exactly: stage info, player list, speak info, then
			// the seat fields.
			stageInfo = packetReader.readMarshallable(SWerewolfStageInfo.class);

			players = packetReader.readList(SWerewolfPlayerInfo.class);

			speakInfo = packetReader.readMarshallable(SWerewolfSpeakInfo.class);

			deadHunterSeat = packetReader.readInt();

			policeSeat = packetReader.readInt();

			selfBombSeat = packetReader.readInt();

			masterSeat = packetReader.readInt();

			canWolfBomb = packetReader.readBoolean();

			personSeats = packetReader.readList(Integer.class);

			voteSeats = packetReader.readList(Integer.class);

			muteSeats = packetReader.readList(Integer.class);

		}

	};

	/**
	 * 宝箱信息
	 */
	public static class SWerewolfBoxInfo implements Marshallable2 {
		/**
		 * 宝箱类型
		 */
		public int boxType;
		/**
		 * 宝箱状态
		 */
		public int boxStatus;
		/**
		 * 宝箱剩余时间
		 */
		public int remainTime;
		/**
		 * 宝箱消耗金币数量
		 */
		public int coinCost;
		/**
		 * 开启宝箱所需人数
		 */
		public int openNeedCount;
		/**
		 * 已完成人数
		 */
		public int userDoneCount;
		/**
		 * 宝箱描述
		 */
		public String boxDesc;
		/**
		 * 宝箱标题
		 */
		public String boxTitle;


		/**
		 * The six ints come first, then boxDesc before boxTitle, which is the reverse of how the
		 * two strings are often paired in UI text. Readers take them in this order.
		 */
		@Override
		public boolean marshal(PacketWriter packetWriter) {

			packetWriter.writeInt(boxType);

			packetWriter.writeInt(boxStatus);

			packetWriter.writeInt(remainTime);

			packetWriter.writeInt(coinCost);

			packetWriter.writeInt(openNeedCount);

			packetWriter.writeInt(userDoneCount);

			packetWriter.writeString(boxDesc);

			packetWriter.writeString(boxTitle);

			return true;
		}

		@Override
		public void unmarshal(PacketReader packetReader) {

			boxType = packetReader.readInt();

			boxStatus = packetReader.readInt();

			remainTime = packetReader.readInt();

			coinCost = packetReader.readInt();

			openNeedCount = packetReader.readInt();

			userDoneCount = packetReader.readInt();

			boxDesc = packetReader.readString();

			boxTitle = packetReader.readString();

		}

	};

  public static class SSubscribedUserInfo implements Marshallable2 {

    public long uid;
    public long roler;
    public long owner;
    public long loginTime;

    @Override
    public boolean marshal(PacketWriter packet) {
      // All four fields are longs. Reordering them on one side only goes unnoticed at decode time
      // and mixes up uid, roler, owner and loginTime.
      packet.writeLong(uid);
      packet.writeLong(roler);
      packet.writeLong(owner);
      packet.writeLong(loginTime);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      roler = packet.readLong();
      owner = packet.readLong();
      loginTime = packet.readLong();
    }
  }

  public static class SPrivilegeInfo implements Marshallable2 {

    public long id;
    public String name;
    public String iconUrl;
    public long needLevel;
    public String extendContent;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(id);
      packet.writeString(name);
      packet.writeString(iconUrl);
      packet.writeLong(needLevel);
      packet.writeString(extendContent);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      id = packet.readLong();
      name = packet.readString();
      iconUrl = packet.readString();
      needLevel = packet.readLong();
      extendContent = packet.readString();
    }
  }

  public enum TUserActType {
    EUserActNone(0),
    EUserActAsCompere(1), // 主持人
    EUserActAsGuest(2), // 嘉宾
    EUserActAsCandidate(3), // 候补
    EUserActAsUser(4),
    EUserActInRoom(5);// 已经在房间了

    private int value;

    TUserActType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    // unknown values fall back to EUserActNone
    public static TUserActType valueOf(int value) {
      switch (value) {
        case 0:
          return EUserActNone;
        case 1:
          return EUserActAsCompere;
        case 2:
          return EUserActAsGuest;
        case 3:
          return EUserActAsCandidate;
        case 4:
          return EUserActAsUser;
        case 5:
          return EUserActInRoom;
        default:
          return EUserActNone;
      }
    }
  }

  public enum EFromTypeType {
    EFromTypeType_NEARBYTYPE(1), // 附近的人
    EFromTypeType_GODPLAYERTYPE(2), // 游戏大神
    EFromTypeType_FRIENDETYPE(3); // 好友

    private int value;

    EFromTypeType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }

    // unknown values fall back to EFromTypeType_NEARBYTYPE
    public static EFromTypeType valueOf(int value) {
      switch (value) {
        case 1:
          return EFromTypeType_NEARBYTYPE;
        case 2:
          return EFromTypeType_GODPLAYERTYPE;
        case 3:
          return EFromTypeType_FRIENDETYPE;
        default:
          return EFromTypeType_NEARBYTYPE;
      }
    }
  }

  public static class SWerewolfBonusInfo implements Marshallable2 {

    public int coinBonus;
    public List<SWerewolfPrivBonusInfo> privs;
    public List<SWerewolfItemBonusInfo> items;
    public int nextBoxType;
    public int coolDown;

    @Override
    public boolean marshal(PacketWriter packet) {
      // privs and items sit between the ints, and each list is read back with its own element
      // class. They must stay in this order, and the list types must match SWerewolfPrivBonusInfo
      // and SWerewolfItemBonusInfo.
      packet.writeInt(coinBonus);
      packet.writeCollection(privs);
      packet.writeCollection(items);
      packet.writeInt(nextBoxType);
      packet.writeInt(coolDown);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      coinBonus = packet.readInt();
      privs = packet.readList(SWerewolfPrivBonusInfo.class);
      items = packet.readList(SWerewolfItemBonusInfo.class);
      nextBoxType = packet.readInt();
      coolDown = packet.readInt();
    }
  }

  public static class SWerewolfAchieveStatus implements Marshallable2 {

    public int achieveId;
    public int userDoneCount;
    public int finishedLevel;
    public boolean showRedDot;
    public List<Integer> complete_timestamps;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(achieveId);
      packet.writeInt(userDoneCount);
      packet.writeInt(finishedLevel);
      packet.writeBoolean(showRedDot);
      // complete_timestamps is read back with Integer.class. Its element type must stay Integer on
      // both sides.
      packet.writeCollection(complete_timestamps);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      achieveId = packet.readInt();
      userDoneCount = packet.readInt();
      finishedLevel = packet.readInt();
      showRedDot = packet.readBoolean();
      complete_timestamps = packet.readList(Integer.class);
    }
  }

  public static class SWerewolfAchieveLevelInfo implements Marshallable2 {

    public SWerewolfTaskAwardInfo awardInfo;
    public String achieveName;
    public String achieveDesc;
    public int level;
    public int needCount;
    public String icon;

    @Override
    public boolean marshal(PacketWriter packet) {
      // The wire order is level, awardInfo, needCount, achieveName, achieveDesc, icon. This is not
      // the order the fields are declared in. unmarshal follows the same sequence, and reordering
      // either method to match the declarations would break decoding.
      packet.writeInt(level);
      packet.writeMarshallable(awardInfo);
      packet.writeInt(needCount);
      packet.writeString(achieveName);
      packet.writeString(achieveDesc);
      packet.writeString(icon);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      level = packet.readInt();
      awardInfo = packet.readMarshallable(SWerewolfTaskAwardInfo.class);
      needCount = packet.readInt();
      achieveName = packet.readString();
      achieveDesc = packet.readString();
      icon = packet.readString();
    }
  }

  public static class SWerewolfAchieveConfig implements Marshallable2 {

    public int achieveId;
    public List<SWerewolfAchieveLevelInfo> levelInfo;
    public boolean showWhenGameFinished;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(achieveId);
      // Each element of levelInfo is encoded by SWerewolfAchieveLevelInfo, whose own field order
      // differs from its declarations. showWhenGameFinished comes after the whole list.
      packet.writeCollection(levelInfo);
      packet.writeBoolean(showWhenGameFinished);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      achieveId = packet.readInt();
      levelInfo = packet.readList(SWerewolfAchieveLevelInfo.class);
      showWhenGameFinished = packet.readBoolean();
    }
  }

  public static class SWerewolfAcceptAndRefundCoinInfo implements Marshallable2 {

    public List<Long> acceptedUsers;
    public List<Long> refundedUsers;

    @Override
    public boolean marshal(PacketWriter packet) {
      // acceptedUsers is written first and refundedUsers second. Both are Long lists, so swapping
      // them decodes cleanly and exchanges the two groups of users.
      packet.writeCollection(acceptedUsers);
      packet.writeCollection(refundedUsers);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      acceptedUsers = packet.readList(Long.class);
      refundedUsers = packet.readList(Long.class);
    }
  }

  public static class SWebMissionInfo implements Marshallable2 {

    public long missionId;
    public String iconUrl;
    public String titleText;
    public String buttonText;
    public String missionUrl;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(missionId);
      packet.writeString(iconUrl);
      packet.writeString(titleText);
      packet.writeString(buttonText);
      packet.writeString(missionUrl);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      missionId = packet.readLong();
      iconUrl = packet.readString();
      titleText = packet.readString();
      buttonText = packet.readString();
      missionUrl = packet.readString();
    }
  }

  public static class SWatchSomeOneRes implements Marshallable2 {

    public long target_uid;
    public int target_watched_num;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(target_uid);
      packet.writeInt(target_watched_num);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      target_uid = packet.readLong();
      target_watched_num = packet.readInt();
    }
  }

  public static class SWatchListInfo implements Marshallable2 {

    public List<Long> uids;
    public int count;

    @Override
    public boolean marshal(PacketWriter packet) {
      // count is written on its own after the list. Nothing here sets it from uids.size().
      packet.writeCollection(uids);
      packet.writeInt(count);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uids = packet.readList(Long.class);
      count = packet.readInt();
    }
  }

  public static class SVideoInfo implements Marshallable2 {

    public long videoId;
    public String desc;
    public String playUrl;
    public String coverUrl;
    public long duration;
    public long posttime;
    public int width;
    public int height;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(videoId);
      packet.writeString(desc);
      packet.writeString(playUrl);
      packet.writeString(coverUrl);
      // The cast keeps only the low 32 bits of each long, so duration and posttime must stay
      // within 0..4294967295. For example, 3,000,000,000 goes out as the int -1294967296, and any
      // larger value loses its high bits. unmarshal reads these two fields with readUnsignedInt,
      // not readInt, so change the cast and the read together.
      packet.writeInt((int) duration);
      packet.writeInt((int) posttime);
      packet.writeInt(width);
      packet.writeInt(height);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      videoId = packet.readLong();
      desc = packet.readString();
      playUrl = packet.readString();
      coverUrl = packet.readString();
      duration = packet.readUnsignedInt();
      posttime = packet.readUnsignedInt();
      width = packet.readInt();
      height = packet.readInt();
    }
  }

  public static class SUserYYId implements Marshallable2 {

    public long uid;
    public long yyid;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(yyid);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      yyid = packet.readLong();
    }
  }

  public static class SUserWordTabsInfo implements Marshallable2 {

    public String keyword;
    public int tabId;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeString(keyword);
      packet.writeInt(tabId);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      keyword = packet.readString();
      tabId = packet.readInt();
    }
  }

  public static class SUserRoomInfo implements Marshallable2 {

    public SSubscribedUserInfo userInfo;
    public SRoomInfo roomInfo;

    @Override
    public boolean marshal(PacketWriter packet) {
      // roomInfo goes first and userInfo second, the reverse of the declaration order. unmarshal
      // reads them in that same order.
      packet.writeMarshallable(roomInfo);
      packet.writeMarshallable(userInfo);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      roomInfo = packet.readMarshallable(SRoomInfo.class);
      userInfo = packet.readMarshallable(SSubscribedUserInfo.class);
    }
  }

  public static class SUserOnlineStatus implements Marshallable2 {

    public long uid;
    public boolean online;
    public boolean inGame;
    public boolean gameBegin;
    public int gameType;
    public int gameMode;
    public long ssid;
    public long region;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      // online, inGame and gameBegin are three booleans in a row, followed by two ints and two
      // longs. A swap within any of these groups still decodes without error but puts each value
      // in the wrong field.
      packet.writeBoolean(online);
      packet.writeBoolean(inGame);
      packet.writeBoolean(gameBegin);
      packet.writeInt(gameType);
      packet.writeInt(gameMode);
      packet.writeLong(ssid);
      packet.writeLong(region);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      online = packet.readBoolean();
      inGame = packet.readBoolean();
      gameBegin = packet.readBoolean();
      gameType = packet.readInt();
      gameMode = packet.readInt();
      ssid = packet.readLong();
      region = packet.readLong();
    }
  }

  public static class SUserNightStatusInfos implements Marshallable2 {

    /**
     * Wraps a single list, whose element class is declared just below. Java allows that forward
     * reference between nested classes.
     */
    public List<SUserNightStatusInfo> userNightStatusInfos;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeCollection(userNightStatusInfos);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      userNightStatusInfos = packet.readList(SUserNightStatusInfo.class);
    }
  }

  public static class SUserNightStatusInfo implements Marshallable2 {

    public long uid;
    public long num;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(num);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      num = packet.readLong();
    }
  }

  public static class SUserLevelUpInfo implements Marshallable2 {

    public long level;
    public String levelUrl;
    public long awardDiamond;
    public List<SPrivilegeInfo> newPrivileges;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(level);
      packet.writeString(levelUrl);
      packet.writeLong(awardDiamond);
      packet.writeCollection(newPrivileges);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      level = packet.readLong();
      levelUrl = packet.readString();
      awardDiamond = packet.readLong();
      newPrivileges = packet.readList(SPrivilegeInfo.class);
    }
  }

  public static class SUserLevelInfo implements Marshallable2 {

    public long uid;
    public long level;
    public String levelUrl;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(level);
      packet.writeString(levelUrl);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      level = packet.readLong();
      levelUrl = packet.readString();
    }
  }

  public static class SUserLevelDetailInfo implements Marshallable2 {

    public long uid;
    public long level;
    public long nextLevel;
    public long exp;
    public long expNextLevel;
    public long todayExp;
    public long todayExpMax;
    public long privilegeNum;
    public long privilegeTotal;
    public long growthRate;
    public List<SPrivilegeInfo> nowPrivileges;
    public List<SPrivilegeInfo> nextPrivileges;

    @Override
    public boolean marshal(PacketWriter packet) {
      // Ten longs in a row, then two privilege lists. A swap among the longs or between the two
      // lists decodes without error but assigns values to the wrong field.
      packet.writeLong(uid);
      packet.writeLong(level);
      packet.writeLong(nextLevel);
      packet.writeLong(exp);
      packet.writeLong(expNextLevel);
      packet.writeLong(todayExp);
      packet.writeLong(todayExpMax);
      packet.writeLong(privilegeNum);
      packet.writeLong(privilegeTotal);
      packet.writeLong(growthRate);
      packet.writeCollection(nowPrivileges);
      packet.writeCollection(nextPrivileges);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      level = packet.readLong();
      nextLevel = packet.readLong();
      exp = packet.readLong();
      expNextLevel = packet.readLong();
      todayExp = packet.readLong();
      todayExpMax = packet.readLong();
      privilegeNum = packet.readLong();
      privilegeTotal = packet.readLong();
      growthRate = packet.readLong();
      nowPrivileges = packet.readList(SPrivilegeInfo.class);
      nextPrivileges = packet.readList(SPrivilegeInfo.class);
    }
  }

  public static class SUserGrownInfo implements Marshallable2 {

    public long uid;
    public long level;
    public String levelUrl;
    public List<Long> priId;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeLong(level);
      packet.writeString(levelUrl);
      packet.writeCollection(priId);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      level = packet.readLong();
      levelUrl = packet.readString();
      priId = packet.readList(Long.class);
    }
  }

  public static class SUserActInfo implements Marshallable2 {

    /**
     * Starts as EUserActNone so marshal can call getValue when actType was never set. Assigning
     * null makes marshal throw NullPointerException.
     */
    public TUserActType actType = TUserActType.EUserActNone;
    public long sid;
    public long ssid;
    public long roomId;
    public boolean isRoomOwner;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(actType.getValue());
      // sid, ssid and roomId are cut to their low 32 bits by the cast. For example, sid 4294967296
      // (2^32) is written as 0, and values above 2147483647 go out as negative ints. unmarshal
      // reads them with readUnsignedInt, so keep the cast and the unsigned read paired if either
      // side changes type.
      packet.writeInt((int) sid);
      packet.writeInt((int) ssid);
      packet.writeInt((int) roomId);
      packet.writeBoolean(isRoomOwner);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      // The int is mapped through TUserActType.valueOf, so an unknown code becomes EUserActNone
      // here and is later written back as 0.
      actType = TUserActType.valueOf(packet.readInt());
      sid = packet.readUnsignedInt();
      ssid = packet.readUnsignedInt();
      roomId = packet.readUnsignedInt();
      isRoomOwner = packet.readBoolean();
    }
  }

  public static class STurnsPersionInfo implements Marshallable2 {

    /**
     * Starts as EFromTypeType_NEARBYTYPE so marshal can call getValue when fromType was never set.
     * Assigning null makes marshal throw NullPointerException.
     */
    public EFromTypeType fromType = EFromTypeType.EFromTypeType_NEARBYTYPE;
    public long uid;
    public int gameMode;
    public int gameType;
    public long ssid;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(fromType.getValue());
      packet.writeLong(uid);
      packet.writeInt(gameMode);
      packet.writeInt(gameType);
      packet.writeLong(ssid);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      // An unknown code becomes EFromTypeType_NEARBYTYPE here and is later written back as 1.
      fromType = EFromTypeType.valueOf(packet.readInt());
      uid = packet.readLong();
      gameMode = packet.readInt();
      gameType = packet.readInt();
      ssid = packet.readLong();
    }

  }

  public static class STurnsGetUserListRes implements Marshallable2 {

    public List<STurnsPersionInfo> infos;
    public int backCount;

    @Override
    public boolean marshal(PacketWriter packet) {

      // backCount is written after the whole list of STurnsPersionInfo. Each element carries its
      // fromType as an int code.
      packet.writeCollection(infos);
      packet.writeInt(backCount);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      infos = packet.readList(STurnsPersionInfo.class);
      backCount = packet.readInt();
    }
  }

  public static class STurnsGetUserListReq implements Marshallable2 {

    public double longitude;
    public double latitude;
    public List<Long> friendUids;
    public int needCount;

    @Override
    public boolean marshal(PacketWriter packet) {
      // longitude is written before latitude, and unmarshal reads them in that order. Both are
      // doubles, so a swap would still decode and would silently exchange the coordinates.
      packet.writeDouble(longitude);
      packet.writeDouble(latitude);
      packet.writeCollection(friendUids);
      packet.writeInt(needCount);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      longitude = packet.readDouble();
      latitude = packet.readDouble();
      friendUids = packet.readList(Long.class);
      needCount = packet.readInt();
    }
  }

  public static class STrueWordsMatchInfo implements Marshallable2 {

    /**
     * Starts as kRoomResultTypeOk so marshal can call getValue when result was never set. It is
     * written as result.getValue() and decoded through TRoomResultType.valueOf.
     */
    public TRoomResultType result = TRoomResultType.kRoomResultTypeOk;
    public long peerUid;
    public long starterUid;
    public STrueWordsInfo trueWordsInfo;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeInt(result.getValue());
      packet.writeLong(peerUid);
      packet.writeLong(starterUid);
      // trueWordsInfo is nested after the two uids, and its own fields follow in the order
      // STrueWordsInfo writes them.
      packet.writeMarshallable(trueWordsInfo);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      result = TRoomResultType.valueOf(packet.readInt());
      peerUid = packet.readLong();
      starterUid = packet.readLong();
      trueWordsInfo = packet.readMarshallable(STrueWordsInfo.class);
    }
  }

  public static class STrueWordsInfo implements Marshallable2 {

    public long senderUid;
    public long questionId;
    public String question;
    public List<STrueWordsAnswerInfo> answers;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(senderUid);
      packet.writeLong(questionId);
      packet.writeString(question);
      packet.writeCollection(answers);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      senderUid = packet.readLong();
      questionId = packet.readLong();
      question = packet.readString();
      answers = packet.readList(STrueWordsAnswerInfo.class);
    }
  }

  public static class STrueWordsAnswerInfo implements Marshallable2 {

    public long answerId;
    public String answer;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(answerId);
      packet.writeString(answer);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      answerId = packet.readLong();
      answer = packet.readString();
    }
  }

  public static class STribeUser implements Marshallable2 {

    public long uid;
    public int role;
    public String nick;
    public String header;
    public int score;

    @Override
    public boolean marshal(PacketWriter packet) {
      packet.writeLong(uid);
      packet.writeInt(role);
      packet.writeString(nick);
      packet.writeString(header);
      packet.writeInt(score);
      return true;
    }

    @Override
    public void unmarshal(PacketReader packet) {
      uid = packet.readLong();
      role = packet.readInt();
      nick = packet.readString();
      header = packet.readString();
      score = packet.readInt();
    }
  }

  public static class STribeUnReadNotify implements Marshallable2 {

    public boolean complete;
    public List<STribeNotify> msgs;

    @Override
    public boolean marshal(PacketWriter writer) {
      writer.writeBoolean(complete);
      writer.writeCollection(msgs);
      return true;
    }

    @Override
    public void unmarshal(PacketReader reader) {
      complete = reader.readBoolean();
      msgs = reader.readList(STribeNotify.class);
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
    public static enum TTemplateType {
        ETemplateTypeNormal(1),
        ETemplateTypeAppointment(2);

        private int value;

        private TTemplateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * This is an int overload, separate from the enum's built-in valueOf(String). Any code
         * other than 1 or 2 falls back to ETemplateTypeNormal, so the original code is lost. For
         * example, reading 3 and marshalling again writes 1.
         */
        public static TTemplateType valueOf(int value) {
            switch(value)
            {
                case 1: return ETemplateTypeNormal;
                case 2: return ETemplateTypeAppointment;
                default: return ETemplateTypeNormal;
            }
        }
    }
    
    /**
     * The codes start at -1, so ordinal() never equals the wire value. Always encode with
     * getValue().
     */
    public static enum TSex {
        ENoDefine(-1),
        EFemale(0),
        EMale(1),
        EUnknown(2);

        private int value;

        private TSex(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown codes decode as ENoDefine, the same result as an explicit -1.
         */
        public static TSex valueOf(int value) {
            switch(value)
            {
                case -1: return ENoDefine;
                case 0: return EFemale;
                case 1: return EMale;
                case 2: return EUnknown;
                default: return ENoDefine;
            }
        }
    }
    
    // 座位用户状态
    public static enum TRoomSeatUserStatus {
        ERoomSeatUserStatusNormal(0),
        ERoomSeatUserSattusFobidSpeak(1);

        private int value;

        private TRoomSeatUserStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown codes decode as ERoomSeatUserStatusNormal, so they are not kept on a round trip.
         */
        public static TRoomSeatUserStatus valueOf(int value) {
            switch(value)
            {
                case 0: return ERoomSeatUserStatusNormal;
                case 1: return ERoomSeatUserSattusFobidSpeak;
                default: return ERoomSeatUserStatusNormal;
            }
        }
    }
    
    // 座位状态
    public static enum TRoomSeatStatus {
        ERoomSeatStatusOpen(0),
        ERoomSeatStatusClosed(1);

        private int value;

        private TRoomSeatStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown codes decode as ERoomSeatStatusOpen, so a bad code can never read as closed.
         */
        public static TRoomSeatStatus valueOf(int value) {
            switch(value)
            {
                case 0: return ERoomSeatStatusOpen;
                case 1: return ERoomSeatStatusClosed;
                default: return ERoomSeatStatusOpen;
            }
        }
    }
    
    public static enum TActionInfo {
        EActionInfoNotStartOrEnd(0),
        EActionInfoStart(1),
        EActionInfoPublic(2);

        private int value;

        private TActionInfo(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown codes decode as EActionInfoNotStartOrEnd.
         */
        public static TActionInfo valueOf(int value) {
            switch(value)
            {
                case 0: return EActionInfoNotStartOrEnd;
                case 1: return EActionInfoStart;
                case 2: return EActionInfoPublic;
                default: return EActionInfoNotStartOrEnd;
            }
        }
    }
    
    public static class SRoomEmotion implements Marshallable2 {
        public long emotionID;
        public long resultIndex;
        public long senderUid;
        public boolean isBigEmotion;
        public List<Long> resultIndexs;
        public int templateType;
        @Override
        public boolean marshal(PacketWriter os) {
            // emotionID and resultIndex travel as 32 bits. The cast keeps the low 32 bits, and
            // readUnsignedInt gives back 0..4294967295. So 4294967295L is written as (int) -1 and
            // read back as 4294967295L, while 4294967296L comes back as 0.
            os.writeInt((int)this.emotionID);
            os.writeInt((int)this.resultIndex);
            os.writeLong(this.senderUid);
            os.writeBoolean(this.isBigEmotion);
            // Unlike resultIndex above, these elements are written as full 64-bit longs.
            os.writeLongCollection(this.resultIndexs);
            // This is written as a raw int, not through TTemplateType, so any code survives a
            // round trip unchanged.
            os.writeInt(this.templateType);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.emotionID = os.readUnsignedInt();
            this.resultIndex = os.readUnsignedInt();
            this.senderUid = os.readLong();
            this.isBigEmotion = os.readBoolean();
            this.resultIndexs = os.readLongList();
            this.templateType = os.readInt();
        }
    };
    
    public static class SSearchRoomResult implements Marshallable2 {
        public SRoomId roomId;
        public long uid;
        public String roomName;
        public long roomOpenTime;
        public long onlineCount;
        public List<String> keyWords;
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeMarshallable(this.roomId);
            os.writeLong(this.uid);
            os.writeString(this.roomName);
            // roomOpenTime and onlineCount are cut to 32 bits and read back unsigned. Values of
            // 2^32 or more lose their high bits.
            os.writeInt((int)this.roomOpenTime);
            os.writeInt((int)this.onlineCount);
            // The strings go as one collection, and unmarshal reads them back with
            // readList(String.class).
            os.writeCollection(this.keyWords);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.roomId  = os.readMarshallable(SRoomId.class);
            this.uid = os.readLong();
            this.roomName = os.readString();
            this.roomOpenTime = os.readUnsignedInt();
            this.onlineCount = os.readUnsignedInt();
            this.keyWords = os.readList(String.class);
        }
    };    
    
    public static class SSameGameUserInfo implements Marshallable2 {
        public boolean inGame;
        public long time;
        public int online;
        public int gameType;
        public int gameMode;
        public long uid;
        public boolean gameBegin;
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeBoolean(this.inGame);
            os.writeLong(this.time);
            os.writeInt(this.online);
            os.writeInt(this.gameType);
            os.writeInt(this.gameMode);
            os.writeLong(this.uid);
            os.writeBoolean(this.gameBegin);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.inGame = os.readBoolean();
            this.time = os.readLong();
            this.online = os.readInt();
            this.gameType = os.readInt();
            this.gameMode = os.readInt();
            this.uid = os.readLong();
            this.gameBegin = os.readBoolean();
        }
    };   
    
    
    public static class SRunAwaySeal implements Marshallable2 {
        /**
         * Per its comment this is in milliseconds and travels as a full long.
         */
        public long    timems;    //毫秒为单位
        public int  punish_time;//惩罚时间
        public int runaway_count; // 逃跑次数
        
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.timems);
            os.writeInt(this.punish_time);
            os.writeInt(this.runaway_count);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.timems = os.readLong();
            this.punish_time = os.readInt();
            this.runaway_count = os.readInt();
        }
    };   
    
    public static class SRoomWebEntryInfo implements Marshallable2 {
        public String webUrl;
        public long x;
        public long y;
        public long width;
        public long height;
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeString(this.webUrl);
            os.writeLong(this.x);
            os.writeLong(this.y);
            os.writeLong(this.width);
            os.writeLong(this.height);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.webUrl = os.readString();
            this.x = os.readLong();
            this.y = os.readLong();
            this.width = os.readLong();
            this.height = os.readLong();
        }
    };   
    
    public static class SRoomTemplateInfo implements Marshallable2 {
        public long actionId;
        public TTemplateType templateType;
        public TActionInfo actionInfo;
        public long startTime;
        public long updateTime;
        public long remainTime;
        public long dueTimeStamp;
        
        /**
         * These defaults let marshal call getValue() on a newly built object. If either enum field
         * is set to null, marshal throws NullPointerException.
         */
        public SRoomTemplateInfo(){
            this.templateType = TTemplateType.ETemplateTypeNormal;
            this.actionInfo = TActionInfo.EActionInfoNotStartOrEnd;
        }
        
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.actionId);
            os.writeInt(this.templateType.getValue());
            os.writeInt(this.actionInfo.getValue());
            os.writeLong(this.startTime);
            os.writeLong(this.updateTime);
            os.writeLong(this.remainTime);
            os.writeLong(this.dueTimeStamp);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.actionId = os.readLong();
            // Unknown codes fall back to ETemplateTypeNormal and EActionInfoNotStartOrEnd, as
            // defined by the two valueOf overloads.
            this.templateType = TTemplateType.valueOf(os.readInt());
            this.actionInfo = TActionInfo.valueOf(os.readInt());
            this.startTime = os.readLong();
            this.updateTime = os.readLong();
            this.remainTime = os.readLong();
            this.dueTimeStamp = os.readLong();
        }
    };  
    
    public static class SRoomTabInfo implements Marshallable2 {
        public int roomTabId;
        public String roomTabName;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeInt(this.roomTabId);
            os.writeString(this.roomTabName);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.roomTabId = os.readInt();
            this.roomTabName = os.readString();
        }
    };   
    
    public static class SRoomStarRankInfo implements Marshallable2 {
        public long score;
        public long uid;

        @Override
        public boolean marshal(PacketWriter os) {
            // score goes out as 32 bits and is read back unsigned, so only 0..4294967295 survives.
            os.writeInt((int)this.score);
            os.writeLong(this.uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.score = os.readUnsignedInt();
            this.uid = os.readLong();
        }
    };   
    
    public static class SRoomStarBriefInfo implements Marshallable2 {
        public long heartBeatInterval;
        public long privilegeScore;
        public List<String> firstPrivileges;
        public boolean enable;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.heartBeatInterval);
            os.writeLong(this.privilegeScore);
            os.writeCollection(this.firstPrivileges);
            os.writeBoolean(this.enable);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.heartBeatInterval = os.readLong();
            this.privilegeScore = os.readLong();
            this.firstPrivileges = os.readList(String.class);
            this.enable = os.readBoolean();
        }
    };   
    
    
    public static class SRoomSendFlowerInfo implements Marshallable2 {
        public long fromUid;    //送鲜花的人
        public long toUid;    //鲜花发给谁
        public long count;   // 数量
        public boolean isBig;  // 大小鲜花标记

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.fromUid);
            os.writeLong(this.toUid);
            // count is cut to 32 bits and read back unsigned.
            os.writeInt((int)this.count);
            os.writeBoolean(this.isBig);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.fromUid = os.readLong();
            this.toUid = os.readLong();
            this.count = os.readUnsignedInt();
            this.isBig = os.readBoolean();
        }
    };
    
    public static class SRoomSeatInfo implements Marshallable2 {
        public long userId;
        public long seatIndex;
        public TRoomSeatUserStatus userStatus;
        public TRoomSeatStatus seatStatus;
        public TRoomSeatMuteStatus muteStatus;
        public TSex gender;
        public SRoomEmotion emotion;
        
        /**
         * The four enum fields get defaults so marshal can call getValue(). emotion is left null.
         */
        public SRoomSeatInfo(){
            this.userStatus = TRoomSeatUserStatus.ERoomSeatUserStatusNormal;
            this.seatStatus = TRoomSeatStatus.ERoomSeatStatusOpen;
            this.muteStatus = TRoomSeatMuteStatus.ERoomSeatStatusNoMute;
            this.gender = TSex.ENoDefine;
        }
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.userId);
            // seatIndex goes out as 32 bits and is read back unsigned.
            os.writeInt((int)this.seatIndex);
            os.writeInt(this.userStatus.getValue());
            os.writeInt(this.seatStatus.getValue());
            os.writeInt(this.muteStatus.getValue());
            os.writeInt(this.gender.getValue());
            // The emotion is embedded inline in SRoomEmotion's own layout. Any change to
            // SRoomEmotion therefore also changes this struct's layout.
            os.writeMarshallable(this.emotion);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.userId = os.readLong();
            this.seatIndex = os.readUnsignedInt();
            this.userStatus = TRoomSeatUserStatus.valueOf(os.readInt());
            this.seatStatus = TRoomSeatStatus.valueOf(os.readInt());
            this.muteStatus = TRoomSeatMuteStatus.valueOf(os.readInt());
            this.gender = TSex.valueOf(os.readInt());
            this.emotion = os.readMarshallable(SRoomEmotion.class);
        }
    };   
    
    public static class SRoomRoleInfo implements Marshallable2 {
        public TRoomRole role;
        public long uid;

        
        /**
         * The default role lets marshal call getValue(). If role is set to null, marshal throws
         * NullPointerException.
         */
        public SRoomRoleInfo() {
            this.role = TRoomRole.ERoomRoleOwner;
        }
        
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeInt(this.role.getValue());
            os.writeLong(this.uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.role = TRoomRole.valueOf(os.readInt());
            this.uid = os.readLong();
        }
    };
    
    public static class SRoomRecommendInfo implements Marshallable2 {
        public long uid;
        public SRoomId roomId;
        public String mainTitle;
        public String subTitle;
        public String logoUrl;
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.uid);
            os.writeMarshallable(this.roomId);
            os.writeString(this.mainTitle);
            os.writeString(this.subTitle);
            os.writeString(this.logoUrl);

            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.uid = os.readLong();
            this.roomId = os.readMarshallable(SRoomId.class);
            this.mainTitle = os.readString();
            this.subTitle = os.readString();
            this.logoUrl = os.readString();

        }
    };
    
    public static class SRoomQueueChangeInfo implements Marshallable2 {
        public TChangeRoomQueueType type;
        public long uid;
        public SRoomQueueChangeInfo () {
            // The default type lets marshal call getValue() before any field is assigned.
            this.type = TChangeRoomQueueType.EChangeRoomQueueTypeEnterQueue;
        }
        
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeInt(this.type.getValue());
            os.writeLong(this.uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.type = TChangeRoomQueueType.valueOf(os.readInt());
            this.uid = os.readLong();
        }
    };
    
    public static class SRoomParticipantInfo implements Marshallable2 {
        public long uid;
        public TRoomUserRole role;
        public SRoomParticipantInfo(){
            // The default role lets marshal call getValue() before any field is assigned.
            this.role = TRoomUserRole.ERoomUserRoleMaster;
        }
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.uid);
            os.writeInt(this.role.getValue());
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.uid = os.readLong();
            this.role = TRoomUserRole.valueOf(os.readInt());
        }
    };    
    
    public static class SRoomOwnerInfo implements Marshallable2 {
        public long ownerUid;
        public TRoomOwnerStatusType ownerStatus;
        public long ownerJoinTime;
        public SRoomOwnerInfo(){
            // The default status lets marshal call getValue() before any field is assigned.
            this.ownerStatus = TRoomOwnerStatusType.ERoomOwnerStatusOnline;
        }
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.ownerUid);
            os.writeInt(this.ownerStatus.getValue());
            os.writeLong(this.ownerJoinTime);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.ownerUid = os.readLong();
            this.ownerStatus = TRoomOwnerStatusType.valueOf(os.readInt());
            this.ownerJoinTime = os.readLong();
        }
    };
    
    public static class SRoomNewestInfo implements Marshallable2 {
        public long uid;
        public long createTime;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.uid);
            os.writeLong(this.createTime);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.uid = os.readLong();
            this.createTime = os.readLong();
        }
    };
    
    public static class SRoomMedalInfo implements Marshallable2 {
        public long medalId;
        public String desc;
        public String iconUrl;
        public String jumpUrl;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.medalId);
            os.writeString(this.desc);
            os.writeString(this.iconUrl);
            os.writeString(this.jumpUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.medalId = os.readLong();
            this.desc = os.readString();
            this.iconUrl = os.readString();
            this.jumpUrl = os.readString();
        }
    };
    
    public static class SRoomLoverInfo implements Marshallable2 {
        public long uid1;
        public long uid2;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.uid1);
            os.writeLong(this.uid2);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.uid1 = os.readLong();
            this.uid2 = os.readLong();
        }
    };
    
    public static class SRoomLabel implements Marshallable2 {
        public long labelId;
        public TRoomLabelType type;
        public String name;
        public long color;
        public long feature;
        public boolean visible;

        public SRoomLabel() {
            // The default type lets marshal call getValue() before any field is assigned.
            type = TRoomLabelType.ERoomLabelTypeUser;
            
        }
        @Override
        public boolean marshal(PacketWriter os) {
            // labelId, color and feature are each cut to 32 bits and read back unsigned. For
            // example, a color of 0xFFFFFFFFL comes back as 4294967295L.
            os.writeInt((int)this.labelId);
            os.writeInt(this.type.getValue());
            os.writeString(this.name);
            os.writeInt((int)this.color);
            os.writeInt((int)this.feature);
            os.writeBoolean(this.visible);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.labelId = os.readUnsignedInt();
            this.type = TRoomLabelType.valueOf(os.readInt());
            this.name = os.readString();
            this.color = os.readUnsignedInt();
            this.feature = os.readUnsignedInt();
            this.visible = os.readBoolean();
        }
    };
    
    /**
     * This layout embeds SRoomId, a list of SRoomLabel, SRoomOwnerInfo and a list of SRoomSeatInfo
     * in that order. A change to any of those types changes this struct on the wire.
     */
    public static class SRoomInfo implements Marshallable2 {
        public SRoomId roomId;
        public String name;
        public String subject;
        public String introduction;
        public List<SRoomLabel> labels;
        public SRoomOwnerInfo ownerInfo;
        public long userCount;
        public List<SRoomSeatInfo> seatInfos;
        public boolean locked;
        public long createTime;
        public TTemplateType templateType;
        public String templateImg;
        public String location;
        
        /**
         * Only templateType gets a default. The nested objects and lists stay null until they are
         * assigned or read.
         */
        public SRoomInfo() {
            templateType = TTemplateType.ETemplateTypeNormal;
        }
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeMarshallable(this.roomId);
            os.writeString(this.name);
            os.writeString(this.subject);
            os.writeString(this.introduction);
            os.writeCollection(this.labels);
            os.writeMarshallable(this.ownerInfo);
            // userCount and createTime are cut to 32 bits here and read back unsigned. This
            // differs from SRoomNewestInfo.createTime, which travels as a full long.
            os.writeInt((int)this.userCount);
            os.writeCollection(this.seatInfos);
            os.writeBoolean(this.locked);
            os.writeInt((int)this.createTime);
            // The template type goes out as its int code. Unknown codes read back fall back to
            // ETemplateTypeNormal.
            os.writeInt(this.templateType.getValue());
            os.writeString(this.templateImg);
            os.writeString(this.location);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.roomId = os.readMarshallable(SRoomId.class);
            this.name = os.readString();
            this.subject = os.readString();
            this.introduction = os.readString();
            this.labels = os.readList(SRoomLabel.class);
            this.ownerInfo = os.readMarshallable(SRoomOwnerInfo.class);
            this.userCount = os.readUnsignedInt();
            this.seatInfos = os.readList(SRoomSeatInfo.class);
            this.locked = os.readBoolean();
            this.createTime = os.readUnsignedInt();
            this.templateType = TTemplateType.valueOf(os.readInt());
            this.templateImg = os.readString();
            this.location = os.readString();
        }
    };
    
    public static class SRoomIdWithOwnerInfo implements Marshallable2 {
        public SRoomId roomId;
        public long ownerUid;
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeMarshallable(this.roomId);
            os.writeLong(this.ownerUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.roomId = os.readMarshallable(SRoomId.class);
            this.ownerUid = os.readLong();
        }
    };
    
    
    public static class SRoomHatInfo implements Marshallable2 {
        public long uid;
        public TSex sex;
        public long level;
        public String url;
        
        public SRoomHatInfo(){
            // The default sex lets marshal call getValue() before any field is assigned.
            this.sex = TSex.ENoDefine;
        }
        
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.uid);
            os.writeInt(this.sex.getValue());
            // level is cut to 32 bits and read back unsigned.
            os.writeInt((int)this.level);
            os.writeString(this.url);
            return true;
        }
        
        @Override
        public void unmarshal(PacketReader os) {
            this.uid = os.readLong();
            this.sex = TSex.valueOf(os.readInt());
            this.level = os.readUnsignedInt();
            this.url = os.readString();
        }
    };
    
    public static class SRoomGiftSendInfo implements Marshallable2 {
        public long toUid;
        public long fromUid;
        public String giftBanner;
        public SRoomGiftInfo giftInfo;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.toUid);
            os.writeLong(this.fromUid);
            os.writeString(this.giftBanner);
            // The gift is embedded inline in SRoomGiftInfo's own two-int layout.
            os.writeMarshallable(this.giftInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.toUid = os.readLong();
            this.fromUid = os.readLong();
            this.giftBanner = os.readString();
            this.giftInfo = os.readMarshallable(SRoomGiftInfo.class);
        }
    };
    
    public static class SRoomGiftInfo implements Marshallable2 {
        public long giftId;
        public long giftCount;
        @Override
        public boolean marshal(PacketWriter os) {
            // giftId and giftCount are each cut to 32 bits and read back unsigned. For example, a
            // count of 4294967296L would come back as 0.
            os.writeInt((int)this.giftId);
            os.writeInt((int)this.giftCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.giftId = os.readUnsignedInt();
            this.giftCount = os.readUnsignedInt();
        }
    };    
    
    public static class SRoomGiftDropInfo implements Marshallable2 {
        public String seqence;
        public List<SRoomGiftInfo> gifts;

        @Override
        public boolean marshal(PacketWriter os) {
            os.writeString(this.seqence);
            // Each element is written with SRoomGiftInfo's own marshal, and unmarshal reads them
            // back with readList(SRoomGiftInfo.class).
            os.writeCollection(this.gifts);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.seqence = os.readString();
            this.gifts = os.readList(SRoomGiftInfo.class);
        }
    };    
    
    public static class SRoomFlowerStatus implements Marshallable2 {
        public long maxFlowerCount;
        public long curFlowerCount;
        public SRoomFlowerStatus() {

        }
        @Override
        public boolean marshal(PacketWriter os) {
            // curFlowerCount is written before maxFlowerCount, the reverse of the declaration
            // order. unmarshal reads them in the same reversed order, so keep the two methods in
            // step rather than following the field list.
            os.writeInt((int)this.curFlowerCount);
            os.writeInt((int)this.maxFlowerCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            // This must match marshal: current count first, then maximum, both as unsigned 32-bit
            // values.
            this.curFlowerCount = os.readUnsignedInt();
            this.maxFlowerCount = os.readUnsignedInt();
        }
    };

/**
 * The int given to each constant is its wire code. getValue sends it and valueOf(int) maps it
 * back. Like every nested enum, this one is implicitly static.
 */
public enum TRoomAnimationType {

    ERoomAnimationFullScreen(0x1), // 1

    ERoomAnimationSeat(0x2), // 2

    /**
     * This semicolon ends the constant list before the constructor. A constant added above it also
     * needs a case in valueOf, or it decodes as the default.
     */
    ;

        /**
    * valueOf检查提交类型是否在枚举取值范围内
    * @param value 待检查的取值
    * @return 如果在取值范围内，返回对应的枚举值，否则返回第一个枚举值
    */
    public static TRoomAnimationType valueOf(int value) {
        // Unknown codes do not fail here. They decode as ERoomAnimationFullScreen, so a code of 3
        // reads back as 1, and a later marshal writes 1, which loses the original code. This
        // overload sits beside the built-in valueOf(String), which matches by constant name
        // instead.
        switch(value) {
        case 0x1:
        return ERoomAnimationFullScreen;
        case 0x2:
        return ERoomAnimationSeat;
        default:
        return ERoomAnimationFullScreen;
        }
    }

 private TRoomAnimationType(int value) {
   this.value = value;
 }

 public int getValue() {
   return value;
 }

 private int value;
}

public enum TDiscountType {

    /**
    * 无
    */
    EDiscountTypeNone(0x0), // 0

    /**
    * 赠送比例
    */
    EDiscountTypeMoreRate(0x1), // 1

    /**
    * 固定赠送
    */
    EDiscountTypeFixAmount(0x2), // 2

    /**
    * 固定减免
    */
    EDiscountTypeLessMoney(0x3), // 3

    /**
     * A constant added above this line also needs a case in valueOf. Without one, its code decodes
     * as EDiscountTypeNone.
     */
    ;

        /**
    * valueOf检查提交类型是否在枚举取值范围内
    * @param value 待检查的取值
    * @return 如果在取值范围内，返回对应的枚举值，否则返回第一个枚举值
    */
    public static TDiscountType valueOf(int value) {
        // Any code outside 0 to 3 decodes as EDiscountTypeNone. An unknown type such as 7 is
        // treated as no discount and is written back as 0. A new constant needs its own case here,
        // or it decodes the same way.
        switch(value) {
        case 0x0:
        return EDiscountTypeNone;
        case 0x1:
        return EDiscountTypeMoreRate;
        case 0x2:
        return EDiscountTypeFixAmount;
        case 0x3:
        return EDiscountTypeLessMoney;
        default:
        return EDiscountTypeNone;
        }
    }

 private TDiscountType(int value) {
   this.value = value;
 }

 public int getValue() {
   return value;
 }

 private int value;
}

/**
 * Like every record in this file, marshal always returns true, and unmarshal reads fields by
 * position in the order marshal writes them. A swapped pair on either side shifts every later
 * value.
 */
public static class SPropDiscountInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(cid);
    pw.writeString(name);
    pw.writeString(productId);
    pw.writeString(offerTips);
    pw.writeInt(level);
    // srcAmount and chargeRate go out through writeFloat, while the amounts beside them use
    // writeInt. Changing a field's Java type changes which writer runs, and the peer must match
    // it.
    pw.writeFloat(srcAmount);
    pw.writeInt(destAmount);
    // discountType starts as EDiscountTypeNone, so marshal works on a fresh object. Setting it to
    // null makes getValue throw NullPointerException.
    pw.writeInt(discountType.getValue());
    pw.writeInt(discountRate);
    pw.writeFloat(chargeRate);
    pw.writeInt(totalBonus);
    pw.writeInt(firstChargeBonusCount);
    pw.writeCollection(bonusGifts);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    cid = pr.readInt();
    name = pr.readString();
    productId = pr.readString();
    offerTips = pr.readString();
    level = pr.readInt();
    srcAmount = pr.readFloat();
    destAmount = pr.readInt();
    // An unknown code becomes EDiscountTypeNone here, and marshal will then write 0 instead of the
    // received code.
    discountType = TDiscountType.valueOf(pr.readInt());
    discountRate = pr.readInt();
    chargeRate = pr.readFloat();
    totalBonus = pr.readInt();
    firstChargeBonusCount = pr.readInt();
    // bonusGifts is replaced by the list readList returns. Earlier contents are not merged.
    bonusGifts = pr.readList(SChargeBonusGiftInfo.class);
}

/** 档位id */
public int    cid;
/** 档位名称 */
public String    name;
/** 商品id */
public String    productId;
/** 档位提示 */
public String    offerTips;
/** 档位 */
public int    level;
/** 档位原始金额 */
public float    srcAmount;
/** 档位目标金额 */
public int    destAmount;
/** 优惠类型 */
public TDiscountType    discountType = TDiscountType.EDiscountTypeNone;
/** 优惠信息 */
public int    discountRate;
/** 充值获得虚拟币比例 */
public float    chargeRate;
/** 奖励金额 */
public int    totalBonus;
/** 首充翻倍 */
public int    firstChargeBonusCount;
/** 赠送礼物信息 */
public List<SChargeBonusGiftInfo>    bonusGifts;
}

public static class SPopularInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(uid);
    pw.writeInt(value);
    pw.writeInt(state);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    uid = pr.readLong();
    value = pr.readInt();
    state = pr.readInt();
}

/** 受害者的UID */
public long    uid;
/** 受害者的人气值 */
public int    value;
/** 受害者的状态 */
public int    state;
}

public static class SPoolTopGameInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(integral);
    pw.writeLong(uid);
    pw.writeString(gameName);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    integral = pr.readInt();
    uid = pr.readLong();
    gameName = pr.readString();
}

/** 总积分 */
public int    integral;
/** 玩家 uid */
public long    uid;
/** 最后参加的游戏 */
public String    gameName;
}

public static class SRoomEmotionConfig implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    // These fields hold unsigned 32-bit values in longs and are narrowed with (int) to be written.
    // The cast keeps only the low 32 bits, so 3000000000 goes out as the int -1294967296 with the
    // same bits, and unmarshal reads these back with readUnsignedInt. A value of 4294967296 or
    // more loses its upper bits; for example, 4294967297 is written as 1.
    pw.writeInt((int)emotionId);
    // type starts as ERoomEmotionTypeMood, so marshal works before one is set. A null type throws
    // NullPointerException here.
    pw.writeInt(type.getValue());
    pw.writeInt((int)sendEnable);
    pw.writeString(cnname);
    pw.writeString(enname);
    pw.writeString(resourceUrl);
    pw.writeInt((int)imageCount);
    pw.writeInt((int)iconImageIndex);
    pw.writeInt((int)animationIndexStart);
    pw.writeInt((int)animationIndexEnd);
    pw.writeInt((int)animationDuration);
    pw.writeInt((int)repeatCount);
    pw.writeInt((int)resultIndexStart);
    pw.writeInt((int)resultIndexEnd);
    pw.writeInt((int)resultDuration);
    pw.writeString(needClientVersion);
    // needPrivilegeId and resultCount go out as full longs, unlike the narrowed fields above.
    // Changing either to the (int) pattern, or the reverse, changes the record's layout.
    pw.writeLong(needPrivilegeId);
    pw.writeLong(resultCount);
    pw.writeString(aspectRatio);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    // Each readUnsignedInt here must line up with a writeInt in marshal, and each readLong with a
    // writeLong, at the same position. Moving one read shifts every field after it.
    emotionId = pr.readUnsignedInt();
    type = TRoomEmotionType.valueOf(pr.readInt());
    sendEnable = pr.readUnsignedInt();
    cnname = pr.readString();
    enname = pr.readString();
    resourceUrl = pr.readString();
    imageCount = pr.readUnsignedInt();
    iconImageIndex = pr.readUnsignedInt();
    animationIndexStart = pr.readUnsignedInt();
    animationIndexEnd = pr.readUnsignedInt();
    animationDuration = pr.readUnsignedInt();
    repeatCount = pr.readUnsignedInt();
    resultIndexStart = pr.readUnsignedInt();
    resultIndexEnd = pr.readUnsignedInt();
    resultDuration = pr.readUnsignedInt();
    needClientVersion = pr.readString();
    needPrivilegeId = pr.readLong();
    resultCount = pr.readLong();
    aspectRatio = pr.readString();
}

/** 表情总表表情id */
public long    emotionId;
/** 表情类型 */
public TRoomEmotionType    type = TRoomEmotionType.ERoomEmotionTypeMood;
/** 0表示没有使用权，1表示有使用权 */
public long    sendEnable;
/** 中文名称 */
public String    cnname;
/** 英文名称 */
public String    enname;
/** 资源url */
public String    resourceUrl;
/** 小图大图切换，有多少张图片 */
public long    imageCount;
/** 在表情列表中展示所使用的图片索引 */
public long    iconImageIndex;
/** 表情动画可供选择的图片范围索引 */
public long    animationIndexStart;
/** 表情动画可供选择的图片范围索引 */
public long    animationIndexEnd;
/** 播放持续时长，单位帧 */
public long    animationDuration;
/** 每次播放重复次数 */
public long    repeatCount;
/** 结果动画可供选择的图片图标索引 */
public long    resultIndexStart;
/** 结果动画可供选择的图片图标索引 */
public long    resultIndexEnd;
/** 播放持续时长，单位帧 */
public long    resultDuration;
/** 需要的客户端版本，格式为x.y.z */
public String    needClientVersion;
/** 需要的特权id */
public long    needPrivilegeId;
/** 与服务器协商好的结果动画编号，发送的消息中sendEnable为0时该值有效 */
public long    resultCount;
/** list 信息 宽高比例 */
public String    aspectRatio;
}

public static class SRedPacketXXLConfig implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(startTime);
    pw.writeLong(endTime);
    pw.writeInt(scoreLimit);
    pw.writeInt(score);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    startTime = pr.readLong();
    endTime = pr.readLong();
    scoreLimit = pr.readInt();
    score = pr.readInt();
}

/** 活动开始时间 */
public long    startTime;
/** 活动结束时间 */
public long    endTime;
/** 抽奖积分上限 */
public int    scoreLimit;
/** 抽奖消耗积分 */
public int    score;
}

public static class SPublishPhotoInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeString(photoUrl);
    pw.writeInt(photoWidth);
    pw.writeInt(photoHeight);
    // hdPhoto is written with writeBoolean between the ints and the trailing string. Its position
    // must match in unmarshal.
    pw.writeInt(photoSource);
    pw.writeBoolean(hdPhoto);
    pw.writeString(photoid);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    photoUrl = pr.readString();
    photoWidth = pr.readInt();
    photoHeight = pr.readInt();
    photoSource = pr.readInt();
    hdPhoto = pr.readBoolean();
    photoid = pr.readString();
}

/** 图片地址 */
public String    photoUrl;
/** 图片宽度 */
public int    photoWidth;
/** 图片高 */
public int    photoHeight;
/** 图片源 */
public int    photoSource;
/** 是否高清图片 */
public boolean    hdPhoto;
/** 图片id */
public String    photoid;
}

public static class SRoomAnimationInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(sender);
    pw.writeString(senderNick);
    // type defaults to ERoomAnimationFullScreen, so marshal works on a fresh object. A null type
    // throws NullPointerException here.
    pw.writeInt(type.getValue());
    pw.writeString(animResUrl);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    sender = pr.readLong();
    senderNick = pr.readString();
    // Unknown animation types decode as ERoomAnimationFullScreen, see valueOf.
    type = TRoomAnimationType.valueOf(pr.readInt());
    animResUrl = pr.readString();
}

/** 使用者uid */
public long    sender;
public String    senderNick;
/** 动画类型 */
public TRoomAnimationType    type = TRoomAnimationType.ERoomAnimationFullScreen;
/** 动画资源地址 */
public String    animResUrl;
}

public static class SRecommendTribeGroupResult implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeString(token);
    pw.writeCollection(recommendGroups);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    token = pr.readString();
    // token is read before the list, matching marshal. The list is replaced by whatever readList
    // returns.
    recommendGroups = pr.readList(SRecommendTribeGroupInfo.class);
}

public String    token;
/** 推荐公会信息 */
public List<SRecommendTribeGroupInfo>    recommendGroups;
}

public static class SRecommendTribeGroupInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(joinStatus);
    pw.writeCollection(tag);
    pw.writeDouble(distance);
    // groupMeta sits in the middle of the record. recType, friendCount and friendCreated are read
    // correctly only if STribeGroupMeta consumes exactly what it wrote.
    pw.writeMarshallable(groupMeta);
    pw.writeInt(recType);
    pw.writeInt(friendCount);
    pw.writeBoolean(friendCreated);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    joinStatus = pr.readInt();
    tag = pr.readList(String.class);
    distance = pr.readDouble();
    groupMeta = pr.readMarshallable(STribeGroupMeta.class);
    recType = pr.readInt();
    friendCount = pr.readInt();
    friendCreated = pr.readBoolean();
}

/** 加入公会状态 */
public int    joinStatus;
/** tag列表 */
public List<String>    tag;
/** 距离 */
public double    distance;
/** 公会信息 */
public STribeGroupMeta    groupMeta;
/** 推荐类型 0-router 1-weekly 2-user */
public int    recType;
public int    friendCount;
public boolean    friendCreated;
}

public static class SRedPacketXXLStatus implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(uid);
    pw.writeBoolean(finished);
    pw.writeInt(score);
    pw.writeInt(packetPrice);
    pw.writeString(ext);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    uid = pr.readLong();
    finished = pr.readBoolean();
    score = pr.readInt();
    packetPrice = pr.readInt();
    ext = pr.readString();
}

public long    uid;
/** 本轮是否完成 */
public boolean    finished;
/** 用户的总积分 */
public int    score;
/** 领取红包的价格 */
public int    packetPrice;
/** 红包发送的广播文案 */
public String    ext;
}

public static class SRegisterPKCodeInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeString(msg);
    pw.writeInt(codeType);
    pw.writeString(errorMsg);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    msg = pr.readString();
    codeType = pr.readInt();
    errorMsg = pr.readString();
}

/** 返回文案 */
public String    msg;
/** 结果,0:非法url,1:之前已经注册过,2:成功,3:容错的注册结果,4:注册被限流 */
public int    codeType;
/** 错误原因 */
public String    errorMsg;
}

public static class SRedPacketXXLGameResult implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(uid);
    pw.writeInt(score);
    pw.writeInt(redPacket);
    pw.writeInt(remainCount);
    pw.writeString(ext);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    uid = pr.readLong();
    score = pr.readInt();
    redPacket = pr.readInt();
    remainCount = pr.readInt();
    ext = pr.readString();
}

public long    uid;
public int    score;
/** 红包价格 */
public int    redPacket;
/** 剩余数量 */
public int    remainCount;
/** 跑马灯文案 */
public String    ext;
}

public static class SRoleNotifyInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(role);
    pw.writeCollection(company);
    pw.writeString(words);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    role = pr.readInt();
    company = pr.readList(Integer.class);
    words = pr.readString();
}

/** 1:狼人，2:平民, 3:女巫, 4:猎人, 5:警察, 6:白狼王 7:狼美人 8:骑士 9:白痴 10:守卫 11:盗贼 12:失眠者 13:魔术师; */
public int    role;
/** 阵营 */
public List<Integer>    company;
/** 文字提示 */
public String    words;
}

public static class SPoolLikerInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(likeNum);
    pw.writeLong(uid);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    likeNum = pr.readInt();
    uid = pr.readLong();
}

/** 收到的喜欢数 */
public int    likeNum;
/** 访客uid */
public long    uid;
}

public static class SRoomActivityInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeString(webUrl);
    pw.writeString(entryIconUrl);
    pw.writeString(detailScoreIconUrl);
    pw.writeCollection(decorates);
    pw.writeLong(color);
    pw.writeLong(giftId);
    pw.writeString(giftUrl);
    // hasWebEntry does not decide whether webEntry is sent. webEntry is written and read right
    // after the flag every time, whatever the flag says.
    pw.writeBoolean(hasWebEntry);
    pw.writeMarshallable(webEntry);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    webUrl = pr.readString();
    entryIconUrl = pr.readString();
    detailScoreIconUrl = pr.readString();
    decorates = pr.readList(String.class);
    color = pr.readLong();
    giftId = pr.readLong();
    giftUrl = pr.readString();
    hasWebEntry = pr.readBoolean();
    // webEntry is assigned from readMarshallable even when hasWebEntry is false, so both fields
    // come from the stream every time.
    webEntry = pr.readMarshallable(SRoomWebEntryInfo.class);
}

/** h5页url */
public String    webUrl;
/** 入口图标的png地址 */
public String    entryIconUrl;
/** 活动积分查看图标的png地址 */
public String    detailScoreIconUrl;
/** 饰品列表 */
public List<String>    decorates;
/** 活动积分词条文字的RGB颜色 */
public long    color;
/** 给予礼物的ID */
public long    giftId;
/** 给予礼物的URL */
public String    giftUrl;
/** 是否有helpinfo*/
public boolean    hasWebEntry;
/** 如果有，则详细信息 */
public SRoomWebEntryInfo    webEntry;
}

public static class SChargeBonusGiftInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(propId);
    pw.writeInt(count);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    propId = pr.readInt();
    count = pr.readInt();
}

/** 礼物ID */
public int    propId;
/** 赠送礼物个数 */
public int    count;
}

public static class SQueryTribeUserResult implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    // owner goes before members. The reader expects the single STribeUser first, then the list.
    pw.writeMarshallable(owner);
    pw.writeCollection(members);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    owner = pr.readMarshallable(STribeUser.class);
    members = pr.readList(STribeUser.class);
}

public STribeUser    owner;
public List<STribeUser>    members;
}

public static class SQueryTribeMetaResult implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    // The order is tribeMeta, the groupUser list, groupRank, then three scalars. Reordering any
    // nested record shifts every field after it.
    pw.writeMarshallable(tribeMeta);
    pw.writeCollection(groupUser);
    pw.writeMarshallable(groupRank);
    pw.writeInt(joinStatus);
    pw.writeInt(role);
    pw.writeLong(owner_uid);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    tribeMeta = pr.readMarshallable(STribeGroupMeta.class);
    // groupUser comes between two nested single records, so each of them must consume exactly its
    // own fields.
    groupUser = pr.readList(STribeUser.class);
    groupRank = pr.readMarshallable(STribeGroupRank.class);
    joinStatus = pr.readInt();
    role = pr.readInt();
    owner_uid = pr.readLong();
}

/** 公会meta */
public STribeGroupMeta    tribeMeta;
/** 公会用户的列表 */
public List<STribeUser>    groupUser;
/** 公会排名和积分 */
public STribeGroupRank    groupRank;
/** 加入公会的状态1-已经加入/2-未加入 */
public int    joinStatus;
/** 公会的角色 */
public int    role;
/** 会长UID */
public long    owner_uid;
}

public static class SPunishInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(punishTime);
    pw.writeString(punishText);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    punishTime = pr.readLong();
    punishText = pr.readString();
}

/** 处罚的时间 */
public long    punishTime;
/** 处罚文本 */
public String    punishText;
}

public static class SPlayerStatusChangeInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(statusType);
    pw.writeCollection(seats);
    pw.writeCollection(players);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    statusType = pr.readInt();
    // seats and players are read as separate lists. Nothing here checks that they have the same
    // length or line up by index.
    seats = pr.readList(Integer.class);
    players = pr.readList(SWerewolfPlayerInfo.class);
}

/** 1:静默玩家, 2:恢复静默 3:禁言 4:解禁 5:击杀, 6:恢复，7:遗言权限(取ResID1表示START, 0表示END)*/
public int    statusType;
/** 目标seat */
public List<Integer>    seats;
/** 目标信息 */
public List<SWerewolfPlayerInfo>    players;
}

public static class SProphetNotifyInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeBoolean(allChecked);
    pw.writeInt(timeout);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    allChecked = pr.readBoolean();
    timeout = pr.readInt();
}

/** 是否所有的查询都结束了 */
public boolean    allChecked;
/** <br /> timeout >  0： 超时 <br /> timeout == 0: 标识查询成功 <br /> timeout，标识查询失败 */
public int    timeout;
}

public static class SPunishPhotosRes implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeCollection(photoInfos);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    photoInfos = pr.readList(SPublishPhotoInfo.class);
}

public List<SPublishPhotoInfo>    photoInfos;
}

public static class SPoolNearbyInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeDouble(dist);
    pw.writeLong(uid);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    dist = pr.readDouble();
    uid = pr.readLong();
}

/** 距离(m) */
public double    dist;
/** 用户uid */
public long    uid;
}

public static class SRecommandRoomUserInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(uid);
    pw.writeMarshallable(roomId);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    uid = pr.readLong();
    roomId = pr.readMarshallable(SRoomId.class);
}

public long    uid;
public SRoomId    roomId;
}

public static class SPopularEventInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(eventType);
    pw.writeString(textTemplate);
    // popularInfo is nested at the end of this record, so its own field order fixes the end of the
    // record.
    pw.writeMarshallable(popularInfo);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    eventType = pr.readInt();
    textTemplate = pr.readString();
    popularInfo = pr.readMarshallable(SPopularInfo.class);
}

/** 事件类型 1-当前受害者会导致的人气值变动 2-转移 */
public int    eventType;
/** 受害者的String模版 */
public String    textTemplate;
/** 受害者的人气值 */
public SPopularInfo    popularInfo;
}

    /**
     * State of a user's sex change, sent as an int code.
     */
    public enum TModifySexType {
        kDefault(0),                ///< 默认
        kLogedAndModifing(1),       ///< 已经进入过房间，并且开始修改性别
        kLogedAndModified(2);       ///< 进入过房间并且性别已经修改

        private int value;

        TModifySexType(int value){
            this.value = value;
        }
        public int getValue(){
            return this.value;
        }
        /**
         * An unrecognised code falls back to kDefault. For example, reading 5 and writing it back
         * sends 0.
         */
        public static TModifySexType valueOf(int value) {
            switch (value) {
                case 0:
                    return kDefault;
                case 1:
                    return kLogedAndModifing;
                case 2:
                    return kLogedAndModified;
                default:
                    return kDefault;
            }
        }
    }

    /**
     * The sex and modifySexType defaults keep marshal from dereferencing null on a fresh instance.
     * Setting either field to null makes marshal throw NullPointerException.
     */
    public static class SPersonBaseInfo implements Marshallable2 {
        public long uid;
        public String nickname;
        public String portrait;
        public String signature;
        public String birthday;
        public String motto;
        public String fakeName;
        public String fakePortrait;
        public String lbsCity; // 所在城市
        public boolean isHighResolutionPortrait; // 是否是高清图
        public TSex sex = TSex.ENoDefine;
        public TModifySexType modifySexType = TModifySexType.kDefault; // 用户修改性别的状态
        public double lat; // 纬度
        public double lang; // 经度
        public int portraitStatus;  ///< 头像状态

        @Override
        public boolean marshal(PacketWriter pack) {
            // The cast keeps only the low 32 bits of uid, so only 0..4294967295 survives a round
            // trip. For example, 4294967297 is written as 1.
            pack.writeInt((int) uid);
            pack.writeString(nickname);
            pack.writeString(portrait);
            pack.writeString(signature);
            pack.writeString(birthday);
            pack.writeString(motto);
            pack.writeString(fakeName);
            pack.writeString(fakePortrait);
            pack.writeString(lbsCity);
            pack.writeBoolean(isHighResolutionPortrait);
            // Enums are sent as their int codes, not their ordinals.
            pack.writeInt(sex.getValue());
            pack.writeInt(modifySexType.getValue());
            pack.writeDouble(lat);
            pack.writeDouble(lang);
            pack.writeInt(portraitStatus);
            return true;
        }

        /**
         * Reads fields in exactly the order marshal writes them. Any extra field must be added at
         * the same position in both methods.
         */
        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readUnsignedInt();
            nickname = rettop.readString();
            portrait = rettop.readString();
            signature = rettop.readString();
            birthday = rettop.readString();
            motto = rettop.readString();
            fakeName = rettop.readString();
            fakePortrait = rettop.readString();
            lbsCity = rettop.readString();
            isHighResolutionPortrait = rettop.readBoolean();
            // Unknown sex codes become ENoDefine, and unknown modify-state codes become kDefault.
            sex = TSex.valueOf(rettop.readInt());
            modifySexType = TModifySexType.valueOf(rettop.readInt());
            lat = rettop.readDouble();
            lang = rettop.readDouble();
            portraitStatus = rettop.readInt();
        }
    }

    /**
     * Wire order differs from declaration order: likeCount and publishTime come before hdPhoto and
     * isLiked.
     */
    public static class SPhotoInfo implements Marshallable2 {
        public String url;
        public int photoWidth;
        public int photoHeight;
        public String photoId;
        public boolean hdPhoto;
        public int likeCount;
        public long publishTime;
        public boolean isLiked;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeString(url);
            pack.writeInt(photoWidth);
            pack.writeInt(photoHeight);
            pack.writeString(photoId);
            // likeCount is written before publishTime and the two booleans, and unmarshal must
            // keep that order.
            pack.writeInt(likeCount);
            // publishTime is truncated to its low 32 bits on write, so values above 4294967295 are
            // not preserved.
            pack.writeInt((int) publishTime);
            pack.writeBoolean(hdPhoto);
            pack.writeBoolean(isLiked);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            url = rettop.readString();
            photoWidth = rettop.readInt();
            photoHeight = rettop.readInt();
            photoId = rettop.readString();
            likeCount = rettop.readInt();
            publishTime = rettop.readUnsignedInt();
            hdPhoto = rettop.readBoolean();
            isLiked = rettop.readBoolean();
        }
    }

    /**
     * The three lists travel in the order books, musics, movies. Each list is read back by element
     * class, so the order cannot be changed on one side only.
     */
    public static class SDouBanInfo implements Marshallable2 {
        public List<String> books;
        public List<String> musics;
        public List<SDouBanMovieInfo> movies;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(books);
            pack.writeCollection(musics);
            pack.writeCollection(movies);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            books = rettop.readList(String.class);
            musics = rettop.readList(String.class);
            movies = rettop.readList(SDouBanMovieInfo.class);
        }
    }

    /**
     * Nested structs are written after the scalar fields, in the order dating, base, act, douBan.
     */
    public static class SPersonInfo implements Marshallable2 {
        public long uid;
        public String constellation;     ///< 星座
        public long lastLoginTime;
        public SDatingInfo datingInfo;     ///< 约聊信息
        public SPersonBaseInfo baseInfo;   ///< 基本资料
        public SUserActInfo actInfo;       ///< 活动信息
        public SDouBanInfo douBanInfo;     ///< 豆瓣信息

        @Override
        public boolean marshal(PacketWriter pack) {
            // uid and lastLoginTime each keep only their low 32 bits.
            pack.writeInt((int) uid);
            // lastLoginTime is written before constellation even though it is declared after it,
            // and unmarshal follows this order.
            pack.writeInt((int) lastLoginTime);
            pack.writeString(constellation);
            pack.writeMarshallable(datingInfo);
            pack.writeMarshallable(baseInfo);
            pack.writeMarshallable(actInfo);
            pack.writeMarshallable(douBanInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readUnsignedInt();
            lastLoginTime = rettop.readUnsignedInt();
            constellation = rettop.readString();

            // Each nested struct consumes its own fields in turn, so reordering these reads shifts
            // every field that follows.
            datingInfo = rettop.readMarshallable(SDatingInfo.class);
            baseInfo = rettop.readMarshallable(SPersonBaseInfo.class);
            actInfo = rettop.readMarshallable(SUserActInfo.class);
            douBanInfo = rettop.readMarshallable(SDouBanInfo.class);
        }
    }

    /**
     * Two lists of the same element type. Their order on the wire is the only thing that tells
     * them apart.
     */
    public static class SPKMetaGetModulerRes implements Marshallable2 {
        public List<SMetaModulerInfo> modulerList; // PkModule
        public List<SMetaModulerInfo> h5PkgList; // H5Pkg

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(modulerList);
            pack.writeCollection(h5PkgList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            modulerList = rettop.readList(SMetaModulerInfo.class);
            h5PkgList = rettop.readList(SMetaModulerInfo.class);
        }
    }

    /**
     * Here uid is a full 64-bit long, unlike the 32-bit uid in SPersonBaseInfo and SPersonInfo.
     */
    public static class SPlayWithMeItem implements Marshallable2 {
        public long uid;
        public String nick;
        public String avatarUrl;
        /**
         * sex is sent as a raw int and is not converted through TSex.
         */
        public int sex;
        public int type;
        public SPhotoInfo photoInfo;
        public SVideoInfo videoInfo;
        public SOnlineStatus onlineStatus;
        public boolean isFavored;

        @Override
        public boolean marshal(PacketWriter pack) {
            // Scalars come first, then the three nested structs, then isFavored last.
            pack.writeLong(uid);
            pack.writeString(nick);
            pack.writeString(avatarUrl);
            pack.writeInt(sex);
            pack.writeInt(type);
            pack.writeMarshallable(photoInfo);
            pack.writeMarshallable(videoInfo);
            pack.writeMarshallable(onlineStatus);
            pack.writeBoolean(isFavored);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            nick = rettop.readString();
            avatarUrl = rettop.readString();
            sex = rettop.readInt();
            type = rettop.readInt();

            photoInfo = rettop.readMarshallable(SPhotoInfo.class);
            videoInfo = rettop.readMarshallable(SVideoInfo.class);
            onlineStatus = rettop.readMarshallable(SOnlineStatus.class);
            isFavored = rettop.readBoolean();
        }
    }

    /**
     * The uid list goes before type, and both methods depend on this order.
     */
    public static class SPkGameUserMatchLastUsers implements Marshallable2 {
        public List<Long> uids; // 已经PK过用户uid列表
        public int type;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(uids);
            pack.writeInt(type);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uids = rettop.readList(Long.class);
            type = rettop.readInt();
        }
    }

    public static class SPKWinPointInfoItem implements Marshallable2 {
        public int win_point;
        public int ranking; // 排名
        public String game_id;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(win_point);
            pack.writeInt(ranking);
            pack.writeString(game_id);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            win_point = rettop.readInt();
            ranking = rettop.readInt();
            game_id = rettop.readString();
        }
    }

    public static class SPKWinPointNotify implements Marshallable2 {
        public String gameId;
        public int curWinPoint;
        public int winPointDiff;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeString(gameId);
            pack.writeInt(curWinPoint);
            pack.writeInt(winPointDiff);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gameId = rettop.readString();
            curWinPoint = rettop.readInt();
            winPointDiff = rettop.readInt();
        }
    }

    public static class SPKWinStreakInfo implements Marshallable2 {
        public long pkId;
        public String gameId;
        public int winStreakType;
        public int winCount;
        public long winUid;
        public long loseUid;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(pkId);
            pack.writeString(gameId);
            pack.writeInt(winStreakType);
            pack.writeInt(winCount);
            pack.writeLong(winUid);
            pack.writeLong(loseUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            pkId = rettop.readLong();
            gameId = rettop.readString();
            winStreakType = rettop.readInt();
            winCount = rettop.readInt();
            winUid = rettop.readLong();
            loseUid = rettop.readLong();
        }
    }

    public static class SPKMyStatInfo implements Marshallable2 {
        public int totalCount; // PK总数
        public int winCount; // PK 胜者总数
        public int weekWinCount; // 最近一周 胜者总数
        public int weekRank; // 最近一周 排名
        public List<Long> weekRankList; // 最近一周 排名列表

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(totalCount);
            pack.writeInt(winCount);
            pack.writeInt(weekWinCount);
            pack.writeInt(weekRank);
            pack.writeCollection(weekRankList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            totalCount = rettop.readInt();
            winCount = rettop.readInt();
            weekWinCount = rettop.readInt();
            weekRank = rettop.readInt();
            weekRankList = rettop.readList(Long.class);
        }
    }

    public static class SPKScoreItem implements Marshallable2 {
        public int score;
        public String text; // 评分项描述
        public int type;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(score);
            pack.writeString(text);
            pack.writeInt(type);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            score = rettop.readInt();
            text = rettop.readString();
            type = rettop.readInt();
        }
    }

    public static class SPKGradeInfo implements Marshallable2 {
        public String gradeImageUrl;
        public int gradeId;
        public int gradeLevel;
        public String gradeText; // 文案
        public int currentStarNum;
        public int nexGradeStarNum;
        public int currentScore;
        public int nexStarScore;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeString(gradeImageUrl);
            pack.writeInt(gradeId);
            pack.writeInt(gradeLevel);
            pack.writeString(gradeText);
            pack.writeInt(currentStarNum);
            pack.writeInt(nexGradeStarNum);
            pack.writeInt(currentScore);
            pack.writeInt(nexStarScore);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gradeImageUrl = rettop.readString();
            gradeId = rettop.readInt();
            gradeLevel = rettop.readInt();
            gradeText = rettop.readString();
            currentStarNum = rettop.readInt();
            nexGradeStarNum = rettop.readInt();
            currentScore = rettop.readInt();
            nexStarScore = rettop.readInt();
        }
    }

    /**
     * existUid is a signed 32-bit int, sent unchanged without an unsigned conversion.
     */
    public static class SPKUserExist implements Marshallable2 {
        public int existUid;
        public int type;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(existUid);
            pack.writeInt(type);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            existUid = rettop.readInt();
            type = rettop.readInt();
        }
    }

    /**
     * The record list is written before queryUid, the reverse of declaration order.
     */
    public static class SPKGmeRecordResult implements Marshallable2 {
        public long queryUid;
        public List<SPKGameRecord> gameRecord;

        @Override
        public boolean marshal(PacketWriter pack) {
            // The list must stay ahead of queryUid, because unmarshal reads it first.
            pack.writeCollection(gameRecord);
            pack.writeLong(queryUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gameRecord = rettop.readList(SPKGameRecord.class);
            queryUid = rettop.readLong();
        }
    }

    public static class SPKRankItem implements Marshallable2 {
        public long uid;
        public SPKGradeInfo grade;
        public int win_point;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(uid);
            pack.writeMarshallable(grade);
            pack.writeInt(win_point);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            grade = rettop.readMarshallable(SPKGradeInfo.class);
            win_point = rettop.readInt();
        }
    }

    /**
     * rank_type starts at the city value, so marshal has a non-null enum to encode on a fresh
     * instance.
     */
    public static class SPKGetWinPointRankListRes implements Marshallable2 {
        public List<SPKRankItem> list; // 排名列表
        public int win_point;
        public EPKLocationRankType rank_type = EPKLocationRankType.EPKLocationRankType_city;
        public String gameid;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(list);
            pack.writeInt(win_point);
            // Sent as the enum's int code, and decoded with EPKLocationRankType.valueOf on read.
            pack.writeInt(rank_type.getValue());
            pack.writeString(gameid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            list = rettop.readList(SPKRankItem.class);
            win_point = rettop.readInt();
            rank_type = EPKLocationRankType.valueOf(rettop.readInt()) ;
            gameid = rettop.readString();
        }
    }

    public static class SPKUserGradeSummary implements Marshallable2 {
        public SPKGradeInfo gradeInfo;
        public List<SPKScoreItem> gradeScoreList;
        public int gradeChange;
        public int starChange;
        public int levelChange;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeMarshallable(gradeInfo);
            pack.writeCollection(gradeScoreList);
            pack.writeInt(gradeChange);
            pack.writeInt(starChange);
            pack.writeInt(levelChange);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            gradeInfo = rettop.readMarshallable(SPKGradeInfo.class);
            gradeScoreList = rettop.readList(SPKScoreItem.class);
            gradeChange = rettop.readInt();
            starChange = rettop.readInt();
            levelChange = rettop.readInt();
        }
    }

    /**
     * Wire order is uid, online, status, seat, sex, win, fromType, entryType, playAgainUrl,
     * gameScore, teamId. This differs from declaration order.
     */
    public static class SPKPlayer implements Marshallable2 {
        public long uid;
        public boolean online;
        public boolean win;
        public int sex;
        public String teamId;
        public String playAgainUrl;

        public int status;
        public int seat;
        public int fromType;
        public int entryType;
        public long gameScore;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(uid);
            pack.writeBoolean(online);
            // status and seat are written before sex and win, even though they are declared after
            // them.
            pack.writeInt(status);
            pack.writeInt(seat);
            pack.writeInt(sex);
            pack.writeBoolean(win);
            pack.writeInt(fromType);
            pack.writeInt(entryType);
            pack.writeString(playAgainUrl);
            // gameScore keeps only its low 32 bits on the wire.
            pack.writeInt((int) gameScore);
            pack.writeString(teamId);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            online = rettop.readBoolean();
            status = rettop.readInt();
            seat = rettop.readInt();
            sex = rettop.readInt();
            win = rettop.readBoolean();
            fromType = rettop.readInt();
            entryType = rettop.readInt();
            playAgainUrl = rettop.readString();
            gameScore = rettop.readUnsignedInt();
            teamId = rettop.readString();
        }
    }

    public static class SPKPlayerGameStatus implements Marshallable2 {
        public long uid;
        public int score; // 当前用户分数
        public boolean finished; // 当前用户是否已结束
        public String ext;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeLong(uid);
            pack.writeInt(score);
            pack.writeBoolean(finished);
            pack.writeString(ext);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            uid = rettop.readLong();
            score = rettop.readInt();
            finished = rettop.readBoolean();
            ext = rettop.readString();
        }
    }

    public static class SPKPlayerGameStatusNotify implements Marshallable2 {
        public List<SPKPlayerGameStatus> playerGameStatus;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeCollection(playerGameStatus);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            playerGameStatus = rettop.readList(SPKPlayerGameStatus.class);
        }
    }

    public static class SPKPlayerStatusNotify implements Marshallable2 {
        public SPKPlayer player;
        public int changeType;
        public int leaveType;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeMarshallable(player);
            pack.writeInt(changeType);
            pack.writeInt(leaveType);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            player = rettop.readMarshallable(SPKPlayer.class);
            changeType = rettop.readInt();
            leaveType = rettop.readInt();
        }
    }

    /**
     * Here pkId is a String, while SPKJoinInfo and SPKWinStreakInfo carry pkId as a long.
     */
    public static class SPKPlayAgainNotify implements Marshallable2 {
        public int type;
        public long uid;
        public String url;
        public String pkId;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(type);
            pack.writeLong(uid);
            pack.writeString(url);
            pack.writeString(pkId);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            type = rettop.readInt();
            uid = rettop.readLong();
            url = rettop.readString();
            pkId = rettop.readString();
        }
    }

    /**
     * Wire order matches declaration order. Two booleans are placed between the ints, so the byte
     * layout is not a uniform run of ints.
     */
    public static class SPKJoinInfo implements Marshallable2 {
        public int seat;
        public boolean joinOrLeave; // true-加入，false-退出
        public int heartbeatInterval;
        public long pkId;
        public int callWaitingTime;
        public boolean alreadyInGame;
        public int callMaxFailTime;
        public int maxWaitTime;
        public int xHeartbeatInterval;
        public int maxGameLoadTime;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeInt(seat);
            pack.writeBoolean(joinOrLeave);
            pack.writeInt(heartbeatInterval);
            pack.writeLong(pkId);
            pack.writeInt(callWaitingTime);
            pack.writeBoolean(alreadyInGame);
            pack.writeInt(callMaxFailTime);
            pack.writeInt(maxWaitTime);
            pack.writeInt(xHeartbeatInterval);
            pack.writeInt(maxGameLoadTime);

            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            seat = rettop.readInt();
            joinOrLeave = rettop.readBoolean();
            heartbeatInterval = rettop.readInt();
            pkId = rettop.readLong();
            callWaitingTime = rettop.readInt();
            alreadyInGame = rettop.readBoolean();

            callMaxFailTime = rettop.readInt();
            maxWaitTime = rettop.readInt();
            xHeartbeatInterval = rettop.readInt();
            maxGameLoadTime = rettop.readInt();
        }
    }

    /**
     * ssid is a full 64-bit long here, while SUserActInfo sends ssid as 32 bits.
     */
    public static class SOnlineStatus implements Marshallable2 {
        public boolean isOnline;
        public boolean isInGame;
        public int gameMode;
        public int gameType;
        public long ssid;

        @Override
        public boolean marshal(PacketWriter pack) {
            pack.writeBoolean(isOnline);
            pack.writeBoolean(isInGame);
            pack.writeInt(gameMode);
            pack.writeInt(gameType);
            // ssid is written last, after the two booleans and two ints.
            pack.writeLong(ssid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader rettop) {
            isOnline = rettop.readBoolean();
            isInGame = rettop.readBoolean();
            gameMode = rettop.readInt();
            gameType = rettop.readInt();
            ssid = rettop.readLong();
        }
    }

    public static class SGameAndPlayers implements Marshallable2 {
        public String game_id;
        public List<Long> players;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeString(game_id);
            out.writeCollection(players);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            game_id = in.readString();
            players = in.readList(Long.class);
        }
    }

    /**
     * Holds the nested player list and result. Both must decode fully before gameStatus and the
     * fields after it can be read.
     */
    public static class SPKGameInfo implements Marshallable2 {
        public long pkId;
        public List<SPKPlayer> players;
        public int gameStatus;
        public SPKGameResult result;
        public boolean callConnecting;
        public String gameProvider;
        public String gameId;
        public int gameMode;

        @Override
        public boolean marshal(PacketWriter _os) {
            // Written as 64-bit to match readLong. Switching either side to writeInt or readInt
            // changes the width and misaligns every later field.
            _os.writeLong(pkId);
            _os.writeCollection(players);
            _os.writeInt(gameStatus);
            // The nested result is written inline in the middle of this message. All of its
            // fields, including its own players list, come before callConnecting.
            _os.writeMarshallable(result);
            _os.writeBoolean(callConnecting);
            _os.writeString(gameProvider);
            _os.writeString(gameId);
            _os.writeInt(gameMode);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            pkId = _os.readLong();
            players = _os.readList(SPKPlayer.class);
            gameStatus = _os.readInt();
            result = _os.readMarshallable(SPKGameResult.class);
            callConnecting = _os.readBoolean();
            gameProvider = _os.readString();
            gameId = _os.readString();
            gameMode = _os.readInt();
        }
    }

    /**
     * Nested inside SPKGameInfo, SPKForceExitNotify and SPKFinishNotify, so any change to this
     * layout changes all three messages. It repeats gameProvider, gameId, pkId and players from
     * SPKGameInfo in its own order.
     */
    public static class SPKGameResult implements Marshallable2 {
        public String gameProvider;
        public String gameId;
        public long pkId;
        public boolean draw;
        public List<SPKPlayer> players;
        public int gameMode;
        public boolean success;
        public int score;
        public String scoreRankUrl;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(gameProvider);
            _os.writeString(gameId);
            _os.writeLong(pkId);
            _os.writeBoolean(draw);
            _os.writeCollection(players);
            _os.writeInt(gameMode);
            _os.writeBoolean(success);
            _os.writeInt(score);
            _os.writeString(scoreRankUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            gameProvider = _os.readString();
            gameId = _os.readString();
            pkId = _os.readLong();
            draw = _os.readBoolean();
            players = _os.readList(SPKPlayer.class);
            gameMode = _os.readInt();
            success = _os.readBoolean();
            score = _os.readInt();
            scoreRankUrl = _os.readString();
        }
    }

    public static class SPKCoopScoreRankItem implements Marshallable2 {
        public int score;
        public int ranking;
        public String game_id;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeInt(score);
            _os.writeInt(ranking);
            _os.writeString(game_id);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            score = _os.readInt();
            ranking = _os.readInt();
            game_id = _os.readString();
        }
    }

    /**
     * 16 fields in a fixed sequence. Lists of this type appear in SPKAllGameListRes and
     * SPKGameListChangeNotify, so changing the layout affects both.
     */
    public static class SPKGameInfoItem implements Marshallable2 {
        public String gameId;
        public String gameUrl;
        public String gameName;
        public String gameChannel;
        public String tagUrl;
        public String pkImgUrl;
        public String invalidPkImgUrl;
        public String bgUrl;
        public List<String> gameRules;
        public int gameMode;
        public boolean isFullPeople;
        public String activityIconUrl;
        public int gameImplType;
        public int gameVersionType;
        public int teamMemberCount;
        public String gamePkgUrl;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(gameId);
            _os.writeString(gameUrl);
            _os.writeString(gameName);
            _os.writeString(gameChannel);
            _os.writeString(tagUrl);
            _os.writeString(pkImgUrl);
            _os.writeString(invalidPkImgUrl);
            _os.writeString(bgUrl);
            // The rules list sits in the middle of the strings and ints. Its element type must
            // stay String to match readList(String.class).
            _os.writeCollection(gameRules);
            _os.writeInt(gameMode);
            _os.writeBoolean(isFullPeople);
            _os.writeString(activityIconUrl);
            _os.writeInt(gameImplType);
            _os.writeInt(gameVersionType);
            _os.writeInt(teamMemberCount);
            _os.writeString(gamePkgUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            gameId = _os.readString();
            gameUrl = _os.readString();
            gameName = _os.readString();
            gameChannel = _os.readString();
            tagUrl = _os.readString();
            pkImgUrl = _os.readString();
            invalidPkImgUrl = _os.readString();
            bgUrl = _os.readString();
            gameRules = _os.readList(String.class);
            gameMode = _os.readInt();
            isFullPeople = _os.readBoolean();
            activityIconUrl = _os.readString();
            gameImplType = _os.readInt();
            gameVersionType = _os.readInt();
            teamMemberCount = _os.readInt();
            gamePkgUrl = _os.readString();
        }
    }

    /**
     * The list comes before uid on the wire, the same as in the matching request.
     */
    public static class SPKGetCoopScoreRankRes implements Marshallable2 {
        public List<SPKCoopScoreRankItem> coop_score_rank_item;
        public long uid;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeCollection(coop_score_rank_item);
            _os.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            coop_score_rank_item = _os.readList(SPKCoopScoreRankItem.class);
            uid = _os.readLong();
        }
    }

    public static enum EPKLocationRankType {
        EPKLocationRankType_city(1),
        EPKLocationRankType_province(2),
        EPKLocationRankType_all(3);

        /**
         * Every constant passes its value through the constructor, so getValue never returns this
         * initial 0.
         */
        private int value = 0;

        private EPKLocationRankType(int value) {
            this.value = value;
        }

        /**
         * Maps the wire int back to a constant. Any value other than 1, 2 or 3, including 0 and
         * negatives, becomes city, so decoding 7 and encoding again sends 1. This overloads the
         * built-in valueOf(String), which still looks up by constant name.
         */
        public static EPKLocationRankType valueOf(int value) {
            switch (value) {
                case 1:
                    return EPKLocationRankType_city;
                case 2:
                    return EPKLocationRankType_province;
                case 3:
                    return EPKLocationRankType_all;
                default:
                    return EPKLocationRankType_city;
            }
        }

        public int getValue() {
            return value;
        }
    }

    public static class SPKGetLastLocationRes implements Marshallable2 {
        public long uid;
        public String province;
        public String city;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeLong(uid);
            _os.writeString(province);
            _os.writeString(city);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            uid = _os.readLong();
            province = _os.readString();
            city = _os.readString();
        }
    }

    public static class SPKGetUserGradeRankListRes implements Marshallable2 {
        public List<SPKRankItem> list;
        public SPKGradeInfo grade;
        /**
         * Defaults to city so a new response can be marshalled without setting this. marshal calls
         * getValue on it directly, so it must not be null.
         */
        public EPKLocationRankType rank_type = EPKLocationRankType.EPKLocationRankType_city;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeCollection(list);
            _os.writeMarshallable(grade);
            // Sends the enum's own value, not its ordinal. City goes out as 1, while its ordinal
            // would be 0.
            _os.writeInt(rank_type.getValue());
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            list = _os.readList(SPKRankItem.class);
            grade = _os.readMarshallable(SPKGradeInfo.class);
            // Unknown ints fall back to city through valueOf(int).
            rank_type = EPKLocationRankType.valueOf(_os.readInt());
        }
    }

    /**
     * The item list comes first, then uid, province and city. This is not the order used by the
     * request.
     */
    public static class SPKGetWinPointInfoRes implements Marshallable2 {
        public List<SPKWinPointInfoItem> win_point_info_item;
        public long uid;
        public String province;
        public String city;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeCollection(win_point_info_item);
            _os.writeLong(uid);
            _os.writeString(province);
            _os.writeString(city);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            win_point_info_item = _os.readList(SPKWinPointInfoItem.class);
            uid = _os.readLong();
            province = _os.readString();
            city = _os.readString();
        }
    }

    public static class SPKAllGameListRes implements Marshallable2 {
        public List<SPKGameInfoItem> infos;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeCollection(infos);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            infos = _os.readList(SPKGameInfoItem.class);
        }
    }

    /**
     * maxWeekScorePlayer is the only list and is written last, after eleven scalar and string
     * fields.
     */
    public static class SPKGameRecord implements Marshallable2 {
        public String gameId;
        public String gameUrl;
        public String gameName;
        public int totalCount;
        public int winCount;
        public int weekWinCount;
        public int weekFriendRank;
        public String tagurl;
        public int gameMode;
        public int maxWeekScore;
        public List<Long> maxWeekScorePlayer;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(gameId);
            _os.writeString(gameUrl);
            _os.writeString(gameName);
            _os.writeInt(totalCount);
            _os.writeInt(winCount);
            _os.writeInt(weekWinCount);
            _os.writeInt(weekFriendRank);
            _os.writeString(tagurl);
            _os.writeInt(gameMode);
            _os.writeInt(maxWeekScore);
            _os.writeCollection(maxWeekScorePlayer);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            gameId = _os.readString();
            gameUrl = _os.readString();
            gameName = _os.readString();
            totalCount = _os.readInt();
            winCount = _os.readInt();
            weekWinCount = _os.readInt();
            weekFriendRank = _os.readInt();
            tagurl = _os.readString();
            gameMode = _os.readInt();
            maxWeekScore = _os.readInt();
            maxWeekScorePlayer = _os.readList(Long.class);
        }
    }

    public static class SPKGameStatRecordResult implements Marshallable2 {
        public int totalCount;
        public int winCount;
        public long queryUid;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeInt(totalCount);
            _os.writeInt(winCount);
            _os.writeLong(queryUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            totalCount = _os.readInt();
            winCount = _os.readInt();
            queryUid = _os.readLong();
        }
    }

    /**
     * Sends one entry per game with its players, then the asking uid last.
     */
    public static class SPKGetCoopScoreRankReq implements Marshallable2 {
        public List<SGameAndPlayers> game_and_players;
        public long uid;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeCollection(game_and_players);
            _os.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            game_and_players = _os.readList(SGameAndPlayers.class);
            uid = _os.readLong();
        }
    }

    public static class SPKGetUserGradeRankListReq implements Marshallable2 {
        public String province;
        public String city;
        public long uid;
        /**
         * Defaults to city, and marshal reads getValue from it, so it must stay non-null.
         */
        public EPKLocationRankType rankType = EPKLocationRankType.EPKLocationRankType_city;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(province);
            _os.writeString(city);
            // rankType is written before uid although declared after it. The matching unmarshal
            // reads it in the same place.
            _os.writeInt(rankType.getValue());
            _os.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            province = _os.readString();
            city = _os.readString();
            // Unknown ints fall back to city here too.
            rankType = EPKLocationRankType.valueOf(_os.readInt());
            uid = _os.readLong();
        }
    }

    public static class SPKGetWinPointRankListReq implements Marshallable2 {
        public String province;
        public String city;
        public String gameid;
        /**
         * Same default and non-null rule as the other rank requests.
         */
        public EPKLocationRankType rankType = EPKLocationRankType.EPKLocationRankType_city;
        public long uid;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(province);
            _os.writeString(city);
            _os.writeString(gameid);
            // rankType comes after gameid and before uid on the wire. Keep unmarshal in step.
            _os.writeInt(rankType.getValue());
            _os.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            province = _os.readString();
            city = _os.readString();
            gameid = _os.readString();
            // Unknown ints fall back to city here too.
            rankType = EPKLocationRankType.valueOf(_os.readInt());
            uid = _os.readLong();
        }
    }

    /**
     * Game ids travel as a list between city and uid.
     */
    public static class SPKGetWinPointInfoReq implements Marshallable2 {
        public String province;
        public String city;
        public List<String> game_id;
        public long uid;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(province);
            _os.writeString(city);
            _os.writeCollection(game_id);
            _os.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            province = _os.readString();
            city = _os.readString();
            game_id = _os.readList(String.class);
            uid = _os.readLong();
        }
    }

    public static class SPKGameStartNotify implements Marshallable2 {
        public int countdown;
        public int gametime;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeInt(countdown);
            _os.writeInt(gametime);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            countdown = _os.readInt();
            gametime = _os.readInt();
        }
    }

    /**
     * uid is written before gameId, unlike the gameId-first layout of most game messages.
     */
    public static class SPKGameLoadFailNotify implements Marshallable2 {
        public long uid;
        public String gameId;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeLong(uid);
            _os.writeString(gameId);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            uid = _os.readLong();
            gameId = _os.readString();
        }
    }

    public static class SPKGameWeekStatResult implements Marshallable2 {
        public String gameId;
        public List<Long> weekWinList;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeString(gameId);
            _os.writeCollection(weekWinList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            gameId = _os.readString();
            weekWinList = _os.readList(Long.class);
        }
    }

    public static class SPKForceExitNotify implements Marshallable2 {
        public long pkId;
        public List<Long> players;
        public SPKGameResult gameResult;
        public String reason;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeLong(pkId);
            // reason is written second, ahead of players, although it is declared last. The wire
            // follows marshal, not declaration order, and unmarshal mirrors it.
            _os.writeString(reason);
            _os.writeCollection(players);
            _os.writeMarshallable(gameResult);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            pkId = _os.readLong();
            reason = _os.readString();
            players = _os.readList(Long.class);
            gameResult = _os.readMarshallable(SPKGameResult.class);
        }
    }

    /**
     * Wraps a single nested SPKUserGradeSummary with nothing else on the wire.
     */
    public static class SPKGameSummaryNotify implements Marshallable2 {
        public SPKUserGradeSummary gradeSummary;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeMarshallable(gradeSummary);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            gradeSummary = _os.readMarshallable(SPKUserGradeSummary.class);
        }
    }

    /**
     * Four 64-bit ids follow the int action in the order id, fromUid, toUid, opUid. Swapping any
     * two still decodes but puts the values in the wrong fields.
     */
    public static class SPKCallNotify implements Marshallable2 {
        public int action;
        public long id;
        public long fromUid;
        public long toUid;
        public long opUid;
        public List<Long> openMicPlayers;
        public boolean versionLess32;
        /**
         * versionLess32 is written as a single bool just before teamId. Changing its type shifts
         * teamId.
         */
        public String teamId;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeInt(action);
            _os.writeLong(id);
            _os.writeLong(fromUid);
            _os.writeLong(toUid);
            _os.writeLong(opUid);
            _os.writeCollection(openMicPlayers);
            _os.writeBoolean(versionLess32);
            _os.writeString(teamId);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            action = _os.readInt();
            id = _os.readLong();
            fromUid = _os.readLong();
            toUid = _os.readLong();
            opUid = _os.readLong();
            openMicPlayers = _os.readList(Long.class);
            versionLess32 = _os.readBoolean();
            teamId = _os.readString();
        }
    }

    /**
     * The list is written after the two ints, so a reader must consume maxDelay and type first.
     */
    public static class SPKGameListChangeNotify implements Marshallable2 {
        public int maxDelay;
        public int type;
        public List<SPKGameInfoItem> gameList;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeInt(maxDelay);
            _os.writeInt(type);
            _os.writeCollection(gameList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            maxDelay = _os.readInt();
            type = _os.readInt();
            gameList = _os.readList(SPKGameInfoItem.class);
        }
    }

    /**
     * Carries the same grade data as SPKUserGradeSummary but in a different order: the three
     * change counters come first, then the score list, then gradeInfo last. The two types cannot
     * decode each other's bytes.
     */
    public static class SPKFinishNotify implements Marshallable2 {
        public SPKGameResult gameResult;
        public int gradeChange;
        public int starChange;
        public int levelChange;
        public List<SPKScoreItem> scoreItem;
        public SPKGradeInfo gradeInfo;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeMarshallable(gameResult);
            _os.writeInt(gradeChange);
            _os.writeInt(starChange);
            _os.writeInt(levelChange);
            _os.writeCollection(scoreItem);
            _os.writeMarshallable(gradeInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            gameResult = _os.readMarshallable(SPKGameResult.class);
            gradeChange = _os.readInt();
            starChange = _os.readInt();
            levelChange = _os.readInt();
            scoreItem = _os.readList(SPKScoreItem.class);
            gradeInfo = _os.readMarshallable(SPKGradeInfo.class);
        }
    }

    /**
     * id is 64-bit and comes first, followed by two 32-bit ints.
     */
    public static class SPKCallResult implements Marshallable2 {
        public long id;
        public int error;
        public int action;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeLong(id);
            _os.writeInt(error);
            _os.writeInt(action);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            id = _os.readLong();
            error = _os.readInt();
            action = _os.readInt();
        }
    }

    public static class SPKGameEndNotify implements Marshallable2 {
        public List<SPKPlayerGameStatus> playerGameStatus;

        @Override
        public boolean marshal(PacketWriter _os) {
            _os.writeCollection(playerGameStatus);
            return true;
        }

        @Override
        public void unmarshal(PacketReader _os) {
            playerGameStatus = _os.readList(SPKPlayerGameStatus.class);
        }
    }

    /**
     * Wire codes start at 1, not at the ordinal. For example, kRoomMusicStop has ordinal 1 but
     * code 2. Always send getValue(), never ordinal().
     */
    public enum TRoomMusicAction {
        kRoomMusicStart(1),
        kRoomMusicStop(2),
        kRoomMusicPause(3),
        kRoomMusicResume(4);

        private int value = 0;

        private TRoomMusicAction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This int overload sits beside the built-in valueOf(String). Any code other than 1 to 4
         * silently becomes kRoomMusicStart instead of failing, so an unknown action reads as a
         * start. This includes 0, negatives, and a code added later on the sending side. It never
         * returns null.
         */
        public static TRoomMusicAction valueOf(int value) {
            switch (value) {
                case 1:
                    return kRoomMusicStart;
                case 2:
                    return kRoomMusicStop;
                case 3:
                    return kRoomMusicPause;
                case 4:
                    return kRoomMusicResume;
            }
            return kRoomMusicStart;
        }
    }

    /**
     * Codes 1 and 2 differ from the ordinals 0 and 1.
     */
    public enum TNightTeaseMsgType {
        ENightTeaseMsgTypeText(1),
        ENightTeaseMsgTypeAudio(2);

        private int value = 0;

        private TNightTeaseMsgType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes other than 1 and 2 fall back to text, so an unrecognised type is handled as a text
         * message. It never returns null.
         */
        public static TNightTeaseMsgType valueOf(int value) {
            switch (value) {
                case 1:
                    return ENightTeaseMsgTypeText;
                case 2:
                    return ENightTeaseMsgTypeAudio;
            }
            return ENightTeaseMsgTypeText;
        }
    }

    /**
     * Codes 1 to 4 are sent through getValue(), not the ordinal.
     */
    public enum TMissionType {
        EMissionTypeDay(1),
        EMissionTypeWeek(2),
        EMissionTypeMonth(3),
        EMissionTypeOnce(4);

        private int value = 0;

        private TMissionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to EMissionTypeDay. It never returns null.
         */
        public static TMissionType valueOf(int value) {
            switch (value) {
                case 1:
                    return EMissionTypeDay;
                case 2:
                    return EMissionTypeWeek;
                case 3:
                    return EMissionTypeMonth;
                case 4:
                    return EMissionTypeOnce;
            }
            return EMissionTypeDay;
        }
    }

    /**
     * The update is three lists in fixed order. The last one carries only message ids.
     */
    public static class SNightTeaseUpdateInfo implements Marshallable2 {
        public List<SNightTeaseMsg> added;
        public List<SNightTeaseMsg> updated;
        public List<Long> removedIds;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeCollection(added);
            outData.writeCollection(updated);
            outData.writeCollection(removedIds);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            // Reads must follow the write order: added, updated, then removedIds. Swapping the
            // first two would still parse, since both hold SNightTeaseMsg, so a mix-up shows only
            // as wrong data, never as an error.
            added = inData.readList(SNightTeaseMsg.class);
            updated = inData.readList(SNightTeaseMsg.class);
            removedIds = inData.readList(Long.class);
        }
    }

    public static class SNightTeaseMsg implements Marshallable2 {
        public SRoomId roomId;
        public long msgId;
        public String msgText;
        public String audioUrl;
        /**
         * This starts non-null so marshal's getValue() call works on a freshly built message.
         * Assigning null makes marshal throw NullPointerException. After unmarshal it is never
         * null, because valueOf always returns a constant.
         */
        public TNightTeaseMsgType msgType = TNightTeaseMsgType.ENightTeaseMsgTypeText;
        public long mediaTime;
        public long masterUid;
        public long remainTime;
        public long watchedCount;
        public long clickedCount;

        @Override
        public boolean marshal(PacketWriter outData) {
            // The nested SRoomId is written in place, so its three longs come before msgId.
            // Changing SRoomId's layout changes this one too.
            outData.writeMarshallable(roomId);
            outData.writeLong(msgId);
            outData.writeString(msgText);
            outData.writeString(audioUrl);
            outData.writeInt(msgType.getValue());
            outData.writeLong(mediaTime);
            outData.writeLong(masterUid);
            outData.writeLong(remainTime);
            outData.writeLong(watchedCount);
            outData.writeLong(clickedCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            roomId = inData.readMarshallable(SRoomId.class);
            msgId = inData.readLong();
            msgText = inData.readString();
            audioUrl = inData.readString();
            // An unknown type code arrives as text; see TNightTeaseMsgType.valueOf.
            msgType = TNightTeaseMsgType.valueOf(inData.readInt());
            mediaTime = inData.readLong();
            masterUid = inData.readLong();
            remainTime = inData.readLong();
            watchedCount = inData.readLong();
            clickedCount = inData.readLong();
        }
    }

    public static class SNearbyUserInfo implements Marshallable2 {
        public long uid;
        public float lng;
        public float lat;
        public String prov;
        public String city;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(uid);
            // Longitude goes before latitude on both sides. Swapping one side would silently
            // exchange the coordinates, since both are floats.
            outData.writeFloat(lng);
            outData.writeFloat(lat);
            outData.writeString(prov);
            outData.writeString(city);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            uid = inData.readLong();
            lng = inData.readFloat();
            lat = inData.readFloat();
            prov = inData.readString();
            city = inData.readString();
        }
    }

    public static class SNearbyRoomInfo implements Marshallable2 {
        public long roomId;
        public int gameMode;
        public int gameType;
        public String prov;
        public String city;
        public List<Long> uids;
        public float dist;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(roomId);
            outData.writeInt(gameMode);
            outData.writeInt(gameType);
            outData.writeString(prov);
            outData.writeString(city);
            // uids is a variable-length list in the middle of the record. dist after it is reached
            // only once the whole list has been read.
            outData.writeCollection(uids);
            outData.writeFloat(dist);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            roomId = inData.readLong();
            gameMode = inData.readInt();
            gameType = inData.readInt();
            prov = inData.readString();
            city = inData.readString();
            uids = inData.readList(Long.class);
            dist = inData.readFloat();
        }
    }

    /**
     * dist comes before uid here, the reverse of SNearbyNewUserInfo. The two are not
     * interchangeable on the wire even though they hold the same fields.
     */
    public static class SNearbyPersonInfo implements Marshallable2 {
        public float dist;
        public long uid;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeFloat(dist);
            outData.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            dist = inData.readFloat();
            uid = inData.readLong();
        }
    }

    /**
     * uid comes before dist, the opposite order to SNearbyPersonInfo.
     */
    public static class SNearbyNewUserInfo implements Marshallable2 {
        public long uid;
        public float dist;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(uid);
            outData.writeFloat(dist);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            uid = inData.readLong();
            dist = inData.readFloat();
        }
    }

    /**
     * distance is a long here, unlike the float distances in the other nearby types.
     */
    public static class SNearbyInfo implements Marshallable2 {
        public long uid;
        public long roomSid;
        public long roomSsid;
        public long roomOwner;
        public String city;
        public long distance;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(uid);
            outData.writeLong(roomSid);
            outData.writeLong(roomSsid);
            outData.writeLong(roomOwner);
            outData.writeString(city);
            outData.writeLong(distance);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            uid = inData.readLong();
            roomSid = inData.readLong();
            roomSsid = inData.readLong();
            roomOwner = inData.readLong();
            city = inData.readString();
            distance = inData.readLong();
        }
    }

    /**
     * limit follows the list, so it is read only after every entry.
     */
    public static class SNearbyExploerUsersRes implements Marshallable2 {
        public List<SNearbyPersonInfo> infos;
        public int limit;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeCollection(infos);
            outData.writeInt(limit);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            infos = inData.readList(SNearbyPersonInfo.class);
            limit = inData.readInt();
        }
    }

    public static class SMusicActionInfo implements Marshallable2 {
        public SSongInfo info;
        /**
         * This starts non-null so marshal can call getValue() on a fresh object. Setting it to
         * null makes marshal throw.
         */
        public TRoomMusicAction action = TRoomMusicAction.kRoomMusicStart;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeMarshallable(info);
            outData.writeInt(action.getValue());
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            info = inData.readMarshallable(SSongInfo.class);
            // An unknown action code arrives as kRoomMusicStart; see TRoomMusicAction.valueOf.
            action = TRoomMusicAction.valueOf(inData.readInt());
        }
    }

    /**
     * The ids and counts are held as long but travel as 32-bit ints, written with writeInt and
     * read back with readUnsignedInt.
     */
    public static class SMissionInfo implements Marshallable2 {
        public long missionId;
        public TMissionType missionType = TMissionType.EMissionTypeDay;
        public boolean completed;
        public long bonusCount;
        public long nextBonusCount;

        @Override
        public boolean marshal(PacketWriter outData) {
            // The (int) cast keeps only the low 32 bits. For example, 4294967297L goes out as 1,
            // and anything above 2147483647 goes out as a negative int bit pattern. Keep missionId
            // within 32 bits.
            outData.writeInt((int) missionId);
            outData.writeInt(missionType.getValue());
            outData.writeBoolean(completed);
            // The same 32-bit cast applies to both bonus counts, so values above the int range
            // lose their high bits.
            outData.writeInt((int) bonusCount);
            outData.writeInt((int) nextBonusCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            // This pairs with the 32-bit writeInt in marshal, not with a long. Widening either
            // side alone breaks the layout of every field after it.
            missionId = inData.readUnsignedInt();
            missionType = TMissionType.valueOf(inData.readInt());
            completed = inData.readBoolean();
            bonusCount = inData.readUnsignedInt();
            nextBonusCount = inData.readUnsignedInt();
        }
    }

    /**
     * Five strings. Their order is the only thing that tells pkgMd5 from pkgVersion on the wire.
     */
    public static class SMetaModulerInfo implements Marshallable2 {
        public String gameId;
        public String modulerUrl;
        public String pkgMd5;
        public String pkgVersion;
        public String updateType;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeString(gameId);
            outData.writeString(modulerUrl);
            outData.writeString(pkgMd5);
            outData.writeString(pkgVersion);
            outData.writeString(updateType);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            gameId = inData.readString();
            modulerUrl = inData.readString();
            pkgMd5 = inData.readString();
            pkgVersion = inData.readString();
            updateType = inData.readString();
        }
    }

    /**
     * A single int. SMetaGameInfo embeds it in place.
     */
    public static class SMetaGameModeConfig implements Marshallable2 {
        public int nvnPeopleCount;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(nvnPeopleCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            nvnPeopleCount = inData.readInt();
        }
    }

    /**
     * Seventeen fields in fixed order. gameRule is a list and gameModeConfig is a nested record,
     * so neither has a fixed size.
     */
    public static class SMetaGameInfo implements Marshallable2 {
        public String gameId;
        public String gameChannel;
        public String gameName;
        public String gameIconUrl;
        public String backgroundImgUrl;
        public List<String> gameRule;
        public int gameMode;
        public SMetaGameModeConfig gameModeConfig;
        public int gameType;
        public boolean fullPeople;
        public String tagImgUrl;
        public String activityImgUrl;
        public String pkImgUrl;
        public String invalidPkImage;
        public String gamePkgUrl;
        public int showType;
        public String gameUrl;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeString(gameId);
            outData.writeString(gameChannel);
            outData.writeString(gameName);
            outData.writeString(gameIconUrl);
            outData.writeString(backgroundImgUrl);
            outData.writeCollection(gameRule);
            outData.writeInt(gameMode);
            // The nested SMetaGameModeConfig sits between gameMode and gameType. Any field added
            // to it shifts every later field of this record.
            outData.writeMarshallable(gameModeConfig);
            outData.writeInt(gameType);
            outData.writeBoolean(fullPeople);
            outData.writeString(tagImgUrl);
            outData.writeString(activityImgUrl);
            outData.writeString(pkImgUrl);
            outData.writeString(invalidPkImage);
            outData.writeString(gamePkgUrl);
            outData.writeInt(showType);
            outData.writeString(gameUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            gameId = inData.readString();
            gameChannel = inData.readString();
            gameName = inData.readString();
            gameIconUrl = inData.readString();
            backgroundImgUrl = inData.readString();
            gameRule = inData.readList(String.class);
            gameMode = inData.readInt();
            gameModeConfig = inData.readMarshallable(SMetaGameModeConfig.class);
            gameType = inData.readInt();
            fullPeople = inData.readBoolean();
            tagImgUrl = inData.readString();
            activityImgUrl = inData.readString();
            pkImgUrl = inData.readString();
            invalidPkImage = inData.readString();
            gamePkgUrl = inData.readString();
            showType = inData.readInt();
            gameUrl = inData.readString();
        }
    }

    /**
     * ownerUid precedes the nested room id, the reverse of the order in SNightTeaseMsg, where the
     * room id leads.
     */
    public static class SMatchedRoomInfo implements Marshallable2 {
        public long ownerUid;
        public SRoomId roomId;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(ownerUid);
            outData.writeMarshallable(roomId);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            ownerUid = inData.readLong();
            roomId = inData.readMarshallable(SRoomId.class);
        }
    }

    /**
     * joinStatus precedes the nested group record.
     */
    public static class SMatchTribeGroup implements Marshallable2 {
        public int joinStatus;
        public STribeGroupMeta groupMeta;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(joinStatus);
            outData.writeMarshallable(groupMeta);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            joinStatus = inData.readInt();
            groupMeta = inData.readMarshallable(STribeGroupMeta.class);
        }
    }

    /**
     * state is an int followed by the uid as a long.
     */
    public static class SLikeState implements Marshallable2 {
        public int state;
        public long uid;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(state);
            outData.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            state = inData.readInt();
            uid = inData.readLong();
        }
    }

    /**
     * likeNum is an int followed by the uid as a long, the same shape as SLikeState.
     */
    public static class SLikeNum implements Marshallable2 {
        public int likeNum;
        public long uid;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(likeNum);
            outData.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            likeNum = inData.readInt();
            uid = inData.readLong();
        }
    }

    /**
     * Both codes default to their success values, so marshal has non-null receivers for its
     * getValue() calls on a fresh object.
     */
    public static class SJoinRoomFailReason implements Marshallable2 {
        public TRoomResultType roomCode = TRoomResultType.kRoomResultTypeOk;
        public TJoinChannelResult channelCode = TJoinChannelResult.EJoinChannelResultSuccess;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(roomCode.getValue());
            outData.writeInt(channelCode.getValue());
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            // The room code is read before the channel code, matching marshal.
            roomCode = TRoomResultType.valueOf(inData.readInt());
            channelCode = TJoinChannelResult.valueOf(inData.readInt());
        }
    }

    /**
     * condition comes first, then joinCount before joinLimit. The two ints share a type, so
     * swapping them would not be detected.
     */
    public static class SJoinGroupCondition implements Marshallable2 {
        public boolean condition;
        public int joinCount;
        public int joinLimit;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeBoolean(condition);
            outData.writeInt(joinCount);
            outData.writeInt(joinLimit);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            condition = inData.readBoolean();
            joinCount = inData.readInt();
            joinLimit = inData.readInt();
        }
    }

    /**
     * This wraps a single SIntimateInfo, so its layout is exactly SIntimateInfo's.
     */
    public static class SIntimateReportStartRes implements Marshallable2 {
        public SIntimateInfo info;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeMarshallable(info);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            info = inData.readMarshallable(SIntimateInfo.class);
        }
    }

    /**
     * Ints and strings alternate here. Level and score sit at fixed positions between the icon
     * string and the text strings.
     */
    public static class SIntimateLevelConfig implements Marshallable2 {
        public int level;
        public String levelIcon;
        public int score;
        public String name;
        public String desc;
        public String icon;
        public String data;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(level);
            outData.writeString(levelIcon);
            outData.writeInt(score);
            outData.writeString(name);
            outData.writeString(desc);
            outData.writeString(icon);
            outData.writeString(data);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            level = inData.readInt();
            levelIcon = inData.readString();
            score = inData.readInt();
            name = inData.readString();
            desc = inData.readString();
            icon = inData.readString();
            data = inData.readString();
        }
    }

    /**
     * The first six fields match SIntimateChangeNotify in type and order. This one appends levelUp
     * and becomeFriend after toUid.
     */
    public static class SIntimateLevelChangePushNotify implements Marshallable2 {
        public int curLevel;
        public int curLevelValue;
        public int curValue;
        public int nextLevel;
        public int nextLevelValue;
        public long toUid;
        public boolean levelUp;
        public boolean becomeFriend;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(curLevel);
            outData.writeInt(curLevelValue);
            outData.writeInt(curValue);
            outData.writeInt(nextLevel);
            outData.writeInt(nextLevelValue);
            outData.writeLong(toUid);
            outData.writeBoolean(levelUp);
            outData.writeBoolean(becomeFriend);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            curLevel = inData.readInt();
            curLevelValue = inData.readInt();
            curValue = inData.readInt();
            nextLevel = inData.readInt();
            nextLevelValue = inData.readInt();
            toUid = inData.readLong();
            levelUp = inData.readBoolean();
            becomeFriend = inData.readBoolean();
        }
    }

    /**
     * toUid comes first here, whereas in the two change notifications it follows the level ints.
     * The layouts are not interchangeable.
     */
    public static class SIntimateInfo implements Marshallable2 {
        public long toUid;
        public boolean intimateStarted;
        public int currentLevel;
        public int currentLevelValue;
        public int currentValue;
        public int nextLevel;
        public int nextLevelValue;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(toUid);
            outData.writeBoolean(intimateStarted);
            outData.writeInt(currentLevel);
            outData.writeInt(currentLevelValue);
            outData.writeInt(currentValue);
            outData.writeInt(nextLevel);
            outData.writeInt(nextLevelValue);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            toUid = inData.readLong();
            intimateStarted = inData.readBoolean();
            currentLevel = inData.readInt();
            currentLevelValue = inData.readInt();
            currentValue = inData.readInt();
            nextLevel = inData.readInt();
            nextLevelValue = inData.readInt();
        }
    }

    /**
     * Two booleans. isPush is always first.
     */
    public static class SIntimateGetUpgradePushRes implements Marshallable2 {
        public boolean isPush;
        public boolean becomeFriend;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeBoolean(isPush);
            outData.writeBoolean(becomeFriend);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            isPush = inData.readBoolean();
            becomeFriend = inData.readBoolean();
        }
    }

    /**
     * A list of SIntimateInfo. Its layout follows SIntimateInfo's field order.
     */
    public static class SIntimateGetInfoRes implements Marshallable2 {
        public List<SIntimateInfo> infos;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeCollection(infos);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            infos = inData.readList(SIntimateInfo.class);
        }
    }

    /**
     * A list of SIntimateLevelConfig records. Each record is read whole before the next starts.
     */
    public static class SIntimateGetConfigRes implements Marshallable2 {
        public List<SIntimateLevelConfig> configList;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeCollection(configList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            configList = inData.readList(SIntimateLevelConfig.class);
        }
    }

    /**
     * This has the same layout as the first six fields of SIntimateLevelChangePushNotify, without
     * the two trailing booleans.
     */
    public static class SIntimateChangeNotify implements Marshallable2 {
        public int curLevel;
        public int curLevelValue;
        public int curValue;
        public int nextLevel;
        public int nextLevelValue;
        public long toUid;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeInt(curLevel);
            outData.writeInt(curLevelValue);
            outData.writeInt(curValue);
            outData.writeInt(nextLevel);
            outData.writeInt(nextLevelValue);
            outData.writeLong(toUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            curLevel = inData.readInt();
            curLevelValue = inData.readInt();
            curValue = inData.readInt();
            nextLevel = inData.readInt();
            nextLevelValue = inData.readInt();
            toUid = inData.readLong();
        }
    }

    /**
     * A boolean followed by an int.
     */
    public static class SHunterNotifyInfo implements Marshallable2 {
        public boolean killed_by_witch;
        public int timeout;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeBoolean(killed_by_witch);
            outData.writeInt(timeout);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            killed_by_witch = inData.readBoolean();
            timeout = inData.readInt();
        }
    }

    public enum TFriendMessageStatus {
        /**
         * These numbers are the wire codes, independent of declaration order. Renumbering one
         * changes what existing peers mean by it.
         */
        EMessageVerifyOk(0),
        EMessageVerifyRejected(1),
        EMessagePending(2),
        EMessageIgnore(3),
        EMessageDelete(4);

        private int value;
        private TFriendMessageStatus(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        /**
         * This overload takes an int and sits beside the built-in Enum.valueOf(String), which it
         * does not replace. Any code outside 0..4 maps to EMessageVerifyOk rather than failing, so
         * an unknown status goes back out as 0 when re-marshalled.
         */
        public static TFriendMessageStatus valueOf(int value) {
            switch (value) {
                case 0: return EMessageVerifyOk;
                case 1: return EMessageVerifyRejected;
                case 2: return EMessagePending;
                case 3: return EMessageIgnore;
                case 4: return EMessageDelete;
                default: return EMessageVerifyOk;
            }
        }
    }

    public static class SGuardVoteInfo implements Marshallable2 {
        public boolean success;
        public int agreeCount;
        public int disagreeCount;
        public int captainSeat;
        public List<Integer> members;
        public List<Integer> agreeSeats;
        public List<Integer> disagreeSeats;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeBoolean(success);
            out.writeInt(agreeCount);
            out.writeInt(disagreeCount);
            out.writeInt(captainSeat);
            out.writeCollection(members);
            out.writeCollection(agreeSeats);
            out.writeCollection(disagreeSeats);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            success = in.readBoolean();
            agreeCount = in.readInt();
            disagreeCount = in.readInt();
            captainSeat = in.readInt();
            members = in.readList(Integer.class);
            agreeSeats = in.readList(Integer.class);
            disagreeSeats = in.readList(Integer.class);
        }
    }

    public static class SGuardPlayerStatusChangeInfo implements Marshallable2 {
        public int statusType;
        public List<Integer> seats;
        public List<SWerewolfPlayerInfo> players;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(statusType);
            out.writeCollection(seats);
            // Each element embeds a full SWerewolfPlayerInfo in that class's field order.
            out.writeCollection(players);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            statusType = in.readInt();
            seats = in.readList(Integer.class);
            // Each element is decoded through SWerewolfPlayerInfo.unmarshal.
            players = in.readList(SWerewolfPlayerInfo.class);
        }
    }

    public static class SGuardNotifyInfo implements Marshallable2 {
        public int lastGuard;
        /**
         * This timeout is an int, unlike the long in SWerewolfStageInfo. Widening it changes this
         * message's layout.
         */
        public int timeout;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(lastGuard);
            out.writeInt(timeout);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            lastGuard = in.readInt();
            timeout = in.readInt();
        }
    }

    public static class SGuardMissionResult implements Marshallable2 {
        public int status;
        public int agreeSeatNum;
        public int disagreeSeatNum;
        public int round;
        public int captainSeat;
        public List<Integer> memberSeats;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(status);
            out.writeInt(agreeSeatNum);
            out.writeInt(disagreeSeatNum);
            out.writeInt(round);
            out.writeInt(captainSeat);
            out.writeCollection(memberSeats);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            status = in.readInt();
            agreeSeatNum = in.readInt();
            disagreeSeatNum = in.readInt();
            round = in.readInt();
            captainSeat = in.readInt();
            memberSeats = in.readList(Integer.class);
        }
    }

    public static class SGuardMakeTeamInfo implements Marshallable2 {
        public int stage;
        public int teamSize;
        public int times;
        public int captainSeat;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(stage);
            out.writeInt(teamSize);
            out.writeInt(times);
            out.writeInt(captainSeat);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            stage = in.readInt();
            teamSize = in.readInt();
            times = in.readInt();
            captainSeat = in.readInt();
        }
    }

    public static class SGuardFullGameInfo implements Marshallable2 {
        public SGuardBroadcast bc;
        public int mySeat;
        public int role;
        public List<Integer> companions;
        public List<Integer> roundMemberSize;
        public int villagerSeat;
        public int stopMicSeat;
        public int micTimeout;
        public boolean needVote;
        public List<SGuardMissionResult> missionResults;

        @Override
        public boolean marshal(PacketWriter out) {
            // The whole SGuardBroadcast is embedded first. Any change to its layout shifts every
            // field that follows it here.
            out.writeMarshallable(bc);
            out.writeInt(mySeat);
            out.writeInt(role);
            out.writeCollection(companions);
            out.writeCollection(roundMemberSize);
            out.writeInt(villagerSeat);
            out.writeInt(stopMicSeat);
            out.writeInt(micTimeout);
            out.writeBoolean(needVote);
            out.writeCollection(missionResults);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            // This reads the nested SGuardBroadcast first, matching marshal, before any of this
            // record's own fields.
            bc = in.readMarshallable(SGuardBroadcast.class);
            mySeat = in.readInt();
            role = in.readInt();
            companions = in.readList(Integer.class);
            roundMemberSize = in.readList(Integer.class);
            villagerSeat = in.readInt();
            stopMicSeat = in.readInt();
            micTimeout = in.readInt();
            needVote = in.readBoolean();
            missionResults = in.readList(SGuardMissionResult.class);
        }
    }

    public static class SGuardBroadcast implements Marshallable2 {
        public SWerewolfStageInfo stageInfo;
        public List<SWerewolfPlayerInfo> players;
        public int masterSeat;
        public int villagreSeat;
        public int captainSeat;
        public List<SGuardMissionResult> missionResults;
        public boolean needVote;
        public SWerewolfSpeakInfo speakInfo;
        public List<Integer> personSeats;
        public List<Integer> voteSeats;
        public List<Integer> muteSeats;

        @Override
        public boolean marshal(PacketWriter out) {
            // stageInfo and speakInfo embed their own records' layouts here. Changing
            // SWerewolfStageInfo or SWerewolfSpeakInfo therefore changes this message as well.
            out.writeMarshallable(stageInfo);
            out.writeCollection(players);
            // missionResults travels right after players and ahead of masterSeat, not in
            // declaration order. unmarshal mirrors this position.
            out.writeCollection(missionResults);
            out.writeInt(masterSeat);
            out.writeInt(villagreSeat);
            out.writeInt(captainSeat);
            out.writeBoolean(needVote);
            out.writeMarshallable(speakInfo);
            out.writeCollection(personSeats);
            out.writeCollection(voteSeats);
            out.writeCollection(muteSeats);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            stageInfo = in.readMarshallable(SWerewolfStageInfo.class);
            players = in.readList(SWerewolfPlayerInfo.class);
            // This is read immediately after players, matching where marshal writes it.
            missionResults = in.readList(SGuardMissionResult.class);
            masterSeat = in.readInt();
            villagreSeat = in.readInt();
            captainSeat = in.readInt();
            needVote = in.readBoolean();
            speakInfo = in.readMarshallable(SWerewolfSpeakInfo.class);
            personSeats = in.readList(Integer.class);
            voteSeats = in.readList(Integer.class);
            muteSeats = in.readList(Integer.class);
        }
    }

    public static class SGodplayerExploerUsersRes implements Marshallable2 {
        public List<SGodPlayerPersionInfo> gamegods;
        public int limit;

        @Override
        public boolean marshal(PacketWriter out) {
            // The list precedes limit on the wire.
            out.writeCollection(gamegods);
            out.writeInt(limit);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            // Each element carries uid, playCounts and winRate in that order.
            gamegods = in.readList(SGodPlayerPersionInfo.class);
            limit = in.readInt();
        }
    }

    public static class SGodPlayerPersionInfo implements Marshallable2 {
        public long uid;
        public long playCounts;
        public float winRate;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(uid);
            out.writeLong(playCounts);
            out.writeFloat(winRate);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uid = in.readLong();
            playCounts = in.readLong();
            winRate = in.readFloat();
        }
    }

    public static class SGlobalWinStreakNotify implements Marshallable2 {
        public long pkId;
        public int times;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(pkId);
            out.writeInt(times);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            pkId = in.readLong();
            times = in.readInt();
        }
    }

    public static class SGiftInfo implements Marshallable2 {
        public long id;
        public long count;

        @Override
        public boolean marshal(PacketWriter out) {
            // The (int) cast keeps only the low 32 bits of the long, so id 0x1_0000_0005 goes out
            // as 5. Note that count is written before id, which is the reverse of the declaration
            // order.
            out.writeInt((int)count);
            out.writeInt((int)id);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            // Both longs are filled by readUnsignedInt, so only values that fit in 32 bits come
            // back intact. The order here is count then id, mirroring marshal.
            count = in.readUnsignedInt();
            id = in.readUnsignedInt();
        }
    }

    public static class SGetInWordsInfo implements Marshallable2 {
        public int seatIndex;
        public boolean getInWords;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(seatIndex);
            out.writeBoolean(getInWords);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            seatIndex = in.readInt();
            getInWords = in.readBoolean();
        }
    }

    public static class SGetGradeInfo implements Marshallable2 {
        public long uid;
        public SPKGradeInfo gradeInfo;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(uid);
            out.writeMarshallable(gradeInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uid = in.readLong();
            gradeInfo = in.readMarshallable(SPKGradeInfo.class);
        }
    }

    public static class SGetFriendInfoRes implements Marshallable2 {
        public String info;
        public int watched_num;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeString(info);
            out.writeInt(watched_num);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            info = in.readString();
            watched_num = in.readInt();
        }
    }

    public static class SGetEmotionConfigInfo implements Marshallable2 {
        public int configVersion;
        public List<SRoomEmotionConfig> emotionConfig;
        public List<Long> sendTogetherEmotionId;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(configVersion);
            out.writeCollection(emotionConfig);
            out.writeCollection(sendTogetherEmotionId);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            configVersion = in.readInt();
            emotionConfig = in.readList(SRoomEmotionConfig.class);
            // The ids are read as Long, matching the List<Long> written by marshal.
            sendTogetherEmotionId = in.readList(Long.class);
        }
    }

    public static class SGamesPlayerNum implements Marshallable2 {
        public String gid;
        public int num;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeString(gid);
            out.writeInt(num);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            gid = in.readString();
            num = in.readInt();
        }
    }

    public static class SGameModeUnlockNotify implements Marshallable2 {
        public int gameMode;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(gameMode);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            gameMode = in.readInt();
        }
    }

    public static class SGameModeUnlockInfo implements Marshallable2 {
        public int currentPkWinTimes;
        public int minPkWinTimes;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(currentPkWinTimes);
            out.writeInt(minPkWinTimes);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            currentPkWinTimes = in.readInt();
            minPkWinTimes = in.readInt();
        }
    }

    public static class SGameFinishInfo implements Marshallable2 {
        public int gameResult;
        /**
         * lastGameId is an int here, while SWerewolfStageInfo.gameId is a long. The two are not
         * interchangeable on the wire.
         */
        public int lastGameId;
        public int timeOut;
        public List<Integer> roles;
        public String playbackUrl;
        public String shareUrl;
        public String wolfWords;
        public String villegeWords;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(gameResult);
            out.writeInt(lastGameId);
            out.writeInt(timeOut);
            out.writeCollection(roles);
            out.writeString(playbackUrl);
            out.writeString(shareUrl);
            out.writeString(wolfWords);
            out.writeString(villegeWords);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            gameResult = in.readInt();
            lastGameId = in.readInt();
            timeOut = in.readInt();
            roles = in.readList(Integer.class);
            playbackUrl = in.readString();
            shareUrl = in.readString();
            wolfWords = in.readString();
            villegeWords = in.readString();
        }
    }

    public static class SFriendMessage implements Marshallable2 {
        public long uid;
        public long timestamp;
        public String messageInfo;
        /**
         * The default keeps marshal from dereferencing null through getValue(). Assigning null
         * here makes marshal throw NullPointerException.
         */
        public TFriendMessageStatus messageStatus = TFriendMessageStatus.EMessageVerifyOk;
        public boolean isRead;
        public String clientMessage;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(uid);
            out.writeLong(timestamp);
            out.writeString(messageInfo);
            // The status travels as its numeric code, not as the enum's name or ordinal.
            out.writeInt(messageStatus.getValue());
            out.writeBoolean(isRead);
            out.writeString(clientMessage);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uid = in.readLong();
            timestamp = in.readLong();
            messageInfo = in.readString();
            // Codes outside 0..4 become EMessageVerifyOk here instead of raising an error.
            messageStatus = TFriendMessageStatus.valueOf(in.readInt());
            isRead = in.readBoolean();
            clientMessage = in.readString();
        }
    }

    public static class SFormWolvesTeamPriceNotify implements Marshallable2 {
        public int price;
        public String revenueType;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(price);
            out.writeString(revenueType);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            price = in.readInt();
            revenueType = in.readString();
        }
    }

    public static class SFormWolvesTeamNotify implements Marshallable2 {
        public int teamLeaderSeatIndex;
        public List<Integer> wolvesTeammates;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(teamLeaderSeatIndex);
            out.writeCollection(wolvesTeammates);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            teamLeaderSeatIndex = in.readInt();
            wolvesTeammates = in.readList(Integer.class);
        }
    }

    public static class SForceExit implements Marshallable2 {
        public long uid;
        public String reason;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(uid);
            out.writeString(reason);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uid = in.readLong();
            reason = in.readString();
        }
    }

    public static class SFansRecommendUser implements Marshallable2 {
        public long uid;
        public String memo;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(uid);
            out.writeString(memo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uid = in.readLong();
            memo = in.readString();
        }
    }

    public static class SFaceToFaceNotify implements Marshallable2 {
        public List<Long> uids;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeCollection(uids);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uids = in.readList(Long.class);
        }
    }

    public static class SExchangePropsInfo implements Marshallable2 {
        public long senderUid;
        public long recverUid;
        public long propsId;
        public long pricingId;
        public int count;
        public long sid;
        public long ssid;
        public long usedTime;
        public int usedChannel;

        @Override
        public boolean marshal(PacketWriter out) {
            // The seven leading fields go out as 32-bit ints through the (int) cast, so only their
            // low 32 bits travel. count is already an int, while usedTime below keeps its full 64
            // bits.
            out.writeInt((int)senderUid);
            out.writeInt((int)recverUid);
            out.writeInt((int)propsId);
            out.writeInt((int)pricingId);
            out.writeInt(count);
            out.writeInt((int)sid);
            out.writeInt((int)ssid);

            out.writeLong(usedTime);
            out.writeInt(usedChannel);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            // These mirror the 32-bit writes in marshal. A long set above the 32-bit range before
            // marshalling does not survive the round trip.
            senderUid = in.readUnsignedInt();
            recverUid = in.readUnsignedInt();
            propsId = in.readUnsignedInt();
            pricingId = in.readUnsignedInt();
            count = in.readInt();
            sid = in.readUnsignedInt();
            ssid = in.readUnsignedInt();

            usedTime = in.readLong();
            usedChannel = in.readInt();
        }
    }

    public static class SEnterNearbyZoneRes implements Marshallable2 {
        public List<SNearbyPersonInfo> infos;
        public int limit;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeCollection(infos);
            out.writeInt(limit);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            // infos is read before limit, and each element uses SNearbyPersonInfo's dist-then-uid
            // order.
            infos = in.readList(SNearbyPersonInfo.class);
            limit = in.readInt();
        }
    }

    public static class SEnterGodplayerZoneRes implements Marshallable2 {
        public List<SGodPlayerPersionInfo> infos;
        public int limit;
        public int index;
        /**
         * isFull is carried as an int, not a boolean. Switching to writeBoolean/readBoolean
         * changes the layout on both sides.
         */
        public int isFull;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeCollection(infos);
            out.writeInt(limit);
            out.writeInt(index);
            out.writeInt(isFull);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            // The list comes first, then limit, index and isFull in that order.
            infos = in.readList(SGodPlayerPersionInfo.class);
            limit = in.readInt();
            index = in.readInt();
            isFull = in.readInt();
        }
    }

    public static class SDouBanMovieInfo implements Marshallable2 {
        public String movieName;
        public String movieCoverUrl;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeString(movieName);
            out.writeString(movieCoverUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            movieName = in.readString();
            movieCoverUrl = in.readString();
        }
    }

    public enum TChannelStyle {
        EChannelStyleUnknown(-1),        // 未知类型
        EChannelStyleFree(0),            // 自由类型
        EChannelStyleChairman(1),        // 主持人
        EChannelStyleMicqueue(2);        // 麦序模式

        private int value;

        TChannelStyle(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values other than -1..2 decode as EChannelStyleUnknown and are written back as -1.
         */
        static public TChannelStyle valueOf(int v) {
            switch (v) {
                case -1:
                    return EChannelStyleUnknown;
                case 0:
                    return EChannelStyleFree;
                case 1:
                    return EChannelStyleChairman;
                case 2:
                    return EChannelStyleMicqueue;
            }
            return EChannelStyleUnknown;
        }
    }



    public enum EActivityType {
        EActTypeWishBottle(1),            // 许愿瓶活动
        ;

        private int value;

        EActivityType(int v) {
            value = v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Every input, including codes other than 1, yields EActTypeWishBottle. This never fails
         * and never returns null, but an unrecognised activity code is silently turned into 1 when
         * the message is re-marshalled.
         */
        static public EActivityType valueOf(int v) {
            switch (v) {
                case 1:
                    return EActTypeWishBottle;
            }
            return EActTypeWishBottle;
        }
    }


    public static class SDelPhotosRes implements Marshallable2 {

        public List<String> photoIds;        // 相册被删照片的id

        public boolean marshal(PacketWriter p) {
            // The list is the whole payload of this message.
            p.writeCollection(photoIds);
            return true;
        }

        public void unmarshal(PacketReader p) {
            photoIds = p.readList(String.class);
        }
    }

    public static class SDatingInfo implements Marshallable2 {
        public long         province;         //  省code
        public long         city;             //  市code
        public long         country;          //  国家code

        public int        height;         //  身高，单位:cm
        public int        weight;         //  体重，单位:kg

        public List<String>  tags;           //  标签
        public List<String>  photos;         //  相册

        public List<String>  goodat;         //  擅长
        public List<String>  interest;       //  兴趣

        public String      sexualOrientation;  // 性取向

        /**
         * Wire order is height, weight, the four lists, sexualOrientation, then the three location
         * codes. Unmarshal reads in exactly this order, so moving a step on either side shifts
         * every later value.
         */
        public boolean marshal(PacketWriter p) {
            p.writeInt(height);
            p.writeInt(weight);
            p.writeCollection(tags);
            p.writeCollection(photos);
            p.writeCollection(goodat);
            p.writeCollection(interest);
            p.writeString(sexualOrientation);
            // The long fields go out as 32-bit ints, so only the low 32 bits survive. For example,
            // a city code of 4294967296 is written as 0. Codes must fit in 0..4294967295 to
            // round-trip through readUnsignedInt. The wire order is country, province, city, not
            // the order the fields are declared in.
            p.writeInt((int)country);
            p.writeInt((int)province);
            p.writeInt((int)city);

            return true;
        }

        public void unmarshal(PacketReader p) {
            height = p.readInt();
            weight = p.readInt();
            tags = p.readList(String.class);
            photos = p.readList(String.class);
            goodat = p.readList(String.class);
            interest = p.readList(String.class);
            sexualOrientation = p.readString();
            country = p.readUnsignedInt();
            province = p.readUnsignedInt();
            city = p.readUnsignedInt();
        }
    }

    public static class SCoopModeRankNotify implements Marshallable2 {
        public long    pkId;               /// PK所在频道
        public int   rank;                /// 游戏等级
        public int   score;               /// 游戏积分
        public List<Long> players;            /// 参与游戏角色

        public boolean marshal(PacketWriter p) {
            p.writeLong(pkId);
            p.writeInt(rank);
            p.writeInt(score);
            p.writeCollection(players);
            return true;
        }

        public void unmarshal(PacketReader p) {
            pkId = p.readLong();
            rank = p.readInt();
            score = p.readInt();
            players = p.readList(Long.class);
        }
    }

    public static class SContinueLoginInfo implements Marshallable2 {
        public long    nowCoin;                    // 当前签到赠送印票
        public long    nextCoin;                   // 明天签到赠送印票
        public long    continueDay;                // 连续签到天数

        public boolean marshal(PacketWriter p) {
            // All three counters are narrowed to int on the wire. Values above 4294967295 lose
            // their high bits; for example, 4294967297 goes out as 1.
            p.writeInt((int)nowCoin);
            p.writeInt((int)nextCoin);
            p.writeInt((int)continueDay);
            return true;
        }

        public void unmarshal(PacketReader p) {
            nowCoin = p.readUnsignedInt();
            nextCoin = p.readUnsignedInt();
            continueDay = p.readUnsignedInt();
        }

    }

    public static class SChannelUserInfo implements Marshallable2 {

        public long                     uid;
        public String                   nick;
        /**
         * Defaults to ENoDefine because marshal calls gender.getValue(), and a null here would
         * throw during marshalling.
         */
        public TSex                     gender = TSex.ENoDefine;

        public boolean marshal(PacketWriter p) {
            // uid goes out as a 32-bit int here, while several other messages in this file use
            // writeLong for uids. A uid above 4294967295 loses its high bits.
            p.writeInt((int)uid);
            p.writeString(nick);
            p.writeInt(gender.getValue());
            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readUnsignedInt();
            nick = p.readString();
            gender = TSex.valueOf(p.readInt());
        }

    }

    public static class SChannelInfo implements Marshallable2 {

        public long sid;
        public boolean hasPassword;
        public String name;
        public String logoUrl;
        public long userCount;
        public int textLimit;
        /**
         * Defaults to EChannelStyleUnknown so marshal can call getValue() on a freshly built
         * object.
         */
        public TChannelStyle style = TChannelStyle.EChannelStyleUnknown;

        public boolean marshal(PacketWriter p) {
            p.writeInt((int)sid);
            p.writeBoolean(hasPassword);
            p.writeString(name);
            p.writeString(logoUrl);
            // sid and userCount are narrowed to 32 bits. textLimit is a plain signed int, and
            // style is sent as its enum value (-1..2).
            p.writeInt((int)userCount);
            p.writeInt(textLimit);
            p.writeInt(style.getValue());
            return true;
        }

        public void unmarshal(PacketReader p) {
            sid = p.readUnsignedInt();
            hasPassword = p.readBoolean();
            name = p.readString();
            logoUrl = p.readString();
            userCount = p.readUnsignedInt();
            textLimit = p.readInt();
            style = TChannelStyle.valueOf(p.readInt());
        }
    }

	/// 猎杀车或其它回合卡牌数据
    public static class SCardNotify implements Marshallable2 {
        public int     discountRole;              // 神职打折卡牌定向 0则无限制 表示可以全局使用 有值则指定某位定向打折 需要配合gameactregistnfy定义的角色座位排列
        public List<SWerewolfSnatchCardInfo> roleCards;		                    // 角色相关卡牌

        /**
         * discountRole is written before the card list, and each SWerewolfSnatchCardInfo in the
         * list is encoded by its own marshal.
         */
        public boolean marshal(PacketWriter p) {
            p.writeInt(discountRole);
            p.writeCollection(roleCards);
            return true;
        }

        public void unmarshal(PacketReader p) {
            discountRole = p.readInt();
            roleCards = p.readList(SWerewolfSnatchCardInfo.class);
        }

    }


    public static class SBoardUserInfo implements Marshallable2 {

        public long    uid;                // 用户uid
        public long    score;              // 执行本次操作后票数
        public long    rank;               // 用户当前的排名
        public int   rankDiff;           // 执行完本次操作后的排名变化

        public boolean marshal(PacketWriter p) {
            p.writeLong(uid);
            p.writeLong(score);
            p.writeLong(rank);
            p.writeInt(rankDiff);
            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readLong();
            score = p.readLong();
            rank = p.readLong();
            rankDiff = p.readInt();
        }


    }

    public static class SBoardGiftInfo implements Marshallable2 {

        public long    giftId;             // giftId
        public long    count;              // 礼物个数
        public long    diamondCount;       // 折合钻石个数
        public long    rank;               // 礼物在总的送出的礼物排行版中的排名
        public String        giftIconUrl;        // 礼物图标url

        public boolean marshal(PacketWriter p) {
            p.writeLong(giftId);
            p.writeLong(count);
            p.writeLong(diamondCount);
            p.writeLong(rank);
            p.writeString(giftIconUrl);
            return true;
        }

        public void unmarshal(PacketReader p) {
            giftId = p.readLong();
            count = p.readLong();
            diamondCount = p.readLong();
            rank = p.readLong();
            giftIconUrl = p.readString();
        }
    }

    public static class  SBaoDengUrlInfo implements Marshallable2 {

        public long    maleUid;                   /// 男玩家的uid
        public long    femaleUid;                 /// 女玩家的uid
        public String        url;                       /// 报灯url

        public boolean marshal(PacketWriter p) {
            p.writeLong(maleUid);
            p.writeLong(femaleUid);
            p.writeString(url);
            return true;
        }

        public void unmarshal(PacketReader p) {
            maleUid = p.readLong();
            femaleUid = p.readLong();
            url = p.readString();
        }

    }

    public static class SBanTextInfo implements Marshallable2 {

        public long    uid;            ///< 封号用户的uid
        public long    banSeconds;     ///< 封号时长

        public boolean marshal(PacketWriter p) {
            p.writeLong(uid);
            // uid travels as 64 bits but banSeconds only as 32. Ban lengths must stay within
            // 0..4294967295 seconds, which is roughly 136 years.
            p.writeInt((int)banSeconds);
            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readLong();
            banSeconds = p.readUnsignedInt();
        }

    }

    public static class SActivityCommonBroadCast implements Marshallable2 {

        /**
         * This non-null default is needed because marshal calls actType.getValue(). Unmarshal
         * keeps the field non-null, since EActivityType.valueOf always returns a constant.
         */
        public EActivityType     actType = EActivityType.EActTypeWishBottle;       // 活动类型
        public String                msg;                    // 活动内容文本
        public String                unsupportTips;          // 不支持该活动类型的版本号tips
        public String                stopVersion;            // 活动不支持的结束版本号(即在该版本上无法支持)
        public String                startVersion;           // 活动支持的起始版本号(即在该版本上开始支持)

        public boolean marshal(PacketWriter p) {
            p.writeInt(actType.getValue());
            p.writeString(msg);
            p.writeString(unsupportTips);
            p.writeString(stopVersion);
            p.writeString(startVersion);

            return true;
        }

        public void unmarshal(PacketReader p) {
            actType = EActivityType.valueOf(p.readInt());
            msg = p.readString();
            unsupportTips = p.readString();
            stopVersion = p.readString();
            startVersion = p.readString();
        }


    }

    public static class SAccountFreezeInfo implements Marshallable2 {

        public String      freezeReason;     // 封禁理由
        public long         freezeEndTime;    // 解禁时间


        public boolean marshal(PacketWriter p) {
            // freezeEndTime comes before freezeReason on the wire, the reverse of the declaration.
            // The cast keeps only the low 32 bits, so end times must fit in 0..4294967295.
            p.writeInt((int)freezeEndTime);
            p.writeString(freezeReason);

            return true;
        }

        public void unmarshal(PacketReader p) {
            freezeEndTime = p.readUnsignedInt();
            freezeReason = p.readString();
        }

    }
    public static class RegisterFinishedEventData implements Marshallable2 {
        public String token;
        public String passport;
        public String acctInfo;

        public boolean marshal(PacketWriter p) {
            p.writeString(token);
            p.writeString(passport);
            p.writeString(acctInfo);
            return true;
        }

        public void unmarshal(PacketReader p) {
            this.token = p.readString();
            this.passport = p.readString();
            this.acctInfo = p.readString();
        }
    }

    public static class RecommentUser implements Marshallable2 {
        public long          uid;
        public long          age;
        /**
         * Both enum fields have non-null defaults because marshal calls getValue() on them.
         * Unmarshal keeps them non-null, since TSex.valueOf and TUserActType.valueOf never return
         * null.
         */
        public TSex          gender = TSex.ENoDefine;   // 1 -- male; 0 -- female
        public String        nick;
        public String        headUrl;
        public String        location;
        public TUserActType  actType = TUserActType.EUserActNone;

        public boolean marshal(PacketWriter p) {
            // uid and age are narrowed to 32 bits and read back with readUnsignedInt. Values
            // outside 0..4294967295, including negatives, do not survive a round trip.
            p.writeInt((int)uid);
            p.writeInt((int)age);
            p.writeInt(gender.getValue());
            p.writeString(nick);
            p.writeString(headUrl);
            p.writeString(location);
            p.writeInt(actType.getValue());

            return true;
        }

        public void unmarshal(PacketReader p) {
            uid            = p.readUnsignedInt();
            age            = p.readUnsignedInt();
            gender         = TSex.valueOf(p.readInt());
            nick           = p.readString();
            headUrl        = p.readString();
            location       = p.readString();
            actType        = TUserActType.valueOf(p.readInt());
        }
    }

    public static class QuickPKNotify implements Marshallable2 {
        public long            uid;               //当前用户ID
        public List<String> selectGames;       //具体推荐的游戏的 gameid
        public String           recommendTips;
        public int           fromType;          //code
        // 1: im pk 结束自动跳转加匹配
        // 2: 从game 房间切换到公共房引导加匹配

        public boolean marshal(PacketWriter p) {
            // fromType goes last. 1 and 2 are the listed codes, but any int is written and read
            // back unchanged.
            p.writeLong(uid);
            p.writeCollection(selectGames);
            p.writeString(recommendTips);
            p.writeInt(fromType);

            return true;
        }

        public void unmarshal(PacketReader p) {
            uid = p.readLong();
            selectGames = p.readList(String.class);
            recommendTips = p.readString();
            fromType = p.readInt();
        }
    }

    public static class PropLevel implements Marshallable2 {
        public int level;
        public int levelValue;
        public boolean large;
        public PropEffectUrls effectUrls;

        public boolean marshal(PacketWriter p) {
            p.writeInt(level);
            p.writeInt(levelValue);
            p.writeBoolean(large);
            // effectUrls is encoded inline between the other fields. Any change to PropEffectUrls'
            // field list shifts everything after it, both here and in PropInfo, which embeds a
            // list of PropLevel.
            p.writeMarshallable(effectUrls);


            return true;
        }

        public void unmarshal(PacketReader p) {

            level = p.readInt();
            levelValue = p.readInt();
            large = p.readBoolean();
            effectUrls = p.readMarshallable(PropEffectUrls.class);

        }

    }

    public static class PropInfo implements Marshallable2 {
        public int propsId;
        public int type;
        public String name;
        public int currencyAmount;
        public int currencyType;
        public String staticIcon;
        public String priority;
        public String tips;
        public List<PropLevel> propLevelList;
        public boolean isVisible;
        public boolean hideOnEmpty;

        public boolean marshal(PacketWriter p) {
            p.writeInt(propsId);
            p.writeInt(type);
            p.writeString(name);
            p.writeInt(currencyAmount);
            p.writeInt(currencyType);
            p.writeString(staticIcon);
            p.writeString(priority);
            p.writeString(tips);
            // Each PropLevel in this list carries a nested PropEffectUrls. The two booleans that
            // follow are read correctly only once the whole nested list has been consumed.
            p.writeCollection(propLevelList);
            p.writeBoolean(isVisible);
            p.writeBoolean(hideOnEmpty);

            return true;
        }

        public void unmarshal(PacketReader p) {

            propsId = p.readInt();
            type = p.readInt();
            name = p.readString();
            currencyAmount = p.readInt();
            currencyType = p.readInt();
            staticIcon = p.readString();
            priority = p.readString();
            tips = p.readString();
            propLevelList = p.readList(PropLevel.class);
            isVisible = p.readBoolean();
            hideOnEmpty = p.readBoolean();

        }

    }

    public static class PropEffectUrls implements Marshallable2 {
        public String first;
        public String common;
        public String numCir;
        public String avartCir;
        public String numClr;
        public String nickClr;
        public String num;


        public boolean marshal(PacketWriter p) {

            p.writeString(first);
            p.writeString(common);
            p.writeString(numCir);
            p.writeString(avartCir);
            p.writeString(numClr);
            p.writeString(nickClr);
            p.writeString(num);

            return true;
        }

        public void unmarshal(PacketReader p) {

            first = p.readString();
            common = p.readString();
            numCir = p.readString();
            avartCir = p.readString();
            numClr = p.readString();
            nickClr = p.readString();
            num = p.readString();

        }

    }
    public static class PkUserMatchNotify implements Marshallable2 {
        public long            uid;                        //当前用户ID
        public int           sex;                        //性别(0、1、2)
        public String           gameId;                     //角色身份
        public String           recommendTips;              //房间不够时推荐其他游戏的提醒
        public PkGameGameResource   resource;                   //匹配结束后返回的游戏房间信息
        /**
         * Defaults to kRoomResultTypeOk so marshal can call result.getValue() on a new object.
         */
        public TRoomResultType result = TRoomResultType.kRoomResultTypeOk;         //错误码信息
        public int                  type;                       //游戏类型 0 双人模式 1 多人模式
        public List<PKUserMatchTeamInfo> teamList;              //多人模式下队伍信息
        public String               routeInfo;                  //IM路由

        public boolean marshal(PacketWriter p) {

            p.writeLong(uid);
            p.writeInt(sex);
            p.writeString(gameId);
            p.writeString(recommendTips);
            // resource is embedded inline before result, so PkGameGameResource's own order (sid,
            // token, url) is also part of this message's layout.
            p.writeMarshallable(resource);
            p.writeInt(result.getValue());
            p.writeInt(type);
            p.writeCollection(teamList);
            p.writeString(routeInfo);

            return true;

        }

        public void unmarshal(PacketReader p) {

            uid = p.readLong();
            sex = p.readInt();
            gameId = p.readString();
            recommendTips = p.readString();
            resource = p.readMarshallable(PkGameGameResource.class);
            result = TRoomResultType.valueOf(p.readInt());
            type = p.readInt();
            teamList = p.readList(PKUserMatchTeamInfo.class);
            routeInfo = p.readString();
        }
    }

    public static class PkUserMatchInfo implements Marshallable2 {
        public int               age;                        //年龄
        public int                  type;                       //匹配类型 0: 接受 1: 接受邀请 2: 接受同意
        public String           gameId;                     //角色信息
        public int                  praisedCount;               //累计被赞次数
        public int               sex;                        //性别(0、1、2)


        public double            longitude;                  //经度
        public double            latitude;                   //纬度
        public String            nick;                       //昵称
        public List<String>      interests;                  //UI 显示标签(暂时用角色身份作为 UI 显标签)
        public String            avatarUrl;                  //用户头像
        public int                  gameGrade;                  //等级

        /**
         * Write order is age, sex, longitude, latitude, gameId, nick, avatarUrl, interests, type,
         * praisedCount, gameGrade. This differs from the declaration order, and unmarshal repeats
         * it step by step, so both methods must change together.
         */
        public boolean marshal(PacketWriter p) {

            p.writeInt(age);
            p.writeInt(sex);
            p.writeDouble(longitude);
            p.writeDouble(latitude);
            p.writeString(gameId);
            p.writeString(nick);
            p.writeString(avatarUrl);
            p.writeCollection(interests);
            p.writeInt(type);
            p.writeInt(praisedCount);
            p.writeInt(gameGrade);

            return true;

        }

        public void unmarshal(PacketReader p) {

            age = p.readInt();
            sex = p.readInt();
            longitude = p.readDouble();
            latitude = p.readDouble();
            gameId = p.readString();
            nick = p.readString();
            avatarUrl = p.readString();
            interests =  p.readList(String.class);
            type = p.readInt();
            praisedCount = p.readInt();
            gameGrade = p.readInt();
        }
    }
    public static class PkGameUserMatchInfo implements Marshallable2 {
        public long            heartbeatIntervalSeconds;     //心跳包间隔
        public int             type;                         //匹配类型 0: 接受 1: 接受邀请 2: 接受同意
        public String          routeInfo;                    //IM 路由信息
        public String          errMsg;

        public boolean marshal(PacketWriter p) {

            // heartbeatIntervalSeconds is a full 64-bit value here, unlike the 32-bit narrowed
            // counters in other messages.
            p.writeLong(heartbeatIntervalSeconds);
            p.writeInt(type);
            p.writeString(routeInfo);
            p.writeString(errMsg);

            return true;

        }

        public void unmarshal(PacketReader p) {

            heartbeatIntervalSeconds = p.readLong();
            type = p.readInt();
            routeInfo = p.readString();
            errMsg = p.readString();
        }
    }
    public static class PkGameInGamePkNotify implements Marshallable2 {
        public long            uid;                   //当前用户ID
        public PkGameGameResource resource;              //返回的游戏房间信息
        public int           fromType;              //code
        /*
        1：IM PK主动邀请
        2: 进入游戏房间后邀请
        */

        public boolean marshal(PacketWriter p) {

            p.writeLong(uid);
            // resource is encoded inline between uid and fromType, so a change to
            // PkGameGameResource's layout moves fromType as well.
            p.writeMarshallable(resource);
            p.writeInt(fromType);

            return true;
        }

        public void unmarshal(PacketReader p) {

            uid = p.readLong();
            resource = p.readMarshallable(PkGameGameResource.class);
            fromType = p.readInt();
        }
    }
    public static class PkGameImPkNotify implements Marshallable2 {
        public long        sourceUid;                 //发起人 ID
        public String      gameId;                    //邀请者扮演角色
        public String      pkId;                      //当前PK的ID
        public int fromType;                  //1：IM 发起邀请 2：从游戏房间发起邀请

        public boolean marshal(PacketWriter p) {

            p.writeLong(sourceUid);
            p.writeString(gameId);
            p.writeString(pkId);
            p.writeInt(fromType);

            return true;
        }

        public void unmarshal(PacketReader p) {

            sourceUid = p.readLong();
            gameId = p.readString();
            pkId = p.readString();
            fromType = p.readInt();
        }
    }
    public static class PkGameImPkAcceptNotify implements Marshallable2 {
        public String              pkId ;             //PKID
        public PkGameGameResource resource;          //PK 房间信息
        public boolean           accept;            //接受对方邀请 1：接受；0 ：拒绝
        public long            acceptUid;         //接受人 uid
        public String              gameId;            //接受按钮角色身份
        public int           fromType;          //code
        /*
            码类型
            1: 发起者发起邀请后收到邀请者回复
            2: 接受者对发起者的回复(接受)游戏房间内回复
        */
        public String              routeInfo;         //路由信息
        public long            heartbeatIntervalSeconds; //心跳包间隔(秒)

        public boolean marshal(PacketWriter p) {

            p.writeString(pkId);
            // resource sits inline after pkId, so every field from accept onward depends on
            // PkGameGameResource's layout. accept is a boolean on the wire, not the 1/0 int named
            // in its comment.
            p.writeMarshallable(resource);
            p.writeBoolean(accept);
            p.writeLong(acceptUid);
            p.writeString(gameId);
            p.writeInt(fromType);
            p.writeString(routeInfo);
            p.writeLong(heartbeatIntervalSeconds);

            return true;
        }

        public void unmarshal(PacketReader p) {

            pkId = p.readString();
            resource = p.readMarshallable(PkGameGameResource.class);
            accept = p.readBoolean();
            acceptUid = p.readLong();
            gameId = p.readString();
            fromType = p.readInt();
            routeInfo = p.readString();
            heartbeatIntervalSeconds = p.readLong();
        }
    }
    public static class PkGameGameResource implements Marshallable2 {
        public long                sid;              //分区ID
        public String              url;              //游戏地址
        public String              token;            //当前游戏的令牌

        public boolean marshal(PacketWriter p) {

            // token is written before url even though url is declared first. Unmarshal mirrors
            // this, so the two must be swapped on both sides together or each string lands in the
            // other field.
            p.writeLong(sid);
            p.writeString(token);
            p.writeString(url);

            return true;
        }

        public void unmarshal(PacketReader p) {

            sid = p.readLong();
            token = p.readString();
            url = p.readString();
        }
    }
    public static class PkGameConfirmNotify implements Marshallable2 {
        public long          confirmUid;          //确认人 UID
        public List<Long>    playerList;          //所有匹配玩家 UID 列表

        public boolean marshal(PacketWriter p) {

            p.writeLong(confirmUid);
            p.writeCollection(playerList);

            return true;
        }

        public void unmarshal(PacketReader p) {

            confirmUid = p.readLong();
            playerList = p.readList(Long.class);
        }
    }
    public static class PKUserMatchTeamInfo implements Marshallable2 {
        public String      teamId;          //队伍id
        public List<Long> memberList;      //队伍成员

        public boolean marshal(PacketWriter p) {

            // teamList in PkUserMatchNotify embeds these records, so their field order is part of
            // that message's layout as well.
            p.writeString(teamId);
            p.writeCollection(memberList);

            return true;
        }

        public void unmarshal(PacketReader p) {

            teamId = p.readString();
            memberList = p.readList(Long.class);
        }
    }

    /**
     * The wire order is uid, fake, timestamp, which differs from the declaration order. Marshal
     * and unmarshal must keep that same order, or every field after uid is misread.
     */
    public static class Black implements Marshallable2 {

        public long uid;
        public long timestamp;
        public boolean fake;

        @Override
        public boolean marshal(PacketWriter o) {
            o.writeLong(uid);
            o.writeBoolean(fake);
            o.writeLong(timestamp);
            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            uid = o.readLong();
            fake = o.readBoolean();
            timestamp = o.readLong();
        }
    }

    public static class ImMessage implements Marshallable2 {

        public long peerUid;
        /**
         * These defaults only hold on a message that has not been unmarshalled. Unmarshal
         * overwrites every field.
         */
        public TMsgType msgType = TMsgType.EMsgTypeUnkown;
        public TImMsgState msgState = TImMsgState.EImMsgStateUnknonwn;
        public long msgId;
        public String msgText;
        public long sendTime;
        public boolean isSendByMe;
        public String senderNickName;
        public String displayMsg;
        public TFakeType fakeType = TFakeType.EFakeTypeBothRealName;
        public boolean useHtmlParse;

        @Override
        public boolean marshal(PacketWriter o) {
            // The cast keeps only the low 32 bits of peerUid, and unmarshal reads them back
            // unsigned. A peerUid from 0 to 4294967295 survives a round trip, but 4294967296 comes
            // back as 0. For example, 4294967295 is written as the int -1 and read back as
            // 4294967295.
            o.writeInt((int)peerUid);
            o.writeInt(msgType.getValue());
            o.writeInt(msgState.getValue());
            o.writeLong(msgId);
            o.writeString(msgText);
            o.writeLong(sendTime);
            o.writeBoolean(isSendByMe);
            o.writeString(senderNickName);
            o.writeString(displayMsg);
            o.writeInt(fakeType.getValue());
            o.writeBoolean(useHtmlParse);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            // This must stay readUnsignedInt to undo the int cast in marshal. A signed read would
            // turn uids above 2147483647 negative.
            peerUid = o.readUnsignedInt();
            msgType = TMsgType.valueOf(o.readInt());
            msgState = TImMsgState.valueOf(o.readInt());
            msgId = o.readLong();
            msgText = o.readString();
            sendTime = o.readLong();
            isSendByMe = o.readBoolean();
            senderNickName = o.readString();
            displayMsg = o.readString();
            // The fake type is decoded through TFakeType.valueOf, so an unlisted code arrives as
            // EFakeTypeBothRealName.
            fakeType = TFakeType.valueOf(o.readInt());
            useHtmlParse = o.readBoolean();
        }
    }

    public static class FollowUserInfo implements Marshallable2 {

        public long uid;     //用户uid
        public long update_time;  //  更新时间戳

        @Override
        public boolean marshal(PacketWriter o) {
            // Both fields are narrowed to 32 bits and read back unsigned. An update_time above
            // 4294967295 keeps only its low 32 bits, so 4294967296 becomes 0.
            o.writeInt((int)uid);
            o.writeInt((int)update_time);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            uid = o.readUnsignedInt();
            update_time = o.readUnsignedInt();
        }
    }

    public static class LastLoginUserInfo implements Marshallable2 {

        public long uid;   //用户uid
        public String acccount; //登录账号
        public String headUrl; //头像地址

        @Override
        public boolean marshal(PacketWriter o) {
            // uid is narrowed to 32 bits like the other uid fields in this file. Only the two
            // strings after it are sent in full.
            o.writeInt((int)uid);
            o.writeString(acccount);
            o.writeString(headUrl);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            uid = o.readUnsignedInt();
            acccount = o.readString();
            headUrl = o.readString();
        }
    }

    public static class LoginResultData implements Marshallable2 {

        public String strResult;
        /**
         * This stays ELoginResultFailed until unmarshal replaces it with the decoded wire code.
         */
        public TLoginResult loginResult = TLoginResult.ELoginResultFailed;
        public int uiAction;

        @Override
        public boolean marshal(PacketWriter o) {
            o.writeString(strResult);
            o.writeInt(loginResult.getValue());
            o.writeInt(uiAction);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            strResult = o.readString();
            loginResult = TLoginResult.valueOf(o.readInt());
            uiAction = o.readInt();
        }
    }

    public enum TLoginResult {
        ELoginResultFailed(-1), //登录失败
        ELoginResultSucceeded(0),    //登录成功
        ELoginUserFrozen(10000003),  //用户被冻结
        ELoginUdbServerBanned(10000004),   //禁止异地登录
                ;
        private int value = 0;

        private TLoginResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * This overloads the built-in valueOf(String) and maps a wire code to a constant. Any code
         * other than -1, 0, 10000003 and 10000004 decodes as ELoginResultFailed, so an
         * unrecognised result reads as a failure.
         */
        public static TLoginResult valueOf(int value) {
            if(value == -1) {
                return TLoginResult.ELoginResultFailed;
            } else if (value == 0) {
                return TLoginResult.ELoginResultSucceeded;
            } else if (value == 10000003) {
                return TLoginResult.ELoginUserFrozen;
            } else if (value == 10000004) {
                return TLoginResult.ELoginUdbServerBanned;
            }

            return TLoginResult.ELoginResultFailed;
        }
    }

    public enum e_equalization {
        flat(0),
        bass_boost(1),
        rock(2),
        pop(3),
        jazz(4),
        classical(5),
        talk(6),
        flat_(7),
                ;
        private int value = 0;

        private e_equalization(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * flat and flat_ are distinct constants with codes 0 and 7. An unlisted code decodes as
         * flat (0), not flat_ (7). So 7 round-trips unchanged, while 8 comes back as 0.
         */
        public static e_equalization valueOf(int value) {
            if(value == 0) {
                return e_equalization.flat;
            } else if (value == 1) {
                return e_equalization.bass_boost;
            } else if (value == 2) {
                return e_equalization.rock;
            } else if (value == 3) {
                return e_equalization.pop;
            } else if (value == 4) {
                return e_equalization.jazz;

            } else if (value == 5) {
                return e_equalization.classical;
            } else if (value == 6) {
                return e_equalization.talk;
            } else if (value == 7) {
                return e_equalization.flat_;
            }

            return e_equalization.flat;
        }
    };

    public static class PKGameIMPKAcceptInfo implements Marshallable2 {

        public String pkId;
        public boolean accept;
        public PkGameGameResource resource;
        public String gameId;
        public int fromType;
        public long sendUid;
        public String routeInfo;
        public long heartbeatIntervalSeconds;

        @Override
        public boolean marshal(PacketWriter o) {
            o.writeString(pkId);
            o.writeBoolean(accept);
            // The nested resource is written inline in its own order (sid, token, url), between
            // accept and gameId. Changing PkGameGameResource's layout shifts every field after it.
            o.writeMarshallable(resource);
            o.writeString(gameId);
            o.writeInt(fromType);
            o.writeLong(sendUid);
            o.writeString(routeInfo);
            o.writeLong(heartbeatIntervalSeconds);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            pkId = o.readString();
            accept = o.readBoolean();
            // The read order here must mirror marshal exactly, including the nested resource
            // sitting between accept and gameId.
            resource = o.readMarshallable(PkGameGameResource.class);
            gameId = o.readString();
            fromType = o.readInt();
            sendUid = o.readLong();
            routeInfo = o.readString();
            heartbeatIntervalSeconds = o.readLong();
        }
    }

    public static class PKGameIMPKInfo implements Marshallable2 {

        public long targetUid; ///< 接受者id
        public String gameId;
        public String pkId;
        public long reqTime;
        public int timeout;
        public int fromType;

        @Override
        public boolean marshal(PacketWriter o) {
            // targetUid goes out as a full 64-bit long. The uid fields narrowed to 32 bits
            // elsewhere in this file do not.
            o.writeLong(targetUid);
            o.writeString(gameId);
            o.writeString(pkId);
            o.writeLong(reqTime);
            o.writeInt(timeout);
            o.writeInt(fromType);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
           targetUid = o.readLong();
           gameId = o.readString();
           pkId = o.readString();
           reqTime = o.readLong();
           timeout = o.readInt();
           fromType = o.readInt();
        }
    }

    public enum TFakeType {
        EFakeTypeBothRealName(0),
        EFakeTypePeerAnonymous(1),
        EFakeTypeSelfAnonymous(2),
        ;
        private int value = 0;

        private TFakeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0..2 decodes as EFakeTypeBothRealName, which is also the default on
         * ImMessage.
         */
        public static TFakeType valueOf(int value) {
            if(value == 0) {
                return TFakeType.EFakeTypeBothRealName;
            } else if (value == 1) {
                return TFakeType.EFakeTypePeerAnonymous;
            } else if (value == 2) {
                return TFakeType.EFakeTypeSelfAnonymous;
            }

            return TFakeType.EFakeTypeBothRealName;
        }
    }

    public enum TVoteStatus {
        EBeforeVoted(0),  ///投票之前
        EInVoted(1),  ///投票中
        EInCollected(2),  ///投票后统计中
        EUnknownVotedStatus(3),  ///第二次请求投票列表， 如果投票已经结束， 返回这种状态码
        ;
        private int value = 0;

        private TVoteStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0..3 decodes as EBeforeVoted, not EUnknownVotedStatus.
         */
        public static TVoteStatus valueOf(int value) {
            if(value == 0) {
                return TVoteStatus.EBeforeVoted;
            } else if (value == 1) {
                return TVoteStatus.EInVoted;
            } else if (value == 2) {
                return TVoteStatus.EInCollected;
            } else if (value == 3) {
                return TVoteStatus.EUnknownVotedStatus;
            }

            return TVoteStatus.EBeforeVoted;
        }
    }

    public enum TUserResultType {    //用户返回结果类
        kUserResultTypeOk (0),
        kUserResultTypeVersionWarnning(1), //版本提示
        kUserResultTypeVersionBelow (2),  //版本过低
        kUserResultTypeInvalid (1001),  //无效类型
        ;
        private int value = 0;

        private TUserResultType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes other than 0, 1, 2 and 1001 decode as kUserResultTypeOk, not
         * kUserResultTypeInvalid. For example, 1002 reads as Ok.
         */
        public static TUserResultType valueOf(int value) {
            if(value == 0) {
                return TUserResultType.kUserResultTypeOk;
            } else if (value == 1) {
                return TUserResultType.kUserResultTypeVersionWarnning;
            } else if (value == 2) {
                return TUserResultType.kUserResultTypeVersionBelow;
            } else if (value == 1001) {
                return TUserResultType.kUserResultTypeInvalid;
            }

            return TUserResultType.kUserResultTypeOk;
        }
    }

    public enum TUserDataUpdateFlag {	//更新用户哪部分数据
        kUpdateNone(0),	//未定义
        kUpdateExplain(1),	//简介
        kUpdateHeight(2),	//身高
        kUpdateWeight(3),	//体重
        kUpdateProvinceCity(4),	//城市
        kUpdateBirthday(5),	//生日
        kUpdateInterest(6),	//兴趣
        kUpdateGoodAt(7),	//擅长
        kUpdateTag(8),	//主播标签
        kUpdateUserName(9),	//用户昵称
        ;
        private int value = 0;

        private TUserDataUpdateFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0..9 decodes as kUpdateNone.
         */
        public static TUserDataUpdateFlag valueOf(int value) {
            if(value == 0) {
                return TUserDataUpdateFlag.kUpdateNone;
            } else if (value == 1) {
                return TUserDataUpdateFlag.kUpdateExplain;
            } else if (value == 2) {
                return TUserDataUpdateFlag.kUpdateHeight;
            } else if (value == 3) {
                return TUserDataUpdateFlag.kUpdateWeight;
            } else if (value == 4) {
                return TUserDataUpdateFlag.kUpdateProvinceCity;
            } else if (value == 5) {
                return TUserDataUpdateFlag.kUpdateBirthday;
            } else if (value == 6) {
                return TUserDataUpdateFlag.kUpdateInterest;
            } else if (value == 7) {
                return TUserDataUpdateFlag.kUpdateGoodAt;
            } else if (value == 8) {
                return TUserDataUpdateFlag.kUpdateTag;
            } else if (value == 9) {
                return TUserDataUpdateFlag.kUpdateUserName;
            }

            return TUserDataUpdateFlag.kUpdateNone;
        }
    }

    public static class Channel implements Marshallable2 {

        public long sid;
        public long asid;
        public long ssid;
        public long hostUid;
        public int onlineCount;
        public String imageUrl;
        public String title;
        public String tag;
        public long tabId;
        public boolean isLocked;
        public String roomIntro;
        public String roomTime;
        public boolean isCompere;

        @Override
        public boolean marshal(PacketWriter o) {
            // sid, asid, ssid, hostUid and tabId are narrowed to 32 bits here and read back
            // unsigned. Values above 4294967295 lose their high bits.
            o.writeInt((int)sid);
            o.writeInt((int)asid);
            o.writeInt((int)ssid);
            o.writeInt((int)hostUid);
            o.writeInt(onlineCount);
            o.writeString(imageUrl);
            o.writeString(title);
            o.writeString(tag);
            o.writeInt((int)tabId);
            o.writeBoolean(isLocked);
            o.writeString(roomIntro);
            o.writeString(roomTime);
            o.writeBoolean(isCompere);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            sid = o.readUnsignedInt();
            asid = o.readUnsignedInt();
            ssid = o.readUnsignedInt();
            hostUid = o.readUnsignedInt();
            // onlineCount is written and read signed, so a written -1 comes back as -1, unlike the
            // unsigned id fields around it.
            onlineCount = o.readInt();
            imageUrl = o.readString();
            title = o.readString();
            tag = o.readString();
            tabId = o.readUnsignedInt();
            isLocked = o.readBoolean();
            roomIntro = o.readString();
            roomTime = o.readString();
            isCompere = o.readBoolean();
        }
    }

    public enum TTimeType {
        ETimeTypeAll(1),	//总榜
        ETimeTypeWeek(2), //周榜
        ETimeTypeMonth(3),	//月榜
        ETimeTypeDay(4),	//日榜
        ;
        private int value = 0;

        private TTimeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The codes start at 1, so a received 0 decodes as ETimeTypeAll, the same as 1.
         */
        public static TTimeType valueOf(int value) {
            if(value == 1) {
                return TTimeType.ETimeTypeAll;
            } else if (value == 2) {
                return TTimeType.ETimeTypeWeek;
            } else if (value == 3) {
                return TTimeType.ETimeTypeMonth;
            } else if (value == 4) {
                return TTimeType.ETimeTypeDay;
            }

            return TTimeType.ETimeTypeAll;
        }
    }

    public enum TSendTextResult {
        ESendTextResultOk(0),  ///< 发言成功
        ESendTextResultNotInChannel(1),  ///< 没在频道内
        ESendTextResultChannelErr(2),  ///< 频道ID与房间ID不匹配
        ESendTextResultTimeLimit(3),  ///< 超过发言间隔时间
        ESendTextResultDisableAll(4),  ///< 禁言
        ESendTextResultDisbaleGuest(5),  ///< 禁止游客发言
        ESendTextResultForbiddenByAdmin(6),  ///< 被管理员禁言
        ESendTextResultWaitTime(7),  ///< 请等待一段时间后，再次发言
        ESendTextResultMaxLengthErr(8),   ///< 超过难发信息最大长度
        ;

        private int value = 0;

        private TSendTextResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code not listed here decodes as ESendTextResultOk, so a new server code without its
         * own branch reads as a successful send.
         */
        public static TSendTextResult valueOf(int value) {
            if(value == 0) {
                return TSendTextResult.ESendTextResultOk;
            } else if (value == 1) {
                return TSendTextResult.ESendTextResultNotInChannel;
            } else if (value == 2) {
                return TSendTextResult.ESendTextResultChannelErr;
            } else if (value == 3) {
                return TSendTextResult.ESendTextResultTimeLimit;
            } else if (value == 4) {
                return TSendTextResult.ESendTextResultDisableAll;
            } else if (value == 5) {
                return TSendTextResult.ESendTextResultDisbaleGuest;
            } else if (value == 6) {
                return TSendTextResult.ESendTextResultForbiddenByAdmin;
            } else if (value == 7) {
                return TSendTextResult.ESendTextResultWaitTime;
            } else if (value == 8) {
                return TSendTextResult.ESendTextResultMaxLengthErr;
            }

            return TSendTextResult.ESendTextResultOk;
        }
    }

    public enum TSeatStatus {
        ESeatEmpty(0),    ///< 无人占用
        ESeatOccupied(1),     ///< 有人占用
        ESeatInvalid(2),	//无效的麦位
        ;

        private int value = 0;

        private TSeatStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0..2 decodes as ESeatEmpty.
         */
        public static TSeatStatus valueOf(int value) {
            if(value == 0) {
                return TSeatStatus.ESeatEmpty;
            } else if (value == 1) {
                return TSeatStatus.ESeatOccupied;
            } else if (value == 2) {
                return TSeatStatus.ESeatInvalid;
            }

            return TSeatStatus.ESeatEmpty;
        }
    }

    public enum TRoomSeatMuteStatus {
        ERoomSeatStatusNoMute(0), //< 麦位非禁麦
        ERoomSeatStatusMute(2),  //< 麦位禁麦
        ;

        private int value = 0;

        private TRoomSeatMuteStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The codes are 0 and 2 only. A received 1 is not a member and decodes as
         * ERoomSeatStatusNoMute, like any other unlisted code.
         */
        public static TRoomSeatMuteStatus valueOf(int value) {
            if(value == 0) {
                return TRoomSeatMuteStatus.ERoomSeatStatusNoMute;
            } else if (value == 2) {
                return TRoomSeatMuteStatus.ERoomSeatStatusMute;
            }

            return TRoomSeatMuteStatus.ERoomSeatStatusNoMute;
        }
    }

    public enum TRoomRole {
        ERoomRoleOwner(0),
        ERoomRoleManager(3),
        ERoomRoleVip(4),
        ;

        private int value = 0;

        private TRoomRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The codes are 0, 3 and 4. Codes 1, 2 and any other unlisted value decode as
         * ERoomRoleOwner.
         */
        public static TRoomRole valueOf(int value) {
            if(value == 0) {
                return TRoomRole.ERoomRoleOwner;
            } else if (value == 3) {
                return TRoomRole.ERoomRoleManager;
            } else if (value == 4) {
                return TRoomRole.ERoomRoleVip;
            }

            return TRoomRole.ERoomRoleOwner;
        }
    }

    public enum tPVMP3DecoderErrorCode {
        MP3DEC_SUCCESS(0),
        MP3DEC_INVALID_FRAME(1),
        MP3DEC_INCOMPLETE_FRAME(2),
        MP3DEC_LOST_FRAME_SYNC(4),
        MP3DEC_OUTPUT_BUFFER_TOO_SMALL(8),
                ;
        private int value = 0;

        private tPVMP3DecoderErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The codes are powers of two, but only single codes are matched. A combined value such as
         * 3 (1 | 2), or any other unlisted code, decodes as MP3DEC_SUCCESS.
         */
        public static tPVMP3DecoderErrorCode valueOf(int value) {
            if(value == 0) {
                return tPVMP3DecoderErrorCode.MP3DEC_SUCCESS;
            } else if (value == 1) {
                return tPVMP3DecoderErrorCode.MP3DEC_INVALID_FRAME;
            } else if (value == 2) {
                return tPVMP3DecoderErrorCode.MP3DEC_INCOMPLETE_FRAME;

            } else if (value == 4) {
                return tPVMP3DecoderErrorCode.MP3DEC_LOST_FRAME_SYNC;
            } else if (value == 8) {
                return tPVMP3DecoderErrorCode.MP3DEC_OUTPUT_BUFFER_TOO_SMALL;
            }

            return tPVMP3DecoderErrorCode.MP3DEC_SUCCESS;
        }
    }
    /**
     * Result codes, each carrying a fixed integer code. The codes are sparse and grouped in
     * ranges: room codes below 117, 999 to 2002, group codes from 5000, team codes from 5100, and
     * the 6000 and 6100 blocks. Declaration order is not code order: 6003 is declared before 6002.
     * So ordinal() and compareTo() must not be used to sort or compare by code. Each code appears
     * once, and keeping it that way matters because valueOf(int) can only map a code to one
     * constant.
     */
    public enum TRoomResultType
    {
        /**
         * Code 0 is both the real success result and the fallback that valueOf(int) returns for
         * any code it does not recognise.
         */
        kRoomResultTypeOk(0),
        kRoomResultTypeNoAuth(1),
        /**
         * Codes 2 to 5 are not declared, so they decode to kRoomResultTypeOk.
         */
        kRoomResultTypeParamError(6),
        kRoomResultTypeErrorReq(7),
        kRoomResultTypeFreezeUser(8),
        kRoomResultTypeFreezeDevice(9),
        kRoomResultTypeSysError(10),
        kRoomResultTypePasswdError(11),
        kRoomResultTypeRoomLocked(12),
        kRoomResultTypePermissionDeny(13),
        kRoomResultTypeRoomPermissionDeny(14),
        kRoomResultTypeRoomStatIllegal(15),
        kRoomResultTypeFreezeForever(16),
        kRoomResultTypeVersionBelow(17),
        kRoomResultTypeSeatOccupied(18),
        kRoomResultTypeNotInRoom(19),
        kRoomResultTypeSeatForbidden(20),
        kRoomResultTypeExceedLimit(21),
        kRoomResultTypeCensorWords(22),
        kRoomResultTypeCannotSendFlowerToMyself(23),
        kRoomResultTypeNotEnoughFlower(24),
        kRoomResultTypeRoomNotExist(25),
        kRoomResultTypeFavoriteRoomAlready(26),
        kRoomResultTypeNotFavoriteRoom(27),
        kRoomResultTypeExpireFriendReq(28),
        kRoomResultTypeFriendExist(29),
        kRoomResultTypeBlackListDeny(30),
        kRoomResultTypeCannotFavoriteOwnRoom(31),
        kRoomResultTypeRoomHaveNotGuest(32),
        kRoomResultTypeGetTruthFrequently(33),
        kRoomResultTypeSongListLimit(34),
        kRoomResultTypeGiftCountLimit(35), // 礼物数量限制
        kRoomResultTypeGiftAddExpired(36),
        kRoomResultTypeNoAvailableSuperiorUser(37),
        kRoomResultTypeGiftSendToSelf(38),
        kRoomResultTypeGiftInvalidSequence(39),
        kRoomResultTypeGiftConfAlreadyNewest(40),
        kRoomResultTypeGiftDuplicateAdd(41),
        kRoomResultTypeFansAlreadySubscribe(42), // 重复订阅
        kRoomResultTypeFansForbidSubscribe(43), // 禁止订阅
        kRoomResultTypeFansSubscribeLimit(44), // 达到订阅上限
        kRoomResultTypeFansNotSubscribe(45), // 未订阅
        kRoomResultTypeFansCallLimit(46), // 呼叫上限
        kRoomResultTypeUserSignInFail(47),//签到失败
        kRoomResultTypeNotInBoard(48),//节目单塞歌-房间不在节目单
        kRoomResultTypeMissionReDo(49),//节目单塞歌-重复操作
        kRoomResultTypeDidnotHaveRoom(50),//节目单塞歌-无房间可塞歌
        kRoomResultTypeDidnotHaveLocation(51),//节目单塞歌-无麦位可塞歌
        kResultTypeFansCouldNotFansSelf(52),//添加关注时不能关注自己
        kResultTypeLabelModifyLimit(53),//修改标签次数限制
        kResultTypeRoomPasswordError(54),//密码错误
        kResultTypeRoomQueueLimit(55),//麦序操作超出限制
        kResultTypeGuestError(56),//賓客错误
        kResultTypeActionNotExist(57),//申请关系不存在
        kResultTypeActionExist(58),//申请关系已存在
        kResultTypeActionOperationNotAllowed(59),//申请关系不允许此操作
        kRoomResultTypeSeatDisable(60),//禁用麦上麦
        kRoomResultTypeSetLoverSameSex(61),//设置同性组队
        kRoomResultTypeSetLoverNotStartActivity(62),//设置组队活动未开启
        kRoomResultTypeSetRoomTemplateNotAllowed(63),//当前状态不允许设置房间模版
        kRoomResultTypeLevelLimit(64),//等级限制
        kRoomResultTypeNoPrivilege(65),//没有权限
        kRoomResultTypeLocationModifyLimit(66),//更新地址限制
        kRoomResultTypeRoomSafeModeOpenDeny(67),//房间为安全模式，拒绝打开
        kRoomResultTypeServiceDisable(68),//接口临时不可用
        kRoomResultTypeRoomRoleManagerLimit(69),//房间管理员角色限制
        kRoomResultTypeRoomRoleVIPLimit(70),//房间vip角色限制
        kRoomResultTypeRoomConflict(71),//房间冲突
        kRoomResultTypeNightTeaseModeOff(72),//夜聊模式关闭
        kRoomResultTypeNightTeaseMsgLimit(73),//夜聊模式消息限制
        kRoomResultTypeSignInDeviceLimit(74),//设备禁止登录

        //小游戏相关
        //已在游戏中
        kRoomResultTypeAlreadyInGame(75),
        //游戏人数已满
        kRoomResultTypeGameFullPeaple(76),
        //不在游戏中
        kRoomResultTypeNoInGame(77),
        //错误阶段的请求
        kRoomResultTypeWrongStageReq(78),
        //已在其他游戏中
        kRoomResultTypeInOtherGame(79),
        //状态错误
        kRoomResultTypeWrongStatus(80),
        //房间已经创建
        kRoomResultTypeRoomExist(81),
        //游戏房间占座
        kRoomResultTypeSeatBusy(82),
        //游戏已经开始
        kRoomResultTypeGameAlreadyStart(83),
        //游戏已经解散
        kRoomResultTypeGameDismiss(84),
        //自动上树
        kRoomResultTypeAutoOnTree(85),
        //树上人数已满
        kRoomResultTypeTreeFullPeople(86),
        //最后一棵树未完成
        kRoomResultTypeLastOneTreeFail(87),
        //宝箱CD
        kRoomResultTypeBoxInCoolDown(90),
        //财神币使用错误
        kRoomResultTypeUseHappyCoinWrong(91),
        //道具不足
        kRoomResultTypeNotEnoughItem(92),
        //错误的双倍领取时间
        kRoomResultTypeWrongDoubleBoxTime(93),
        //双倍宝箱，已经领取
        kRoomResultTypeAlreadyGetDoubleBox(94),
        //已经领取
        kRoomResultTypeAlreadyGetLeadBox(95),
        //服务器繁忙
        kRoomResultTypeServerBusy(96),
        //余额不足
        kResultTypeNoEnoughMoney(97),

        // relation 相关错误码
        //"当日接受好友币已上限"
        kResultTypeReceiveFriendCoinLimit(110),
        //"当日赠送好友币已上限"
        kResultTypeGiftFriendCoinLimit(111), 

        // 竞赛相关错误码 begin
        //赛事已开始
        kResultTypeCompetitionStarted(112),
        //不在游戏中
        kResultTypeCompetitionNotInGame(113),
        //已经参加赛事
        kResultTypeCompetitionAttended(114),
        //赛事未开始
        kResultTypeCompetitionNotStarted(115),
        //比赛终止
        kResultTypeCompetitionStopped(116),
        // 竞赛相关错误码 end

        /////////////////---------------------------错误码分割线
        //IM频控
        kRoomResultTypeTooOften(999),
        kRoomResultTypeInvalid(1001),
        //房间已经被解散了
        kRoomResultTypeRoomHasDisband(2000),
        kRoomResultTypeChangeWatcherFullPeople(2001),
        kRoomResultTypeJoinBeWatcherFullPeople(2002),
        
        //以下错误码从 5000 开始

        //need auth
        kResultTypeNotAuth(5000),           
        //!< 超过加入群组上限
        kResultTypeJoinGroupExceedLimit(5001),  
        //!< 群组人数达到上限
        kResultTypeGroupFull(5002),             
        //!< 邀请好友太频繁
        kResultTypeInviteFriendTooOften(5003),  
        //!< 超过创建群组上限
        kResultTypeCreateGroupExceedLimit(5004),
        //!< 已经在群中
        kResultTypeHasInGroup(5005),
        //!< 该群不存在
        kResultTypeGroupNotExist(5006),
        //!< 名字为空
        kResultTypeGroupNameNotExist(5007),
        //!< 长度不合法
        kResultTypeGroupNameLengthInvalid(5008),
        //!< 文本含敏感词
        kResultTypeGroupTextCensor(5009),
        //!< 描述为空
        kResultTypeGroupDescribeNotExist(5010),
        //!< 描述长度不合法
        kResultTypeGroupDescribeLengthInvalid(5011),
        
        // /////////////////---------------------------组队协议错误码分割线

        //!< 未加入任何群（团队）                             
        kResultTypeNoJoinAnyGroup(5100),                    
        //!< 已经在团队中                                     
        kResultTypeAlreadyInTeam(5101),                     
        //!< 团队不存在                                       
        kResultTypeTeamNoExist(5102),                       
        //!< 不在团队中                                       
        kResultTypeNoInTeam(5103),                          
        //!< 出赛次数不足                                     
        kResultTypeNoEnoughRaceCount(5104),                 
        //!< 团队人数已满                                     
        kResultTypeTeamFullPeople(5105),                    
        //!< 出赛时间未开放                                   
        kResultTypeRaceNoOpen(5106),
        //! 团队尝试出赛
        kResultTypeTeamTryToRace(5111),
        //! 团队开赛                                         
        kResultTypeTeamRaceStarting(5112),                  
        //! 团队结束                                         
        kResultTypeTeamRaceFinished(5113),
        //! 不是队长                                         
        kResultTypeNoTeamCaptain(5114),
        //! 团队人数不足
        kResultTypeNoEnoughTeamMember(5115),
        
        /////////////////////二度关系
        //!邀请码不存在
        kResultTypePkCodeNotExists(6001),                   
        //!已通过邀请码注册
        kResultTypePkAlreadyRegisterWithCode(6003),
        //!游戏不存在
        kResultTypePkGameNotExists(6002),
        //!邀请人已经领取了奖励
        kResultTypePkInviteAlreadyGetAward(6004),           
        //!旧版本邀请码
        kResultTypeOldVersionInviteCode(6005),

        //无限人气相关返回码
        //限制相关
        kResultTypePkImLimited(6101),                       
        //已求助
        kRetultTypePkImAlreadyInvited(6102),                
        //无效求助
        kResultTypePkImInviteInvalid(6103),                 
        //用户正在游戏
        kResultTypePkUserPlayingGame(6104);                     
        
        /**
         * Written only by the constructor, once per constant when the enum class initialises.
         * Since the field is private, no code outside this enum can change it.
         */
        private int value = 0;
        
        /**
         * Enum constructors are private whether marked or not. Each constant's argument becomes
         * the code returned by getValue().
         */
        private TRoomResultType(int value) {
            this.value = value;
        }
        
        /**
         * This returns the code, not the position in the declaration list. For example,
         * kRoomResultTypeParamError has ordinal() 2 but getValue() 6, and
         * kRetultTypePkImAlreadyInvited has getValue() 6102. Use this method when comparing with
         * or sending an integer code.
         */
        public int getValue() {
            return value;
        }
        
        // 未知的值返回 kRoomResultTypeOk
        public static TRoomResultType valueOf(int value) {
            // This overloads the compiler-generated valueOf(String), which looks a constant up by
            // name and throws on an unknown name. This int version never throws and never returns
            // null. Every declared code needs its own case here. A constant added to the list
            // above without a matching case decodes to kRoomResultTypeOk instead of itself.
            switch (value) {
                case 0:
                    return kRoomResultTypeOk;
                case 1:
                    return kRoomResultTypeNoAuth;
                case 6:
                    return kRoomResultTypeParamError;
                case 7:
                    return kRoomResultTypeErrorReq;
                case 8:
                    return kRoomResultTypeFreezeUser;
                case 9:
                    return kRoomResultTypeFreezeDevice;
                case 10:
                    return kRoomResultTypeSysError;
                case 11:
                    return kRoomResultTypePasswdError;
                case 12:
                    return kRoomResultTypeRoomLocked;
                case 13:
                    return kRoomResultTypePermissionDeny;
                case 14:
                    return kRoomResultTypeRoomPermissionDeny;
                case 15:
                    return kRoomResultTypeRoomStatIllegal;
                case 16:
                    return kRoomResultTypeFreezeForever;
                case 17:
                    return kRoomResultTypeVersionBelow;
                case 18:
                    return kRoomResultTypeSeatOccupied;
                case 19:
                    return kRoomResultTypeNotInRoom;
                case 20:
                    return kRoomResultTypeSeatForbidden;
                case 21:
                    return kRoomResultTypeExceedLimit;
                case 22:
                    return kRoomResultTypeCensorWords;
                case 23:
                    return kRoomResultTypeCannotSendFlowerToMyself;
                case 24:
                    return kRoomResultTypeNotEnoughFlower;
                case 25:
                    return kRoomResultTypeRoomNotExist;
                case 26:
                    return kRoomResultTypeFavoriteRoomAlready;
                case 27:
                    return kRoomResultTypeNotFavoriteRoom;
                case 28:
                    return kRoomResultTypeExpireFriendReq;
                case 29:
                    return kRoomResultTypeFriendExist;
                case 30:
                    return kRoomResultTypeBlackListDeny;
                case 31:
                    return kRoomResultTypeCannotFavoriteOwnRoom;
                case 32:
                    return kRoomResultTypeRoomHaveNotGuest;
                case 33:
                    return kRoomResultTypeGetTruthFrequently;
                case 34:
                    return kRoomResultTypeSongListLimit;
                case 35:
                    return kRoomResultTypeGiftCountLimit;
                case 36:
                    return kRoomResultTypeGiftAddExpired;
                case 37:
                    return kRoomResultTypeNoAvailableSuperiorUser;
                case 38:
                    return kRoomResultTypeGiftSendToSelf;
                case 39:
                    return kRoomResultTypeGiftInvalidSequence;
                case 40:
                    return kRoomResultTypeGiftConfAlreadyNewest;
                case 41:
                    return kRoomResultTypeGiftDuplicateAdd;
                case 42:
                    return kRoomResultTypeFansAlreadySubscribe;
                case 43:
                    return kRoomResultTypeFansForbidSubscribe;
                case 44:
                    return kRoomResultTypeFansSubscribeLimit;
                case 45:
                    return kRoomResultTypeFansNotSubscribe;
                case 46:
                    return kRoomResultTypeFansCallLimit;
                case 47:
                    return kRoomResultTypeUserSignInFail;
                case 48:
                    return kRoomResultTypeNotInBoard;
                case 49:
                    return kRoomResultTypeMissionReDo;
                case 50:
                    return kRoomResultTypeDidnotHaveRoom;
                case 51:
                    return kRoomResultTypeDidnotHaveLocation;
                case 52:
                    return kResultTypeFansCouldNotFansSelf;
                case 53:
                    return kResultTypeLabelModifyLimit;
                case 54:
                    return kResultTypeRoomPasswordError;
                case 55:
                    return kResultTypeRoomQueueLimit;
                case 56:
                    return kResultTypeGuestError;
                case 57:
                    return kResultTypeActionNotExist;
                case 58:
                    return kResultTypeActionExist;
                case 59:
                    return kResultTypeActionOperationNotAllowed;
                case 60:
                    return kRoomResultTypeSeatDisable;
                case 61:
                    return kRoomResultTypeSetLoverSameSex;
                case 62:
                    return kRoomResultTypeSetLoverNotStartActivity;
                case 63:
                    return kRoomResultTypeSetRoomTemplateNotAllowed;
                case 64:
                    return kRoomResultTypeLevelLimit;
                case 65:
                    return kRoomResultTypeNoPrivilege;
                case 66:
                    return kRoomResultTypeLocationModifyLimit;
                case 67:
                    return kRoomResultTypeRoomSafeModeOpenDeny;
                case 68:
                    return kRoomResultTypeServiceDisable;
                case 69:
                    return kRoomResultTypeRoomRoleManagerLimit;
                case 70:
                    return kRoomResultTypeRoomRoleVIPLimit;
                case 71:
                    return kRoomResultTypeRoomConflict;
                case 72:
                    return kRoomResultTypeNightTeaseModeOff;
                case 73:
                    return kRoomResultTypeNightTeaseMsgLimit;
                case 74:
                    return kRoomResultTypeSignInDeviceLimit;
                case 75:
                    return kRoomResultTypeAlreadyInGame;
                case 76:
                    return kRoomResultTypeGameFullPeaple;
                case 77:
                    return kRoomResultTypeNoInGame;
                case 78:
                    return kRoomResultTypeWrongStageReq;
                case 79:
                    return kRoomResultTypeInOtherGame;
                case 80:
                    return kRoomResultTypeWrongStatus;
                case 81:
                    return kRoomResultTypeRoomExist;
                case 82:
                    return kRoomResultTypeSeatBusy;
                case 83:
                    return kRoomResultTypeGameAlreadyStart;
                case 84:
                    return kRoomResultTypeGameDismiss;
                case 85:
                    return kRoomResultTypeAutoOnTree;
                case 86:
                    return kRoomResultTypeTreeFullPeople;
                case 87:
                    return kRoomResultTypeLastOneTreeFail;
                // Codes 88 and 89 have no constant and fall to the default. Code 90 follows 87
                // directly.
                case 90:
                    return kRoomResultTypeBoxInCoolDown;
                case 91:
                    return kRoomResultTypeUseHappyCoinWrong;
                case 92:
                    return kRoomResultTypeNotEnoughItem;
                case 93:
                    return kRoomResultTypeWrongDoubleBoxTime;
                case 94:
                    return kRoomResultTypeAlreadyGetDoubleBox;
                case 95:
                    return kRoomResultTypeAlreadyGetLeadBox;
                case 96:
                    return kRoomResultTypeServerBusy;
                case 97:
                    return kResultTypeNoEnoughMoney;
                // Codes 98 to 109 are not declared and decode to kRoomResultTypeOk.
                case 110:
                    return kResultTypeReceiveFriendCoinLimit;
                case 111:
                    return kResultTypeGiftFriendCoinLimit;
                case 112:
                    return kResultTypeCompetitionStarted;
                case 113:
                    return kResultTypeCompetitionNotInGame;
                case 114:
                    return kResultTypeCompetitionAttended;
                case 115:
                    return kResultTypeCompetitionNotStarted;
                case 116:
                    return kResultTypeCompetitionStopped;
                // Codes 117 to 998 are not declared, and neither is 1000, so they all decode to
                // kRoomResultTypeOk.
                case 999:
                    return kRoomResultTypeTooOften;
                case 1001:
                    return kRoomResultTypeInvalid;
                case 2000:
                    return kRoomResultTypeRoomHasDisband;
                case 2001:
                    return kRoomResultTypeChangeWatcherFullPeople;
                case 2002:
                    return kRoomResultTypeJoinBeWatcherFullPeople;
                // Codes 2003 to 4999 are not declared and fall to the default.
                case 5000:
                    return kResultTypeNotAuth;
                case 5001:
                    return kResultTypeJoinGroupExceedLimit;
                case 5002:
                    return kResultTypeGroupFull;
                case 5003:
                    return kResultTypeInviteFriendTooOften;
                case 5004:
                    return kResultTypeCreateGroupExceedLimit;
                case 5005:
                    return kResultTypeHasInGroup;
                case 5006:
                    return kResultTypeGroupNotExist;
                case 5007:
                    return kResultTypeGroupNameNotExist;
                case 5008:
                    return kResultTypeGroupNameLengthInvalid;
                case 5009:
                    return kResultTypeGroupTextCensor;
                case 5010:
                    return kResultTypeGroupDescribeNotExist;
                case 5011:
                    return kResultTypeGroupDescribeLengthInvalid;
                // Codes 5012 to 5099 are not declared and fall to the default.
                case 5100:
                    return kResultTypeNoJoinAnyGroup;
                case 5101:
                    return kResultTypeAlreadyInTeam;
                case 5102:
                    return kResultTypeTeamNoExist;
                case 5103:
                    return kResultTypeNoInTeam;
                case 5104:
                    return kResultTypeNoEnoughRaceCount;
                case 5105:
                    return kResultTypeTeamFullPeople;
                case 5106:
                    return kResultTypeRaceNoOpen;
                // Codes 5107 to 5110 are not declared, so they decode to kRoomResultTypeOk even
                // though they sit inside the team range.
                case 5111:
                    return kResultTypeTeamTryToRace;
                case 5112:
                    return kResultTypeTeamRaceStarting;
                case 5113:
                    return kResultTypeTeamRaceFinished;
                case 5114:
                    return kResultTypeNoTeamCaptain;
                case 5115:
                    return kResultTypeNoEnoughTeamMember;
                // Codes 5116 to 6000 are not declared. The cases are in numeric order here, even
                // though kResultTypePkAlreadyRegisterWithCode (6003) is declared before
                // kResultTypePkGameNotExists (6002). So 6002 and 6003 each map to their own
                // constant.
                case 6001:
                    return kResultTypePkCodeNotExists;
                case 6002:
                    return kResultTypePkGameNotExists;
                case 6003:
                    return kResultTypePkAlreadyRegisterWithCode;
                case 6004:
                    return kResultTypePkInviteAlreadyGetAward;
                case 6005:
                    return kResultTypeOldVersionInviteCode;
                // Codes 6006 to 6100 are not declared and fall to the default.
                case 6101:
                    return kResultTypePkImLimited;
                case 6102:
                    return kRetultTypePkImAlreadyInvited;
                case 6103:
                    return kResultTypePkImInviteInvalid;
                case 6104:
                    return kResultTypePkUserPlayingGame;
                // This covers every undeclared code, including negative values and anything above
                // 6104.
                default:
                    break;
            }
            // A result of kRoomResultTypeOk does not prove the server sent 0, since any
            // unrecognised code returns it too. A caller that must tell success from an unknown
            // code has to check the raw int before calling this method.
            return kRoomResultTypeOk;
        }
    }

    public enum TRoomReportType {
        ERoomReportTypePorn(1),//色情骚扰
        ERoomReportTypeDisturb(2),//房间扰乱
        ERoomReportTypeBadInfo(3),//不良信息
        ERoomReportTypeAD(4);//广告欺诈
        private int value;

        TRoomReportType(int _value) {
            this.value = _value;
        }

        /**
         * Returns the code given to the constructor, not ordinal(). ERoomReportTypePorn is 1 here
         * but has ordinal 0, so ordinal() must not stand in for this value.
         */
        public int getValue() {
            return this.value;
        }

        /**
         * Codes outside 1 to 4, including 0 and negative numbers, fall back to
         * ERoomReportTypePorn, so an unknown report code cannot be told apart from a real 1.
         */
        public static TRoomReportType valueOf(int value) {
            TRoomReportType reportType = ERoomReportTypePorn;
            switch (value) {
                case 1:
                    reportType = ERoomReportTypePorn;
                    break;
                case 2:
                    reportType = ERoomReportTypeDisturb;
                    break;
                case 3:
                    reportType = ERoomReportTypeBadInfo;
                    break;
                case 4:
                    reportType = ERoomReportTypeAD;
                    break;
                default:
                    reportType = ERoomReportTypePorn;
                    break;
            }
            return reportType;
        }
    }


    public enum TRoomPluginType {
        ERoomPluginTypeDice(0),
        ERoomPluginTypeTallot(1);
        private int value;

        TRoomPluginType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns ERoomPluginTypeDice, the same constant as 0.
         */
        public static TRoomPluginType valueOf(int value) {
            TRoomPluginType pluginType = ERoomPluginTypeDice;
            switch (value) {
                case 0:
                    pluginType = ERoomPluginTypeDice;
                    break;
                case 1:
                    pluginType = ERoomPluginTypeTallot;
                    break;
                default:
                    pluginType = ERoomPluginTypeDice;
                    break;
            }
            return pluginType;
        }
    }

    public enum TRoomPlatformType {
        ERoomPlatformTypePc(0);
        private int value;

        TRoomPlatformType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * With a single constant, every input returns ERoomPlatformTypePc. The switch only starts
         * to matter once more constants are added.
         */
        public static TRoomPlatformType valueOf(int value) {
            TRoomPlatformType platformType = ERoomPlatformTypePc;
            switch (value) {
                case 0:
                    platformType = ERoomPlatformTypePc;
                    break;
                default:
                    platformType = ERoomPlatformTypePc;
                    break;
            }
            return platformType;
        }
    }


    public enum TRoomOwnerStatusType {
        ERoomOwnerStatusOnline(0),
        ERoomOwnerStatusOffline(1);
        private int value;

        TRoomOwnerStatusType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown status codes read as online, so a value such as 2 is treated like 0.
         */
        public static TRoomOwnerStatusType valueOf(int value) {
            TRoomOwnerStatusType statusType = ERoomOwnerStatusOnline;
            switch (value) {
                case 0:
                    statusType = ERoomOwnerStatusOnline;
                    break;
                case 1:
                    statusType =  ERoomOwnerStatusOffline;
                    break;
                default:
                    statusType = ERoomOwnerStatusOnline;
                    break;
            }
            return statusType;
        }
    }


    /**
     * Values skip 3, so ordinal() and getValue() drift apart after ERoomOrderTypeRecommend:
     * ERoomOrderTypeMasterLastIn has ordinal 2 and value 4.
     */
    public enum TRoomOrderType {
        ERoomOrderTypeNormal(1),//正常排序
        ERoomOrderTypeRecommend(2),//推荐排序
        ERoomOrderTypeMasterLastIn(4),//主持人最近登陆
        ERoomOrderTypeParticipantNumber(5),//人气排序
        ERoomOrderTypeLocation(6);//地区排序
        private int value;

        TRoomOrderType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * No constant exists for 3. Like any other unlisted value, 3 returns ERoomOrderTypeNormal.
         */
        public static TRoomOrderType valueOf(int value) {
            TRoomOrderType orderType = ERoomOrderTypeNormal;
            switch (value) {
                case 1:
                    orderType = ERoomOrderTypeNormal;
                    break;
                case 2:
                    orderType = ERoomOrderTypeRecommend;
                    break;
                case 4:
                    orderType = ERoomOrderTypeMasterLastIn;
                    break;
                case 5:
                    orderType = ERoomOrderTypeParticipantNumber;
                    break;
                case 6:
                    orderType = ERoomOrderTypeLocation;
                    break;
                default:
                    orderType = ERoomOrderTypeNormal;
                    break;
            }
            return orderType;
        }
    }

    public enum TRoomMatchSexType {
        ESexTypeAll(1),//男女
        ESexTypeDifferent(2);//异性
        private int value;

        TRoomMatchSexType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 2 returns ESexTypeAll, including 0 and negative values.
         */
        public static TRoomMatchSexType valueOf(int value) {
            TRoomMatchSexType matchSexType = ESexTypeAll;
            switch (value) {
                case 1:
                    matchSexType = ESexTypeAll;
                    break;
                case 2:
                    matchSexType = ESexTypeDifferent;
                    break;
                default:
                    matchSexType = ESexTypeAll;
                    break;
            }
            return matchSexType;
        }
    }

    public enum TRoomMasterStatus {
        ERoomMasterStatusOnline(0),
        ERoomMasterStatusOffline(1);
        private int value;

        TRoomMasterStatus(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown status codes read as online, so a value such as 2 is treated like 0.
         */
        public static TRoomMasterStatus valueOf(int value) {
            TRoomMasterStatus masterStatus = ERoomMasterStatusOnline;
            switch (value) {
                case 0:
                    masterStatus = ERoomMasterStatusOnline;
                    break;
                case 1:
                    masterStatus = ERoomMasterStatusOffline;
                    break;
                default:
                    masterStatus = ERoomMasterStatusOnline;
                    break;
            }
            return masterStatus;
        }
    }



    public enum TRoomLabelType {
        ERoomLabelTypeUser(0),  // 用户创建标签
        ERoomLabelTypeSystem(1);// 系统创建标签
        private int value;

        TRoomLabelType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns ERoomLabelTypeUser, the constant for 0.
         */
        public static TRoomLabelType valueOf(int value) {
            TRoomLabelType labelType = ERoomLabelTypeUser;
            switch (value) {
                case 0:
                    labelType = ERoomLabelTypeUser;
                    break;
                case 1:
                    labelType = ERoomLabelTypeSystem;
                    break;
                default:
                    labelType = ERoomLabelTypeUser;
                    break;
            }
            return labelType;
        }
    }

    /**
     * Values double from 1 to 32, one bit each. getValue() gives that bit, not ordinal(), which
     * runs 0 to 5.
     */
    public enum TRoomEmotionType {
        ERoomEmotionTypeMood(1),//心情表情
        ERoomEmotionTypeEvent(2),//事件表情
        ERoomEmotionTypeSaveRandom(4),//收藏用户随机
        ERoomEmotionTypeGuestCountRandom(8),//上麦用户随机
        ERoomEmotionTypeAuditCountRandom(16),//收听用户随机
        ERoomEmotionTypeStatic(32);//纯静态
        private int value;

        TRoomEmotionType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Only an exact single value matches. The constants are powers of two, but a combined
         * value such as 5 (1 | 4) has no case, nor has 0, so both return ERoomEmotionTypeMood.
         */
        public static TRoomEmotionType valueOf(int value) {
            TRoomEmotionType emotionType = ERoomEmotionTypeMood;
            switch (value) {
                case 1:
                    emotionType = ERoomEmotionTypeMood;
                    break;
                case 2:
                    emotionType = ERoomEmotionTypeEvent;
                    break;
                case 4:
                    emotionType = ERoomEmotionTypeSaveRandom;
                    break;
                case 8:
                    emotionType = ERoomEmotionTypeGuestCountRandom;
                    break;
                case 16:
                    emotionType = ERoomEmotionTypeAuditCountRandom;
                    break;
                case 32:
                    emotionType = ERoomEmotionTypeStatic;
                    break;
                default:
                    emotionType = ERoomEmotionTypeMood;
                    break;
            }
            return emotionType;
        }
    }


    public enum TRoler {
        ECompere(1),
        EGuest(2),
        ECandidate(3),
        EUser(4);
        private int value;

        TRoler(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Unknown role codes, 0 or 5 for example, come back as ECompere rather than EUser.
         */
        public static TRoler valueOf(int value) {
            TRoler roler = ECompere;
            switch (value) {
                case 1:
                    roler = ECompere;
                    break;
                case 2:
                    roler = EGuest;
                    break;
                case 3:
                    roler = ECandidate;
                    break;
                case 4:
                    roler = EUser;
                    break;
                default:
                    roler = ECompere;
                    break;
            }
            return roler;
        }
    };

    /**
     * Codes are not contiguous: they run 0x0 to 0x20, then jump to 0x75, 0x87 and 0xffff.
     * getValue() gives that code, never ordinal(): kRespHasSensitiveText has ordinal 33 but value
     * 0x75 (117).
     */
    public static enum TResponseCode {
        kRespOK(0),//成功返回
        kRespPermissionDeny(0x1),//用户无权限操作
        kRespActivityNotFound(0x2),//声播节目不存在
        kRespNoRoom(0x3),//房间不存在
        kRespBusy(0x4),//服务器内部繁忙
        kRespAlreadySupported(0x5),//已经支持过2倍荧光棒
        kRespGuestNotExist(0x6),//游客不存在
        kRespSystemError(0x7),//服务端系统错误
        kRespCompereAlreadyExist(0x8),//主持人已存在
        kRespTargetGuestNotExist(0x9),//目标游客不在房间
        kRespGuestCannotSupportSameSex(0xa),//游客不能给同性投票
        kRespGuestCannotSelectSameSex(0xb),//游客不能选同性作为情侣
        kRespAlreadyJoinActivity(0xc),//已经参加声播节目
        kRespNeedStartNewActivity(0xd),//需要开启新声播节目
        kRespIsAlreadyNewActivity(0xe),//是最新开启的声播节目
        kRespAlreadyStartVotedCannotGetSeat(0xf),//开始投票，上不了麦
        kRespCandidateAlreadyOnSeat(0x10),//候选人已经上麦，不能邀请他上麦
        kRespcompereMaxLimit(0x11),//主持人操作"达到上限"
        kRespNotFound(0x12),//数据不存在
        kRespExist(0x13),//数据已存在
        kRespPickUpLoveRoleErr(0x14),//选择对象错误
        kRespCannotSetGuestSeatNumbers(0x15),//当前客串已满，不能设置嘉宾人数
        kRespNoCompereCanNotSubscribe(0x16),//房间没有主持人，不能进行预约
        kRespNonCompere(0x17),//不是主持人，没有权限进行主持人的预约设置
        kRespCompereCannotSubscribeItself(0x18),//主持人不能预约自己的房间
        kRespAlreadyCancelSupport(0x19),//已经取消过支持投票
        kRespAlreadySayHiToUser(0x1a),//已经离线打过招呼
        kRespCantOperateToSlef(0x1b),//不能对自己进行操作
        kRespCandiateNotExist(0x1c),//收听者已经不在房间了
        kRespLoveBatchIDReportedAlready(0x1d),//本次选择已经上报
        kRespLoveBatchIDExpired(0x1e),//选择上报超时
        kRespBeforeVotedCannotSelectLover(0x1f),//投票之前，不能选择情侣
        kRespGuestNotEmpty(0x20),//游客席不为空
        kRespHasSensitiveText(0x75),//带非法字符
        kRespUploadAlbumLimit(0x87),//上传相册达到上限
        kRespUnknown(0xffff);//未知错误
        private int value;

        TResponseCode(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        public static TResponseCode valueOf(int value) {
            TResponseCode responseCode = TResponseCode.kRespOK;
            switch (value) {
                case 0x0:
                    responseCode = TResponseCode.kRespOK;
                    break;
                case 0x1:
                    responseCode = kRespPermissionDeny;
                    break;
                case 0x2:
                    responseCode = kRespActivityNotFound;
                    break;
                case 0x3:
                    responseCode = kRespNoRoom;
                    break;
                case 0x4:
                    responseCode = kRespBusy;
                    break;
                case 0x5:
                    responseCode = kRespAlreadySupported;
                    break;
                case 0x6:
                    responseCode = kRespGuestNotExist;
                    break;
                case 0x7:
                    responseCode = kRespSystemError;
                    break;
                case 0x8:
                    responseCode = kRespCompereAlreadyExist;
                    break;
                case 0x9:
                    responseCode = kRespTargetGuestNotExist;
                    break;
                case 0xa:
                    responseCode = kRespGuestCannotSupportSameSex;
                    break;
                case 0xb:
                    responseCode = kRespGuestCannotSelectSameSex;
                    break;
                case 0xc:
                    responseCode = kRespAlreadyJoinActivity;
                    break;
                case 0xd:
                    responseCode = kRespNeedStartNewActivity;
                    break;
                case 0xe:
                    responseCode = kRespIsAlreadyNewActivity;
                    break;
                case 0xf:
                    responseCode = kRespAlreadyStartVotedCannotGetSeat;
                    break;
                case 0x10:
                    responseCode = kRespCandidateAlreadyOnSeat;
                    break;
                case 0x11:
                    responseCode = kRespcompereMaxLimit;
                    break;
                case 0x12:
                    responseCode = kRespNotFound;
                    break;
                case 0x13:
                    responseCode = kRespExist;
                    break;
                case 0x14:
                    responseCode = kRespPickUpLoveRoleErr;
                    break;
                case 0x15:
                    responseCode = kRespCannotSetGuestSeatNumbers;
                    break;
                case 0x16:
                    responseCode = kRespNoCompereCanNotSubscribe;
                    break;
                case 0x17:
                    responseCode = kRespNonCompere;
                    break;
                case 0x18:
                    responseCode = kRespCompereCannotSubscribeItself;
                    break;
                case 0x19:
                    responseCode = kRespAlreadyCancelSupport;
                    break;
                case 0x1a:
                    responseCode = kRespAlreadySayHiToUser;
                    break;
                case 0x1b:
                    responseCode = kRespCantOperateToSlef;
                    break;
                case 0x1c:
                    responseCode = kRespCandiateNotExist;
                    break;
                case 0x1d:
                    responseCode = kRespLoveBatchIDReportedAlready;
                    break;
                case 0x1e:
                    responseCode = kRespLoveBatchIDExpired;
                    break;
                case 0x1f:
                    responseCode = kRespBeforeVotedCannotSelectLover;
                    break;
                case 0x20:
                    responseCode = kRespGuestNotEmpty;
                    break;
                case 0x75:
                    responseCode = kRespHasSensitiveText;
                    break;
                case 0x87:
                    responseCode = kRespUploadAlbumLimit;
                    break;
                case 0xffff:
                    responseCode = kRespUnknown;
                    break;
                // Any code without its own case, such as 0x21 or 0x74, lands here and comes back
                // as kRespOK, the same constant as a real success. Only an exact 0xffff yields
                // kRespUnknown. A new server code needs both a constant and a case, or callers
                // will read it as success.
                default:
                    responseCode = TResponseCode.kRespOK;
                    break;
            }
            return responseCode;
        }
    }

    /**
     * The comma after the last constant before the lone semicolon is legal Java, so a new constant
     * can be appended without editing the line above it.
     */
    public enum TRelationResponseCode {
        kRelationRespOk(0), // 成功返回
        kRelationRespBusy(1), // 服务器繁忙
        kRelationRespSystemErr(2), // 服务器内部错误
        kRelationRespAreadyFriend(3),    // 已是好友
        kRelationRespParameterErr(4), // 参数错误
        kRelationRespInHisBlacklist(5), // 在他的黑名单
        kRelationRespInMyBlacklist(6),  // 在我的黑名单
        kRelationRespAddFriendLimited(7),// 操作频率过高
        ;
        private int value;

        TRelationResponseCode(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        public static TRelationResponseCode valueOf(int value) {
            TRelationResponseCode responseCode = kRelationRespOk;
            switch (value) {
                case 0:
                    responseCode = kRelationRespOk;
                    break;
                case 1:
                    responseCode = kRelationRespBusy;
                    break;
                case 2:
                    responseCode = kRelationRespSystemErr;
                    break;
                case 3:
                    responseCode = kRelationRespAreadyFriend;
                    break;
                case 4:
                    responseCode = kRelationRespParameterErr;
                    break;
                case 5:
                    responseCode = kRelationRespInHisBlacklist;
                    break;
                case 6:
                    responseCode = kRelationRespInMyBlacklist;
                    break;
                case 7:
                    responseCode = kRelationRespAddFriendLimited;
                    break;
                // Unknown relation codes, for example 8 or -1, become kRelationRespOk, so they
                // read as success.
                default:
                    responseCode = kRelationRespOk;
                    break;
            }
            return responseCode;
        }
    }


    /**
     * Values are sparse and start at -1, so ordinal() never equals the code. For example,
     * TT_MP4_LOAS has ordinal 6 but value 10.
     */
    public enum TRANSPORT_TYPE {
        TT_UNKNOWN(-1),
        TT_MP4_RAW(0),
        TT_MP4_ADIF(1),
        TT_MP4_ADTS(2),
        TT_MP4_LATM_MCP1(6),
        TT_MP4_LATM_MCP0(7),
        TT_MP4_LOAS(10),
        TT_DRM(12),
        TT_MP1_L1(16),
        TT_MP1_L2(17),
        TT_MP1_L3(18),
        TT_RSVD50(50);

        private int value;

        TRANSPORT_TYPE(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        public static TRANSPORT_TYPE valueOf(int value) {
            TRANSPORT_TYPE status = TT_UNKNOWN;
            switch (value) {
                case -1:
                    status = TT_UNKNOWN;
                    break;
                case 0:
                    status = TT_MP4_RAW;
                    break;
                case 1:
                    status = TT_MP4_ADIF;
                    break;
                case 2:
                    status = TT_MP4_ADTS;
                    break;
                case 6:
                    status = TT_MP4_LATM_MCP1;
                    break;
                case 7:
                    status = TT_MP4_LATM_MCP0;
                    break;
                case 10:
                    status = TT_MP4_LOAS;
                    break;
                case 12:
                    status = TT_DRM;
                    break;
                case 16:
                    status = TT_MP1_L1;
                    break;
                case 17:
                    status = TT_MP1_L2;
                    break;
                case 18:
                    status = TT_MP1_L3;
                    break;
                case 50:
                    status = TT_RSVD50;
                    break;
                // Anything unlisted, including the gaps 3 to 5 and 8 to 9, maps to TT_UNKNOWN, the
                // same constant as an explicit -1.
                default:
                    status = TT_UNKNOWN;
                    break;
            }
            return status;
        }
    }









    public enum TQueryType {
        EQueryTypeFinderPageMask(1),     //取得主页页面元素Mask
        EQueryTypeFinderPageEntry(2);    //进入页面元素Mask的url和封面各字段分别代表什么Mask
        private int value;

        TQueryType(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 2 returns EQueryTypeFinderPageMask.
         */
        public static TQueryType valueOf(int value) {
            TQueryType queryType = EQueryTypeFinderPageMask;
            switch (value) {
                case 1:
                    queryType = EQueryTypeFinderPageMask;
                    break;
                case 2:
                    queryType = EQueryTypeFinderPageEntry;
                    break;
                default:
                    queryType = EQueryTypeFinderPageMask;
                    break;
            }
            return queryType;
        }
    }

    public enum TQueryExchangeGiftListResult {
        EExchangeListResultNotDefined(0),
        EExchangeListResultSuccess(1);
        private int value;

        TQueryExchangeGiftListResult(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Anything other than 1 returns EExchangeListResultNotDefined, the constant for 0.
         */
        public static TQueryExchangeGiftListResult valueOf(int value) {
            TQueryExchangeGiftListResult result = EExchangeListResultNotDefined;
            switch (value) {
                case 0:
                    result = EExchangeListResultNotDefined;
                    break;
                case 1:
                    result = EExchangeListResultSuccess;
                    break;
                default:
                    result = EExchangeListResultNotDefined;
                    break;
            }
            return result;
        }
    }

    /**
     * getValue() differs from ordinal() from the first constant on, and widely after
     * EPriTypeRoomInSpecialEffect: EPriTypeRoomActivityRoomInEffect has ordinal 9 but value 10001.
     */
    public enum TPrivilegeId {
        EPriTypeLevelMark(1),//等级特权
        EPriTypeRoomInoutMark(2),//房间进出标记特权
        EPriTypeBigEmotion(3),//大表情权限id
        EPriTypeRoomQueueHighlight(4),//队列高亮特权
        EPriTypeRoomDiyLocation(5),//房间位置自定义特权
        EPriTypeAvatarDecorate(6),//头像点缀特权
        EPriTypeFlowerUp(7),//飘花特权
        EPriTypeSeatDecorate(8),//麦位效果特权
        EPriTypeRoomInSpecialEffect(9),
        EPriTypeRoomActivityRoomInEffect(10001),//活动入场动画
        EPriTypeRoomActivitySeatDecoration(10002),//活动麦位点缀
        EPriTypeRoomInUserBack(10003),//房间内用户背景
        EPriTypeRoomDynamicSeatDecoration(10004);//动态麦位
        private int value;

        TPrivilegeId(int _value) {
            this.value = _value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Ids jump from 9 to 10001. Anything in between, such as 10 or 10000, and anything past
         * 10004 returns EPriTypeLevelMark.
         */
        public static TPrivilegeId valueOf(int value) {
            TPrivilegeId privilegeId = EPriTypeLevelMark;
            switch (value) {
                case 1:
                    privilegeId = EPriTypeLevelMark;
                    break;
                case 2:
                    privilegeId = EPriTypeRoomInoutMark;
                    break;
                case 3:
                    privilegeId = EPriTypeBigEmotion;
                    break;
                case 4:
                    privilegeId = EPriTypeRoomQueueHighlight;
                    break;
                case 5:
                    privilegeId = EPriTypeRoomDiyLocation;
                    break;
                case 6:
                    privilegeId = EPriTypeAvatarDecorate;
                    break;
                case 7:
                    privilegeId = EPriTypeFlowerUp;
                    break;
                case 8:
                    privilegeId = EPriTypeSeatDecorate;
                    break;
                case 9:
                    privilegeId = EPriTypeRoomInSpecialEffect;
                    break;
                case 10001:
                    privilegeId = EPriTypeRoomActivityRoomInEffect;
                    break;
                case 10002:
                    privilegeId = EPriTypeRoomActivitySeatDecoration;
                    break;
                case 10003:
                    privilegeId = EPriTypeRoomInUserBack;
                    break;
                case 10004:
                    privilegeId = EPriTypeRoomDynamicSeatDecoration;
                    break;
                default:
                    privilegeId = EPriTypeLevelMark;
                    break;
            }
            return privilegeId;
        }
    }

    public enum TImMsgState
    {
        /**
         * The declaration order fixes ordinal(), which is not the stored code. For example,
         * EImMsgStateIncomingUnread has ordinal 1 but value 100, so code that stores or passes
         * these should use getValue(), not ordinal().
         */
        EImMsgStateUnknonwn(0),
        EImMsgStateIncomingUnread(100),
        EImMsgStateIncomingLocalDisplayed(101),
        EImMsgStateIncomingRead(102),
        EImMsgStateOutgoingNotSend(200),
        EImMsgStateOutgoingReachedServer(201),
        EImMsgStateOutgoingArrived(202),
        EImMsgStateOutgoingReadByPeer(203),
        EImMsgStateOutgoingFailed(204);

        private int value;
        public int getValue() {
            return value;
        }
        private TImMsgState(int i) {
            value = i;
        }

        /**
         * This overloads the compiler-generated valueOf(String), and a call with an int argument
         * picks this one. Every constant needs a matching case here, or its own code falls through
         * to the default below.
         */
        public static TImMsgState valueOf(int i) {
            switch (i) {
                case 0:
                    return EImMsgStateUnknonwn;
                case 100:
                    return EImMsgStateIncomingUnread;
                case 101:
                    return EImMsgStateIncomingLocalDisplayed;
                case 102:
                    return EImMsgStateIncomingRead;
                case 200:
                    return EImMsgStateOutgoingNotSend;
                case 201:
                    return EImMsgStateOutgoingReachedServer;
                case 202:
                    return EImMsgStateOutgoingArrived;
                case 203:
                    return EImMsgStateOutgoingReadByPeer;
                case 204:
                    return EImMsgStateOutgoingFailed;
            }
            // Any unlisted code, such as 103 or 205, reads as EImMsgStateUnknonwn, the same as 0.
            return EImMsgStateUnknonwn;
        }
    }

    public enum THolingMode
    {
        EHolingModeAuto(0),
        EHolingModeManual(1),
        EHolingModeUnknow(2);

        private int value;
        public int getValue() {
            return value;
        }
        private THolingMode(int i) {
            value = i;
        }

        public static THolingMode valueOf(int i) {
            switch (i) {
                case 0:
                    return EHolingModeAuto;
                case 1:
                    return EHolingModeManual;
                case 2:
                    return EHolingModeUnknow;
            }
            // Unlisted codes map to EHolingModeAuto, not EHolingModeUnknow. Only an exact 2 yields
            // EHolingModeUnknow, so 3 and -1 both read the same as 0.
            return EHolingModeAuto;
        }
    }

    public enum TGroupMsgType
    {
        EGroupMsgTypeText(1),
        EGroupMsgTypePic(2),
        EGroupMsgTypeAudio(3),
        EGroupMsgTypeVideo(4),
        EGroupMsgTypeJson(5);

        private int value;
        public int getValue() {
            return value;
        }
        private TGroupMsgType(int i) {
            value = i;
        }

        public static TGroupMsgType valueOf(int i) {
            switch (i) {
                case 1:
                    return EGroupMsgTypeText;
                case 2:
                    return EGroupMsgTypePic;
                case 3:
                    return EGroupMsgTypeAudio;
                case 4:
                    return EGroupMsgTypeVideo;
                case 5:
                    return EGroupMsgTypeJson;
            }
            // No constant has code 0, so 0 and any value outside 1..5 read as EGroupMsgTypeText.
            return EGroupMsgTypeText;
        }
    }

    public enum TGuestLeaveReason
    {
        EGuestLeaveBySelf(0),
        EGuestBingKicked(1),
        EGuestHeartbeatTimeout(2);

        private int value;
        public int getValue() {
            return value;
        }
        private TGuestLeaveReason(int i) {
            value = i;
        }

        public static TGuestLeaveReason valueOf(int i) {
            switch (i) {
                case 0:
                    return EGuestLeaveBySelf;
                case 1:
                    return EGuestBingKicked;
                case 2:
                    return EGuestHeartbeatTimeout;
            }
            // Unlisted codes read as EGuestLeaveBySelf, the same as code 0.
            return EGuestLeaveBySelf;
        }
    }

    /**
     * Each code is a distinct power of two, from 1 << 0 through 1 << 20, so several fields fit
     * OR-ed into one int. For example, Height | Motto = 1 | 4 = 5, and a field is present when
     * (mask & f.getValue()) != 0.
     */
    public enum TPersonField
    {
        EPersonFieldHeight(1),
        EPersonFieldWeight(2),
        EPersonFieldMotto(4),
        EPersonFieldDatingIntent(8),
        EPersonFieldTags(16),
        EPersonFieldPhoto(32),
        EPersonFieldGoodAt(64),
        EPersonFieldInterest(128),
        EPersonFieldSexualOrient(256),
        EPersonFieldPortrait(512),
        EPersonFieldNickname(1024),
        EPersonFieldSex(2048),
        EPersonFieldBirthday(4096),
        EPersonFieldCountry(8192),
        EPersonFieldProvince(16384),
        EPersonFieldCity(32768),
        EPersonFieldProvinceCity(65536),
        EPersonFieldFakeName(131072),
        EPersonFieldFakePortrait(262144),
        EPersonFieldDouBan(524288),
        EPersonFieldModifiedSexType(1048576);

        private int value;
        public int getValue() {
            return value;
        }
        private TPersonField(int i) {
            value = i;
        }

        /**
         * This matches single bits only. A combined mask such as 5, or an empty mask 0, is not
         * listed and returns EPersonFieldHeight, so a mask has to be decoded by testing each
         * constant's bit.
         */
        public static TPersonField valueOf(int i) {
            switch (i) {
                case 1:
                    return EPersonFieldHeight;
                case 2:
                    return EPersonFieldWeight;
                case 4:
                    return EPersonFieldMotto;
                case 8:
                    return EPersonFieldDatingIntent;
                case 16:
                    return EPersonFieldTags;
                case 32:
                    return EPersonFieldPhoto;
                case 64:
                    return EPersonFieldGoodAt;
                case 128:
                    return EPersonFieldInterest;
                case 256:
                    return EPersonFieldSexualOrient;
                case 512:
                    return EPersonFieldPortrait;
                case 1024:
                    return EPersonFieldNickname;
                case 2048:
                    return EPersonFieldSex;
                case 4096:
                    return EPersonFieldBirthday;
                case 8192:
                    return EPersonFieldCountry;
                case 16384:
                    return EPersonFieldProvince;
                case 32768:
                    return EPersonFieldCity;
                case 65536:
                    return EPersonFieldProvinceCity;
                case 131072:
                    return EPersonFieldFakeName;
                case 262144:
                    return EPersonFieldFakePortrait;
                case 524288:
                    return EPersonFieldDouBan;
                case 1048576:
                    return EPersonFieldModifiedSexType;
            }
            return EPersonFieldHeight;
        }
    }

    public enum TJoinChannelResult
    {
        EJoinChannelResultSuccess(0),
        EJoinChannelResultFail(1),
        EJoinChannelResultFrozen(2),
        EJoinChannelResultLocked(3),
        EJoinChannelResultMoved(4),
        EJoinChannelResultServerBusy(5),
        EJoinChannelResultBannedId(6),
        EJoinChannelResultBannedIp(7),
        EJoinChannelResultBannedPc(8),
        EJoinChannelResultJoinedTooOften(9),
        EJoinChannelResultFull(10),
        EJoinChannelResultBadTicket(11),
        EJoinChannelResultNonexistent(12),
        EJoinChannelResultKickOff(13),
        EJoinChannelUserNeedPasswd(14),
        EJoinChannelASidRecycled(15),
        EJoinChannelSubSidFull(16),
        EJoinChannelSubSidLimit(17),
        EJoinChannelGuestAccessLimit(18),
        EJoinChannelVipLimit(19),
        EJoinChannelChargeLimit(20),
        EJoinChannelResultProxyAInvalidReq(100),
        EJoinChannelResultProxyANonExistent(101),
        EJoinChannelResultProxyASessionRemoved(102),
        EJoinChannelResultProxyANeedKickOtherClient(103),
        EJoinChannelResultTimeout(104),
        /**
         * The codes run 0..20, then 100..104, then 1024.
         */
        EJoinChannelResultUnkown(1024);

        private int value;
        public int getValue() {
            return value;
        }
        private TJoinChannelResult(int i) {
            value = i;
        }

        /**
         * EJoinChannelResultUnkown is returned only for an exact 1024. Any other unlisted code,
         * such as 21 or 105, reads as EJoinChannelResultSuccess, the same as 0.
         */
        public static TJoinChannelResult valueOf(int i) {
            switch (i) {
                case 0:
                    return EJoinChannelResultSuccess;
                case 1:
                    return EJoinChannelResultFail;
                case 2:
                    return EJoinChannelResultFrozen;
                case 3:
                    return EJoinChannelResultLocked;
                case 4:
                    return EJoinChannelResultMoved;
                case 5:
                    return EJoinChannelResultServerBusy;
                case 6:
                    return EJoinChannelResultBannedId;
                case 7:
                    return EJoinChannelResultBannedIp;
                case 8:
                    return EJoinChannelResultBannedPc;
                case 9:
                    return EJoinChannelResultJoinedTooOften;
                case 10:
                    return EJoinChannelResultFull;
                case 11:
                    return EJoinChannelResultBadTicket;
                case 12:
                    return EJoinChannelResultNonexistent;
                case 13:
                    return EJoinChannelResultKickOff;
                case 14:
                    return EJoinChannelUserNeedPasswd;
                case 15:
                    return EJoinChannelASidRecycled;
                case 16:
                    return EJoinChannelSubSidFull;
                case 17:
                    return EJoinChannelSubSidLimit;
                case 18:
                    return EJoinChannelGuestAccessLimit;
                case 19:
                    return EJoinChannelVipLimit;
                case 20:
                    return EJoinChannelChargeLimit;
                case 100:
                    return EJoinChannelResultProxyAInvalidReq;
                case 101:
                    return EJoinChannelResultProxyANonExistent;
                case 102:
                    return EJoinChannelResultProxyASessionRemoved;
                case 103:
                    return EJoinChannelResultProxyANeedKickOtherClient;
                case 104:
                    return EJoinChannelResultTimeout;
                case 1024:
                    return EJoinChannelResultUnkown;
            }
            return EJoinChannelResultSuccess;
        }
    }

    public enum TKickOffReason
    {
        EKickOffReasonNoError(0),
        EKickOffReasonUnknownError(1),
        EKickOffReasonServerBroken(2),
        EKickOffReasonGlobalBankick(3),
        EKickOffReasonKickOut(4),
        EKickOffReasonFreezeKick(5);

        private int value;
        public int getValue() {
            return value;
        }
        private TKickOffReason(int i) {
            value = i;
        }

        public static TKickOffReason valueOf(int i) {
            switch (i) {
                case 0:
                    return EKickOffReasonNoError;
                case 1:
                    return EKickOffReasonUnknownError;
                case 2:
                    return EKickOffReasonServerBroken;
                case 3:
                    return EKickOffReasonGlobalBankick;
                case 4:
                    return EKickOffReasonKickOut;
                case 5:
                    return EKickOffReasonFreezeKick;
            }
            // Unlisted codes read as EKickOffReasonNoError, the same as 0.
            return EKickOffReasonNoError;
        }
    }

    public enum TGiftType
    {
        /**
         * The codes form three blocks of five: 70001..70005, 71001..71005 and 72001..72005. The
         * last digit names the same item in each block, so 70003, 71003 and 72003 all end in
         * Champagne.
         */
        EGiftTypeFlower(70001),
        EGiftTypeEgg(70002),
        EGiftTypeChampagne(70003),
        EGiftTypeRedbull(70004),
        EGiftTypeMilk(70005),
        EIapGiftTypeFlower(71001),
        EIapGiftTypeEgg(71002),
        EIapGiftTypeChampagne(71003),
        EIapGiftTypeRedbull(71004),
        EIapGiftTypeMilk(71005),
        EYCoinGiftTypeFlower(72001),
        EYCoinGiftTypeEgg(72002),
        EYCoinGiftTypeChampagne(72003),
        EYCoinGiftTypeRedbull(72004),
        EYCoinGiftTypeMilk(72005);

        private int value;
        public int getValue() {
            return value;
        }
        private TGiftType(int i) {
            value = i;
        }

        public static TGiftType valueOf(int i) {
            switch (i) {
                case 70001:
                    return EGiftTypeFlower;
                case 70002:
                    return EGiftTypeEgg;
                case 70003:
                    return EGiftTypeChampagne;
                case 70004:
                    return EGiftTypeRedbull;
                case 70005:
                    return EGiftTypeMilk;
                case 71001:
                    return EIapGiftTypeFlower;
                case 71002:
                    return EIapGiftTypeEgg;
                case 71003:
                    return EIapGiftTypeChampagne;
                case 71004:
                    return EIapGiftTypeRedbull;
                case 71005:
                    return EIapGiftTypeMilk;
                case 72001:
                    return EYCoinGiftTypeFlower;
                case 72002:
                    return EYCoinGiftTypeEgg;
                case 72003:
                    return EYCoinGiftTypeChampagne;
                case 72004:
                    return EYCoinGiftTypeRedbull;
                case 72005:
                    return EYCoinGiftTypeMilk;
            }
            // Any unlisted code, 0 included, reads as EGiftTypeFlower (70001).
            return EGiftTypeFlower;
        }
    }

    public enum TFriendStatus
    {
        kFriendStatusStangers(0),
        kFriendStatusFriends(1),
        kFriendStatusInHisBlacklist(2),
        kFriendStatusInMyBlacklist(3),
        kFriendStatusInBothBlacklist(4);

        private int value;
        public int getValue() {
            return value;
        }
        private TFriendStatus(int i) {
            value = i;
        }

        public static TFriendStatus valueOf(int i) {
            switch (i) {
                case 0:
                    return kFriendStatusStangers;
                case 1:
                    return kFriendStatusFriends;
                case 2:
                    return kFriendStatusInHisBlacklist;
                case 3:
                    return kFriendStatusInMyBlacklist;
                case 4:
                    return kFriendStatusInBothBlacklist;
            }
            // Unlisted codes read as kFriendStatusStangers, the same as 0.
            return kFriendStatusStangers;
        }
    }

    public enum TPaymentType
    {
        EPaymentTypeNone(0),
        EPaymentTypeZhiFuBao(1),
        EPaymentTypeUnionPay(2),
        EPaymentTypeAppstore(3),
        EPaymentTypeWechat(4),
        EPaymentTypeYCoin(5);

        private int value;
        public int getValue() {
            return value;
        }
        private TPaymentType(int i) {
            value = i;
        }

        public static TPaymentType valueOf(int i) {
            switch (i) {
                case 0:
                    return EPaymentTypeNone;
                case 1:
                    return EPaymentTypeZhiFuBao;
                case 2:
                    return EPaymentTypeUnionPay;
                case 3:
                    return EPaymentTypeAppstore;
                case 4:
                    return EPaymentTypeWechat;
                case 5:
                    return EPaymentTypeYCoin;
            }
            // Unlisted codes read as EPaymentTypeNone, the same as 0.
            return EPaymentTypeNone;
        }
    }

    public enum TFirstChargeStatus
    {
        /**
         * The codes start at 1. Both 0 and any value other than 2 or 3 read as EFirstChargeNone.
         */
        EFirstChargeNone(1),
        EFirstChargeHasPackage(2),
        EFirstChargeFinished(3);

        private int value;
        public int getValue() {
            return value;
        }
        private TFirstChargeStatus(int i) {
            value = i;
        }

        public static TFirstChargeStatus valueOf(int i) {
            switch (i) {
                case 1:
                    return EFirstChargeNone;
                case 2:
                    return EFirstChargeHasPackage;
                case 3:
                    return EFirstChargeFinished;
            }
            return EFirstChargeNone;
        }
    }

    public enum TMsgType
    {
        EMsgTypeUnkown(0),
        EMsgTypeUser(1),
        EMsgTypeSystem(2),
        EMsgTypeXunhuanAssist(3),
        EMsgTypeFeedNotice(4),
        EMsgTypeTrueWords(5),
        EMsgTypeFriendFeedNotice(6),
        /**
         * Codes 7, 8, 9 and 11 have no constant.
         */
        EMsgTypeCallFans(10),
        EMsgTypeNotify(12),
        EMsgTypeOnlyShowToast(13);

        private int value;
        public int getValue() {
            return value;
        }
        private TMsgType(int i) {
            value = i;
        }

        public static TMsgType valueOf(int i) {
            switch (i) {
                case 0:
                    return EMsgTypeUnkown;
                case 1:
                    return EMsgTypeUser;
                case 2:
                    return EMsgTypeSystem;
                case 3:
                    return EMsgTypeXunhuanAssist;
                case 4:
                    return EMsgTypeFeedNotice;
                case 5:
                    return EMsgTypeTrueWords;
                case 6:
                    return EMsgTypeFriendFeedNotice;
                case 10:
                    return EMsgTypeCallFans;
                case 12:
                    return EMsgTypeNotify;
                case 13:
                    return EMsgTypeOnlyShowToast;
            }
            // Codes with no constant, such as 7 or 11, read as EMsgTypeUnkown, the same as 0.
            return EMsgTypeUnkown;
        }
    }

    public enum TPaymentMobileChannel
    {
        /**
         * The codes are 7 and 8, not 0 and 1.
         */
        EPaymentAndroidChannel(7),
        EPaymentIOSChannel(8);

        private int value;
        public int getValue() {
            return value;
        }
        private TPaymentMobileChannel(int i) {
            value = i;
        }

        public static TPaymentMobileChannel valueOf(int i) {
            switch (i) {
                case 7:
                    return EPaymentAndroidChannel;
                case 8:
                    return EPaymentIOSChannel;
            }
            // Any value other than 8, 0 included, reads as EPaymentAndroidChannel.
            return EPaymentAndroidChannel;
        }
    }

    public enum TP_CONFIG_TYPE
    {
        TC_NOTHING(0),
        TC_RAW_ASC(1),
        TC_RAW_SMC(2),
        TC_RAW_SDC(3);

        private int value;
        public int getValue() {
            return value;
        }
        private TP_CONFIG_TYPE(int i) {
            value = i;
        }

        public static TP_CONFIG_TYPE valueOf(int i) {
            switch (i) {
                case 0:
                    return TC_NOTHING;
                case 1:
                    return TC_RAW_ASC;
                case 2:
                    return TC_RAW_SMC;
                case 3:
                    return TC_RAW_SDC;
            }
            // Unlisted codes read as TC_NOTHING, the same as 0.
            return TC_NOTHING;
        }
    }
    public enum TFavoriteType 
	{
        EFavoriteTypeRoom(1),
        EFavoriteTypeChannel(2);

		private int value;  
		private TFavoriteType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 1 or 2 yields EFavoriteTypeRoom.
	     */
	    public static TFavoriteType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EFavoriteTypeRoom;  
			        case 2: return EFavoriteTypeChannel;  
			        default: return EFavoriteTypeRoom;  
		        }  
	    }
    }

	public enum TFanRelation {
        EFanRelationEach(1),
        EFanRelationSubsribed(2),
        EFanRelationBeSubscribed(3),
        EFanRelationNone(4);

		private int value;  
		private TFanRelation(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 1 to 4 fall back to EFanRelationEach, not EFanRelationNone. A caller that
	     * wants unknown input treated as no relation must range-check before calling.
	     */
	    public static TFanRelation valueOf(int value) {    
	        switch (value) {  
			        case 1: return EFanRelationEach;  
			        case 2: return EFanRelationSubsribed;  
					case 3: return EFanRelationBeSubscribed;  
					case 4: return EFanRelationNone;    
			        default: return EFanRelationEach;
		        }  
	    }
    }

	/**
	 * Codes are sparse (1, 3, 19, 20, 21), so getValue() and ordinal() disagree from the second
	 * constant on. For example, ECurrencyWhiteCrystal has ordinal 1 but code 3, so store or send
	 * getValue(), not the ordinal.
	 */
	public enum TCurrencyType {
        ECurrencyPurpleCrystal(1),
        ECurrencyWhiteCrystal(3),
        ECurrencyGoldCoin(19),
        ECurrencyDiamond(20),
        ECurrencyRuby(21);

		private int value;  
		private TCurrencyType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}
	    /**
	     * Unlisted codes, such as 2 or 4 to 18, come back as ECurrencyPurpleCrystal,
	     * indistinguishable from a real 1.
	     */
	    public static TCurrencyType valueOf(int value) {    
	        switch (value) {  
			        case 1: return ECurrencyPurpleCrystal;  
			        case 3: return ECurrencyWhiteCrystal;  
					case 19: return ECurrencyGoldCoin;   
					case 20: return ECurrencyDiamond;    
					case 21: return ECurrencyRuby;   
			        default: return ECurrencyPurpleCrystal;
		        }  
	    }
    }

	/**
	 * Success is 1, every failure is negative and 0 means no result. Declaration order is not
	 * numeric order (-400 follows -404), and -11 and -12 have no constant.
	 */
	public enum TConsumeAndUseResult 
	{
        EConsumeResultNotDefined(0),
        EConsumeResultSucess(1),
        EConsumeResultIllegalAccount(-1),
        EConsumeResultNoExistBusiness(-2),
        EConsumeResultNotEnoughBalance(-3),
        EConsumeResultNoExistItem(-4),
        EConsumeResultCanNotUse(-5),
        EConsumeResultNoOrNotEnoughAmount(-6),
        EConsumeResultExceedDailyLimit(-7),
        EConsumeResultExceedLimit(-8),
        EConsumeResultYBFrozen(-9),
        EConsumeResultConsumeConfirmNeed(-10),
        EConsumeResultPropsOnlyUsedByPackage(-13),
        EConsumeResultAuthFail(-401),
        EConsumeResultNoAuth(-403),
        EConsumeResultUnknowCmd(-404),
        EConsumeResultArgsError(-400),
        EConsumeResultServerError(-500);

		private int value;  
		private TConsumeAndUseResult(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Unlisted codes, including -11 and -12, collapse to EConsumeResultNotDefined (0), never
	     * to a failure constant. A "value < 0" test on the result therefore misses them.
	     */
	    public static TConsumeAndUseResult valueOf(int value) {    
	        switch (value) {  
			        case 0: return EConsumeResultNotDefined;  
			        case 1: return EConsumeResultSucess;  
					case -1: return EConsumeResultIllegalAccount;   
					case -2: return EConsumeResultNoExistBusiness;    
					case -3: return EConsumeResultNotEnoughBalance;   
					case -4: return EConsumeResultNoExistItem;   
					case -5: return EConsumeResultCanNotUse;   
					case -6: return EConsumeResultNoOrNotEnoughAmount;   
					case -7: return EConsumeResultExceedDailyLimit;   
					case -8: return EConsumeResultExceedLimit;   
					case -9: return EConsumeResultYBFrozen;   
					case -10: return EConsumeResultConsumeConfirmNeed;   
					case -13: return EConsumeResultPropsOnlyUsedByPackage;   
					case -401: return EConsumeResultAuthFail;   
					case -403: return EConsumeResultNoAuth;   
					case -404: return EConsumeResultUnknowCmd;   
					case -400: return EConsumeResultArgsError;   
					case -500: return EConsumeResultServerError; 
			        default: return EConsumeResultNotDefined;
		        }  
	    }

    }

	public enum TConfigType {
        EConfigTypeSeatBg(1),
        EConfigTypeFlower(2);

		private int value;  
		private TConfigType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 1 or 2 yields EConfigTypeSeatBg.
	     */
	    public static TConfigType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EConfigTypeSeatBg;  
			        case 2: return EConfigTypeFlower;    
			        default: return EConfigTypeSeatBg;
		        }  
	    }

    }

	public enum TChannelTextType 
	{
        EChannelTextNormal(0),
        EChannelTextOtherGift(1),
        EChannelTextMyGift(2);

		private int value;  
		private TChannelTextType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 2 yield EChannelTextNormal (0).
	     */
	    public static TChannelTextType valueOf(int value) {    
	        switch (value) {  
			        case 0: return EChannelTextNormal;  
			        case 1: return EChannelTextOtherGift;    
					case 2: return EChannelTextMyGift;   
			        default: return EChannelTextNormal;
		        }  
	    }

    }

	public enum TChangeRoomQueueType {
        EChangeRoomQueueTypeEnterQueue(1),
        EChangeRoomQueueTypeExitQueue(2),
        EChangeRoomQueueTypeTopQueue(3),
        EChangeRoomQueueTypeAutoSeat(4);

		private int value;  
		private TChangeRoomQueueType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 1 to 4 yield EChangeRoomQueueTypeEnterQueue, so a bad code is read as a
	     * request to enter the queue.
	     */
	    public static TChangeRoomQueueType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EChangeRoomQueueTypeEnterQueue;  
			        case 2: return EChangeRoomQueueTypeExitQueue;    
					case 3: return EChangeRoomQueueTypeTopQueue;   
					case 4: return EChangeRoomQueueTypeAutoSeat;  
			        default: return EChangeRoomQueueTypeEnterQueue;
		        }  
	    }


	}

	public enum TBoardType {
        EBoardTypeCharm(1),
        EBoardTypeMoney(2),
        EBoardTypeRoomContribute(3);

		private int value;  
		private TBoardType(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 1 to 3 yield EBoardTypeCharm.
	     */
	    public static TBoardType valueOf(int value) {    
	        switch (value) {  
			        case 1: return EBoardTypeCharm;  
			        case 2: return EBoardTypeMoney;    
					case 3: return EBoardTypeRoomContribute;   
			        default: return EBoardTypeCharm;
		        }  
	    }

		
    }

	public enum TActivityStatus 
	{
        EActivityNotStart(0),
        EActivityStarted(1),
        EActivityPaused(2);

		private int value;  
		private TActivityStatus(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes outside 0 to 2 yield EActivityNotStart (0).
	     */
	    public static TActivityStatus valueOf(int value) {    
	        switch (value) {  
			        case 0: return EActivityNotStart;  
			        case 1: return EActivityStarted;    
					case 2: return EActivityPaused;   
			        default: return EActivityNotStart;
		        }  
	    }

		
    }

	/**
	 * SIG_UNKNOWN (-1) is a real code and also the fallback for unlisted ones.
	 */
	public enum SBR_PS_SIGNALING {
        SIG_UNKNOWN(-1),
        SIG_IMPLICIT(0),
        SIG_EXPLICIT_BW_COMPATIBLE(1),
        SIG_EXPLICIT_HIERARCHICAL(2);

		private int value;  
		private SBR_PS_SIGNALING(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    public static SBR_PS_SIGNALING valueOf(int value) {    
	        switch (value) {  
			        case -1: return SIG_UNKNOWN;  
			        case 0: return SIG_IMPLICIT;    
					case 1: return SIG_EXPLICIT_BW_COMPATIBLE;   
					case 2: return SIG_EXPLICIT_HIERARCHICAL;  
			        default: return SIG_UNKNOWN;
		        }  
	    }

		
    }

	/**
	 * ID_NONE (-1) doubles as the fallback, while ID_LAST (10) is a regular code that valueOf(10)
	 * returns.
	 */
	public enum MP4_ELEMENT_ID {
        ID_NONE(-1),
        ID_SCE(0),
        ID_CPE(1),
        ID_CCE(2),
        ID_LFE(3),
        ID_DSE(4),
        ID_PCE(5),
        ID_FIL(6),
        ID_END(7),
        ID_EXT(8),
        ID_SCAL(9),
        ID_LAST(10);

		private int value;  
		private MP4_ELEMENT_ID(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    public static MP4_ELEMENT_ID valueOf(int value) {    
	        switch (value) {  
			        case -1: return ID_NONE;  
			        case 0: return ID_SCE;    
					case 1: return ID_CPE;   
					case 2: return ID_CCE;  
					case 3: return ID_LFE;   
					case 4: return ID_DSE;  
					case 5: return ID_PCE;   
					case 6: return ID_FIL;   
					case 7: return ID_END;   
					case 8: return ID_EXT;   
					case 9: return ID_SCAL;   
					case 10: return ID_LAST;   
			        default: return ID_NONE;
		        }  
	    }

		
    }

	/**
	 * Codes form two hexadecimal groups, 0x2000 to 0x2004 and 0x4000 to 0x4001.
	 */
	public enum MEMORY_SECTION {
        SECT_DATA_L1(0x2000),
        SECT_DATA_L2(0x2001),
        SECT_DATA_L1_A(0x2002),
        SECT_DATA_L1_B(0x2003),
        SECT_CONSTDATA_L1(0x2004),
        SECT_DATA_EXTERN(0x4000),
        SECT_CONSTDATA_EXTERN(0x4001);
		private int value;  
		
		private MEMORY_SECTION(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  

	    /**
	     * Only exact codes match, so 0x2005 or 0x4002 becomes SECT_DATA_L1 (0x2000), even 0x4002,
	     * which sits beside the 0x4000 group.
	     */
	    public static MEMORY_SECTION valueOf(int value) {    
	        switch (value) {  
			        case 0x2000: return SECT_DATA_L1;  
			        case 0x2001: return SECT_DATA_L2;    
					case 0x2002: return SECT_DATA_L1_A;   
					case 0x2003: return SECT_DATA_L1_B;  
					case 0x2004: return SECT_CONSTDATA_L1;   
					case 0x4000: return SECT_DATA_EXTERN;  
					case 0x4001: return SECT_CONSTDATA_EXTERN;  
			        default: return SECT_DATA_L1;
		        }  
	    }
	}

	public enum Gender
    {
        Female(0),
        Male(1);

		private int value;  
		private Gender(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 0 or 1 yields Female (0).
	     */
	    public static Gender valueOf(int value) {    
	        switch (value) {  
			        case 0: return Female;  
			        case 1: return Male;    
			        default: return Female;
		        }  
	    }

		
    }

	/**
	 * Codes skip 1, 2 and 6 to 11.
	 */
	public enum FILE_FORMAT {
        FF_UNKNOWN(-1),
        FF_RAW(0),
        FF_MP4_3GPP(3),
        FF_MP4_MP4F(4),
        FF_RAWPACKETS(5),
        FF_DRMCT(12);

		private int value;  
		private FILE_FORMAT(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * FF_UNKNOWN (-1) is both a listed code and the fallback for every unlisted one.
	     */
	    public static FILE_FORMAT valueOf(int value) {    
	        switch (value) {  
			        case -1: return FF_UNKNOWN;  
			        case 0: return FF_RAW;  
			        case 3: return FF_MP4_3GPP;    
					case 4: return FF_MP4_MP4F;   
					case 5: return FF_RAWPACKETS;   
					case 12: return FF_DRMCT;  
			        default: return FF_UNKNOWN;
		        }  
	    }

		
    }

	/**
	 * Codes run 0 to 32 with no gaps, so here the code equals the ordinal. That holds only while
	 * constants stay in this order with no insertions, and nothing enforces it.
	 */
	public enum FDK_MODULE_ID {
        FDK_NONE(0),
          FDK_TOOLS (1),
          FDK_SYSLIB (2),
          FDK_AACDEC (3),
          FDK_AACENC (4),
          FDK_SBRDEC (5),
          FDK_SBRENC (6),
          FDK_TPDEC (7),
          FDK_TPENC (8),
          FDK_MPSDEC (9),
          FDK_MPEGFILEREAD (10),
          FDK_MPEGFILEWRITE (11),
          FDK_MP2DEC (12),
          FDK_DABDEC (13),
          FDK_DABPARSE (14),
          FDK_DRMDEC (15),
          FDK_DRMPARSE (16),
          FDK_AACLDENC (17),
          FDK_MP2ENC (18),
          FDK_MP3ENC (19),
          FDK_MP3DEC (20),
          FDK_MP3HEADPHONE (21),
          FDK_MP3SDEC (22),
          FDK_MP3SENC (23),
          FDK_EAEC (24),
          FDK_DABENC (25),
          FDK_DMBDEC (26),
          FDK_FDREVERB (27),
          FDK_DRMENC (28),
          FDK_METADATATRANSCODER (29),
          FDK_AC3DEC (30),
          FDK_PCMDMX (31),
          FDK_MODULE_LAST (32);

		private int value;  
		private FDK_MODULE_ID(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * FDK_MODULE_LAST (32) is an ordinary listed code. Anything below 0 or above 32 becomes
	     * FDK_NONE.
	     */
	    public static FDK_MODULE_ID valueOf(int value) {    
	        switch (value) {  
			        case 0: return FDK_NONE;  
			        case 1: return FDK_TOOLS;    
					case 2: return FDK_SYSLIB;   
					case 3: return FDK_AACDEC;  
					case 4: return FDK_AACENC;   
					case 5: return FDK_SBRDEC;  
					case 6: return FDK_SBRENC;   
					case 7: return FDK_TPDEC;   
					case 8: return FDK_TPENC;   
					case 9: return FDK_MPSDEC;   
					case 10: return FDK_MPEGFILEREAD;   
					case 11: return FDK_MPEGFILEWRITE;   
					case 12: return FDK_MP2DEC;   
					case 13: return FDK_DABDEC;   
					case 14: return FDK_DABPARSE;   
					case 15: return FDK_DRMDEC;   
					case 16: return FDK_DRMPARSE;   
					case 17: return FDK_AACLDENC;   
					case 18: return FDK_MP2ENC;   
					case 19: return FDK_MP3ENC;   
					case 20: return FDK_MP3DEC;   
					case 21: return FDK_MP3HEADPHONE;   
					case 22: return FDK_MP3SDEC;   
					case 23: return FDK_MP3SENC;   
					case 24: return FDK_EAEC;   
					case 25: return FDK_DABENC;   
					case 26: return FDK_DMBDEC;   
					case 27: return FDK_FDREVERB;   
					case 28: return FDK_DRMENC;   
					case 29: return FDK_METADATATRANSCODER;   
					case 30: return FDK_AC3DEC;   
					case 31: return FDK_PCMDMX;   
					case 32: return FDK_MODULE_LAST;   
			        default: return FDK_NONE;
		        }  
	    }

		
    }

	/**
	 * Codes 4 to 8 have no constant.
	 */
	public enum EXT_PAYLOAD_TYPE {
        EXT_FIL(0x00),
        EXT_FILL_DATA(0x01),
        EXT_DATA_ELEMENT(0x02),
        EXT_DATA_LENGTH(0x03),
        EXT_LDSAC_DATA(0x09),
        EXT_SAOC_DATA(0x0a),
        EXT_DYNAMIC_RANGE(0x0b),
        EXT_SAC_DATA(0x0c),  /*!< SAC extension data */
        EXT_SBR_DATA(0x0d),
        EXT_SBR_DATA_CRC(0x0e);

		private int value;  
		private EXT_PAYLOAD_TYPE(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Codes 4 to 8, negatives and anything above 14 all become EXT_FIL (0).
	     */
	    public static EXT_PAYLOAD_TYPE valueOf(int value) {    
	        switch (value) {  
			        case 0: return EXT_FIL;  
			        case 1: return EXT_FILL_DATA;    
					case 2: return EXT_DATA_ELEMENT;   
					case 3: return EXT_DATA_LENGTH;  
					case 9: return EXT_LDSAC_DATA;   
					case 10: return EXT_SAOC_DATA;  
					case 11: return EXT_DYNAMIC_RANGE;   
					case 12: return EXT_SAC_DATA;   
					case 13: return EXT_SBR_DATA;   
					case 14: return EXT_SBR_DATA_CRC;   
			        default: return EXT_FIL;
		        }  
	    }

		
    }

	public enum EWerwolfESetRoomPublicMode{
	    EWerwolfSetRoomPublicModeJump(1),
	    EWerwolfSetRoomPublicModePublic(2);
		
		private int value;  
		
	    private EWerwolfESetRoomPublicMode(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 2 yields EWerwolfSetRoomPublicModeJump.
	     */
	    public static EWerwolfESetRoomPublicMode valueOf(int value) {    
	        switch (value) {  
			        case 1: return EWerwolfSetRoomPublicModeJump;  
			        case 2: return EWerwolfSetRoomPublicModePublic;    
			        default: return EWerwolfSetRoomPublicModeJump;
		        }  
	    }

		
    };
	

	public enum EWerwolfEGame {
	    WerwolfGameJoin(1),
	    WerwolfGameWatch(2);
		
		private int value;  
		
	    private EWerwolfEGame(int value) {    
			this.value = value;  
		}  
	    public int getValue() {    
			return value;  
		}  
	    /**
	     * Anything other than 2 yields WerwolfGameJoin.
	     */
	    public static EWerwolfEGame valueOf(int value) {    
	        switch (value) {  
			        case 1: return WerwolfGameJoin;  
			        case 2: return WerwolfGameWatch;    
			        default: return WerwolfGameJoin;
		        }  
		}

		
	};
	
	public static enum ESquareFilter {
		
		ESquareFilter_Female(0),
		ESquareFilter_Male(1),
		ESquareFilter_All(2);
		
		ESquareFilter(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Unknown codes fall back to ESquareFilter_Female, not ESquareFilter_All, so only an exact
		 * 2 selects all.
		 */
		public static ESquareFilter valueOf(int value) {
			switch (value) {
			case 0: 
				return ESquareFilter_Female;
			case 1:
				return ESquareFilter_Male;
			case 2:
				return ESquareFilter_All;
			default:
				return ESquareFilter_Female;
			}
		}

		private int value;
	}

    public static enum ESpyUserInfoGameType {
		ESpyUserInfoGameTypeWerewolf(1),//狼
		ESpyUserInfoGameTypeSpy(2),//卧底
        ESpyUserInfoGameTypeGuard(3);//守卫

		ESpyUserInfoGameType(int value){
			this.value = value;
		}
		public int getValue() {
			return this.value;
		}

        /**
         * Codes start at 1, so 0 and any other unmatched code decode as
         * ESpyUserInfoGameTypeWerewolf.
         */
        public static ESpyUserInfoGameType valueOf(int value) {
			switch (value) {
			case 1: 
				return ESpyUserInfoGameTypeWerewolf;
			case 2:
				return ESpyUserInfoGameTypeSpy;
            case 3:
                return ESpyUserInfoGameTypeGuard;
            default:
                return ESpyUserInfoGameTypeWerewolf;
			}
		}
		private int value;
	}
    
    public static enum ESendMsgResCode {
        
        SendMsgResCode_Success (0),//发送成功
        SendMsgResCode_Fail    (1),//发送失败
        SendMsgResCode_Limit   (2);//频率达到限制
        
        private int value;
        ESendMsgResCode(int value) {
            this.value = value;
        }
        
        public int getValue(){
            return this.value;
        }
        
        public static ESendMsgResCode valueOf(int value) {
            switch (value) {
                case 0: return SendMsgResCode_Success;
                case 1: return SendMsgResCode_Fail;
                case 2: return SendMsgResCode_Limit;
                default: return SendMsgResCode_Success;
            }
        }
    }

	public static enum ERoomType {
		ERoomTypeAll(0),//all
		ERoomTypeMale(1),//male
		ERoomTypeFemale(2),//female
		ERoomTypePopularity(3);//popularity
		
		private int value;
		ERoomType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Any code outside 0..3 decodes as ERoomTypeAll.
		 */
		public static ERoomType valueOf(int value) {
			switch (value) {
				case 0: return ERoomTypeAll;
				case 1: return ERoomTypeMale;
				case 2: return ERoomTypeFemale;
				case 3: return ERoomTypePopularity;
				default: return ERoomTypeAll;
			}
		}
	}
	
	public static enum ERoomStyle {
		ERoomCreate(0),
		ERoomModify(1);
		
		ERoomStyle(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Any code other than 1 decodes as ERoomCreate.
		 */
		public static ERoomStyle valueOf(int value) {
			switch (value) {
			case 0:
				return ERoomCreate;
			case 1:
				return ERoomModify;
			default:
				return ERoomCreate;
			}
		}

		private int value;
	}
	

	public static enum EReportStartType{
		EReportStartType_Chat(1), 
		EReportStartType_Game(2);
		
		EReportStartType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Codes start at 1; 0 and other unmatched codes decode as EReportStartType_Chat.
		 */
		public static EReportStartType valueOf(int value) {
			switch (value) {
				case 1: return EReportStartType_Chat;
				case 2: return EReportStartType_Game;
				default: return EReportStartType_Chat;
			}
		}
		private int value;
	}
	
	public static enum ERROR_CODE {
		  NO_DECODING_ERROR(0),
		  UNSUPPORTED_LAYER(1),
		  UNSUPPORTED_FREE_BITRATE(2),
		  FILE_OPEN_ERROR(3),
		  CHANNEL_CONFIG_ERROR(4),
		  SYNTHESIS_WINDOW_ERROR(5),
		  READ_FILE_ERROR(6),
		  SIDE_INFO_ERROR(7),
		  HUFFMAN_TABLE_ERROR(8),
		  COMMAND_LINE_ERROR(9),
		  MEMORY_ALLOCATION_ERROR(10),
		  NO_ENOUGH_MAIN_DATA_ERROR(11),
		  SYNCH_LOST_ERROR(12),
		  OUTPUT_BUFFER_TOO_SMALL(13);
		  
		  private int value;
		  ERROR_CODE(int value) { this.value = value; }
		  public int getValue() { return this.value; }
		  
		  public static ERROR_CODE valueOf(int value) {
		    switch(value) {
		    case 0: return NO_DECODING_ERROR;
		    case 1: return UNSUPPORTED_LAYER;
		    case 2: return UNSUPPORTED_FREE_BITRATE;
		    case 3: return FILE_OPEN_ERROR;
		    case 4: return CHANNEL_CONFIG_ERROR;
		    case 5: return SYNTHESIS_WINDOW_ERROR;
		    case 6: return READ_FILE_ERROR;
		    case 7: return SIDE_INFO_ERROR;
		    case 8: return HUFFMAN_TABLE_ERROR;
		    case 9: return COMMAND_LINE_ERROR;
		    case 10: return MEMORY_ALLOCATION_ERROR;
		    case 11: return NO_ENOUGH_MAIN_DATA_ERROR;
		    case 12: return SYNCH_LOST_ERROR;
		    case 13: return OUTPUT_BUFFER_TOO_SMALL;
		    default: return NO_DECODING_ERROR;
		    }
		  }
	}
	
	/**
	 * The values are single bits, so several settings can be OR-ed into one int mask.
	 * EMsgSettingInit sits at bit 16 (0x10000 = 65536), apart from the low four bits.
	 */
	public static enum EMsgSettingType {
		EMsgSettingWarn(0x01),
		EMsgSettingStranger(0x02),
		EMsgSettingMusic(0x04),
		EMsgSettingShake(0x08),
		EMsgSettingInit(0x10000);
		
		private int value;
		EMsgSettingType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Only a code with exactly one of these bits decodes to its own constant. A combined mask
		 * such as 0x01 | 0x04 = 5 matches no case and returns EMsgSettingWarn. Test flags with
		 * (mask & getValue()) != 0 instead of decoding the mask.
		 */
		public static EMsgSettingType valueOf(int value) {
			switch (value) 
			{
			case 1: return EMsgSettingWarn;
			case 2: return EMsgSettingStranger;
			case 4: return EMsgSettingMusic;
			case 8: return EMsgSettingShake;
			case 65536: return EMsgSettingInit;
			default: return EMsgSettingWarn;
			}
		}
	}
	
	public static enum EJoinRoomType {
		EJoinRoomNone(0),
		EJoinRoomDefault(1),
		EJoinRoomSmallRoom(2);
		
		private int value;
		EJoinRoomType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return this.value;
		}
		
		/**
		 * Any code outside 0..2 decodes as EJoinRoomNone.
		 */
		public static EJoinRoomType valueOf(int value) {
			switch (value) 
			{
			case 0: return EJoinRoomNone;
			case 1: return EJoinRoomDefault;
			case 2: return EJoinRoomSmallRoom;
			default: return EJoinRoomNone;
			}
		}
	}
	
	public static enum EForbidType {//封号类型
		EGameForbidTypeTime(1),
		EGameForbidTypeWin(2);

		private int value;
		EForbidType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
		/**
		 * Any code other than 2 decodes as EGameForbidTypeTime.
		 */
		public static EForbidType valueOf(int value) {
			switch (value) {
			case 1: return EGameForbidTypeTime;
			case 2: return EGameForbidTypeWin;
			default: return EGameForbidTypeTime;
			}
		}
	}
	

	//=============FDK AAC Enums========================================
	public static enum CHANNEL_MODE
	{
	    /**
	     * Codes skip 8..15, 25..29, 31 and 32, so ordinal and value differ: MODE_1_1 has ordinal 9
	     * but value 16.
	     */
	    MODE_INVALID                  (-1),
	    MODE_UNKNOWN                  (0),
	    MODE_1                        (1),
	    MODE_2                        (2),
	    MODE_1_2                      (3),
	    MODE_1_2_1                    (4),
	    MODE_1_2_2                    (5),
	    MODE_1_2_2_1                  (6),
	    MODE_1_2_2_2_1                (7),
	    MODE_1_1                      (16),
	    MODE_1_1_1_1                  (17),
	    MODE_1_1_1_1_1_1              (18),
	    MODE_1_1_1_1_1_1_1_1          (19),
	    MODE_1_1_1_1_1_1_1_1_1_1_1_1  (20),
	    MODE_2_2                      (21),
	    MODE_2_2_2                    (22),
	    MODE_2_2_2_2                  (23),
	    MODE_2_2_2_2_2_2                  (24),
	    MODE_2_1                      (30),
	    MODE_7_1_REAR_SURROUND        (33),
	    MODE_7_1_FRONT_CENTER         (34)
	    ;
		private int value;
		CHANNEL_MODE(int value)	{ this.value = value; }
		public int getValue() { return this.value; }
		
		/**
		 * Unknown codes return MODE_INVALID (-1), kept separate from MODE_UNKNOWN (0), so a caller
		 * can tell an unmatched code from an explicit 0.
		 */
		public static CHANNEL_MODE valueOf(int value) {
			switch(value) {
			case -1: return MODE_INVALID;
			case 0: return MODE_UNKNOWN;
			case 1: return MODE_1;
			case 2: return MODE_2;
			case 3: return MODE_1_2;
			case 4: return MODE_1_2_1;
			case 5: return MODE_1_2_2;
			case 6: return MODE_1_2_2_1;
			case 7: return MODE_1_2_2_2_1;
			case 16: return MODE_1_1;
			case 17: return MODE_1_1_1_1;
			case 18: return MODE_1_1_1_1_1_1;
			case 19: return MODE_1_1_1_1_1_1_1_1;
			case 20: return MODE_1_1_1_1_1_1_1_1_1_1_1_1;
			case 21: return MODE_2_2;
			case 22: return MODE_2_2_2;
			case 23: return MODE_2_2_2_2;
			case 24: return MODE_2_2_2_2_2_2;
			case 30: return MODE_2_1;
			case 33: return MODE_7_1_REAR_SURROUND;
			case 34: return MODE_7_1_FRONT_CENTER;
			default:return MODE_INVALID;
			}
		}
	}
			
	// full object types
	public static enum AUDIO_OBJECT_TYPE
	{
	  /**
	   * Ordinals run one ahead of the codes from the start, because AOT_NONE takes ordinal 0 with
	   * value -1. For example, AOT_AAC_LC has ordinal 3 but value 2. The gap grows past 39, 44, 50
	   * and in the 128..256 range.
	   */
	  AOT_NONE                (-1),
	  AOT_NULL_OBJECT         (0),
	  AOT_AAC_MAIN            (1),
	  AOT_AAC_LC              (2),
	  AOT_AAC_SSR             (3),
	  AOT_AAC_LTP             (4),
	  AOT_SBR                 (5),
	  AOT_AAC_SCAL            (6),
	  AOT_TWIN_VQ             (7),
	  AOT_CELP                (8),
	  AOT_HVXC                (9),
	  AOT_RSVD_10             (10),  /*   (reserved) */
	  AOT_RSVD_11             (11),  /*   (reserved) */
	  AOT_TTSI                (12),
	  AOT_MAIN_SYNTH          (13),
	  AOT_WAV_TAB_SYNTH       (14),
	  AOT_GEN_MIDI            (15),
	  AOT_ALG_SYNTH_AUD_FX    (16),
	  AOT_ER_AAC_LC           (17),
	  AOT_RSVD_18             (18),  /*   (reserved) */
	  AOT_ER_AAC_LTP          (19),
	  AOT_ER_AAC_SCAL         (20),
	  AOT_ER_TWIN_VQ          (21),
	  AOT_ER_BSAC             (22),
	  AOT_ER_AAC_LD           (23),
	  AOT_ER_CELP             (24),
	  AOT_ER_HVXC             (25),
	  AOT_ER_HILN             (26),
	  AOT_ER_PARA             (27),
	  AOT_RSVD_28             (28),  /*   (reserved) */
	  AOT_PS                  (29),
	  AOT_MPEGS               (30),
	  AOT_ESCAPE              (31),  /*   (reserved) */
	  AOT_MP3ONMP4_L1         (32),
	  AOT_MP3ONMP4_L2         (33),
	  AOT_MP3ONMP4_L3         (34),
	  AOT_RSVD_35             (35),  /*   (reserved) */
	  AOT_RSVD_36             (36),  /*   (reserved) */
	  AOT_AAC_SLS             (37),
	  AOT_SLS                 (38),
	  AOT_ER_AAC_ELD          (39),
	  AOT_USAC                (42),
	  AOT_SAOC				  (43),
	  AOT_LD_MPEGS			  (44),
	  AOT_RSVD50              (50),
	  AOT_MP2_AAC_MAIN        (128),
	  AOT_MP2_AAC_LC          (129),
	  AOT_MP2_AAC_SSR         (130),
	  AOT_MP2_SBR             (132),  /* SBR without Parametric Stereo */
	  AOT_DAB                 (134),
	  AOT_DABPLUS_AAC_LC      (135),
	  AOT_DABPLUS_SBR         (136),  /* SBR without Parametric Stereo */
	  AOT_DABPLUS_PS          (137),  /* SBR with    Parametric Stereo */
	  AOT_PLAIN_MP1           (140),  /* MPEG 1 audio layer 1 */
	  AOT_PLAIN_MP2           (141),  /* MPEG 1 audio layer 2 */
	  AOT_PLAIN_MP3           (142),  /* MPEG 1 audio layer 3 */
	  AOT_DRM_AAC             (143),
	  AOT_DRM_SBR             (144),  /* SBR without Parametric Stereo */
	  AOT_DRM_MPEG_PS         (145),  /* SBR with    Parametric Stereo */
	  AOT_DRM_SURROUND        (146),
	  AOT_MP2_PS              (156),  /* SBR with Parametric Stereo */
	  AOT_MPEGS_RESIDUALS	  (256),
	  ;
		
	  private int value;
	  AUDIO_OBJECT_TYPE(int value)	{ this.value = value; }
	  public int getValue() { return this.value; }
		
	  /**
	   * Unknown codes, including gaps such as 40, 41, 131 or 255, return AOT_NONE (-1) rather than
	   * AOT_NULL_OBJECT (0).
	   */
	  public static AUDIO_OBJECT_TYPE valueOf(int value) {
		  switch(value) {
		  case -1: return AOT_NONE;
		  case 0: return AOT_NULL_OBJECT;
		  case 1: return AOT_AAC_MAIN;
		  case 2: return AOT_AAC_LC;
		  case 3: return AOT_AAC_SSR;
		  case 4: return AOT_AAC_LTP;
		  case 5: return AOT_SBR;
		  case 6: return AOT_AAC_SCAL;
		  case 7: return AOT_TWIN_VQ;
		  case 8: return AOT_CELP;
		  case 9: return AOT_HVXC;
		  case 10: return AOT_RSVD_10;
		  case 11: return AOT_RSVD_11;
		  case 12: return AOT_TTSI;
		  case 13: return AOT_MAIN_SYNTH;
		  case 14: return AOT_WAV_TAB_SYNTH;
		  case 15: return AOT_GEN_MIDI;
		  case 16: return AOT_ALG_SYNTH_AUD_FX;
		  case 17: return AOT_ER_AAC_LC;
		  case 18: return AOT_RSVD_18;
		  case 19: return AOT_ER_AAC_LTP;
		  case 20: return AOT_ER_AAC_SCAL;
		  case 21: return AOT_ER_TWIN_VQ;
		  case 22: return AOT_ER_BSAC;
		  case 23: return AOT_ER_AAC_LD;
		  case 24: return AOT_ER_CELP;
		  case 25: return AOT_ER_HVXC;
		  case 26: return AOT_ER_HILN;
		  case 27: return AOT_ER_PARA;
		  case 28: return AOT_RSVD_28;
		  case 29: return AOT_PS;
		  case 30: return AOT_MPEGS;
		  case 31: return AOT_ESCAPE;
		  case 32: return AOT_MP3ONMP4_L1;
		  case 33: return AOT_MP3ONMP4_L2;
		  case 34: return AOT_MP3ONMP4_L3;
		  case 35: return AOT_RSVD_35;
		  case 36: return AOT_RSVD_36;
		  case 37: return AOT_AAC_SLS;
		  case 38: return AOT_SLS;
		  case 39: return AOT_ER_AAC_ELD;
		  case 42: return AOT_USAC;
		  case 43: return AOT_SAOC;
		  case 44: return AOT_LD_MPEGS;
		  case 50: return AOT_RSVD50;
		  case 128: return AOT_MP2_AAC_MAIN;
		  case 129: return AOT_MP2_AAC_LC;
		  case 130: return AOT_MP2_AAC_SSR;
		  case 132: return AOT_MP2_SBR;
		  case 134: return AOT_DAB;
		  case 135: return AOT_DABPLUS_AAC_LC;
		  case 136: return AOT_DABPLUS_SBR;
		  case 137: return AOT_DABPLUS_PS;
		  case 140: return AOT_PLAIN_MP1;
		  case 141: return AOT_PLAIN_MP2;
		  case 142: return AOT_PLAIN_MP3;
		  case 143: return AOT_DRM_AAC;
		  case 144: return AOT_DRM_SBR;
		  case 145: return AOT_DRM_MPEG_PS;
		  case 146: return AOT_DRM_SURROUND;
		  case 156: return AOT_MP2_PS;
		  case 256: return AOT_MPEGS_RESIDUALS;
		  default: return AOT_NONE;
		  }
	  }
	}
	
	public static enum AUDIO_CHANNEL_TYPE
	{
	  /**
	   * Codes run 0..8 without gaps, so here the ordinal happens to equal the value. That no
	   * longer holds if a constant is inserted out of order.
	   */
	  ACT_NONE       (0),
	  ACT_FRONT      (1),  /*!< Front channels: left, right & center */
	  ACT_SIDE       (2),  /*!< Side channels: normal or wide variant. */
	  ACT_BACK       (3),  /*!< Back channels.*/
	  ACT_LFE        (4),  /*!< Low frequency enhancement.*/
	  ACT_FRONT_TOP  (5),  /*!< additional Top channels  */
	  ACT_SIDE_TOP   (6),  /*!< additional Top channels */
	  ACT_BACK_TOP   (7),  /*!< additional Top channels  */
	  ACT_TOP        (8)   /*!< additional Top channels  */
	  ;
	  
	  private int value;
	    AUDIO_CHANNEL_TYPE(int value) { this.value = value;}
	    public int getValue() { return this.value; }
	    /**
	     * Any code outside 0..8 decodes as ACT_NONE, the same constant as an explicit 0.
	     */
	    public static AUDIO_CHANNEL_TYPE valueOf(int value) {
	    	switch(value) {
	    	case 0: return ACT_NONE;
	    	case 1: return ACT_FRONT;
	    	case 2: return ACT_SIDE;
	    	case 3: return ACT_BACK;
	    	case 4: return ACT_LFE;
	    	case 5: return ACT_FRONT_TOP;
	    	case 6: return ACT_SIDE_TOP;
	    	case 7: return ACT_BACK_TOP;
	    	case 8: return ACT_TOP;
	    	default: return ACT_NONE;
	    	}
	    }
	}

	/**
	 * return status/error codes
	 */

	/**
	 * AAC decoder errors
	 */
	public enum AAC_DECODER_ERROR{
		/**
		 * Codes below 0x1000 lie outside every bracketed group.
		 */
		AAC_DEC_OK						(0x0000),
		AAC_DEC_OUT_OF_MEMORY			(0x0002),
		AAC_DEC_UNKNOWN					(0x0005),

		/**
		 * The lower-case constants mark the inclusive bounds of each error group: sync 0x1000 to
		 * 0x1FFF, init 0x2000 to 0x2FFF, decode 0x4000 to 0x4FFF, and ancillary data 0x8000 to
		 * 0x8FFF. The top hex digit gives the group, e.g. 0x4005 >> 12 is 4, the decode group.
		 */
		aac_dec_sync_error_start			(0x1000),
		AAC_DEC_TRANSPORT_SYNC_ERROR		(0x1001),
		AAC_DEC_NOT_ENOUGH_BITS			(0x1002),
		aac_dec_sync_error_end			(0x1FFF),

		aac_dec_init_error_start			(0x2000),
		AAC_DEC_INVALID_HANDLE			(0x2001),
		AAC_DEC_UNSUPPORTED_AOT			(0x2002),
		AAC_DEC_UNSUPPORTED_FORMAT		(0x2003),
		AAC_DEC_UNSUPPORTED_ER_FORMAT		(0x2004),
		AAC_DEC_UNSUPPORTED_EPCONFIG		(0x2005),
		AAC_DEC_UNSUPPORTED_MULTILAYER		(0x2006),
		AAC_DEC_UNSUPPORTED_CHANNELCONFIG	(0x2007),
		AAC_DEC_UNSUPPORTED_SAMPLINGRATE	(0x2008),
		AAC_DEC_INVALID_SBR_CONFIG		(0x2009),
		AAC_DEC_SET_PARAM_FAIL			(0x200A),
		AAC_DEC_NEED_TO_RESTART           (0x200B),
		aac_dec_init_error_end		    (0x2FFF),

		aac_dec_decode_error_start		(0x4000),
		AAC_DEC_TRANSPORT_ERROR			(0x4001),
		AAC_DEC_PARSE_ERROR				(0x4002),
		AAC_DEC_UNSUPPORTED_EXTENSION_PAYLOAD	(0x4003),
		AAC_DEC_DECODE_FRAME_ERROR		(0x4004),
		AAC_DEC_CRC_ERROR				(0x4005),
		AAC_DEC_INVALID_CODE_BOOK			(0x4006),
		AAC_DEC_UNSUPPORTED_PREDICTION		(0x4007),
		AAC_DEC_UNSUPPORTED_CCE			(0x4008),
		AAC_DEC_UNSUPPORTED_LFE			(0x4009),
		AAC_DEC_UNSUPPORTED_GAIN_CONTROL_DATA   (0x400A),
		AAC_DEC_UNSUPPORTED_SBA           (0x400B),
		AAC_DEC_TNS_READ_ERROR            (0x400C),
		AAC_DEC_RVLC_ERROR                (0x400D),
		aac_dec_decode_error_end			(0x4FFF),

		aac_dec_anc_data_error_start		(0x8000),
		AAC_DEC_ANC_DATA_ERROR				(0x8001),
		AAC_DEC_TOO_SMALL_ANC_BUFFER		(0x8002),
		AAC_DEC_TOO_MANY_ANC_ELEMENTS		(0x8003),
		/**
		 * The comma before the semicolon is legal Java and leaves the last entry ending like the
		 * others.
		 */
		aac_dec_anc_data_error_end		(0x8FFF),;

		private int value;
		private AAC_DECODER_ERROR(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Every constant above needs a case here. A code with no case returns AAC_DEC_OK, and that
		 * includes an in-range code with no constant of its own, such as 0x1003.
		 */
		public static AAC_DECODER_ERROR valueOf(int value) {
			switch(value){
				case 0x0000: return AAC_DEC_OK;
				case 0x0002: return AAC_DEC_OUT_OF_MEMORY;
				case 0x0005: return AAC_DEC_UNKNOWN;
				case 0x1000: return aac_dec_sync_error_start;
				case 0x1001: return AAC_DEC_TRANSPORT_SYNC_ERROR;
				case 0x1002: return AAC_DEC_NOT_ENOUGH_BITS;
				case 0x1FFF: return aac_dec_sync_error_end;
				case 0x2000: return aac_dec_init_error_start;
				case 0x2001: return AAC_DEC_INVALID_HANDLE;
				case 0x2002: return AAC_DEC_UNSUPPORTED_AOT;
				case 0x2003: return AAC_DEC_UNSUPPORTED_FORMAT;
				case 0x2004: return AAC_DEC_UNSUPPORTED_ER_FORMAT;
				case 0x2005: return AAC_DEC_UNSUPPORTED_EPCONFIG;
				case 0x2006: return AAC_DEC_UNSUPPORTED_MULTILAYER;
				case 0x2007: return AAC_DEC_UNSUPPORTED_CHANNELCONFIG;
				case 0x2008: return AAC_DEC_UNSUPPORTED_SAMPLINGRATE;
				case 0x2009: return AAC_DEC_INVALID_SBR_CONFIG;
				case 0x200A: return AAC_DEC_SET_PARAM_FAIL;
				case 0x200B: return AAC_DEC_NEED_TO_RESTART;
				case 0x2FFF: return aac_dec_init_error_end;
				case 0x4000: return aac_dec_decode_error_start;
				case 0x4001: return AAC_DEC_TRANSPORT_ERROR;
				case 0x4002: return AAC_DEC_PARSE_ERROR;
				case 0x4003: return AAC_DEC_UNSUPPORTED_EXTENSION_PAYLOAD;
				case 0x4004: return AAC_DEC_DECODE_FRAME_ERROR;
				case 0x4005: return AAC_DEC_CRC_ERROR;
				case 0x4006: return AAC_DEC_INVALID_CODE_BOOK;
				case 0x4007: return AAC_DEC_UNSUPPORTED_PREDICTION;
				case 0x4008: return AAC_DEC_UNSUPPORTED_CCE;
				case 0x4009: return AAC_DEC_UNSUPPORTED_LFE;
				case 0x400A: return AAC_DEC_UNSUPPORTED_GAIN_CONTROL_DATA;
				case 0x400B: return AAC_DEC_UNSUPPORTED_SBA;
				case 0x400C: return AAC_DEC_TNS_READ_ERROR;
				case 0x400D: return AAC_DEC_RVLC_ERROR;
				case 0x4FFF: return aac_dec_decode_error_end;
				case 0x8000: return aac_dec_anc_data_error_start;
				case 0x8001: return AAC_DEC_ANC_DATA_ERROR;
				case 0x8002: return AAC_DEC_TOO_SMALL_ANC_BUFFER;
				case 0x8003: return AAC_DEC_TOO_MANY_ANC_ELEMENTS;
				case 0x8FFF: return aac_dec_anc_data_error_end;
			}
			return AAC_DEC_OK;
		}
	}

	/******************* Encoder library ******************/
	/**
	 * Parameter type
	 */
	public enum AACENC_PARAM{
		AACENC_AOT(            0x0100),  /*!< Audio object type. */
		AACENC_BITRATE(        0x0101),  /*!< Total encoder bitrate. */
		AACENC_BITRATEMODE(    0x0102),  /*!< Bitrate mode. */
		AACENC_SAMPLERATE(     0x0103),  /*!< Audio input data sampling rate. */
		AACENC_SBR_MODE(       0x0104),  /*!< SBR mode. */
		AACENC_GRANULE_LENGTH( 0x0105),  /*!< Core encoder frame length. */
		AACENC_CHANNELMODE(    0x0106),  /*!< Channel mode. */
		AACENC_CHANNELORDER(   0x0107),  /*!< Channel ordering. */
		AACENC_SBR_RATIO(      0x0108),  /*!< SBR ratio setting. */
		AACENC_AFTERBURNER(    0x0200),  /*!< Afterburner. */
		AACENC_BANDWIDTH(      0x0203),  /*!< Audio input bandwidth. */
		AACENC_TRANSMUX(       0x0300),  /*!< Transport type. */
		AACENC_HEADER_PERIOD(  0x0301),  /*!< Frame count period for sending in-band configuration. */
		AACENC_SIGNALING_MODE( 0x0302),  /*!< Signaling mode of the extension AOT. */
		AACENC_TPSUBFRAMES(    0x0303),
		AACENC_PROTECTION(     0x0306),  /*!< Channel protection. */
		AACENC_ANCILLARY_BITRATE( 0x0500), /*!< Ancillary data bitrate. */
		AACENC_METADATA_MODE(  0x0600),  /*!< Meta data encoder mode. */
		AACENC_CONTROL_STATE(  0xFF00),  /*!< Encoder control state. */
		AACENC_NONE(           0xFFFF);

		private int value;
		private AACENC_PARAM(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Unmatched codes return AACENC_AOT, not AACENC_NONE. A new constant needs a case here as
		 * well, or it maps back to AACENC_AOT.
		 */
		public static AACENC_PARAM valueOf(int value) {
			switch(value){
				case 0x0100: return AACENC_AOT;
				case 0x0101: return AACENC_BITRATE;
				case 0x0102: return AACENC_BITRATEMODE;
				case 0x0103: return AACENC_SAMPLERATE;
				case 0x0104: return AACENC_SBR_MODE;
				case 0x0105: return AACENC_GRANULE_LENGTH;
				case 0x0106: return AACENC_CHANNELMODE;
				case 0x0107: return AACENC_CHANNELORDER;
				case 0x0108: return AACENC_SBR_RATIO;
				case 0x0200: return AACENC_AFTERBURNER;
				case 0x0203: return AACENC_BANDWIDTH;
				case 0x0300: return AACENC_TRANSMUX;
				case 0x0301: return AACENC_HEADER_PERIOD;
				case 0x0302: return AACENC_SIGNALING_MODE;
				case 0x0303: return AACENC_TPSUBFRAMES;
				case 0x0306: return AACENC_PROTECTION;
				case 0x0500: return AACENC_ANCILLARY_BITRATE;
				case 0x0600: return AACENC_METADATA_MODE;
				case 0xFF00: return AACENC_CONTROL_STATE;
				case 0xFFFF: return AACENC_NONE;
			}
			return AACENC_AOT;
		}
	}

	public enum AACENC_METADATA_DRC_PROFILE {
		AACENC_METADATA_DRC_NONE(       0),
		AACENC_METADATA_DRC_FILMSTANDARD( 1),
		AACENC_METADATA_DRC_FILMLIGHT(    2),
		AACENC_METADATA_DRC_MUSICSTANDARD(3),
		AACENC_METADATA_DRC_MUSICLIGHT(   4),
		AACENC_METADATA_DRC_SPEECH(       5),;

		private int value;
		private AACENC_METADATA_DRC_PROFILE(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Values 0 to 5 map one to one. Any other value returns AACENC_METADATA_DRC_NONE.
		 */
		public static AACENC_METADATA_DRC_PROFILE valueOf(int value) {
			switch(value){
				case 0: return AACENC_METADATA_DRC_NONE;
				case 1: return AACENC_METADATA_DRC_FILMSTANDARD;
				case 2: return AACENC_METADATA_DRC_FILMLIGHT;
				case 3: return AACENC_METADATA_DRC_MUSICSTANDARD;
				case 4: return AACENC_METADATA_DRC_MUSICLIGHT;
				case 5: return AACENC_METADATA_DRC_SPEECH;
			}
			return AACENC_METADATA_DRC_NONE;
		}
	}

	/**
	 * Encoder errors
	 */
	public enum AACENC_ERROR {
		AACENC_OK                  	( 0x0000 ),   /*!< No error happened. All fine. */
		AACENC_INVALID_HANDLE      	( 0x0020 ),   /*!< Handle passed to function call was invalid. */
		AACENC_MEMORY_ERROR        	( 0x0021 ),   /*!< Memory allocation failed. */
		AACENC_UNSUPPORTED_PARAMETER	( 0x0022 ),   /*!< Parameter not available. */
		AACENC_INVALID_CONFIG      	( 0x0023 ),   /*!< Configuration not provided. */
		AACENC_INIT_ERROR          	( 0x0040 ),   /*!< General initialization error. */
		AACENC_INIT_AAC_ERROR      	( 0x0041 ),   /*!< AAC library initialization error. */
		AACENC_INIT_SBR_ERROR	    ( 0x0042 ),   /*!< SBR library initialization error. */
		AACENC_INIT_TP_ERROR		( 0x0043 ),   /*!< Transport library initialization error. */
		AACENC_INIT_META_ERROR	    ( 0x0044 ),   /*!< Meta data library initialization error. */
		AACENC_ENCODE_ERROR        	( 0x0060 ),   /*!< The encoding process was interrupted by an
												  unexpected error. */
		AACENC_ENCODE_EOF          	( 0x0080 );   /*!< End of file reached. */

		private int value;
		private AACENC_ERROR(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Unmatched codes return AACENC_OK, e.g. 0x0024, which lies between INVALID_CONFIG and
		 * INIT_ERROR.
		 */
		public static AACENC_ERROR valueOf(int value) {
			switch(value){
				case 0x0000: return AACENC_OK;
				case 0x0020: return AACENC_INVALID_HANDLE;
				case 0x0021: return AACENC_MEMORY_ERROR;
				case 0x0022: return AACENC_UNSUPPORTED_PARAMETER;
				case 0x0023: return AACENC_INVALID_CONFIG;
				case 0x0040: return AACENC_INIT_ERROR;
				case 0x0041: return AACENC_INIT_AAC_ERROR;
				case 0x0042: return AACENC_INIT_SBR_ERROR;
				case 0x0043: return AACENC_INIT_TP_ERROR;
				case 0x0044: return AACENC_INIT_META_ERROR;
				case 0x0060: return AACENC_ENCODE_ERROR;
				case 0x0080: return AACENC_ENCODE_EOF;
			}
			return AACENC_OK;
		}
	}

	/**
	 * Encoder control flags
	 */
	public enum AACENC_CTRLFLAGS{
		/**
		 * Apart from INIT_NONE and INIT_ALL, each value is a single bit. 0xFFFF has every one of
		 * those bits set.
		 */
		AACENC_INIT_NONE        (0x0000),
		AACENC_INIT_CONFIG      (0x0001),
		AACENC_INIT_STATES      (0x0002),
		AACENC_INIT_TRANSPORT   (0x1000),
		AACENC_RESET_INBUFFER   (0x2000),
		AACENC_INIT_ALL         (0xFFFF);

		private int value;
		private AACENC_CTRLFLAGS(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Only exact single values map back. A combined mask such as INIT_CONFIG | INIT_STATES =
		 * 0x0003 has no case and returns AACENC_INIT_NONE.
		 */
		public static AACENC_CTRLFLAGS valueOf(int value) {
			switch(value){
				case 0x0000: return AACENC_INIT_NONE;
				case 0x0001: return AACENC_INIT_CONFIG;
				case 0x0002: return AACENC_INIT_STATES;
				case 0x1000: return AACENC_INIT_TRANSPORT;
				case 0x2000: return AACENC_RESET_INBUFFER;
				case 0xFFFF: return AACENC_INIT_ALL;
			}
			return AACENC_INIT_NONE;
		}
	}

	public enum AACENC_BufferIdentifier{
		IN_AUDIO_DATA       (0),  /* identifier for input audio buffer */
		IN_ANCILLRY_DATA    (1),  /*!< identifier for input ancillary buffer */
		IN_METADATA_SETUP   (2),  /*!< identifier for input meta data buffer */
		OUT_BITSTREAM_DATA  (3),  /*!< identifier for output bitstream buffer */
		OUT_AU_SIZES        (4),;  /*!< identifier for optional output au sizes buffer */
		private int value;
		private AACENC_BufferIdentifier(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Identifiers run consecutively from 0 to 4. Anything outside that range returns
		 * IN_AUDIO_DATA.
		 */
		public static AACENC_BufferIdentifier valueOf(int value) {
			switch(value){
				case 0: return IN_AUDIO_DATA;
				case 1: return IN_ANCILLRY_DATA;
				case 2: return IN_METADATA_SETUP;
				case 3: return OUT_BITSTREAM_DATA;
				case 4: return OUT_AU_SIZES;
			}
			return IN_AUDIO_DATA;
		}
	}


	/******************* Decoder library ******************/
		/**
		 * AAC decoder library parameters
		 */

	public enum AACDEC_PARAM{
		AAC_PCM_OUTPUT_INTERLEAVED(      0x0000),   /*!< Output signal interleaving. */
		AAC_PCM_OUTPUT_CHANNELS(         0x0001),   /*!< Amount of output audio channels. */
		AAC_PCM_DUAL_CHANNEL_OUTPUT_MODE(0x0002),   /*!< How dual channel audio is output. */
		AAC_PCM_OUTPUT_CHANNEL_MAPPING(  0x0003),   /*!< Output buffer channel ordering. */
		AAC_CONCEAL_METHOD(              0x0100),   /*!< Error concealment: Processing method. */

		AAC_DRC_BOOST_FACTOR(            0x0200),   /*!< Scaling factor for boosting gain adjusted
																PCM output. */
		AAC_DRC_ATTENUATION_FACTOR(      0x0201),   /*!< Scaling factor for attenuating  gain adjusted
																PCM output. */
		AAC_DRC_REFERENCE_LEVEL(         0x0202),   /*!< Target reference level for output gain
																adaption. */
		AAC_DRC_HEAVY_COMPRESSION(       0x0203),   /*!< En/Disable heavy compression. */
		AAC_QMF_LOWPOWER(                0x0300),   /*!< QMF bank low power mode. */
		AAC_MPEGS_ENABLE(                 0x0500),   /*!< Enable decoding of MPEG-Surround. */

		AAC_TPDEC_CLEAR_BUFFER(          0x0603 ),  /*!< Clear internal bit buffer of transport layer. */;

		private int value;
		private AACDEC_PARAM(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Unmatched codes return AAC_PCM_OUTPUT_INTERLEAVED, e.g. 0x0400, which lies between the
		 * QMF and MPEG-Surround entries.
		 */
		public static AACDEC_PARAM valueOf(int value) {
			switch(value){
				case 0x0000: return AAC_PCM_OUTPUT_INTERLEAVED;
				case 0x0001: return AAC_PCM_OUTPUT_CHANNELS;
				case 0x0002: return AAC_PCM_DUAL_CHANNEL_OUTPUT_MODE;
				case 0x0003: return AAC_PCM_OUTPUT_CHANNEL_MAPPING;
				case 0x0100: return AAC_CONCEAL_METHOD;

				case 0x0200: return AAC_DRC_BOOST_FACTOR;
				case 0x0201: return AAC_DRC_ATTENUATION_FACTOR;
				case 0x0202: return AAC_DRC_REFERENCE_LEVEL;
				case 0x0203: return AAC_DRC_HEAVY_COMPRESSION;
				case 0x0300: return AAC_QMF_LOWPOWER;

				case 0x0500: return AAC_MPEGS_ENABLE;
				case 0x0603 : return AAC_TPDEC_CLEAR_BUFFER;
			}
			return AAC_PCM_OUTPUT_INTERLEAVED;
		}
	}

    /**
     * State of the championship: ECompetitionStatusIng while it is running.
     */
    public enum ECompetitionStatus {
        ECompetitionStatusNone(0),
        ECompetitionStatusIng(1);

        private int value;

        private ECompetitionStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to ECompetitionStatusNone. It never returns null.
         */
        public static ECompetitionStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return ECompetitionStatusNone;
                case 1:
                    return ECompetitionStatusIng;
            }
            return ECompetitionStatusNone;
        }
    }

    /**
     * What an accepted attend request led to: matched, waiting for players, or already in a game.
     */
    public enum ECompetitionAttendOkStatus {
        ECompetitionAttendOk(0),
        ECompetitionAttendWait(1),
        ECompetitionAttendInGame(2);

        private int value;

        private ECompetitionAttendOkStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to ECompetitionAttendOk. It never returns null.
         */
        public static ECompetitionAttendOkStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return ECompetitionAttendOk;
                case 1:
                    return ECompetitionAttendWait;
                case 2:
                    return ECompetitionAttendInGame;
            }
            return ECompetitionAttendOk;
        }
    }

    /**
     * Rank table asked for by sendGroupRaceGetRankInfoReq; only its code is sent.
     */
    public enum EGroupRaceRankType {
        ;

        private int value;

        private EGroupRaceRankType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Championship entrance: state, player count, rules, rewards and the entry cost (costType 1 free, 2 coins, 3 diamonds).
     */
    public static class SCompetitionBriefResult implements Marshallable2 {
        public int status;
        public int playerCount;
        public List<String> descriptions;
        public List<String> rewards;
        public int costType;
        public int costCount;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeInt(status);
            pw.writeInt(playerCount);
            pw.writeCollection(descriptions);
            pw.writeCollection(rewards);
            pw.writeInt(costType);
            pw.writeInt(costCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            status = pr.readInt();
            playerCount = pr.readInt();
            descriptions = pr.readList(String.class);
            rewards = pr.readList(String.class);
            costType = pr.readInt();
            costCount = pr.readInt();
        }
    }

    /**
     * Answer to an attend request. inGameWaitSecond is the delay before the game room is checked again.
     */
    public static class SCompetitionAttendResult implements Marshallable2 {
        public boolean join;
        public ECompetitionAttendOkStatus competitionStatus;
        public int playerCount;
        public int needPlayerCount;
        public String waitNotice;
        public int inGameWaitSecond;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeBoolean(join);
            pw.writeInt(competitionStatus == null ? 0 : competitionStatus.getValue());
            pw.writeInt(playerCount);
            pw.writeInt(needPlayerCount);
            pw.writeString(waitNotice);
            pw.writeInt(inGameWaitSecond);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            join = pr.readBoolean();
            competitionStatus = ECompetitionAttendOkStatus.valueOf(pr.readInt());
            playerCount = pr.readInt();
            needPlayerCount = pr.readInt();
            waitNotice = pr.readString();
            inGameWaitSecond = pr.readInt();
        }
    }

    /**
     * One entry of the score query answer; its fields are read by nobody.
     */
    public static class SCompetitionQueryScoreItem implements Marshallable2 {

        @Override
        public boolean marshal(PacketWriter pw) {
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
        }
    }

    /**
     * Championship panel of the current user: rank among playerCount, score, score that knocks out, rate and games left.
     */
    public static class SCompetitionPanelInfoResult implements Marshallable2 {
        public String ruleBrief;
        public int rank;
        public int playerCount;
        public int score;
        public int outScore;
        public int rate;
        public int gameingCount;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeString(ruleBrief);
            pw.writeInt(rank);
            pw.writeInt(playerCount);
            pw.writeInt(score);
            pw.writeInt(outScore);
            pw.writeInt(rate);
            pw.writeInt(gameingCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            ruleBrief = pr.readString();
            rank = pr.readInt();
            playerCount = pr.readInt();
            score = pr.readInt();
            outScore = pr.readInt();
            rate = pr.readInt();
            gameingCount = pr.readInt();
        }
    }

    /**
     * Answer to joining or leaving a tribe race team.
     */
    public static class SGroupRaceJoinResult implements Marshallable2 {
        public boolean join;
        public long teamId;
        public int teamStatus;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeBoolean(join);
            pw.writeLong(teamId);
            pw.writeInt(teamStatus);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            join = pr.readBoolean();
            teamId = pr.readLong();
            teamStatus = pr.readInt();
        }
    }

    /**
     * A tribe member that can be invited to the race team.
     */
    public static class SInviteMember implements Marshallable2 {
        public long uid;
        public boolean offline;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(uid);
            pw.writeBoolean(offline);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            uid = pr.readLong();
            offline = pr.readBoolean();
        }
    }

    /**
     * Tribe race panel: the user's and the tribe's score and rank, and the rate.
     */
    public static class SGroupRacePanelInfo implements Marshallable2 {
        public String title;
        public int myScore;
        public int myRank;
        public int totalPlayerCount;
        public int groupScore;
        public int groupRank;
        public int totalGroupCount;
        public int rate;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeString(title);
            pw.writeInt(myScore);
            pw.writeInt(myRank);
            pw.writeInt(totalPlayerCount);
            pw.writeInt(groupScore);
            pw.writeInt(groupRank);
            pw.writeInt(totalGroupCount);
            pw.writeInt(rate);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            title = pr.readString();
            myScore = pr.readInt();
            myRank = pr.readInt();
            totalPlayerCount = pr.readInt();
            groupScore = pr.readInt();
            groupRank = pr.readInt();
            totalGroupCount = pr.readInt();
            rate = pr.readInt();
        }
    }

    /**
     * One player of a tribe race team. status 3 with roundStatus 1 means still playing this round.
     */
    public static class SGroupRaceMember implements Marshallable2 {
        public long memberUid;
        public int status;
        public int roundStatus;
        public int score;
        public int rank;
        public long sid;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(memberUid);
            pw.writeInt(status);
            pw.writeInt(roundStatus);
            pw.writeInt(score);
            pw.writeInt(rank);
            pw.writeLong(sid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            memberUid = pr.readLong();
            status = pr.readInt();
            roundStatus = pr.readInt();
            score = pr.readInt();
            rank = pr.readInt();
            sid = pr.readLong();
        }
    }

    /**
     * State of a tribe race team's game: round, games left, its members and standing.
     */
    public static class SGroupRaceGameInfo implements Marshallable2 {
        public long raceId;
        public long teamId;
        public int currentRound;
        public int leftGameCount;
        public int score;
        public int rank;
        public int totalTeamCount;
        public List<SGroupRaceMember> teamMember;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(raceId);
            pw.writeLong(teamId);
            pw.writeInt(currentRound);
            pw.writeInt(leftGameCount);
            pw.writeInt(score);
            pw.writeInt(rank);
            pw.writeInt(totalTeamCount);
            pw.writeCollection(teamMember);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            raceId = pr.readLong();
            teamId = pr.readLong();
            currentRound = pr.readInt();
            leftGameCount = pr.readInt();
            score = pr.readInt();
            rank = pr.readInt();
            totalTeamCount = pr.readInt();
            teamMember = pr.readList(SGroupRaceMember.class);
        }
    }

    /**
     * Tribe race entrance: whether it is open (else openTime says when), the rules and rewards, and the counts.
     */
    public static class SGroupRaceEntranceInfo implements Marshallable2 {
        public boolean isOpen;
        public String openTime;
        public int currentCount;
        public int raceLeftCount;
        public List<String> descList;
        public List<String> rewards;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeBoolean(isOpen);
            pw.writeString(openTime);
            pw.writeInt(currentCount);
            pw.writeInt(raceLeftCount);
            pw.writeCollection(descList);
            pw.writeCollection(rewards);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            isOpen = pr.readBoolean();
            openTime = pr.readString();
            currentCount = pr.readInt();
            raceLeftCount = pr.readInt();
            descList = pr.readList(String.class);
            rewards = pr.readList(String.class);
        }
    }

    /**
     * Score and rank of one user and of the user's tribe in the race.
     */
    public static class SGroupRaceUserScoreInfo implements Marshallable2 {
        public int userScore;
        public int userRank;
        public int userTotal;
        public int groupScore;
        public int groupRank;
        public int groupTotal;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeInt(userScore);
            pw.writeInt(userRank);
            pw.writeInt(userTotal);
            pw.writeInt(groupScore);
            pw.writeInt(groupRank);
            pw.writeInt(groupTotal);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            userScore = pr.readInt();
            userRank = pr.readInt();
            userTotal = pr.readInt();
            groupScore = pr.readInt();
            groupRank = pr.readInt();
            groupTotal = pr.readInt();
        }
    }

    /**
     * Answer to the rank query; its fields are read by nobody.
     */
    public static class SGroupRaceGetRankInfo implements Marshallable2 {

        @Override
        public boolean marshal(PacketWriter pw) {
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
        }
    }

    /**
     * Result of a tribe race team: outcome, rewards, rank change and the final game state.
     */
    public static class SGroupRaceResultInfo implements Marshallable2 {
        public long teamId;
        public int result;
        public int groupRank;
        public int changeRank;
        public int awardHappyCoinCount;
        public int awardActiveCount;
        public SGroupRaceGameInfo gameInfo;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(teamId);
            pw.writeInt(result);
            pw.writeInt(groupRank);
            pw.writeInt(changeRank);
            pw.writeInt(awardHappyCoinCount);
            pw.writeInt(awardActiveCount);
            pw.writeMarshallable(gameInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            teamId = pr.readLong();
            result = pr.readInt();
            groupRank = pr.readInt();
            changeRank = pr.readInt();
            awardHappyCoinCount = pr.readInt();
            awardActiveCount = pr.readInt();
            gameInfo = pr.readMarshallable(SGroupRaceGameInfo.class);
        }
    }

    /**
     * A race team that is about to start: the players waiting and the number needed.
     */
    public static class SGroupRaceToRaceInfo implements Marshallable2 {
        public long teamId;
        public List<Long> teamUids;
        public int playCount;
        public int waitingPlayerCount;
        public int needPlayerCount;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(teamId);
            pw.writeCollection(teamUids);
            pw.writeInt(playCount);
            pw.writeInt(waitingPlayerCount);
            pw.writeInt(needPlayerCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            teamId = pr.readLong();
            teamUids = pr.readList(Long.class);
            playCount = pr.readInt();
            waitingPlayerCount = pr.readInt();
            needPlayerCount = pr.readInt();
        }
    }

    /**
     * Outcome carried in SGameFinishNotify.status.
     */
    public enum ECompetitionGameFinishStatus {
        ECompetitionGameFinishStatusFail(0),
        ECompetitionGameFinishStatusWin(1);

        private int value;

        private ECompetitionGameFinishStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to ECompetitionGameFinishStatusFail. It never returns null.
         */
        public static ECompetitionGameFinishStatus valueOf(int value) {
            switch (value) {
                case 0:
                    return ECompetitionGameFinishStatusFail;
                case 1:
                    return ECompetitionGameFinishStatusWin;
            }
            return ECompetitionGameFinishStatusFail;
        }
    }

    /**
     * Kind of a championship award: coins, a frozen card, an item card or hours of a privilege.
     */
    public enum ECompetitionAwardType {
        ECompetitionAwardTypeCoin(1),
        ECompetitionAwardTypeFrozen(2),
        ECompetitionAwardTypeCards(3),
        ECompetitionAwardTypePrivs(4);

        private int value;

        private ECompetitionAwardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to ECompetitionAwardTypeCoin. It never returns null.
         */
        public static ECompetitionAwardType valueOf(int value) {
            switch (value) {
                case 1:
                    return ECompetitionAwardTypeCoin;
                case 2:
                    return ECompetitionAwardTypeFrozen;
                case 3:
                    return ECompetitionAwardTypeCards;
                case 4:
                    return ECompetitionAwardTypePrivs;
            }
            return ECompetitionAwardTypeCoin;
        }
    }

    /**
     * One championship award; awardId names the item card or privilege.
     */
    public static class SCommenAward implements Marshallable2 {
        public ECompetitionAwardType awardType;
        public int awardId;
        public int count;
        public String awardName;
        public String awardUrl;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeInt(awardType == null ? 0 : awardType.getValue());
            pw.writeInt(awardId);
            pw.writeInt(count);
            pw.writeString(awardName);
            pw.writeString(awardUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            awardType = ECompetitionAwardType.valueOf(pr.readInt());
            awardId = pr.readInt();
            count = pr.readInt();
            awardName = pr.readString();
            awardUrl = pr.readString();
        }
    }

    /**
     * Players gathered for the next championship game, and the number needed.
     */
    public static class SPlayCountNotify implements Marshallable2 {
        public int playCount;
        public int needPlayerCount;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeInt(playCount);
            pw.writeInt(needPlayerCount);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            playCount = pr.readInt();
            needPlayerCount = pr.readInt();
        }
    }

    /**
     * Championship rank change; its fields are read by nobody.
     */
    public static class SGameRankNotify implements Marshallable2 {

        @Override
        public boolean marshal(PacketWriter pw) {
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
        }
    }

    /**
     * A championship game was found: its room and the score rates on offer.
     */
    public static class SJoinGameNotify implements Marshallable2 {
        public SWerewolfGameRoomInfo gameinfo;
        public List<Integer> rates;
        public int superRate;
        public int costCoin;
        public int firstScore;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeMarshallable(gameinfo);
            pw.writeCollection(rates);
            pw.writeInt(superRate);
            pw.writeInt(costCoin);
            pw.writeInt(firstScore);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            gameinfo = pr.readMarshallable(SWerewolfGameRoomInfo.class);
            rates = pr.readList(Integer.class);
            superRate = pr.readInt();
            costCoin = pr.readInt();
            firstScore = pr.readInt();
        }
    }

    /**
     * End of a championship game: win or fail (ECompetitionGameFinishStatus), score, rank and awards.
     */
    public static class SGameFinishNotify implements Marshallable2 {
        public int status;
        public int score;
        public int rank;
        public String notice;
        public List<SCommenAward> awards;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeInt(status);
            pw.writeInt(score);
            pw.writeInt(rank);
            pw.writeString(notice);
            pw.writeCollection(awards);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            status = pr.readInt();
            score = pr.readInt();
            rank = pr.readInt();
            notice = pr.readString();
            awards = pr.readList(SCommenAward.class);
        }
    }

    /**
     * A tribe race game was found: its room, the race and the score rates on offer.
     */
    public static class SGroupRaceJoinGameNotify implements Marshallable2 {
        public long raceId;
        public SWerewolfGameRoomInfo gameinfo;
        public List<Integer> rates;
        public int superRate;
        public int costCoin;
        public int maxPlayerScore;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(raceId);
            pw.writeMarshallable(gameinfo);
            pw.writeCollection(rates);
            pw.writeInt(superRate);
            pw.writeInt(costCoin);
            pw.writeInt(maxPlayerScore);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            raceId = pr.readLong();
            gameinfo = pr.readMarshallable(SWerewolfGameRoomInfo.class);
            rates = pr.readList(Integer.class);
            superRate = pr.readInt();
            costCoin = pr.readInt();
            maxPlayerScore = pr.readInt();
        }
    }

    /**
     * The tribe race team changed; captainUid leads it.
     */
    public static class SGroupRaceMakeTeamNotify implements Marshallable2 {
        public long captainUid;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(captainUid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            captainUid = pr.readLong();
        }
    }

    /**
     * A player left the tribe race; its fields are read by nobody.
     */
    public static class SGroupRacePersonOutInfo implements Marshallable2 {

        @Override
        public boolean marshal(PacketWriter pw) {
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
        }
    }

    /**
     * Result of one tribe race room; its fields are read by nobody.
     */
    public static class SGroupRaceRoomResultDetail implements Marshallable2 {

        @Override
        public boolean marshal(PacketWriter pw) {
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
        }
    }

    /**
     * How a single-player game runs: native or as an H5 page.
     */
    public enum EPKMetaSingleGameType {
        PKMetaSingleGameTypeNative(1),
        PKMetaSingleGameTypeH5(2);

        private int value;

        private EPKMetaSingleGameType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Unknown codes fall back to PKMetaSingleGameTypeNative. It never returns null.
         */
        public static EPKMetaSingleGameType valueOf(int value) {
            switch (value) {
                case 1:
                    return PKMetaSingleGameTypeNative;
                case 2:
                    return PKMetaSingleGameTypeH5;
            }
            return PKMetaSingleGameTypeNative;
        }
    }

    /**
     * A user's place in the weekly rank of a single-player game.
     */
    public static class SPKSingleGameRank implements Marshallable2 {
        public long uid;
        public int rank;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(uid);
            pw.writeInt(rank);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            uid = pr.readLong();
            rank = pr.readInt();
        }
    }

    /**
     * A user who broke a single-player game record and the title won.
     */
    public static class SSingleGameBreakingRecord implements Marshallable2 {
        public long uid;
        public String title;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(uid);
            pw.writeString(title);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            uid = pr.readLong();
            title = pr.readString();
        }
    }

    /**
     * One row of the weekly PK rank among friends.
     */
    public static class SPkWeekRank implements Marshallable2 {
        public long uid;
        public int rank;
        public int winCount;
        public int totalCount;
        public boolean online;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(uid);
            pw.writeInt(rank);
            pw.writeInt(winCount);
            pw.writeInt(totalCount);
            pw.writeBoolean(online);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            uid = pr.readLong();
            rank = pr.readInt();
            winCount = pr.readInt();
            totalCount = pr.readInt();
            online = pr.readBoolean();
        }
    }

    /**
     * Weekly PK rank among friends.
     */
    public static class SPKFriendWeekRankRes implements Marshallable2 {
        public List<SPkWeekRank> ranks;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeCollection(ranks);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            ranks = pr.readList(SPkWeekRank.class);
        }
    }

    /**
     * Game list of the PK page; gameMode 1 uses infos.
     */
    public static class SPKPageGameListRes implements Marshallable2 {
        public int gameMode;
        public List<SPKGameInfoItem> infos;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeInt(gameMode);
            pw.writeCollection(infos);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            gameMode = pr.readInt();
            infos = pr.readList(SPKGameInfoItem.class);
        }
    }

    /**
     * Small-game entrance of the PK page: title, description and its games.
     */
    public static class SPKPageEntranceResult implements Marshallable2 {
        public String title;
        public String desciption;
        public List<SPKGameInfoItem> gameList;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeString(title);
            pw.writeString(desciption);
            pw.writeCollection(gameList);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            title = pr.readString();
            desciption = pr.readString();
            gameList = pr.readList(SPKGameInfoItem.class);
        }
    }

    /**
     * A single-player game's card before playing: grade title and icon, best and weekly score, rank and score unit.
     */
    public static class SPKSingleGetMiddlePageInfoRes implements Marshallable2 {
        public String title;
        public String title_icon;
        public String best_score;
        public String week_score;
        public String rank;
        public String scoreUnit;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeString(title);
            pw.writeString(title_icon);
            pw.writeString(best_score);
            pw.writeString(week_score);
            pw.writeString(rank);
            pw.writeString(scoreUnit);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            title = pr.readString();
            title_icon = pr.readString();
            best_score = pr.readString();
            week_score = pr.readString();
            rank = pr.readString();
            scoreUnit = pr.readString();
        }
    }

    /**
     * Who invited the user by PK code, and to which game.
     */
    public static class SPKGetPKCodeInviteInfo implements Marshallable2 {
        public long inviteUid;
        public String gameIcon;
        public SPKGameInfoItem gameInfo;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(inviteUid);
            pw.writeString(gameIcon);
            pw.writeMarshallable(gameInfo);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            inviteUid = pr.readLong();
            gameIcon = pr.readString();
            gameInfo = pr.readMarshallable(SPKGameInfoItem.class);
        }
    }

    /**
     * Best cooperative score and rank, with the uids that played it.
     */
    public static class SPKGetCoopBestScoreAndRankRes implements Marshallable2 {
        public SPKCoopScoreRankItem score_and_rank;
        public List<Long> players;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeMarshallable(score_and_rank);
            pw.writeCollection(players);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            score_and_rank = pr.readMarshallable(SPKCoopScoreRankItem.class);
            players = pr.readList(Long.class);
        }
    }

    /**
     * A recent visitor shown in the discover notice.
     */
    public static class SLatestVisitorInfo implements Marshallable2 {
        public long uid;
        public String nick;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(uid);
            pw.writeString(nick);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            uid = pr.readLong();
            nick = pr.readString();
        }
    }

    /**
     * Next Top Rush session: prize money and start time in seconds.
     */
    public static class TopRushGetNextSessionRes implements Marshallable2 {
        public long nextMoney;
        public long nextTime;

        @Override
        public boolean marshal(PacketWriter pw) {
            pw.writeLong(nextMoney);
            pw.writeLong(nextTime);
            return true;
        }

        @Override
        public void unmarshal(PacketReader pr) {
            nextMoney = pr.readLong();
            nextTime = pr.readLong();
        }
    }
}
