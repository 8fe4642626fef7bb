package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;

import java.util.List;

/**
 * Every struct here lays its fields out by position only, with no tags or lengths of its own. Each
 * marshal and unmarshal pair must touch the same fields in the same order and at the same width.
 * Reordering, adding or resizing a field on one side shifts every later field for the peer.
 */
public class Types {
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
    
    /**
     * This is three 64-bit ids, 24 bytes in all, embedded in several structs above. Changing it
     * shifts the layout of every struct that contains it.
     */
    public static class SRoomId implements Marshallable2 {
        public long vid;
        public long sid;
        public long ssid;
        @Override
        public boolean marshal(PacketWriter os) {
            os.writeLong(this.vid);
            os.writeLong(this.sid);
            os.writeLong(this.ssid);
            return true;
        }

        @Override
        public void unmarshal(PacketReader os) {
            this.vid = os.readLong();
            this.sid = os.readLong();
            this.ssid = os.readLong();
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
    
}
