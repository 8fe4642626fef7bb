package nativemap.java;

import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;

import java.util.List;

/**
 * Every nested record is positional on the wire: marshal writes and unmarshal reads the fields in
 * one fixed order with no tags or names. The two methods must always change together, in step with
 * the peer. Lists and strings vary in length, so every field after one has no fixed offset. Each
 * marshal here returns true unconditionally.
 */
public class Types {

    public static class SWerewolfStageInfo implements Marshallable2 {
        public long gameId;
        public int day;
        public int stage;
        public List<String> stageMessages;
        /**
         * This timeout is a 64-bit long, while SGuardNotifyInfo.timeout is an int. Widths are set
         * per message and must match each peer separately.
         */
        public long timeout;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(gameId);
            out.writeInt(day);
            out.writeInt(stage);
            // stageMessages sits between stage and timeout. Its variable length means timeout can
            // only be read after the whole list has been consumed.
            out.writeCollection(stageMessages);
            out.writeLong(timeout);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            gameId = in.readLong();
            day = in.readInt();
            stage = in.readInt();
            // The strings are read as a list of String, matching writeCollection in marshal.
            stageMessages = in.readList(String.class);
            timeout = in.readLong();
        }
    }

    public static class SWerewolfSpeakInfo implements Marshallable2 {
        public int speakType;
        public int round;
        public int micSeat;
        public int nextMicSeat;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeInt(speakType);
            out.writeInt(round);
            out.writeInt(micSeat);
            out.writeInt(nextMicSeat);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            speakType = in.readInt();
            round = in.readInt();
            micSeat = in.readInt();
            nextMicSeat = in.readInt();
        }
    }

    public static class SWerewolfPlayerInfo implements Marshallable2 {
        public long uid;
        public int status;
        public boolean offline;
        public int dieReason;
        public int stageTag;
        public int role;
        public boolean isCaptain;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeLong(uid);
            out.writeInt(status);
            // The two booleans are interleaved among ints. Keep each one at its exact position
            // when adding fields.
            out.writeBoolean(offline);
            out.writeInt(dieReason);
            out.writeInt(stageTag);
            out.writeInt(role);
            out.writeBoolean(isCaptain);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            uid = in.readLong();
            status = in.readInt();
            offline = in.readBoolean();
            dieReason = in.readInt();
            stageTag = in.readInt();
            role = in.readInt();
            isCaptain = in.readBoolean();
        }
    }

    public static class SNearbyPersonInfo implements Marshallable2 {
        public long uid;
        public float dist;

        @Override
        public boolean marshal(PacketWriter out) {
            // dist is written before uid, which is the opposite of the declaration order. Keep
            // unmarshal reading it in that same order.
            out.writeFloat(dist);
            out.writeLong(uid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            dist = in.readFloat();
            uid = in.readLong();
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

    public static class SDouBanInfo implements Marshallable2 {
        public List<String> books;
        public List<String> musics;
        public List<SDouBanMovieInfo> movies;

        @Override
        public boolean marshal(PacketWriter out) {
            out.writeCollection(books);
            out.writeCollection(musics);
            out.writeCollection(movies);
            return true;
        }

        @Override
        public void unmarshal(PacketReader in) {
            books = in.readList(String.class);
            musics = in.readList(String.class);
            movies = in.readList(SDouBanMovieInfo.class);
        }
    }
}
