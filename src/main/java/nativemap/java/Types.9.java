package nativemap.java;

import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

import java.util.List;

/**
 * Holds the wire structures and their enum codes. Each class writes its fields as a bare sequence
 * with no tags or lengths of its own. So marshal and unmarshal must list the same fields, in the
 * same order and at the same widths. Adding, dropping or reordering a field on only one side
 * shifts every later read.
 */
public class Types {

    /**
     * One long id followed by four strings, in this order.
     */
    public static class SSongInfo implements Marshallable2 {
        public long songId;
        public String songName;
        public String singer;
        public String album;
        public String picUrl;

        @Override
        public boolean marshal(PacketWriter outData) {
            // marshal always returns true here; it performs no checks before writing.
            outData.writeLong(songId);
            outData.writeString(songName);
            outData.writeString(singer);
            outData.writeString(album);
            outData.writeString(picUrl);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            songId = inData.readLong();
            songName = inData.readString();
            singer = inData.readString();
            album = inData.readString();
            picUrl = inData.readString();
        }
    }

    /**
     * Three longs in the order vid, sid, ssid. SNightTeaseMsg and SMatchedRoomInfo embed it, so
     * its layout is part of theirs.
     */
    public static class SRoomId implements Marshallable2 {
        public long vid;
        public long sid;
        public long ssid;

        @Override
        public boolean marshal(PacketWriter outData) {
            outData.writeLong(vid);
            outData.writeLong(sid);
            outData.writeLong(ssid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader inData) {
            vid = inData.readLong();
            sid = inData.readLong();
            ssid = inData.readLong();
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

}
