package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;

import java.util.List;

/**
 * Wire structs passed through PacketWriter and PacketReader. Each nested class writes its fields
 * in a fixed sequence and reads them back in exactly that sequence. The stream carries no field
 * names, so reordering, adding or retyping a field on only one side shifts every later read.
 */
public class Types {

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


}
