package nativemap.java;

import com.yy.wrapper.Marshallable;
import com.yy.wrapper.Marshaller;
import com.yy.wrapper.Unmarshaller;

import java.util.List;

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
	public static class VerifyCodeReceivedData implements Marshallable {
		public String theId;
		public String imageCodePath;
		public String context;
		public String reason;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.theId = unmarshaller.popString();
			this.imageCodePath = unmarshaller.popString();
			this.context = unmarshaller.popString();
			this.reason = unmarshaller.popString();
		}

		/**
		 * Always returns true. No class in this file reports a marshalling failure through the
		 * return value.
		 */
		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushString(this.theId);
			marshaller.pushString(this.imageCodePath);
			marshaller.pushString(this.context);
			marshaller.pushString(this.reason);
			return true;
		}
	}

	/**
	 * One entry of the winners list in TopRushResultNotify, so its layout is also part of that
	 * message's layout.
	 */
	public static class TopRushUserInfo implements Marshallable {
		public long uid;
		public String nick;
		public String avatar;
		public float bonus;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			// Read with popUnsignedInt into a long. It pairs with the 32-bit pushInt in marshal,
			// not with pushLong.
			this.uid = unmarshaller.popUnsignedInt();
			this.nick = unmarshaller.popString();
			this.avatar = unmarshaller.popString();
			this.bonus = unmarshaller.popFloat();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			// uid travels as a 32-bit value on the wire
			marshaller.pushInt((int) this.uid);
			marshaller.pushString(this.nick);
			marshaller.pushString(this.avatar);
			marshaller.pushFloat(this.bonus);
			return true;
		}
	}

	/**
	 * Three ints of the same type. Swapping two of them on one side would still decode without
	 * error, only with the values in the wrong fields.
	 */
	public static class TopRushUserCountNotify implements Marshallable {
		public int aliveCount;
		public int onlineCount;
		public int currentId;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.aliveCount = unmarshaller.popInt();
			this.onlineCount = unmarshaller.popInt();
			this.currentId = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.aliveCount);
			marshaller.pushInt(this.onlineCount);
			marshaller.pushInt(this.currentId);
			return true;
		}
	}

	public static class TopRushReviveCardNotify implements Marshallable {
		public int reviveCardCount;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.reviveCardCount = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.reviveCardCount);
			return true;
		}
	}

	/**
	 * The float comes before the int. Both sides must keep that order, since the widths of the two
	 * values are not checked against each other.
	 */
	public static class TopRushResultWinnerNotify implements Marshallable {
		public float bonus;
		public int currentId;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.bonus = unmarshaller.popFloat();
			this.currentId = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushFloat(this.bonus);
			marshaller.pushInt(this.currentId);
			return true;
		}
	}

	/**
	 * The winners list sits second, between resultType and money. Every later field is found only
	 * after the whole list has been consumed.
	 */
	public static class TopRushResultNotify implements Marshallable {
		public int resultType;
		public List<TopRushUserInfo> winners;
		public int money;
		public int victoryUserCount;
		public String cancelMsg;
		public int currentId;
		public int nextMoney;
		public String nextStartTime;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.resultType = unmarshaller.popInt();
			// Each element is decoded by TopRushUserInfo.unmarshal. A layout change there also
			// moves money and every later field of this message.
			this.winners = unmarshaller.popList(TopRushUserInfo.class);
			this.money = unmarshaller.popInt();
			this.victoryUserCount = unmarshaller.popInt();
			this.cancelMsg = unmarshaller.popString();
			this.currentId = unmarshaller.popInt();
			this.nextMoney = unmarshaller.popInt();
			this.nextStartTime = unmarshaller.popString();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.resultType);
			marshaller.pushList(this.winners);
			marshaller.pushInt(this.money);
			marshaller.pushInt(this.victoryUserCount);
			marshaller.pushString(this.cancelMsg);
			marshaller.pushInt(this.currentId);
			marshaller.pushInt(this.nextMoney);
			marshaller.pushString(this.nextStartTime);
			return true;
		}
	}

	/**
	 * sid is held in a long but sent as 32 bits, the same way as uid in TopRushUserInfo.
	 */
	public static class TopRushEnterInfo implements Marshallable {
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
		public void unmarshal(Unmarshaller unmarshaller) {
			this.sid = unmarshaller.popUnsignedInt();
			this.token = unmarshaller.popString();
			this.url = unmarshaller.popString();
			this.reviveCardCount = unmarshaller.popInt();
			this.currentId = unmarshaller.popInt();
			this.currentMoney = unmarshaller.popInt();
			this.ttl = unmarshaller.popInt();
			this.h5Url = unmarshaller.popString();
			// audioUrl, svgaUrl and deadlineTtl are read only after this list. The element type
			// must stay String on both sides.
			this.rules = unmarshaller.popList(String.class);
			this.audioUrl = unmarshaller.popString();
			this.svgaUrl = unmarshaller.popString();
			this.deadlineTtl = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			// The cast keeps only the low 32 bits of sid. For example, 4294967295L is written as
			// the int -1 with the same bits, while 4294967297L loses its high bits and is written
			// as 1.
			marshaller.pushInt((int) this.sid);
			marshaller.pushString(this.token);
			marshaller.pushString(this.url);
			marshaller.pushInt(this.reviveCardCount);
			marshaller.pushInt(this.currentId);
			marshaller.pushInt(this.currentMoney);
			marshaller.pushInt(this.ttl);
			marshaller.pushString(this.h5Url);
			marshaller.pushList(this.rules);
			marshaller.pushString(this.audioUrl);
			marshaller.pushString(this.svgaUrl);
			marshaller.pushInt(this.deadlineTtl);
			return true;
		}
	}

	/**
	 * Both ids are 32 bits on the wire and widened to long when read. The two flags follow as
	 * booleans.
	 */
	public static class TextVoiceData implements Marshallable {
		public long uid;
		public long subSid;
		public boolean disableText;
		public boolean disableVoice;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.uid = unmarshaller.popUnsignedInt();
			this.subSid = unmarshaller.popUnsignedInt();
			this.disableText = unmarshaller.popBool();
			this.disableVoice = unmarshaller.popBool();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			// Same narrowing as in TopRushUserInfo: only the low 32 bits of uid and subSid are
			// written.
			marshaller.pushInt((int) this.uid);
			marshaller.pushInt((int) this.subSid);
			marshaller.pushBool(this.disableText);
			marshaller.pushBool(this.disableVoice);
			return true;
		}
	}

	/**
	 * Both seat lists come before timeout, so timeout is read only after both lists are fully
	 * consumed.
	 */
	public static class SWolfActionInfo implements Marshallable {
		public List<Integer> wolfSeats;
		public List<Integer> noFirstKillSeats;
		public int timeout;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.wolfSeats = unmarshaller.popList(Integer.class);
			this.noFirstKillSeats = unmarshaller.popList(Integer.class);
			this.timeout = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushList(this.wolfSeats);
			marshaller.pushList(this.noFirstKillSeats);
			marshaller.pushInt(this.timeout);
			return true;
		}
	}

	public static class SWitchActionInfo implements Marshallable {
		public int timeout;
		public int deadSeat;
		public int antidote;
		public int poison;
		public boolean canSaveSelf;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.timeout = unmarshaller.popInt();
			this.deadSeat = unmarshaller.popInt();
			this.antidote = unmarshaller.popInt();
			this.poison = unmarshaller.popInt();
			this.canSaveSelf = unmarshaller.popBool();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.timeout);
			marshaller.pushInt(this.deadSeat);
			marshaller.pushInt(this.antidote);
			marshaller.pushInt(this.poison);
			marshaller.pushBool(this.canSaveSelf);
			return true;
		}
	}

	/**
	 * The ids here (roomId, publicRoomId, sid, ssid) are read and written as full longs, so no
	 * narrowing happens. Using the 32-bit pattern of the TopRush types would change the wire
	 * layout.
	 */
	public static class SWerwolfSetRoomPublicBroadcast implements Marshallable {
		public long roomId;
		public long publicRoomId;
		public int setPublicMode;
		public long sid;
		public long ssid;
		public String token;
		public int gamemode;
		public String reason;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.roomId = unmarshaller.popLong();
			this.publicRoomId = unmarshaller.popLong();
			this.setPublicMode = unmarshaller.popInt();
			this.sid = unmarshaller.popLong();
			this.ssid = unmarshaller.popLong();
			this.token = unmarshaller.popString();
			this.gamemode = unmarshaller.popInt();
			this.reason = unmarshaller.popString();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.roomId);
			marshaller.pushLong(this.publicRoomId);
			marshaller.pushInt(this.setPublicMode);
			marshaller.pushLong(this.sid);
			marshaller.pushLong(this.ssid);
			marshaller.pushString(this.token);
			marshaller.pushInt(this.gamemode);
			marshaller.pushString(this.reason);
			return true;
		}
	}

	/**
	 * Element type of pivilegeCards in SWerewolfSnatchRole. Both fields are longs.
	 */
	public static class SWerwolfPivilegeCard implements Marshallable {
		public long cardType;
		public long cardNum;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.cardType = unmarshaller.popLong();
			this.cardNum = unmarshaller.popLong();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.cardType);
			marshaller.pushLong(this.cardNum);
			return true;
		}
	}

	/**
	 * voteInfos holds SWerewolfVoteInfo entries, each with its own seat list. drawCount and round
	 * therefore come after two levels of lists.
	 */
	public static class SWerewolfVoteResult implements Marshallable {
		public int voteType;
		public List<SWerewolfVoteInfo> voteInfos;
		public int drawCount;
		public int round;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.voteType = unmarshaller.popInt();
			this.voteInfos = unmarshaller.popList(SWerewolfVoteInfo.class);
			this.drawCount = unmarshaller.popInt();
			this.round = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.voteType);
			marshaller.pushList(this.voteInfos);
			marshaller.pushInt(this.drawCount);
			marshaller.pushInt(this.round);
			return true;
		}
	}

	/**
	 * Element type of voteInfos in SWerewolfVoteResult. targetSeat comes before its seat list.
	 */
	public static class SWerewolfVoteInfo implements Marshallable {
		public int targetSeat;
		public List<Integer> seats;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.targetSeat = unmarshaller.popInt();
			this.seats = unmarshaller.popList(Integer.class);
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.targetSeat);
			marshaller.pushList(this.seats);
			return true;
		}
	}

	/**
	 * uid is a full long here, unlike the 32-bit uid of TopRushUserInfo and TextVoiceData.
	 */
	public static class SWerewolfUserPrivInfo implements Marshallable {
		public long uid;
		public List<SWerewolfPrivBonusInfo> privs;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			// privs elements are SWerewolfPrivBonusInfo, so their layout is part of this message.
			this.uid = unmarshaller.popLong();
			this.privs = unmarshaller.popList(SWerewolfPrivBonusInfo.class);
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.uid);
			marshaller.pushList(this.privs);
			return true;
		}
	}

	public static class SWerewolfUserPriceInfo implements Marshallable {
		public int count;
		public String name;
		public String url;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.count = unmarshaller.popInt();
			this.name = unmarshaller.popString();
			this.url = unmarshaller.popString();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.count);
			marshaller.pushString(this.name);
			marshaller.pushString(this.url);
			return true;
		}
	}

	/**
	 * prize elements are SWerewolfUserPriceInfo. headUrl and both sid fields follow the list.
	 */
	public static class SWerewolfUserNewWinPrizeInfo implements Marshallable {
		public String title;
		public String guidance;
		public List<SWerewolfUserPriceInfo> prize;
		public String headUrl;
		public long sid;
		public long currentSid;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.title = unmarshaller.popString();
			this.guidance = unmarshaller.popString();
			this.prize = unmarshaller.popList(SWerewolfUserPriceInfo.class);
			this.headUrl = unmarshaller.popString();
			// Both sid fields are full longs, not the 32-bit sid of TopRushEnterInfo.
			this.sid = unmarshaller.popLong();
			this.currentSid = unmarshaller.popLong();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushString(this.title);
			marshaller.pushString(this.guidance);
			marshaller.pushList(this.prize);
			marshaller.pushString(this.headUrl);
			marshaller.pushLong(this.sid);
			marshaller.pushLong(this.currentSid);
			return true;
		}
	}

	/**
	 * A long uid, eleven ints, then a long firstLoginTime. The int counters share one wire type,
	 * so a reordering on one side would go unnoticed and put counts into the wrong fields.
	 */
	public static class SWerewolfUserInfo implements Marshallable {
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
		public void unmarshal(Unmarshaller unmarshaller) {
			this.uid = unmarshaller.popLong();
			this.totalCount = unmarshaller.popInt();
			this.winCount = unmarshaller.popInt();
			this.lostCount = unmarshaller.popInt();
			this.runAwayCount = unmarshaller.popInt();
			this.werewolfCount = unmarshaller.popInt();
			this.villagerCount = unmarshaller.popInt();
			this.prophetCount = unmarshaller.popInt();
			this.witchCount = unmarshaller.popInt();
			this.hunterCount = unmarshaller.popInt();
			this.likeCount = unmarshaller.popInt();
			this.winStreak = unmarshaller.popInt();
			this.firstLoginTime = unmarshaller.popLong();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.uid);
			marshaller.pushInt(this.totalCount);
			marshaller.pushInt(this.winCount);
			marshaller.pushInt(this.lostCount);
			marshaller.pushInt(this.runAwayCount);
			marshaller.pushInt(this.werewolfCount);
			marshaller.pushInt(this.villagerCount);
			marshaller.pushInt(this.prophetCount);
			marshaller.pushInt(this.witchCount);
			marshaller.pushInt(this.hunterCount);
			marshaller.pushInt(this.likeCount);
			marshaller.pushInt(this.winStreak);
			marshaller.pushLong(this.firstLoginTime);
			return true;
		}
	}

	public static class SWerewolfTaskOutOfDateItemInfo implements Marshallable {
		public int itemId;
		public int count;
		public int happyCoin;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.itemId = unmarshaller.popInt();
			this.count = unmarshaller.popInt();
			this.happyCoin = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.itemId);
			marshaller.pushInt(this.count);
			marshaller.pushInt(this.happyCoin);
			return true;
		}
	}

	public static class SWerewolfTaskCountStatus implements Marshallable {
		public int taskReadyCount;
		public int boxReadyCount;
		public int multiplier;
		public int friendCoinCount;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.taskReadyCount = unmarshaller.popInt();
			this.boxReadyCount = unmarshaller.popInt();
			this.multiplier = unmarshaller.popInt();
			this.friendCoinCount = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.taskReadyCount);
			marshaller.pushInt(this.boxReadyCount);
			marshaller.pushInt(this.multiplier);
			marshaller.pushInt(this.friendCoinCount);
			return true;
		}
	}

	public static class SWerewolfTaskAwardInfo implements Marshallable {
		public int awardType;
		public int awardCount;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.awardType = unmarshaller.popInt();
			this.awardCount = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.awardType);
			marshaller.pushInt(this.awardCount);
			return true;
		}
	}

	/**
	 * timeout is a long here, while SWolfActionInfo and SWitchActionInfo send timeout as an int.
	 * The width depends on the message.
	 */
	public static class SWerewolfStageInfo implements Marshallable {
		public long gameId;
		public int day;
		public int stage;
		public List<String> stageMessages;
		public long timeout;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.gameId = unmarshaller.popLong();
			this.day = unmarshaller.popInt();
			this.stage = unmarshaller.popInt();
			this.stageMessages = unmarshaller.popList(String.class);
			this.timeout = unmarshaller.popLong();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.gameId);
			marshaller.pushInt(this.day);
			marshaller.pushInt(this.stage);
			marshaller.pushList(this.stageMessages);
			marshaller.pushLong(this.timeout);
			return true;
		}
	}

	public static class SWerewolfSpeakInfo implements Marshallable {
		public int speakType;
		public int round;
		public int micSeat;
		public int nextMicSeat;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.speakType = unmarshaller.popInt();
			this.round = unmarshaller.popInt();
			this.micSeat = unmarshaller.popInt();
			this.nextMicSeat = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.speakType);
			marshaller.pushInt(this.round);
			marshaller.pushInt(this.micSeat);
			marshaller.pushInt(this.nextMicSeat);
			return true;
		}
	}

	/**
	 * Three lists in sequence. roleCards and roleCardsAlls share the element type
	 * SWerewolfSnatchCardInfo, so swapping them would decode without error but with the wrong
	 * contents.
	 */
	public static class SWerewolfSnatchRole implements Marshallable {
		public List<SWerwolfPivilegeCard> pivilegeCards;
		public List<SWerewolfSnatchCardInfo> roleCards;
		public List<SWerewolfSnatchCardInfo> roleCardsAlls;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.pivilegeCards = unmarshaller.popList(SWerwolfPivilegeCard.class);
			this.roleCards = unmarshaller.popList(SWerewolfSnatchCardInfo.class);
			this.roleCardsAlls = unmarshaller.popList(SWerewolfSnatchCardInfo.class);
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushList(this.pivilegeCards);
			marshaller.pushList(this.roleCards);
			marshaller.pushList(this.roleCardsAlls);
			return true;
		}
	}

	/**
	 * Ends with the same price, discountPrice, revenueType, discount and discountReason sequence
	 * as SWerewolfSnatchCardInfo. It starts with a boolean canFetch instead of role, cardMode and
	 * count.
	 */
	public static class SWerewolfSnatchNoFirstKillInfo implements Marshallable {
		public boolean canFetch;
		public int itemId;
		public int price;
		public int discountPrice;
		public String revenueType;
		public boolean discount;
		public String discountReason;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.canFetch = unmarshaller.popBool();
			this.itemId = unmarshaller.popInt();
			this.price = unmarshaller.popInt();
			this.discountPrice = unmarshaller.popInt();
			this.revenueType = unmarshaller.popString();
			this.discount = unmarshaller.popBool();
			this.discountReason = unmarshaller.popString();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushBool(this.canFetch);
			marshaller.pushInt(this.itemId);
			marshaller.pushInt(this.price);
			marshaller.pushInt(this.discountPrice);
			marshaller.pushString(this.revenueType);
			marshaller.pushBool(this.discount);
			marshaller.pushString(this.discountReason);
			return true;
		}
	}

	/**
	 * Element type of roleCards and roleCardsAlls in SWerewolfSnatchRole.
	 */
	public static class SWerewolfSnatchCardInfo implements Marshallable {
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
		public void unmarshal(Unmarshaller unmarshaller) {
			this.role = unmarshaller.popInt();
			this.cardMode = unmarshaller.popInt();
			this.count = unmarshaller.popInt();
			this.itemId = unmarshaller.popInt();
			this.price = unmarshaller.popInt();
			this.discountPrice = unmarshaller.popInt();
			this.revenueType = unmarshaller.popString();
			this.discount = unmarshaller.popBool();
			this.discountReason = unmarshaller.popString();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.role);
			marshaller.pushInt(this.cardMode);
			marshaller.pushInt(this.count);
			marshaller.pushInt(this.itemId);
			marshaller.pushInt(this.price);
			marshaller.pushInt(this.discountPrice);
			marshaller.pushString(this.revenueType);
			marshaller.pushBool(this.discount);
			marshaller.pushString(this.discountReason);
			return true;
		}
	}

	/**
	 * statInfo elements are SWerewolfRoleStatInfo. uid is a full long.
	 */
	public static class SWerewolfRoleStatisticRes implements Marshallable {
		public long uid;
		public List<SWerewolfRoleStatInfo> statInfo;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.uid = unmarshaller.popLong();
			this.statInfo = unmarshaller.popList(SWerewolfRoleStatInfo.class);
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.uid);
			marshaller.pushList(this.statInfo);
			return true;
		}
	}

	/**
	 * Element type of statInfo in SWerewolfRoleStatisticRes.
	 */
	public static class SWerewolfRoleStatInfo implements Marshallable {
		public int role;
		public int totalCount;
		public int winCount;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.role = unmarshaller.popInt();
			this.totalCount = unmarshaller.popInt();
			this.winCount = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.role);
			marshaller.pushInt(this.totalCount);
			marshaller.pushInt(this.winCount);
			return true;
		}
	}

	public static class SWerewolfProphetResultInfo implements Marshallable {
		public int targetSeat;
		public int result;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.targetSeat = unmarshaller.popInt();
			this.result = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.targetSeat);
			marshaller.pushInt(this.result);
			return true;
		}
	}

	/**
	 * Four strings follow the leading int, and the boolean showExp sits between two ints. Its
	 * position must match the peer exactly.
	 */
	public static class SWerewolfPrivConfigInfo implements Marshallable {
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
		public void unmarshal(Unmarshaller unmarshaller) {
			this.type = unmarshaller.popInt();
			this.title = unmarshaller.popString();
			this.desc = unmarshaller.popString();
			this.icon = unmarshaller.popString();
			this.config = unmarshaller.popString();
			this.level = unmarshaller.popInt();
			this.priValue = unmarshaller.popInt();
			this.showExp = unmarshaller.popBool();
			this.count = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.type);
			marshaller.pushString(this.title);
			marshaller.pushString(this.desc);
			marshaller.pushString(this.icon);
			marshaller.pushString(this.config);
			marshaller.pushInt(this.level);
			marshaller.pushInt(this.priValue);
			marshaller.pushBool(this.showExp);
			marshaller.pushInt(this.count);
			return true;
		}
	}

	/**
	 * Element type of privs in SWerewolfUserPrivInfo. The long expireTime and long remainTime
	 * surround the config string.
	 */
	public static class SWerewolfPrivBonusInfo implements Marshallable {
		public int type;
		public long expireTime;
		public String config;
		public long remainTime;
		public int count;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			this.type = unmarshaller.popInt();
			this.expireTime = unmarshaller.popLong();
			this.config = unmarshaller.popString();
			this.remainTime = unmarshaller.popLong();
			this.count = unmarshaller.popInt();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushInt(this.type);
			marshaller.pushLong(this.expireTime);
			marshaller.pushString(this.config);
			marshaller.pushLong(this.remainTime);
			marshaller.pushInt(this.count);
			return true;
		}
	}

	/**
	 * The two booleans, offline and isCaptain, are interleaved with ints. Their positions must
	 * match the peer exactly.
	 */
	public static class SWerewolfPlayerInfo implements Marshallable {
		public long uid;
		public int status;
		public boolean offline;
		public int dieReason;
		public int stageTag;
		public int role;
		public boolean isCaptain;

		@Override
		public void unmarshal(Unmarshaller unmarshaller) {
			// uid is a full long, as in the other SWerewolf types.
			this.uid = unmarshaller.popLong();
			this.status = unmarshaller.popInt();
			this.offline = unmarshaller.popBool();
			this.dieReason = unmarshaller.popInt();
			this.stageTag = unmarshaller.popInt();
			this.role = unmarshaller.popInt();
			this.isCaptain = unmarshaller.popBool();
		}

		@Override
		public boolean marshal(Marshaller marshaller) {
			marshaller.pushLong(this.uid);
			marshaller.pushInt(this.status);
			marshaller.pushBool(this.offline);
			marshaller.pushInt(this.dieReason);
			marshaller.pushInt(this.stageTag);
			marshaller.pushInt(this.role);
			marshaller.pushBool(this.isCaptain);
			return true;
		}
	}
}
