package nativemap.java;

import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;
import com.yy.wrapper.PacketWriter;

/**
 * Each class writes its fields in one fixed order and reads them back in that same order. The byte
 * layout follows that order, not the declaration order. Each enum carries an explicit wire code,
 * so constants can be reordered, but their codes and the valueOf branches must change together. A
 * constant added without a branch decodes as that enum's fallback.
 */
public class Types {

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

    public static class PkGameGameResource implements Marshallable2 {

        public long sid;
        public String token;
        public String url;

        @Override
        public boolean marshal(PacketWriter o) {
            o.writeLong(sid);
            o.writeString(token);
            o.writeString(url);

            return true;
        }

        @Override
        public void unmarshal(PacketReader o) {
            sid = o.readLong();
            token = o.readString();
            url = o.readString();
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

    public enum TUserActType {
        EUserActNone(0), ///< 未知
        EUserActAsCompere(1), ///< 主持
        EUserActAsGuest(2), ///< 连麦观众做主播
        EUserActAsCandidate(3), ///< 观众候补
        EUserActAsUser(4), ///< 观众
        EUserActInRoom(5), ///< 垂直房间中
        ;
        private int value = 0;

        private TUserActType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0..5 decodes as EUserActNone.
         */
        public static TUserActType valueOf(int value) {
            if(value == 0) {
                return TUserActType.EUserActNone;
            } else if (value == 1) {
                return TUserActType.EUserActAsCompere;
            } else if (value == 2) {
                return TUserActType.EUserActAsGuest;
            } else if (value == 3) {
                return TUserActType.EUserActAsCandidate;
            } else if (value == 4) {
                return TUserActType.EUserActAsUser;
            } else if (value == 5) {
                return TUserActType.EUserActInRoom;
            }

            return TUserActType.EUserActNone;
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
            o.writeInt((int)onlineCount);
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

    public enum TTemplateType {	//模版类型
        ETemplateTypeNormal(1),	//主播普通模版（即时语音）
        ETemplateTypeAppointment(2),	//主播预约模版
        ;
        private int value = 0;

        private TTemplateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code other than 1 or 2, including 0, decodes as ETemplateTypeNormal.
         */
        public static TTemplateType valueOf(int value) {
            if(value == 1) {
                return TTemplateType.ETemplateTypeNormal;
            } else if (value == 2) {
                return TTemplateType.ETemplateTypeAppointment;
            }

            return TTemplateType.ETemplateTypeNormal;
        }
    }

    public enum TSex {
        ENoDefine(-1),   ///< 未定义
        EFemale(0),     ///< 女
        EMale(1),        ///< 男
        EUnknown(2),	//未知
        ;
        private int value = 0;

        private TSex(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside -1..2 decodes as ENoDefine (-1), not EUnknown (2).
         */
        public static TSex valueOf(int value) {
            if(value == -1) {
                return TSex.ENoDefine;
            } else if (value == 0) {
                return TSex.EFemale;
            } else if (value == 1) {
                return TSex.EMale;
            } else if (value == 2) {
                return TSex.EUnknown;
            }

            return TSex.ENoDefine;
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

    public enum TRoomUserRole {
        ERoomUserRoleMaster(0), //< 主持人
        ERoomUserRoleGuest(1),  //< 中麦用户
        ERoomUserRoleAudit(2),  //< 候补中的用户
        ;

        private int value = 0;

        private TRoomUserRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code outside 0..2 decodes as ERoomUserRoleMaster.
         */
        public static TRoomUserRole valueOf(int value) {
            if(value == 0) {
                return TRoomUserRole.ERoomUserRoleMaster;
            } else if (value == 1) {
                return TRoomUserRole.ERoomUserRoleGuest;
            } else if (value == 2) {
                return TRoomUserRole.ERoomUserRoleAudit;
            }

            return TRoomUserRole.ERoomUserRoleMaster;
        }
    }

    public enum TRoomStat {
        ERoomStatNormal(0), //< 正常
        ERoomStatIllegal(1),  //< 非法
        ;

        private int value = 0;

        private TRoomStat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code other than 0 or 1 decodes as ERoomStatNormal.
         */
        public static TRoomStat valueOf(int value) {
            if(value == 0) {
                return TRoomStat.ERoomStatNormal;
            } else if (value == 1) {
                return TRoomStat.ERoomStatIllegal;
            }

            return TRoomStat.ERoomStatNormal;
        }
    }

    public enum TRoomSeatUserStatus {
        ERoomSeatUserStatusNormal(0), //< 在麦的正常用户
        ERoomSeatUserSattusFobidSpeak(1),  //< 该用户被禁麦
        ;

        private int value = 0;

        private TRoomSeatUserStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code other than 0 or 1 decodes as ERoomSeatUserStatusNormal.
         */
        public static TRoomSeatUserStatus valueOf(int value) {
            if(value == 0) {
                return TRoomSeatUserStatus.ERoomSeatUserStatusNormal;
            } else if (value == 1) {
                return TRoomSeatUserStatus.ERoomSeatUserSattusFobidSpeak;
            }

            return TRoomSeatUserStatus.ERoomSeatUserStatusNormal;
        }
    }

    public enum TRoomSeatStatus {
        ERoomSeatStatusOpen(0), //< 麦位正常开启
        ERoomSeatStatusClosed(1),  //< 麦位关闭
        ;

        private int value = 0;

        private TRoomSeatStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * A code other than 0 or 1 decodes as ERoomSeatStatusOpen.
         */
        public static TRoomSeatStatus valueOf(int value) {
            if(value == 0) {
                return TRoomSeatStatus.ERoomSeatStatusOpen;
            } else if (value == 1) {
                return TRoomSeatStatus.ERoomSeatStatusClosed;
            }

            return TRoomSeatStatus.ERoomSeatStatusOpen;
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

}
