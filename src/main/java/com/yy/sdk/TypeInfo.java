/*
 * Defines the data records and integer-coded enums that travel in a packed binary format. Each
 * Packable class writes its fields into a PackHelper in marshal and reads them back from an
 * UnPackHelper in unmarshal, one field after another. The pop calls take no field names, so every
 * unmarshal must pop in exactly the order its marshal pushes, or every later field is misread.
 * Nested records, lists and unsigned-int-keyed maps go through push/popPackable, push/popList and
 * pushUintKeyMap/popUintKeyMap, so one call on an outer record such as ChannelInfo or BuddyInfo
 * walks its whole tree. Enum fields travel as their getValue() int and come back through each
 * enum's static valueOf(int), which maps codes it does not list to a fixed constant instead of
 * throwing.
 */
package com.yy.sdk;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Outer holder with no fields or methods of its own; every type below is a static nested class or
 * a nested enum (nested enums are implicitly static), so callers reach them as TypeInfo.Name
 * without an instance.
 */
public class TypeInfo {
    /**
     * Wire layout is verifyType code, question, minExp, canAddByExp, which differs from the field
     * order above and from MyBuddyVerify, where minExp comes before the question.
     */
    public static class BuddyVerify implements Packable {
        public String question;
        public boolean canAddByExp;
        public long minExp;
        /**
         * Starts as CheckNothing so a freshly built instance can marshal: getValue() on a null
         * enum field would throw NullPointerException before anything is written.
         */
        public BuddyVerifyType verifyType = BuddyVerifyType.BuddyVerifyTypeCheckNothing;

        public boolean marshal(PackHelper p) {
            p.push(this.verifyType.getValue());
            p.push(this.question);
            // The cast keeps only the low 32 bits of the long, so a minExp of 4294967297 (2^32 +
            // 1) goes out as 1; the value is read back with popUint into the long field.
            p.push((int) this.minExp);
            p.push(this.canAddByExp);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            // BuddyVerifyType.valueOf returns CheckNothing for any code outside 0 to 4, so an
            // unexpected code such as 9 reads back as the no-check type rather than failing.
            this.verifyType = BuddyVerifyType.valueOf(p.popInt());
            this.question = p.popString();
            this.minExp = p.popUint();
            this.canAddByExp = p.popBool();
        }
    }

    /**
     * Pairs a user id and a BuddyVerifyResult with a nested BuddyVerify; the nested record goes
     * last on the wire, after the uid and the result code.
     */
    public static class BuddyVerifyInfo implements Packable {
        public BuddyVerify verify;
        public long uid;
        /**
         * Preset to BuddyVerifySuccess so marshal can call getValue() on a new instance; the
         * verify field has no preset and stays null until assigned or unmarshalled.
         */
        public BuddyVerifyResult result = BuddyVerifyResult.BuddyVerifySuccess;

        public boolean marshal(PackHelper p) {
            p.push((int) this.uid);
            p.push(this.result.getValue());
            // The nested BuddyVerify is handed to PackHelper.push, and unmarshal reads it back
            // with popPackable(BuddyVerify.class) at the same position, so the nested record must
            // stay the third item on both sides.
            p.push(this.verify);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.uid = p.popUint();
            // BuddyVerifyResult.valueOf turns codes outside 0 to 8 into BuddyVerifySuccess, so an
            // unlisted code reads back the same as success.
            this.result = BuddyVerifyResult.valueOf(p.popInt());
            this.verify = p.popPackable(BuddyVerify.class);
        }
    }

    /**
     * Server address entry: an address word, two port counts, the two port lists, then an ISP
     * word, all unsigned 32-bit on the wire; ChannelInfo and ChannelVideoInfo carry lists of
     * these.
     */
    public static class ChannelMediaInfo implements Packable {
        public long iIPAddr;
        /**
         * The counts are separate fields and nothing here derives them from iTCPPorts.size() or
         * iUDPPorts.size(), so whoever fills this record must keep each count and its list in
         * step.
         */
        public long iNumOfTCPPorts;
        public long iNumOfUDPPorts;
        public List<Long> iTCPPorts;
        public List<Long> iUDPPorts;
        public long ispType;

        public boolean marshal(PackHelper p) {
            // The address goes out as one 32-bit int and comes back through popUint into a long;
            // higher bits of the long are dropped by the cast.
            p.push((int) this.iIPAddr);
            p.push((int) this.iNumOfTCPPorts);
            p.push((int) this.iNumOfUDPPorts);
            // The Long elements are written by pushUintCollection and read back by popUintList, so
            // the element type must stay an unsigned 32-bit value on both sides; TCP ports come
            // before UDP ports.
            p.pushUintCollection(this.iTCPPorts);
            p.pushUintCollection(this.iUDPPorts);
            p.push((int) this.ispType);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.iIPAddr = p.popUint();
            this.iNumOfTCPPorts = p.popUint();
            this.iNumOfUDPPorts = p.popUint();
            this.iTCPPorts = p.popUintList();
            this.iUDPPorts = p.popUintList();
            this.ispType = p.popUint();
        }
    }

    /**
     * Mic-queue state: two flags and three 32-bit time values, all read in the same order they are
     * written.
     */
    public static class ChannelMicQueueInfo implements Packable {
        public boolean isDisable;
        public boolean isMute;
        public long ellapsedTime;
        public long totalTime;
        public long remainTime;

        public boolean marshal(PackHelper p) {
            // isMute goes out before isDisable, the reverse of the field declarations; unmarshal
            // mirrors this, so swapping either side alone would exchange the two flags.
            p.push(this.isMute);
            p.push(this.isDisable);
            p.push((int) this.ellapsedTime);
            p.push((int) this.totalTime);
            p.push((int) this.remainTime);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.isMute = p.popBool();
            this.isDisable = p.popBool();
            this.ellapsedTime = p.popUint();
            this.totalTime = p.popUint();
            this.remainTime = p.popUint();
        }
    }

    /**
     * Video session details followed by a list of ChannelMediaInfo servers; the wire order is
     * isNewProtocol, appId, userGroupId, timeStamp, videoGroupId, serverInfoList, not the
     * declaration order.
     */
    public static class ChannelVideoInfo implements Packable {
        public boolean isNewProtocol;
        public long appId;
        public long videoGroupId;
        public long userGroupId;
        public long timeStamp;
        public List<ChannelMediaInfo> serverInfoList;

        public boolean marshal(PackHelper p) {
            p.push(this.isNewProtocol);
            p.push((int) this.appId);
            // userGroupId is pushed without a cast, so all 64 bits travel, and it is read with
            // popLong; every other numeric field here is narrowed to 32 bits.
            p.push(this.userGroupId);
            p.push((int) this.timeStamp);
            p.push((int) this.videoGroupId);
            // A List of ChannelMediaInfo is pushed whole and rebuilt with
            // popList(ChannelMediaInfo.class), which unmarshals each element through that class.
            p.push(this.serverInfoList);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.isNewProtocol = p.popBool();
            this.appId = p.popUint();
            this.userGroupId = p.popLong();
            this.timeStamp = p.popUint();
            this.videoGroupId = p.popUint();
            this.serverInfoList = p.popList(ChannelMediaInfo.class);
        }
    }

    /**
     * Three unsigned 32-bit values in the order uid, grade, type; UserVipInfo further down uses
     * the same layout.
     */
    public static class ChannelVipUser implements Packable {
        public long uid;
        public long grade;
        public long type;

        public boolean marshal(PackHelper p) {
            p.push((int) this.uid);
            p.push((int) this.grade);
            p.push((int) this.type);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.uid = p.popUint();
            this.grade = p.popUint();
            this.type = p.popUint();
        }
    }

    /**
     * Three unsigned 32-bit values written and read in the order uid, rank, days.
     */
    public static class ContinuouseOnlineInfo implements Packable {
        public long uid;
        public long rank;
        public long days;

        public boolean marshal(PackHelper p) {
            p.push((int) this.uid);
            p.push((int) this.rank);
            p.push((int) this.days);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.uid = p.popUint();
            this.rank = p.popUint();
            this.days = p.popUint();
        }
    }

    /**
     * Token prompt record: the token type code followed by three strings in declaration order.
     */
    public static class DynamicTokenInfo implements Packable {
        /**
         * Preset to NONE so marshal can call getValue(); on the read side, EDynamicKeyType.valueOf
         * maps only 0, 2, 4, 8 and 16, so any other code, such as 6, becomes NONE.
         */
        public EDynamicKeyType tokenType = EDynamicKeyType.ENUM_DYNAMICKEYTYPE_NONE;
        public String verificationSelectionTitle;
        public String verificationTitle;
        public String tokenData;

        public boolean marshal(PackHelper p) {
            p.push(this.tokenType.getValue());
            p.push(this.verificationSelectionTitle);
            p.push(this.verificationTitle);
            p.push(this.tokenData);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.tokenType = EDynamicKeyType.valueOf(p.popInt());
            this.verificationSelectionTitle = p.popString();
            this.verificationTitle = p.popString();
            this.tokenData = p.popString();
        }
    }

    /**
     * Gift payment record whose wire order starts with the nested EntMoneyInfo and three strings
     * before the numeric ids, unlike the declaration order.
     */
    public static class EntGiftMoneyConfig implements Packable {
        public long uid;
        public long giftId;
        public long moneyType;
        public long money;
        public long giftCount;
        public String appData;
        public String orderId;
        public String confirmUrl;
        public String notifyText;
        public EntMoneyInfo yMoneyInfo;

        public boolean marshal(PackHelper p) {
            // The nested EntMoneyInfo is the first item on the wire and is read back with
            // popPackable(EntMoneyInfo.class); moving it would shift all ten following fields.
            p.push(this.yMoneyInfo);
            p.push(this.notifyText);
            p.push(this.confirmUrl);
            p.push(this.orderId);
            // uid, moneyType and money are each narrowed to 32 bits; appData then sits between
            // money and giftId, so it must stay at that spot on both sides.
            p.push((int) this.uid);
            p.push((int) this.moneyType);
            p.push((int) this.money);
            p.push(this.appData);
            p.push((int) this.giftId);
            p.push((int) this.giftCount);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.yMoneyInfo = p.popPackable(EntMoneyInfo.class);
            this.notifyText = p.popString();
            this.confirmUrl = p.popString();
            this.orderId = p.popString();
            this.uid = p.popUint();
            this.moneyType = p.popUint();
            this.money = p.popUint();
            this.appData = p.popString();
            this.giftId = p.popUint();
            this.giftCount = p.popUint();
        }
    }

    /**
     * Money result record: a success flag and a 32-bit code, then six strings.
     */
    public static class EntMoneyInfo implements Packable {
        public boolean success;
        public long code;
        public String displayMessage;
        public String callbackAddr;
        public String money;
        public String commission;
        public String urlKey;
        public String urlType;

        public boolean marshal(PackHelper p) {
            p.push(this.success);
            p.push((int) this.code);
            p.push(this.callbackAddr);
            p.push(this.money);
            p.push(this.commission);
            p.push(this.urlKey);
            p.push(this.urlType);
            // displayMessage is declared third but written last, after urlType; unmarshal reads it
            // last as well.
            p.push(this.displayMessage);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.success = p.popBool();
            this.code = p.popUint();
            this.callbackAddr = p.popString();
            this.money = p.popString();
            this.commission = p.popString();
            this.urlKey = p.popString();
            this.urlType = p.popString();
            this.displayMessage = p.popString();
        }
    }

    /**
     * Font record written as name, effects, color, height, which reverses the field declaration
     * order.
     */
    public static class FontDescriptor implements Packable {
        public long height;
        public long color;
        public long effects;
        public String name;

        public boolean marshal(PackHelper p) {
            p.push(this.name);
            p.push((int) this.effects);
            // The color travels as a 32-bit int, so a long value above 0xFFFFFFFF loses its upper
            // bits here.
            p.push((int) this.color);
            p.push((int) this.height);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.name = p.popString();
            this.effects = p.popUint();
            this.color = p.popUint();
            this.height = p.popUint();
        }
    }

    /**
     * Group member record with contact strings; its first four wire fields (groupId, uid,
     * nickName, gender) match GMemberInfoSimple exactly, with the contact fields and isAssist
     * after them.
     */
    public static class GMemberInfoDetail implements Packable {
        public long groupId;
        public long uid;
        public String nickName;
        /**
         * Preset to FEMALE, which is also what Gender.valueOf returns for unlisted codes, so a new
         * instance and a member with an unknown gender code marshal the same way.
         */
        public Gender gender = Gender.FEMALE;
        public String telephone;
        public String email;
        public String address;
        public String remark;
        public boolean isAssist;

        public boolean marshal(PackHelper p) {
            p.push((int) this.groupId);
            p.push((int) this.uid);
            p.push(this.nickName);
            p.push(this.gender.getValue());
            p.push(this.telephone);
            p.push(this.email);
            p.push(this.address);
            p.push(this.remark);
            p.push(this.isAssist);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.groupId = p.popUint();
            this.uid = p.popUint();
            this.nickName = p.popString();
            this.gender = Gender.valueOf(p.popInt());
            this.telephone = p.popString();
            this.email = p.popString();
            this.address = p.popString();
            this.remark = p.popString();
            this.isAssist = p.popBool();
        }
    }

    /**
     * The four-field prefix of GMemberInfoDetail: groupId, uid, nickName, gender, in that order.
     */
    public static class GMemberInfoSimple implements Packable {
        public long groupId;
        public long uid;
        public String nickName;
        public Gender gender = Gender.FEMALE;

        public boolean marshal(PackHelper p) {
            p.push((int) this.groupId);
            p.push((int) this.uid);
            p.push(this.nickName);
            p.push(this.gender.getValue());
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.groupId = p.popUint();
            this.uid = p.popUint();
            this.nickName = p.popString();
            this.gender = Gender.valueOf(p.popInt());
        }
    }

    /**
     * Three-valued gender code with values 0, 1 and 2.
     */
    public enum Gender {
        FEMALE(0),
        MALE(1),
        UNKNOWN(2);

        private int value;

        Gender(int v) {
            this.value = v;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns the constant whose value matches; any other code, such as 7 or -1, returns
         * FEMALE.
         */
        public static Gender valueOf(int value) {
            switch (value) {
                case 0:
                    return FEMALE;
                case 1:
                    return MALE;
                case 2:
                    return UNKNOWN;
                default:
                    return FEMALE;
            }
        }
    }

    /**
     * Statistics record; status is the only signed field and is written as a plain int and read
     * with popInt.
     */
    public static class HiidoQualityStatisticsInfo implements Packable {
        public long appId;
        public long useTime;
        public String busiType;
        public long channelType;
        public int status;
        public String busi;
        public Map<String, String> extrMap;

        public boolean marshal(PackHelper p) {
            p.push((int) this.appId);
            p.push((int) this.useTime);
            p.push(this.busiType);
            p.push((int) this.channelType);
            p.push(this.status);
            p.push(this.busi);
            // The String-to-String map is pushed whole and rebuilt with popMap(String.class,
            // String.class); it is the last item, so new fields would have to go after it on both
            // sides.
            p.push(this.extrMap);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.appId = p.popUint();
            this.useTime = p.popUint();
            this.busiType = p.popString();
            this.channelType = p.popUint();
            this.status = p.popInt();
            this.busi = p.popString();
            this.extrMap = p.popMap(String.class, String.class);
        }
    }

    /**
     * Chat message record mixing 32-bit and 64-bit values: id is narrowed, the int fields go out
     * signed, and timeStamp keeps all 64 bits.
     */
    public static class MessageInfo implements Packable {
        public long id;
        public int msgId;
        public int fromUid;
        public int toUid;
        public long timeStamp;
        public String text;
        public int msgType;
        public int outGoingState;
        public int inComingState;
        public int retryCount;
        public String uuid;
        public String customBubble;
        public int converStationId;

        public boolean marshal(PackHelper p) {
            // id is a long narrowed to 32 bits and read back through popUint, while msgId right
            // after it is already an int and is read with popInt.
            p.push((int) this.id);
            p.push(this.msgId);
            p.push(this.fromUid);
            p.push(this.toUid);
            // timeStamp is pushed without a cast, so the full long is written and popLong reads
            // it; making this an int push would misalign text and every field after it.
            p.push(this.timeStamp);
            p.push(this.text);
            p.push(this.msgType);
            p.push(this.outGoingState);
            p.push(this.inComingState);
            p.push(this.retryCount);
            p.push(this.uuid);
            p.push(this.customBubble);
            p.push(this.converStationId);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.id = p.popUint();
            this.msgId = p.popInt();
            this.fromUid = p.popInt();
            this.toUid = p.popInt();
            this.timeStamp = p.popLong();
            this.text = p.popString();
            this.msgType = p.popInt();
            this.outGoingState = p.popInt();
            this.inComingState = p.popInt();
            this.retryCount = p.popInt();
            this.uuid = p.popString();
            this.customBubble = p.popString();
            this.converStationId = p.popInt();
        }
    }

    /**
     * Video frame description: fourteen 32-bit values for size, four strides, four plane offsets,
     * data size, dxPic, timestamp and frame index, then planeData as the one 64-bit value.
     */
    public static class VideoFrameDataInfo implements Packable {
        public long width;
        public long height;
        public long strides1;
        public long strides2;
        public long strides3;
        public long strides4;
        public long planeOffset1;
        public long planeOffset2;
        public long planeOffset3;
        public long planeOffset4;
        public long planeDataSize;
        public long dxPic;
        public long timestamp;
        public long frameIndex;
        public long planeData;

        public boolean marshal(PackHelper p) {
            p.push((int) this.width);
            p.push((int) this.height);
            p.push((int) this.strides1);
            p.push((int) this.strides2);
            p.push((int) this.strides3);
            p.push((int) this.strides4);
            p.push((int) this.planeOffset1);
            p.push((int) this.planeOffset2);
            p.push((int) this.planeOffset3);
            p.push((int) this.planeOffset4);
            p.push((int) this.planeDataSize);
            p.push((int) this.dxPic);
            p.push((int) this.timestamp);
            p.push((int) this.frameIndex);
            // planeData is the only field pushed as a full long, read with popLong; the other
            // fourteen fields come back through popUint.
            p.push(this.planeData);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.width = p.popUint();
            this.height = p.popUint();
            this.strides1 = p.popUint();
            this.strides2 = p.popUint();
            this.strides3 = p.popUint();
            this.strides4 = p.popUint();
            this.planeOffset1 = p.popUint();
            this.planeOffset2 = p.popUint();
            this.planeOffset3 = p.popUint();
            this.planeOffset4 = p.popUint();
            this.planeDataSize = p.popUint();
            this.dxPic = p.popUint();
            this.timestamp = p.popUint();
            this.frameIndex = p.popUint();
            this.planeData = p.popLong();
        }
    }

    /**
     * Live room settings: two channel ids, a program id string, then six unsigned 32-bit values.
     */
    public static class VideoLiveInfo implements Packable {
        public long topSid;
        public long subSid;
        public String programId;
        public long appId;
        public long bindRoomId;
        public long maxViewerCount;
        public long imInviteMaxCount;
        public long imInviteMinInterval;
        public long liveRoomType;

        public boolean marshal(PackHelper p) {
            p.push((int) this.topSid);
            p.push((int) this.subSid);
            p.push(this.programId);
            p.push((int) this.appId);
            p.push((int) this.bindRoomId);
            p.push((int) this.maxViewerCount);
            p.push((int) this.imInviteMaxCount);
            p.push((int) this.imInviteMinInterval);
            p.push((int) this.liveRoomType);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.topSid = p.popUint();
            this.subSid = p.popUint();
            this.programId = p.popString();
            this.appId = p.popUint();
            this.bindRoomId = p.popUint();
            this.maxViewerCount = p.popUint();
            this.imInviteMaxCount = p.popUint();
            this.imInviteMinInterval = p.popUint();
            this.liveRoomType = p.popUint();
        }
    }

    /**
     * Recording target: five unsigned 32-bit values in declaration order, with the media address
     * and port packed as ints like the ids.
     */
    public static class VideoRecordConfig implements Packable {
        public long topSid;
        public long subSid;
        public long mediaIP;
        public long mediaPort;
        public long appId;

        public boolean marshal(PackHelper p) {
            p.push((int) this.topSid);
            p.push((int) this.subSid);
            p.push((int) this.mediaIP);
            p.push((int) this.mediaPort);
            p.push((int) this.appId);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.topSid = p.popUint();
            this.subSid = p.popUint();
            this.mediaIP = p.popUint();
            this.mediaPort = p.popUint();
            this.appId = p.popUint();
        }
    }

    /**
     * A type code and two strings written in declaration order.
     */
    public static class WeiBoInfo implements Packable {
        public long type;
        public String publicContent;
        public String privateContent;

        public boolean marshal(PackHelper p) {
            p.push((int) this.type);
            p.push(this.publicContent);
            p.push(this.privateContent);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.type = p.popUint();
            this.publicContent = p.popString();
            this.privateContent = p.popString();
        }
    }

    /**
     * A type code followed by one content string.
     */
    public static class WeiBoShareTemplate implements Packable {
        public long type;
        public String content;

        public boolean marshal(PackHelper p) {
            p.push((int) this.type);
            p.push(this.content);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.type = p.popUint();
            this.content = p.popString();
        }
    }

    /**
     * Text font record; height is a signed int read with popInt, and the four style flags travel
     * as separate booleans before color and fontName.
     */
    public static class STextFontInfo implements Packable {
        public int height;
        public boolean bold;
        public boolean italic;
        public boolean underline;
        public boolean strikeout;
        public long color;
        public String fontName;

        public boolean marshal(PackHelper p) {
            p.push(this.height);
            p.push(this.bold);
            p.push(this.italic);
            p.push(this.underline);
            p.push(this.strikeout);
            // color is a long narrowed to 32 bits on the way out and read back with popUint.
            p.push((int) this.color);
            p.push(this.fontName);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.height = p.popInt();
            this.bold = p.popBool();
            this.italic = p.popBool();
            this.underline = p.popBool();
            this.strikeout = p.popBool();
            this.color = p.popUint();
            this.fontName = p.popString();
        }
    }

    /**
     * Privilege record: seven unsigned 32-bit values in declaration order, then the logo URL
     * string.
     */
    public static class UserPrivInfo implements Packable {
        public long privId;
        public long uid;
        public long type;
        public long vipType;
        public long vipGrade;
        public long onlineDays;
        public long available;
        public String logoUrl;

        public boolean marshal(PackHelper p) {
            p.push((int) this.privId);
            p.push((int) this.uid);
            p.push((int) this.type);
            p.push((int) this.vipType);
            p.push((int) this.vipGrade);
            p.push((int) this.onlineDays);
            p.push((int) this.available);
            p.push(this.logoUrl);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.privId = p.popUint();
            this.uid = p.popUint();
            this.type = p.popUint();
            this.vipType = p.popUint();
            this.vipGrade = p.popUint();
            this.onlineDays = p.popUint();
            this.available = p.popUint();
            this.logoUrl = p.popString();
        }
    }

    /**
     * Three unsigned 32-bit ids in the order uid, topSid, subSid; the same three fields appear in
     * UserSubChannel, which has no marshal or unmarshal.
     */
    public static class UserSubSession implements Packable {
        public long uid;
        public long topSid;
        public long subSid;

        public boolean marshal(PackHelper p) {
            p.push((int) this.uid);
            p.push((int) this.topSid);
            p.push((int) this.subSid);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.uid = p.popUint();
            this.topSid = p.popUint();
            this.subSid = p.popUint();
        }
    }

    /**
     * Group id, name and logo index, with the name string between the two 32-bit values.
     */
    public static class GroupBaseProps implements Packable {
        public long groupId;
        public String groupName;
        public long logoIdex;

        public boolean marshal(PackHelper p) {
            p.push((int) this.groupId);
            p.push(this.groupName);
            p.push((int) this.logoIdex);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.groupId = p.popUint();
            this.groupName = p.popString();
            this.logoIdex = p.popUint();
        }
    }

    /**
     * Search hit: three 32-bit ids, the owner name, the auth mode as a 32-bit value, then the
     * group name.
     */
    public static class GSearchResult implements Packable {
        public long groupId;
        public long groupNum;
        public long gownerId;
        public String gownerName;
        public long authMode;
        public String groupName;

        public boolean marshal(PackHelper p) {
            p.push((int) this.groupId);
            p.push((int) this.groupNum);
            p.push((int) this.gownerId);
            p.push(this.gownerName);
            // authMode is a raw unsigned value here rather than a GroupAuthMode, so no valueOf
            // fallback applies when it is read.
            p.push((int) this.authMode);
            p.push(this.groupName);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.groupId = p.popUint();
            this.groupNum = p.popUint();
            this.gownerId = p.popUint();
            this.gownerName = p.popString();
            this.authMode = p.popUint();
            this.groupName = p.popString();
        }
    }

    /**
     * Props-sending record; recordId is declared fourth but travels last on the wire.
     */
    public static class BPDSendPropsInfo implements Packable {
        public long bizType;
        public long propsId;
        public long propsCount;
        public long recordId;
        public long senderUid;
        public String senderName;
        public long receiverUid;
        public String receiverName;
        public String expandInfo;

        public boolean marshal(PackHelper p) {
            p.push((int) this.bizType);
            p.push((int) this.propsId);
            p.push((int) this.propsCount);
            p.push((int) this.senderUid);
            p.push(this.senderName);
            p.push((int) this.receiverUid);
            p.push(this.receiverName);
            p.push(this.expandInfo);
            // Written after expandInfo and read last in unmarshal; moving it up on one side only
            // would shift the two names and expandInfo.
            p.push((int) this.recordId);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.bizType = p.popUint();
            this.propsId = p.popUint();
            this.propsCount = p.popUint();
            this.senderUid = p.popUint();
            this.senderName = p.popString();
            this.receiverUid = p.popUint();
            this.receiverName = p.popString();
            this.expandInfo = p.popString();
            this.recordId = p.popUint();
        }
    }


    /**
     * Login reply: size, uid, cookie, key version, ISP code, six URL lists in a fixed order,
     * server time, passport, ticket and the anonymous flag.
     */
    public static class LoginAckInfo implements Packable {
        public int size;
        public long uid;
        public String cookie;
        public int cookieKeyver;
        /**
         * Preset so marshal can call getValue(); IspType.valueOf also returns ISP_AUTO_DETECT for
         * any code that is not one of its six exact values.
         */
        public IspType clientIsp = IspType.ISP_AUTO_DETECT;
        public List<String> image_download_url_list;
        public List<String> image_upload_url_list;
        public List<String> voice_download_url_list;
        public List<String> voice_upload_url_list;
        public List<String> picture_download_url_list;
        public List<String> picture_upload_url_list;
        public int server_time;
        public String passport;
        public String ticket;
        public boolean isAnonymous;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(size);
            out.push((int)uid);
            out.push(cookie);
            out.push(cookieKeyver);
            out.push(clientIsp.getValue());
            // The six URL lists go out as lists of String in the order image, voice, picture,
            // download before upload within each kind; unmarshal pops them with
            // popList(String.class) in the same order.
            out.push(image_download_url_list);
            out.push(image_upload_url_list);
            out.push(voice_download_url_list);
            out.push(voice_upload_url_list);
            out.push(picture_download_url_list);
            out.push(picture_upload_url_list);
            out.push(server_time);
            out.push(passport);
            out.push(ticket);
            out.push(isAnonymous);
            return true;
        }

        @Override
        public void unmarshal(UnPackHelper in) {
            size = in.popInt();
            // uid was narrowed to 32 bits by marshal and is widened back through popUint, while
            // size just before it is read signed with popInt.
            uid = in.popUint();
            cookie = in.popString();
            cookieKeyver = in.popInt();
            clientIsp = IspType.valueOf(in.popInt());
            image_download_url_list = in.popList(String.class);
            image_upload_url_list = in.popList(String.class);
            voice_download_url_list = in.popList(String.class);
            voice_upload_url_list = in.popList(String.class);
            picture_download_url_list = in.popList(String.class);
            picture_upload_url_list = in.popList(String.class);
            server_time = in.popInt();
            passport = in.popString();
            ticket = in.popString();
            isAnonymous = in.popBool();
        }
    }


    /**
     * Tri-state flag used where a plain boolean cannot say "not set": -1 UnKnown, 0 No, 1 Yes,
     * carried on the wire as an int rather than as a boolean.
     */
    public static enum Bool {
        UnKnown(-1),
        No(0),
        Yes(1);

        private int value;
        private Bool(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Starts from UnKnown, so any code other than -1, 0 or 1, such as 2, comes back as
         * UnKnown.
         */
        public static Bool valueOf(int value) {
            Bool result = UnKnown;
            switch (value) {
                case -1:
                    result = UnKnown;
                    break;
                case 0:
                    result = No;
                    break;
                case 1:
                    result = Yes;
                    break;
            }
            return result;
        }
    }


    /**
     * Message font: the name string then four 32-bit values (effect, charset, color, height).
     */
    public static class MessageFont implements Packable {
        public String fontName;
        public long effect;
        public long charset;
        public long color;
        public long height;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(fontName);
            out.push((int)effect);
            out.push((int)charset);
            out.push((int)color);
            out.push((int)height);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            fontName = in.popString();
            effect = in.popUint();
            charset = in.popUint();
            color = in.popUint();
            height = in.popUint();
        }
    }


    /**
     * Outgoing message: the KMsgType code, the detail string, and the duration, which is held as a
     * String rather than a number.
     */
    public static class SendMsgInfo implements Packable {
        /**
         * Preset to text so marshal can call getValue(); KMsgType.valueOf also returns MsgTypeText
         * for codes outside 0 to 3.
         */
        public KMsgType type = KMsgType.MsgTypeText;
        public String msgDetail;
        public String durationSec;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(type.getValue());
            out.push(msgDetail);
            out.push(durationSec);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            type = KMsgType.valueOf(in.popInt());
            msgDetail = in.popString();
            durationSec = in.popString();
        }
    }


    /**
     * Presence code with values 0 to 5.
     */
    public static enum OnLineStatus {
        OnlineStatusOnline(0),
        OnLineStatusHide(1),
        OnLineStatusOffline(2),
        OnLineStatusBusy(3),
        OnLineStatusLeave(4),
        OnLineStatusGaming(5);

        private int value;
        private OnLineStatus(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Starts from OnlineStatusOnline, so any code outside 0 to 5, such as 9, reads back as
         * online.
         */
        public static OnLineStatus valueOf(int value) {
            OnLineStatus result = OnlineStatusOnline;
            switch (value) {
                case 0:
                    result = OnlineStatusOnline;
                    break;
                case 1:
                    result = OnLineStatusHide;
                    break;
                case 2:
                    result = OnLineStatusOffline;
                    break;
                case 3:
                    result = OnLineStatusBusy;
                    break;
                case 4:
                    result = OnLineStatusLeave;
                    break;
                case 5:
                    result = OnLineStatusGaming;
                    break;
            }
            return result;
        }
    }


    /**
     * Member of a multi-user chat: uid, nickname, and the presence code as an OnLineStatus int.
     */
    public static class MultiChatUserInfo implements Packable {
        public long uid;
        public String nickName;
        public OnLineStatus status = OnLineStatus.OnlineStatusOnline;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push(nickName);
            out.push(status.getValue());
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            nickName = in.popString();
            status = OnLineStatus.valueOf(in.popInt());
        }
    }


    /**
     * Extra channel user data: gender and role codes, then three unsigned 32-bit values.
     */
    public static class ChannelChatUserExtInfo implements Packable {
        public Gender gender = Gender.FEMALE;
        /**
         * ChannelRoleUnknown holds 0xFFFFFFFF, which as a Java int is -1; ChannelRole.valueOf has
         * no case for -1 and falls to its default, which is ChannelRoleUnknown, so the preset
         * survives a round trip.
         */
        public ChannelRole role = ChannelRole.ChannelRoleUnknown;
        public long imid;
        public long active;
        public long game;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(gender.getValue());
            out.push(role.getValue());
            out.push((int)imid);
            out.push((int)active);
            out.push((int)game);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            gender = Gender.valueOf(in.popInt());
            role = ChannelRole.valueOf(in.popInt());
            imid = in.popUint();
            active = in.popUint();
            game = in.popUint();
        }
    }


    /**
     * Text limit settings: three Bool tri-states around one 32-bit interval, all Bool values sent
     * as ints.
     */
    public static class ChannelTextLimit implements Packable {
        /**
         * All three Bool fields start as UnKnown so a new instance marshals -1 for each instead of
         * throwing on a null getValue().
         */
        public Bool isTextLimit = Bool.UnKnown;
        public Bool hasTextLimitIntervel = Bool.UnKnown;
        public long textLimitIntervel;
        public Bool textLimitGuestOnly = Bool.UnKnown;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(isTextLimit.getValue());
            out.push(hasTextLimitIntervel.getValue());
            // The interval is sent regardless of hasTextLimitIntervel; the flag and the value are
            // separate wire fields and nothing here ties one to the other.
            out.push((int)textLimitIntervel);
            out.push(textLimitGuestOnly.getValue());
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            isTextLimit = Bool.valueOf(in.popInt());
            hasTextLimitIntervel = Bool.valueOf(in.popInt());
            textLimitIntervel = in.popUint();
            textLimitGuestOnly = Bool.valueOf(in.popInt());
        }
    }


    /**
     * Sub-channel properties with nested ChannelTextLimit and ChannelGuestLimit records in the
     * middle of the layout and a 32-bit mask at the end.
     */
    public static class SubChannelProperty implements Packable {
        public long sid;
        public String description;
        /**
         * Preset to ChannelSpeakStyleUnknown (-1), which ChannelSpeakStyle.valueOf maps back to
         * itself, so an unset style round-trips unchanged.
         */
        public ChannelSpeakStyle style = ChannelSpeakStyle.ChannelSpeakStyleUnknown;
        public Bool isProtected = Bool.UnKnown;
        public String logoUrl;
        public long parentId;
        public long templateId;
        public long sort;
        public ChannelTextLimit textLimit;
        public ChannelGuestLimit guestLimit;
        public long microTime;
        public boolean isLimit;
        public boolean showRecruitInfo;
        public boolean hideRecommendLayer;
        public boolean hideShareMsg;
        public boolean rolerChanged;
        public long mask;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)sid);
            out.push(description);
            out.push(style.getValue());
            out.push(isProtected.getValue());
            out.push(logoUrl);
            out.push((int)parentId);
            out.push((int)templateId);
            out.push((int)sort);
            // Both nested records are pushed here and read back with popPackable in the same
            // order, text limit before guest limit; their whole layouts sit between sort and
            // microTime.
            out.push(textLimit);
            out.push(guestLimit);
            out.push((int)microTime);
            out.push(isLimit);
            out.push(showRecruitInfo);
            out.push(hideRecommendLayer);
            out.push(hideShareMsg);
            out.push(rolerChanged);
            // mask is the last field and is narrowed to 32 bits; nothing in this class reads or
            // sets individual bits of it.
            out.push((int)mask);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            sid = in.popUint();
            description = in.popString();
            style = ChannelSpeakStyle.valueOf(in.popInt());
            isProtected = Bool.valueOf(in.popInt());
            logoUrl = in.popString();
            parentId = in.popUint();
            templateId = in.popUint();
            sort = in.popUint();
            textLimit = in.popPackable(ChannelTextLimit.class);
            guestLimit = in.popPackable(ChannelGuestLimit.class);
            microTime = in.popUint();
            isLimit = in.popBool();
            showRecruitInfo = in.popBool();
            hideRecommendLayer = in.popBool();
            hideShareMsg = in.popBool();
            rolerChanged = in.popBool();
            mask = in.popUint();
        }
    }


    /**
     * Speak style code with values -1 to 2.
     */
    public static enum ChannelSpeakStyle {
        ChannelSpeakStyleUnknown(-1),
        ChannelSpeakStyleFree(0),
        ChannelSpeakStyleChairman(1),
        ChannelSpeakStyleMicqueue(2);

        private int value;
        private ChannelSpeakStyle(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Starts from ChannelSpeakStyleUnknown, so any code outside -1 to 2, such as 3, reads back
         * as unknown.
         */
        public static ChannelSpeakStyle valueOf(int value) {
            ChannelSpeakStyle result = ChannelSpeakStyleUnknown;
            switch (value) {
                case -1:
                    result = ChannelSpeakStyleUnknown;
                    break;
                case 0:
                    result = ChannelSpeakStyleFree;
                    break;
                case 1:
                    result = ChannelSpeakStyleChairman;
                    break;
                case 2:
                    result = ChannelSpeakStyleMicqueue;
                    break;
            }
            return result;
        }
    }


    /**
     * Per-user text and voice controls: five flags, then the sub-channel id and uid as 32-bit
     * values.
     */
    public static class ChannelUserCtrlInfo implements Packable {
        public boolean disableText;
        public boolean disableAllText;
        public boolean disableVisitorText;
        public boolean disableVoice;
        public boolean inSpeakableList;
        public long subSid;
        public long uid;

        @Override
        public boolean marshal(PackHelper out) {
            // The wire order is disableAllText, disableVisitorText, disableVoice, disableText,
            // inSpeakableList, so disableText, declared first, is the fourth flag sent; unmarshal
            // follows the same order.
            out.push(disableAllText);
            out.push(disableVisitorText);
            out.push(disableVoice);
            out.push(disableText);
            out.push(inSpeakableList);
            out.push((int)subSid);
            out.push((int)uid);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            disableAllText = in.popBool();
            disableVisitorText = in.popBool();
            disableVoice = in.popBool();
            disableText = in.popBool();
            inSpeakableList = in.popBool();
            subSid = in.popUint();
            uid = in.popUint();
        }
    }


    /**
     * ISP code whose non-zero values are single bits, 0x01 up to 0x10.
     */
    public static enum IspType {
        ISP_AUTO_DETECT(0x00),
        ISP_CTL(0x01),
        ISP_CNC(0x02),
        ISP_CNII(0x04),
        ISP_EDU(0x08),
        ISP_WBN(0x10);

        private int value;
        private IspType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }
        /**
         * Only exact single values match; a code with two bits set, such as 0x03, and any other
         * unlisted code fall back to ISP_AUTO_DETECT.
         */
        public static IspType valueOf(int value) {
            IspType result = ISP_AUTO_DETECT;
            switch (value) {
                case 0x00:
                    result = ISP_AUTO_DETECT;
                    break;
                case 0x01:
                    result = ISP_CTL;
                    break;
                case 0x02:
                    result = ISP_CNC;
                    break;
                case 0x04:
                    result = ISP_CNII;
                    break;
                case 0x08:
                    result = ISP_EDU;
                    break;
                case 0x10:
                    result = ISP_WBN;
                    break;
            }
            return result;
        }
    }


    /**
     * Logo transfer record: the logo type code, two ids, four strings, six 32-bit numbers, then
     * three more strings.
     */
    public static class LogoDataInfo implements Packable {
        /**
         * Preset to ENUM_IM_LOGO (0), which is also what ELogoType.valueOf returns for unlisted
         * codes such as 5.
         */
        public ELogoType enLogoType = ELogoType.ENUM_IM_LOGO;
        public long seiOrGrpId;
        public long folderId;
        public String strURL;
        public String strFileName;
        public String strData;
        public String strContextData;
        public long fileSize;
        public long width;
        public long height;
        public long uid;
        public long retryCount;
        public long sign;
        public String strTaskId;
        public String strCookie;
        public String strGuid;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(enLogoType.getValue());
            out.push((int)seiOrGrpId);
            out.push((int)folderId);
            out.push(strURL);
            out.push(strFileName);
            out.push(strData);
            out.push(strContextData);
            // fileSize, width, height, uid, retryCount and sign are each narrowed to 32 bits and
            // read back with popUint in this same order.
            out.push((int)fileSize);
            out.push((int)width);
            out.push((int)height);
            out.push((int)uid);
            out.push((int)retryCount);
            out.push((int)sign);
            out.push(strTaskId);
            out.push(strCookie);
            out.push(strGuid);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            enLogoType = ELogoType.valueOf(in.popInt());
            seiOrGrpId = in.popUint();
            folderId = in.popUint();
            strURL = in.popString();
            strFileName = in.popString();
            strData = in.popString();
            strContextData = in.popString();
            fileSize = in.popUint();
            width = in.popUint();
            height = in.popUint();
            uid = in.popUint();
            retryCount = in.popUint();
            sign = in.popUint();
            strTaskId = in.popString();
            strCookie = in.popString();
            strGuid = in.popString();
        }
    }


    /**
     * Group entry: two ids, the name, a 32-bit number, then the logo URL.
     */
    public static class GroupInfo implements Packable {
        public long groupId;
        public long parentId;
        public String groupName;
        public long number;
        public String logoUrl;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)groupId);
            out.push((int)parentId);
            out.push(groupName);
            out.push((int)number);
            out.push(logoUrl);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            groupId = in.popUint();
            parentId = in.popUint();
            groupName = in.popString();
            number = in.popUint();
            logoUrl = in.popString();
        }
    }


    /**
     * Channel search hit: two unsigned 32-bit ids, then the name and URL strings.
     */
    public static class ChannelSearchInfo implements Packable {
        public long sid;
        public long asid;
        public String name;
        public String url;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)sid);
            out.push((int)asid);
            out.push(name);
            out.push(url);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            sid = in.popUint();
            asid = in.popUint();
            name = in.popString();
            url = in.popString();
        }
    }


    /**
     * History entry whose numbers are plain ints read with popInt, unlike the popUint fields in
     * most records here.
     */
    public static class HistoryChannelInfo implements Packable {
        public int channelID;
        public int asid;
        public String strName;
        public String strIconUrl;
        public int nNumber;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(channelID);
            out.push(asid);
            out.push(strName);
            out.push(strIconUrl);
            out.push(nNumber);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            channelID = in.popInt();
            asid = in.popInt();
            strName = in.popString();
            strIconUrl = in.popString();
            nNumber = in.popInt();
        }
    }


    /**
     * Gift recipient and count as two unsigned 32-bit values.
     */
    public static class ChannelGiftItem implements Packable {
        public long peerUid;
        public long count;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)peerUid);
            out.push((int)count);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            peerUid = in.popUint();
            count = in.popUint();
        }
    }


    /**
     * A sub-channel id with its parent id, both unsigned 32-bit.
     */
    public static class SubChannelSidPidPair implements Packable {
        public long sid;
        public long parentId;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)sid);
            out.push((int)parentId);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            sid = in.popUint();
            parentId = in.popUint();
        }
    }


    /**
     * Gift definition: the gift type code, five 32-bit values, then four strings for name, info
     * and two icons.
     */
    public static class EntGiftInfo implements Packable {
        /**
         * Preset to EntGiftType_Paid (0), which is also what EntGiftType.valueOf returns for codes
         * other than 0 and 1.
         */
        public EntGiftType giftType = EntGiftType.EntGiftType_Paid;
        public long giftId;
        public long giftPrice;
        public long giftGrade;
        public long giftCount;
        public long giftIndex;
        public String giftName;
        public String giftInfo;
        public String giftIcon;
        public String giftGIFIcon;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(giftType.getValue());
            out.push((int)giftId);
            out.push((int)giftPrice);
            out.push((int)giftGrade);
            out.push((int)giftCount);
            out.push((int)giftIndex);
            out.push(giftName);
            out.push(giftInfo);
            out.push(giftIcon);
            out.push(giftGIFIcon);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            giftType = EntGiftType.valueOf(in.popInt());
            giftId = in.popUint();
            giftPrice = in.popUint();
            giftGrade = in.popUint();
            giftCount = in.popUint();
            giftIndex = in.popUint();
            giftName = in.popString();
            giftInfo = in.popString();
            giftIcon = in.popString();
            giftGIFIcon = in.popString();
        }
    }


    /**
     * Combo gift notice: sender name, seven 32-bit values, then the nested EntGiftInfo last.
     */
    public static class EntComboGiftInfo implements Packable {
        public String fromName;
        public long fromId;
        public long giftCount;
        public long giftEffectLv;
        public long showEffect;
        public long nowCombo;
        public long comboGroup;
        public long groupCount;
        public EntGiftInfo giftInfo;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(fromName);
            out.push((int)fromId);
            out.push((int)giftCount);
            out.push((int)giftEffectLv);
            out.push((int)showEffect);
            out.push((int)nowCombo);
            out.push((int)comboGroup);
            out.push((int)groupCount);
            // The nested gift record is the final item and is read with
            // popPackable(EntGiftInfo.class), so its fields follow groupCount directly.
            out.push(giftInfo);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            fromName = in.popString();
            fromId = in.popUint();
            giftCount = in.popUint();
            giftEffectLv = in.popUint();
            showEffect = in.popUint();
            nowCombo = in.popUint();
            comboGroup = in.popUint();
            groupCount = in.popUint();
            giftInfo = in.popPackable(EntGiftInfo.class);
        }
    }


    /**
     * Broadcast combo notice with the same leading name and id as EntComboGiftInfo but a different
     * set of 32-bit values before the nested EntGiftInfo.
     */
    public static class EntComboAllGiftInfo implements Packable {
        public String fromName;
        public long fromId;
        public long comboGroup;
        public long groupCount;
        public long shortCh;
        public long broadcastLv;
        public EntGiftInfo giftInfo;

        @Override
        public boolean marshal(PackHelper out) {
            out.push(fromName);
            out.push((int)fromId);
            out.push((int)comboGroup);
            out.push((int)groupCount);
            out.push((int)shortCh);
            out.push((int)broadcastLv);
            out.push(giftInfo);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            fromName = in.popString();
            fromId = in.popUint();
            comboGroup = in.popUint();
            groupCount = in.popUint();
            shortCh = in.popUint();
            broadcastLv = in.popUint();
            giftInfo = in.popPackable(EntGiftInfo.class);
        }
    }


    /**
     * Video stream record: two 64-bit ids, four unsigned 32-bit values, then fps, width and height
     * as signed ints.
     */
    public static class VideoStream implements Packable {
        public long userGroupId;
        public long streamId;
        public long appId;
        public long subSid;
        public long uid;
        public long timestamp;
        public int fps;
        public int width;
        public int height;

        @Override
        public boolean marshal(PackHelper out) {
            // userGroupId and streamId go out as full longs and are read with popLong; the next
            // four longs are narrowed to 32 bits instead.
            out.push(userGroupId);
            out.push(streamId);
            out.push((int)appId);
            out.push((int)subSid);
            out.push((int)uid);
            out.push((int)timestamp);
            out.push(fps);
            out.push(width);
            out.push(height);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            userGroupId = in.popLong();
            streamId = in.popLong();
            appId = in.popUint();
            subSid = in.popUint();
            uid = in.popUint();
            timestamp = in.popUint();
            fps = in.popInt();
            width = in.popInt();
            height = in.popInt();
        }
    }


    /**
     * Sub-channel id paired with the uid at the top of its mic queue, both unsigned 32-bit.
     */
    public static class ChannelSubChannelTopMicqueuInfo implements Packable {
        public long subSid;
        public long topUid;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)subSid);
            out.push((int)topUid);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            subSid = in.popUint();
            topUid = in.popUint();
        }
    }


    /**
     * A uid followed by a list of photo URL strings read back with popList(String.class).
     */
    public static class ChannelSingerPhotoInfo implements Packable {
        public long uid;
        public List<String> photoUrls;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push(photoUrls);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            photoUrls = in.popList(String.class);
        }
    }


    /**
     * A uid and a name.
     */
    public static class VideoRecordPerformInfo implements Packable {
        public long uid;
        public String name;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push(name);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            name = in.popString();
        }
    }


    /**
     * A uid and a count, both unsigned 32-bit.
     */
    public static class UserFlowerCount implements Packable {
        public long uid;
        public long count;

        @Override
        public boolean marshal(PackHelper out) {
            out.push((int)uid);
            out.push((int)count);
            return true;
        }
        @Override
        public void unmarshal(UnPackHelper in) {
            uid = in.popUint();
            count = in.popUint();
        }
    }

	
	/**
	 * Text permission code with values 0 to 3.
	 */
	public enum ChannelTextStatus {
		ChannelTextUnknown(0),
		ChannelTextEnableAll(1),
		ChannelTextDisableAll(2),
		ChannelTextDisableVisitor(3);			//禁止游客发言;
		private int value;
		
		private ChannelTextStatus(int v){
			value = v;
		}
		
		public int getValue(){
			return value;
		}

		/**
		 * Codes outside 0 to 3 return ChannelTextUnknown, the same constant as code 0.
		 */
		public static ChannelTextStatus valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelTextUnknown;
			case 1:
				return ChannelTextEnableAll;
			case 2:
				return ChannelTextDisableAll;
			case 3:
				return ChannelTextDisableVisitor;
			default:
				return ChannelTextUnknown;
			}
		}
		
	};

	
	/**
	 * Channel kind code with values -1 to 3.
	 */
	public enum ChannelType {
		ChannelTypeUnknown(-1),
		ChannelTypeNormal(0),
		ChannelTypeBasketball(1),		//篮球频道
		ChannelTypeBasketballFunsClub(2), //频道类型为篮球粉丝团频道
		ChannelTypeTemporaryLive(3);
		private int value;
		
		private ChannelType(int v){
			value = v;
		}
		
		public int getValue(){
			return value;
		}
		
		/**
		 * Any code outside -1 to 3, such as 4, returns ChannelTypeUnknown, the same constant as
		 * -1.
		 */
		public static ChannelType valueOf(int value) {
			switch (value) {
			case -1:
				return ChannelTypeUnknown;
			case 0:
				return ChannelTypeNormal;
			case 1:
				return ChannelTypeBasketball;
			case 2:
				return ChannelTypeBasketballFunsClub;
			case 3:
				return ChannelTypeTemporaryLive;
			default:
				return ChannelTypeUnknown;
			}
		}
		
	};

	
/**
 * Channel id and its online count, both unsigned 32-bit.
 */
public static class ChannelOnlineCount implements Packable {
		
		public long sid;
		public long count;
		
		@Override
		public boolean marshal(PackHelper s) {
			s.push((int)sid);	//0	
			s.push((int)count);			//1
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
			sid = s.popUint();
			count = s.popUint();
		}
	};

	
	/**
	 * Top-level channel snapshot whose nineteen wire fields are numbered 0 to 18 in the trailing
	 * comments; it carries the sub-channel tree, server list and per-channel disable maps.
	 */
	public static class ChannelInfo implements Packable{
	
		public long asid;
		public long topSid;
		public long guestRoomSid;
		public long currentSubSid;
		public String logourl;
		/**
		 * Preset to ChannelTypeUnknown (-1) so marshal can call getValue() before a real type is
		 * set.
		 */
		public ChannelType channelType = ChannelType.ChannelTypeUnknown;		// enum
		public long defaultFrameTransMode;
		public long defaultFrameNumOfLow;
		public long defaultFrameNumOfHigh;
		/**
		 * Preset to ChannelTextChatUnknown (-1), which ChannelTextChat.valueOf also returns for
		 * codes outside -1 to 3.
		 */
		public ChannelTextChat channelTextChat = ChannelTextChat.ChannelTextChatUnknown;
		public long otherClientType;
		public long timeStamp;
		public List<Long> textDisabledList;
		public List<Long> guestTextDisabledList; //按游客等级屏蔽文字频道;
		/**
		 * Keys go out as unsigned 32-bit values through pushUintKeyMap and come back through
		 * popUintKeyMap(SubChannelInfo.class); each SubChannelInfo holds its own children map of
		 * the same type, so the map nests.
		 */
		public Map<Long,SubChannelInfo> subChannelMap;
		public List<ChannelMediaInfo> mediaInfos;
		/**
		 * Written with pushUintKeyMap and read back with popUintKeyUintSetMap, so both keys and
		 * set elements are carried as unsigned 32-bit values.
		 */
		public Map<Long, Set<Long>> disableVoice; //禁止角色列表(字典),鍵為頻道,值為禁止playermode列表;
		public Map<Long, Set<Long>> disableText; //禁止角色列表(字典),鍵為頻道,值為禁止playermode列表;
		public long onlineCount; //频道在线人数;
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)asid);	//0
			s.push((int)topSid);	//1
			s.push((int)guestRoomSid);	//2
			s.push((int)currentSubSid);	//3
			s.push(logourl);	//4
			s.push(channelType.getValue());	//5
			s.push((int)defaultFrameTransMode);	//6
			s.push((int)defaultFrameNumOfLow);	//7
			s.push((int)defaultFrameNumOfHigh);	//8
			s.push(channelTextChat.getValue());	//9
			s.push((int)otherClientType);	//10
			s.push((int)timeStamp);	//11
			s.pushUintCollection(textDisabledList);	//12
			s.pushUintCollection(guestTextDisabledList);	//13
			// Unlike textDisabledList just above, which is a flat unsigned list, this map carries
			// SubChannelInfo records as values, each written with its full layout.
			s.pushUintKeyMap(subChannelMap);	//14
			s.push(mediaInfos);	//15
			s.pushUintKeyMap(disableVoice);	//16
			s.pushUintKeyMap(disableText);	//17
			s.push((int)onlineCount); //18
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			asid = s.popUint();	//0
			topSid = s.popUint();	//1
			guestRoomSid = s.popUint();	//2
			currentSubSid = s.popUint();	//3
			logourl = s.popString();	//4
			channelType = ChannelType.valueOf(s.popInt());	//5
			defaultFrameTransMode = s.popUint();	//6
			defaultFrameNumOfLow = s.popUint();	//7
			defaultFrameNumOfHigh = s.popUint();	//8
			channelTextChat = ChannelTextChat.valueOf(s.popInt());	//9
			otherClientType = s.popUint();	//10
			timeStamp = s.popUint();			//11
			textDisabledList= s.popUintList();	//12
			guestTextDisabledList= s.popUintList();	//13
			subChannelMap= s.popUintKeyMap(SubChannelInfo.class);	//14
			mediaInfos= s.popList(ChannelMediaInfo.class);	//15
			disableVoice= s.popUintKeyUintSetMap();	//16
			disableText= s.popUintKeyUintSetMap();	//17
			onlineCount = s.popUint();	//18
		
		}

	
	};

	
	/**
	 * One sub-channel with twenty-six wire fields numbered 0 to 25, including nested limit
	 * records, its user list, the speak set, audio frame defaults and its own child sub-channels.
	 */
	public static class SubChannelInfo implements Packable {
	
		public long sid;
		public String description;
		/**
		 * Preset to ChannelCodecRateCodecNone (-1); ChannelCodecRate.valueOf also returns
		 * CodecNone for codes outside -1 to 9, such as 10.
		 */
		public ChannelCodecRate codec = ChannelCodecRate.ChannelCodecRateCodecNone;
		public ChannelSpeakStyle style = ChannelSpeakStyle.ChannelSpeakStyleUnknown;
		public long parentId;
		public Bool isProtected = Bool.UnKnown;
		public Bool hasSort = Bool.UnKnown;
		public long sort;
		public Bool subMemberOnly = Bool.UnKnown;
		public long onlineCount;
		public String guildLogoUrl;
		public long templateId;
		/**
		 * childrenCount is a separate wire field from the children map and is not computed from
		 * children.size() here.
		 */
		public long childrenCount;
		public ChannelTextStatus textStatus = ChannelTextStatus.ChannelTextUnknown;
		public long microTime;
		public boolean isLimit;
		public boolean showRecruitInfo;
		public boolean hideRecommendLayer;
		public boolean hideShareMsg;
		public boolean rolerChanged;
		public ChannelTextLimit textLimit;
		public ChannelGuestLimit guestLimit;
		public List<ChannelUserInformation> userList;
		/**
		 * Written by pushUintCollection and rebuilt with popUintSet, so elements must fit in an
		 * unsigned 32-bit value and duplicates collapse on the read side.
		 */
		public Set<Long> canSpeakSet;
		public AudioFrameInfo defaultFrameInfo;
		public Map<Long, SubChannelInfo> children;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)sid);	//0
			s.push(description);	//1
			s.push(codec.getValue());	//2
			s.push(style.getValue());	//3
			s.push((int)parentId);	//4
			s.push(isProtected.getValue());	//5
			s.push(hasSort.getValue());	//6
			s.push((int)sort);	//7
			s.push(subMemberOnly.getValue());	//8
			s.push((int)onlineCount);	//9
			s.push(guildLogoUrl);	//10
			s.push((int)templateId);	//11
			s.push((int)childrenCount);	//12
			s.push(textStatus.getValue());	//13
			s.push((int)microTime);	//14
			s.push(isLimit);	//15
			s.push(showRecruitInfo);	//16
			s.push(hideRecommendLayer);	//17
			s.push(hideShareMsg);	//18
			s.push(rolerChanged);	//19
			// The two limit records, the user list and the frame info are written as nested
			// structures; each is read back with the matching popPackable or popList call in the
			// same slot.
			s.push(textLimit);	//20
			s.push(guestLimit);	//21
			s.push(userList);	//22
			s.pushUintCollection(canSpeakSet);	//23
			s.push(defaultFrameInfo);	//24
			// children is written last with the same map call ChannelInfo uses for subChannelMap,
			// so each child carries this same 26-field layout.
			s.pushUintKeyMap(children);	//25
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			sid = s.popUint();	//0
			description = s.popString();	//1
			codec = ChannelCodecRate.valueOf(s.popInt());	//2
			style = ChannelSpeakStyle.valueOf(s.popInt());	//3
			parentId = s.popUint();	//4
			isProtected = Bool.valueOf(s.popInt());	//5
			hasSort = Bool.valueOf(s.popInt());	//6
			sort = s.popUint();	//7
			subMemberOnly = Bool.valueOf(s.popInt());	//8
			onlineCount = s.popUint();	//9
			guildLogoUrl = s.popString();	//10
			templateId = s.popUint();	//11
			childrenCount = s.popUint();	//12
			textStatus = ChannelTextStatus.valueOf(s.popInt());	//13
			microTime = s.popUint();	//14
			isLimit = s.popBool();	//15
			showRecruitInfo = s.popBool();	//16
			hideRecommendLayer = s.popBool();	//17
			hideShareMsg = s.popBool();	//18
			rolerChanged = s.popBool();	//19
			textLimit = s.popPackable(ChannelTextLimit.class);	//20
			guestLimit = s.popPackable(ChannelGuestLimit.class);	//21
			userList = s.popList(ChannelUserInformation.class);	//22
			canSpeakSet = s.popUintSet();	//23
			defaultFrameInfo = s.popPackable(AudioFrameInfo.class);	//24
			children = s.popUintKeyMap(SubChannelInfo.class);	//25
		}
	};

	
	/**
	 * Guest restrictions as nine wire fields: seven Bool tri-states plus two unsigned 32-bit
	 * values.
	 */
	public static class ChannelGuestLimit implements Packable {
	
		public Bool isGuestLimit = Bool.UnKnown;
		public Bool hasGuestWaitTime = Bool.UnKnown;
		public long guestWaitTime;
		public Bool hasGuestMaxTextLength = Bool.UnKnown;
		public long guestMaxTextLength;
		public Bool guestCanJoinMicqueue = Bool.UnKnown;
		public Bool guestCannotSpeak = Bool.UnKnown;
		public Bool guestCannotEnter = Bool.UnKnown;
		public Bool forbbidenGuestAccessTop = Bool.UnKnown;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(isGuestLimit.getValue());	//0
			s.push(hasGuestWaitTime.getValue());	//1
			// guestWaitTime is sent whatever hasGuestWaitTime holds, and guestMaxTextLength
			// likewise ignores hasGuestMaxTextLength; only a reader that checks the flag can tell
			// a real value from a default 0.
			s.push((int)guestWaitTime);	//2
			s.push(hasGuestMaxTextLength.getValue());	//3
			s.push((int)guestMaxTextLength);	//4
			s.push(guestCanJoinMicqueue.getValue());	//5
			s.push(guestCannotSpeak.getValue());	//6
			s.push(guestCannotEnter.getValue());	//7
			s.push(forbbidenGuestAccessTop.getValue());	//8
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			isGuestLimit = Bool.valueOf(s.popInt());	//0
			hasGuestWaitTime = Bool.valueOf(s.popInt());	//1
			guestWaitTime = s.popUint();	//2
			hasGuestMaxTextLength = Bool.valueOf(s.popInt());	//3
			guestMaxTextLength = s.popUint();	//4
			guestCanJoinMicqueue = Bool.valueOf(s.popInt());	//5
			guestCannotSpeak = Bool.valueOf(s.popInt());	//6
			guestCannotEnter = Bool.valueOf(s.popInt());	//7
			forbbidenGuestAccessTop = Bool.valueOf(s.popInt());	//8
		}
	};

	
	/**
	 * Audio frame defaults: three Bool presence flags followed by the three values they describe,
	 * flags first.
	 */
	public static class AudioFrameInfo implements Packable {
	
		public Bool hasDefaultFrameTransMode = Bool.UnKnown;
		public Bool hasDefaultFrameNumOfLow = Bool.UnKnown;
		public Bool hasDefaultFrameNumOfHigh = Bool.UnKnown;
		public int defaultFrameTransMode;
		public long defaultFrameNumOfLow;
		public long defaultFrameNumOfHigh;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(hasDefaultFrameTransMode.getValue());	//0
			s.push(hasDefaultFrameNumOfLow.getValue());	//1
			s.push(hasDefaultFrameNumOfHigh.getValue());	//2
			// defaultFrameTransMode is a signed int pushed without a cast and read with popInt,
			// while the two frame counts are longs narrowed to 32 bits.
			s.push(defaultFrameTransMode);	//3
			s.push((int)defaultFrameNumOfLow);	//4
			s.push((int)defaultFrameNumOfHigh);	//5
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			hasDefaultFrameTransMode = Bool.valueOf(s.popInt());	//0
			hasDefaultFrameNumOfLow = Bool.valueOf(s.popInt());	//1
			hasDefaultFrameNumOfHigh = Bool.valueOf(s.popInt());	//2
			defaultFrameTransMode = s.popInt();	//3
			defaultFrameNumOfLow = s.popUint();	//4
			defaultFrameNumOfHigh = s.popUint();	//5
		}
	};

	
	/**
	 * Channel id and the user's role there; the role preset is ChannelRoleUnknown (-1), which
	 * decodes back to itself.
	 */
	public static class ChannelUserRole implements Packable {
	
		public long sid;
		public ChannelRole role = ChannelRole.ChannelRoleUnknown;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)sid);	//0
			s.push(role.getValue());	//1
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			sid = s.popUint();	//0
			role = ChannelRole.valueOf(s.popInt());	//1
		}
	};


/**
 * Favorite-channel entry extended with a contribution value and a role; its wire layout is the
 * four FavoriteChannel fields followed by these two.
 */
public static class MyChannel extends FavoriteChannel {
	
	@Override
	public boolean marshal(PackHelper s) {
	
		// The parent's fields must go first because unmarshal calls super.unmarshal before its own
		// pops; the boolean super.marshal returns is not checked.
		super.marshal(s);	//0
		s.push((int)contribution);	//1
		s.push(role.getValue());	//2
		return true;
	}

	@Override
	public void unmarshal(UnPackHelper s) {
		// Reads sid, asid, url and description through the parent before the two fields this
		// subclass adds, matching marshal's order.
		super.unmarshal(s);
		contribution = s.popUint();	//1
		role = ChannelRole.valueOf(s.popInt());	//2
	}

	public long contribution;
	/**
	 * Preset so marshal can call getValue(); a role code not listed in ChannelRole, such as 5,
	 * reads back as ChannelRoleUnknown.
	 */
	public ChannelRole role = ChannelRole.ChannelRoleUnknown;
};


/**
 * Channel id, alias id and two strings; MyChannel builds on this layout by calling these methods
 * first.
 */
public static class FavoriteChannel implements Packable {

	@Override
	public boolean marshal(PackHelper s) {
	
		s.push((int)sid);	//0
		s.push((int)asid);	//1
		s.push(url);	//2
		s.push(description);	//3
	
		return true;
	}

	@Override
	public void unmarshal(UnPackHelper s) {
	
		sid = s.popUint();	//0
		asid = s.popUint();	//1
		url = s.popString();	//2
		description = s.popString();	//3
	

	}

	public long sid;
	public long asid;
	public String url;
	public String description;
}


/**
 * Plain holder with the same three ids as UserSubSession; it has no marshal or unmarshal and
 * cannot travel through PackHelper as a Packable.
 */
public static class UserSubChannel {	
	public long uid;
	public long topSid;
	public long subSid;
}

	/**
	 * Current channel of a user: two unsigned 32-bit ids and two strings, with data2 last.
	 */
	public static class CurChannelInfo implements Packable {
	
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)uid);	//0
			s.push((int)sid);	//1
			s.push(description);	//2
			s.push(data2);	//3
		
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			uid = s.popUint();	//0
			sid = s.popUint();	//1
			description = s.popString();	//2
			data2 = s.popString();	//3
		

		}
	   public	long uid;
	   public	long sid;
	   public	String description;
	   public   String data2;
	};


	/**
	 * Mic-queue event: the event type code, three unsigned 32-bit ids, a time value and a final
	 * flag.
	 */
	public static class MicQueueEvent implements Packable {

		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(type.getValue());
			s.push((int)sid);
			s.push((int)uid);
			s.push((int)adminUid);
			s.push((int)time);
			s.push(publicSwitcher);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {

			type = MicqueueEventType.valueOf(s.popInt());
			sid = s.popUint();
			uid = s.popUint();
			adminUid = s.popUint();
			time = s.popUint();
			publicSwitcher = s.popBool();
		}

		/**
		 * Preset to MicqueueUnknow (0), which is also what MicqueueEventType.valueOf returns for
		 * codes above 16.
		 */
		public MicqueueEventType type = MicqueueEventType.MicqueueUnknow;
		public long sid;
		public long uid;
		public long adminUid;
		public long time;
		public boolean publicSwitcher;
	};


	/**
	 * Channel user entry: a nested UserBaseInfo, the sub-channel id, then the list of per-channel
	 * roles.
	 */
	public static class ChannelUserInformation implements Packable{
	
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(userInfo);	//0
			s.push((int)sid);	//1
			// roles is a List of ChannelUserRole written as records and rebuilt with
			// popList(ChannelUserRole.class), so each element carries its own sid and role code.
			s.push(roles);	//2
		
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
		
			userInfo = s.popPackable(UserBaseInfo.class);	//0
			sid = s.popUint();	//1
			roles = s.popList(ChannelUserRole.class);	//2
		

		}
		public UserBaseInfo userInfo;
		public long sid;
		public List<ChannelUserRole> roles;
	};

	
	//群消息
	public static class GroupMsg implements Packable{
	
		/**
		 * Group message: two strings, sendTime as 32 bits and timeStamp as a full 64-bit long,
		 * then status, three ids, a nested MessageFont and two string lists.
		 */
		public String msgText;
		public String nickName;
		public long fromUid;
		public long sendTime;
		public long timeStamp;
		public int status;
		public long groupId;
		public long folderId;
		public long msgId;
		public MessageFont font;
		public List<String> images;
		public List<String> voices;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push(msgText);
			s.push(nickName);
			s.push((int)fromUid);
			s.push((int)sendTime);
			// timeStamp is pushed without a cast and read with popLong, while sendTime just before
			// it is narrowed to 32 bits; the two cannot swap slots without re-pairing their read
			// calls.
			s.push(timeStamp);
			s.push(status);
			s.push((int)groupId);
			s.push((int)folderId);
			s.push((int)msgId);
			// The font is a nested MessageFont read back with popPackable; images then voices
			// follow as string lists.
			s.push(font);
			s.push(images);
			s.push(voices);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
			msgText = s.popString();
			nickName = s.popString();
			fromUid = s.popUint();
			sendTime = s.popUint();
			timeStamp = s.popLong();
			status = s.popInt();
			groupId = s.popUint();
			folderId = s.popUint();
			msgId = s.popUint();
			font = s.popPackable(MessageFont.class);
			images = s.popList(String.class);
			voices = s.popList(String.class);
		}
	};

	
	//会话消息
	public static class ImMsg implements Packable{
	
		/**
		 * Read back with popPackable(ImMsgIdentifier.class) as the very first item, so the
		 * identifier's three ids open the wire layout.
		 */
		public ImMsgIdentifier id;
		public boolean is_send;
		public String uuid; //消息id
		public String msgText; //消息文本
		public long sendTime; 	//发送时间
		public long status; //消息状态
		public long groupId; //群id
		/**
		 * Preset to ChatTextTypeIm (0), which ChatTextType.valueOf also returns for codes outside
		 * 0 to 7.
		 */
		public ChatTextType textType = ChatTextType.ChatTextTypeIm;
		public List<String> images;
		public List<String> voices;
		
		@Override
		public boolean marshal(PackHelper s) {
		 	
			s.push(id);
			s.push(is_send);
			s.push(uuid);
			s.push(msgText);
			s.push((int)sendTime);
			s.push((int)status);
			s.push((int)groupId);
			
			// The text type code sits between groupId and the two lists and is read with popInt,
			// then mapped through ChatTextType.valueOf.
			s.push(textType.getValue());
			
			s.push(images);
			s.push(voices);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
			id = s.popPackable(ImMsgIdentifier.class);
			is_send = s.popBool();
			uuid = s.popString();
			msgText = s.popString();
			sendTime = s.popUint();
			status = s.popUint();
			groupId = s.popUint();
			textType = ChatTextType.valueOf(s.popInt());
			images = s.popList(String.class);
			voices = s.popList(String.class);
		};
		
	};

	
	/**
	 * Message id, sender id and message kind as three unsigned 32-bit values.
	 */
	public static class ImMsgIdentifier implements Packable{

		public long msgId;
		public long fromId;
		public long imType;
		
		@Override
		public boolean marshal(PackHelper s) {
		
			s.push((int)msgId);
			s.push((int)fromId);
			s.push((int)imType);
		
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			msgId = s.popUint();
			fromId = s.popUint();
			imType = s.popUint();
			
		}
		
	};

	
	/**
	 * 好友分组类
	 */
	public static class BuddyGroup implements Packable{
		/**
		 * Buddy group: id and name, then the buddy ids twice, once as an unordered set and once as
		 * a sorted list.
		 */
		public long groupId;
		public String groupName;
		/**
		 * Both collections go through pushUintCollection, but buddies is read back with popUintSet
		 * and sortedBuddies with popUintList, so only the second keeps its order; nothing here
		 * keeps the two in step.
		 */
		public Set<Long> buddies;
		public List<Long> sortedBuddies;
		
		@Override
		public boolean marshal(PackHelper s) {
					
			s.push((int)groupId);
			s.push(groupName);
			s.pushUintCollection(buddies);
			s.pushUintCollection(sortedBuddies);
			
			return true;
		}

		@Override
		public void unmarshal(UnPackHelper s) {
		
			groupId = s.popUint();
			groupName = s.popString();
			buddies = s.popUintSet();
			sortedBuddies = s.popUintList();
			
		}
	};

	
	/**
	 * 好友图片集
	 */
	public static class FriendPictrueInfo implements Packable{
		
		/**
		 * A uid followed by a list of FriendPictureItem records read back with
		 * popList(FriendPictureItem.class).
		 */
		public long uid;
		public List<FriendPictureItem> itemList;
		
		@Override
		public boolean marshal(PackHelper s){
			s.push((int)uid);
			s.push(itemList);
			return true;
		}
		
		@Override
		public void unmarshal(UnPackHelper s) {
			uid = s.popUint();
			itemList = s.popList(FriendPictureItem.class);
		}
	};

	
	/**
	 * HTTP响应
	 */
	public static class HttpResponse{
		/**
		 * Plain result holder that is not Packable; nothing in this class fills or reads these
		 * fields.
		 */
		public int statusCode;
		public byte[]data;
		public String[] headers;
		public String cookie;
		public int errorCode;
		public String errorMessage;
		public boolean res;
	}

    
    /**
     * 验证类型
     *
     */
    public enum VerificationStatus {
        VerificationStatusProcessing(0),//新请求或者未处理的请求
        VerificationStatusPass(1),      //通过的请求
        VerificationStatusFail(2);;     //被拒绝的请求

        /**
         * Values 0 to 2 travel as ints through FriendPictureItem's marshal.
         */
        private int value;
        private VerificationStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0 to 2, such as 3, returns VerificationStatusProcessing, the same
         * constant as 0.
         */
        public static VerificationStatus valueOf(int t) {
            switch (t) {
                case 0:
                    return VerificationStatusProcessing;
                case 1:
                    return VerificationStatusPass;
                case 2:
                    return  VerificationStatusFail;
                default:
                    return VerificationStatusProcessing;
            }
        }
    }

    
    /**
     * 验证图片
     *
     */
    public static class FriendPictureItem implements Packable {
        public VerificationStatus verificationStatus;      //验证状态
        public long pictureId;                            //验证图片的临时ID

        /**
         * The constructor sets the status so marshal can call getValue() on a new item; pictureId
         * starts at 0.
         */
        public FriendPictureItem() {
            verificationStatus = VerificationStatus.VerificationStatusProcessing;
        }

        public boolean marshal(PackHelper _helper) {
            _helper.push(verificationStatus.getValue());
            _helper.push((int)pictureId);
            return true;
        }

        public void unmarshal(UnPackHelper _helper) {
            verificationStatus = VerificationStatus.valueOf(_helper.popInt());
            pictureId = _helper.popUint();
        }
    }

    
    /**
     * 自定义头像信息
     *
     */
    public static class CustomPortraitItem implements Packable {
        /**
         * Portrait entry: the type as an unsigned 32-bit value, then the URL string.
         */
        public long portraitType;           //头像类型
        public String portraitUrl;          //头像url

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)portraitType);
            _helper.push(portraitUrl);

            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            portraitType = _helper.popUint();
            portraitUrl = _helper.popString();
        }
    }

    
    /**
     * Group join mode code with values 0 to 4.
     */
    public enum GroupAuthMode {
        GROUP_NO_AUTH(0),
        GROUP_NEED_AUTH(1),
        GROUP_NO_ADDING(2),
        GROUP_BY_SESSION(3),
        GROUP_UNKNOWN_MODE(4);

        private int value;
        private GroupAuthMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * Code 0 and every unlisted code share one branch returning GROUP_NO_AUTH, so
         * GROUP_UNKNOWN_MODE comes back only for an exact 4; a code such as 9 reads as
         * GROUP_NO_AUTH.
         */
        public static GroupAuthMode valueOf(int t) {
            switch (t) {
                case 1:
                    return GROUP_NEED_AUTH;
                case 2:
                    return GROUP_NO_ADDING;
                case 3:
                    return GROUP_BY_SESSION;
                case 4:
                    return GROUP_UNKNOWN_MODE;
                case 0:
                default:
                    return GROUP_NO_AUTH;
            }
        }
    }

    
    /**
     * Group id, logo URL and number, with the string between the two 32-bit values.
     */
    public static class GroupProperty implements Packable {
        public long groupId;
        public String logoUrl;
        public long number;
        
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)groupId);
            _helper.push(logoUrl);
            _helper.push((int)number);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            groupId = _helper.popUint();
            logoUrl = _helper.popString();
            number = _helper.popUint();
        }
    }

    
    /**
     * Folder properties; the wire order is groupId, folderId, createTime, four strings,
     * memberCount, hasJoined, the auth mode code, then the role map.
     */
    public static class GFolderFullProps implements Packable {
        public long groupId;
        public long folderId;
        public String folderName;
        public String folderDesc;
        public String remark;
        public String folderBulletin;
        public int memberCount;
        public Map<Long, Integer> channelRoleType;
        public GroupAuthMode authMod;
        public long createTime;
        public boolean hasJoined;

        /**
         * The constructor presets authMod so marshal can call getValue(); the role map has no
         * preset and stays null until set.
         */
        public GFolderFullProps() {
            authMod = GroupAuthMode.GROUP_NO_AUTH;
        }

        @Override
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)groupId);
            _helper.push((int)folderId);
            // createTime is declared near the end but goes out third, right after the two ids;
            // unmarshal pops it in that same third slot.
            _helper.push((int)createTime);
            _helper.push(folderName);
            _helper.push(folderDesc);
            _helper.push(remark);
            _helper.push(folderBulletin);
            _helper.push(memberCount);
            _helper.push(hasJoined);
            _helper.push(authMod.getValue());
            // Long keys go out as unsigned 32-bit values and Integer values come back through
            // popUintKeyMap(Integer.class).
            _helper.pushUintKeyMap(channelRoleType);
            return true;
        }
        
        @Override
        public void unmarshal(UnPackHelper _helper) {
            groupId = _helper.popUint();
            folderId = _helper.popUint();
            createTime = _helper.popUint();
            folderName = _helper.popString();
            folderDesc = _helper.popString();
            remark = _helper.popString();
            folderBulletin = _helper.popString();
            memberCount = _helper.popInt();
            hasJoined = _helper.popBool();
            authMod = GroupAuthMode.valueOf(_helper.popInt());
            channelRoleType = _helper.popUintKeyMap(Integer.class);
        }

    }

    
    /**
     * Full group properties; the wire order (ids, createTime, logoIdex, logoUrl, remark, name,
     * desc, bulletin, categories, two flags, memberCount, auth mode, role map, folder list)
     * differs widely from the field order.
     */
    public static class GroupFullProps implements Packable {
        public long groupId;
        public long aliasId;
        public int memberCount;                 // 成员总数
        public String logoUrl;                  // 分组的logo
        public long logoIdex;                   // 分组的logo index
        public String groupName;
        public String groupDesc;
        public String remark;                   // 备注
        public String groupBulletin;
        public GroupAuthMode authMod;           //group auth mod 用于群的权限
        public int category;                    // 群的分类
        public int subCategory;                 // 群的子分类
        public long createTime;
        public boolean allowAdhocChat;          // 是否允许临时会话
        public boolean isPrivate;               // 是否是不对外显示的企业群
        public Map<Long, Integer> channelRoleType;
        public List<Long> gfolderList;

        /**
         * The constructor presets authMod so marshal does not call getValue() on null; all other
         * fields start at Java defaults.
         */
        public GroupFullProps() {
            authMod = GroupAuthMode.GROUP_NO_AUTH;
        }

        @Override
        public boolean marshal(PackHelper _helper) {
            _helper.push((int)groupId);
            _helper.push((int)aliasId);
            _helper.push((int)createTime);
            _helper.push((int)logoIdex);
            _helper.push(logoUrl);
            _helper.push(remark);
            _helper.push(groupName);
            _helper.push(groupDesc);
            _helper.push(groupBulletin);
            _helper.push(category);
            _helper.push(subCategory);
            _helper.push(allowAdhocChat);
            _helper.push(isPrivate);
            _helper.push(memberCount);
            _helper.push(authMod.getValue());
            // The role map and then the folder id list close the layout; gfolderList goes out
            // through pushUintCollection and comes back through popUintList.
            _helper.pushUintKeyMap(channelRoleType);
            _helper.pushUintCollection(gfolderList);
            return true;
        }
        
        @Override
        public void unmarshal(UnPackHelper _helper) {
            groupId = _helper.popUint();
            aliasId = _helper.popUint();
            createTime = _helper.popUint();
            logoIdex = _helper.popUint();
            logoUrl = _helper.popString();
            remark = _helper.popString();
            groupName = _helper.popString();
            groupDesc = _helper.popString();
            groupBulletin = _helper.popString();
            category = _helper.popInt();
            subCategory = _helper.popInt();
            allowAdhocChat = _helper.popBool();
            isPrivate = _helper.popBool();
            memberCount = _helper.popInt();
            authMod = GroupAuthMode.valueOf(_helper.popInt());
            channelRoleType = _helper.popUintKeyMap(Integer.class);
            gfolderList = _helper.popUintList();
        }

    }


    /**
     * Recent contact kind with values 0 to 2.
     */
    public enum RecentContactItemType {
        ContactTypeBuddy(0),      //好友
        ContactTypeFolder(1),     //企业群分组
        ContactTypeGroup(2);      //企业群

        private int value;
        private RecentContactItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
        /**
         * Any code outside 0 to 2, such as 3, returns ContactTypeBuddy, the same constant as code
         * 0.
         */
        public static RecentContactItemType valueOf(int t) {
            switch (t) {
                case 0:
                    return ContactTypeBuddy;
                case 1:
                    return ContactTypeFolder;
                case 2:
                    return ContactTypeGroup;
                default:
                    return ContactTypeBuddy;
            }
        }
    }


    public static class RecentContactItem implements Packable {
        public RecentContactItemType contactType;//参考 RecentContactItemType
        public long uid;                          //好友ID
        public long groupId;                      //企业群Id
        public long folderId;                     //分组Id

        /**
         * Presets contactType so marshal can call getValue() on a new item.
         */
        public RecentContactItem(){
            contactType = RecentContactItemType.ContactTypeBuddy;
        }
        
        public boolean marshal(PackHelper _helper) {
            // All three ids are written for every contact type, so unused ones still go out,
            // normally as 0; the reader tells them apart only by contactType.
            _helper.push(contactType.getValue());
            _helper.push((int)uid);
            _helper.push((int)groupId);
            _helper.push((int)folderId);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            contactType = RecentContactItemType.valueOf(_helper.popInt());
            uid = _helper.popUint();
            groupId = _helper.popUint();
            folderId = _helper.popUint();
        }
    }

    
    /**
     * The user's own buddy-verify settings: type code, minExp, question, answer, then
     * checkWhenRight.
     */
    public static class MyBuddyVerify implements Packable {
        public BuddyVerifyType verifyType;  //Buddy好友验证方式
        public long minExp;
        public String question;             //Buddy好友验证的问题
        public String answer;               //Buddy好友验证的答案
        public boolean checkWhenRight;      //Buddy好友验证方式是问答或者正确率时,每次是否需要验证一下类型
        
        public MyBuddyVerify() {
            verifyType =  BuddyVerifyType.BuddyVerifyTypeCheckNothing;
        }
        
        public boolean marshal(PackHelper _helper) {
            // This layout puts minExp before question, while BuddyVerify writes question before
            // minExp, so neither class's unmarshal can read the other's output.
            _helper.push(verifyType.getValue());
            _helper.push((int)minExp);
            _helper.push(question);
            _helper.push(answer);
            _helper.push(checkWhenRight);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            verifyType = BuddyVerifyType.valueOf(_helper.popInt());
            minExp = _helper.popUint();
            question = _helper.popString();
            answer = _helper.popString();
            checkWhenRight = _helper.popBool();
            
        }
    }

    
    /**
     * Portrait record; mask is declared first but travels last, after the uid, valueID, URL and
     * the info map.
     */
    public static class UserPortrait implements Packable {
        public long mask;//Portrait 内容掩码
        public long uid;
        public long valueID;
        public String portraitUrl;
        public Map<Long, String> portraitInfo;

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push((int)valueID);
            _helper.push(portraitUrl);
            // portraitInfo keys go out as unsigned 32-bit values and the String values come back
            // through popUintKeyMap(String.class).
            _helper.pushUintKeyMap(portraitInfo);
            _helper.push((int)mask);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            valueID = _helper.popUint();
            portraitUrl = _helper.popString();
            portraitInfo = _helper.popUintKeyMap(String.class);
            mask = _helper.popUint();
        }

    }

    
    /**
     * User status: four enum codes and a signed int mask, all as ints in declaration order.
     */
    public static class UserStatus implements Packable {
        public OnLineStatus status;
        public AppType appType;
        public PlatformType platform;//  平台类型
        public NetworkType networkType;//  网络状态
        public int mask;

        /**
         * The constructor sets all four enum fields so marshal can call getValue() on each; each
         * preset is also what its own valueOf returns for unlisted codes.
         */
        public UserStatus() {
            status = OnLineStatus.OnlineStatusOnline;
            appType = AppType.AppTypeNone;
            platform = PlatformType.PlatformTypeUnknown;
            networkType = NetworkType.NT_Unknown;
        }

        public boolean marshal(PackHelper _helper) {
            _helper.push(status.getValue());
            _helper.push(appType.getValue());
            _helper.push(platform.getValue());
            _helper.push(networkType.getValue());
            // mask is a signed int pushed as is and read with popInt, unlike the unsigned masks in
            // other records.
            _helper.push(mask);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            status = OnLineStatus.valueOf(_helper.popInt());
            appType = AppType.valueOf(_helper.popInt());
            platform = PlatformType.valueOf(_helper.popInt());
            networkType = NetworkType.valueOf(_helper.popInt());
            mask = _helper.popInt();


        }
    }

    
    /**
     * IM login state with values 0 to 2.
     */
    public enum ImLoginState {
        ImLoginStateOffLine(0),
        ImLoginStateConnecting(1),
        ImLoginStateOk(2);


        private int value;
        private ImLoginState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code outside 0 to 2 returns ImLoginStateOffLine, the same constant as 0.
         */
        public static ImLoginState valueOf(int t) {
            switch (t) {
                case 0:
                    return ImLoginStateOffLine;
                case 1:
                    return ImLoginStateConnecting ;
                case 2:
                    return  ImLoginStateOk ;
                default:
                    return ImLoginStateOffLine;
            }
        }
    }

    
    /**
     * Client display kind with two ranges of codes: 0 to 5, then 64 to 66.
     */
    public enum ClientShowType {
        ClientShowTypePc(0),//PC客户端
        ClientShowTypeMobileYY(1),//手机YY客户端
        ClientShowTypeWebYY(2),//网页版YY客户端
        ClientShowTypeXman(3),//xman客户端
        ClientShowTypePad(4),
        ClientShowTypeHD(5),
        ClientShowTypeWonder(64),
        ClientShowTypeXunhuan(65),
        ClientShowTypeShenqu(66);

        private int value;
        private ClientShowType (int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The codes between 6 and 63, and every other unlisted code, fall to ClientShowTypePc, the
         * same constant as 0.
         */
        public static ClientShowType valueOf(int t) {
            switch (t) {
                case 0:
                    return ClientShowTypePc;
                case 1:
                    return ClientShowTypeMobileYY;
                case 2:
                    return ClientShowTypeWebYY;
                case 3:
                    return ClientShowTypeXman;
                case 4:
                    return ClientShowTypePad;
                case 5:
                    return ClientShowTypeHD;
                case 64:
                    return ClientShowTypeWonder;
                case 65:
                    return ClientShowTypeXunhuan;
                case 66:
                    return ClientShowTypeShenqu;
                default:
                    return ClientShowTypePc;
            }
        }
    }

    
    /**
     * Uid, grade and type as three unsigned 32-bit values, the same layout as ChannelVipUser.
     */
    public static class UserVipInfo implements Packable {
        public long uid;
        public long grade;//等级
        public long type;//类型

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push((int)grade);
            _helper.push((int)type);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            grade = _helper.popUint();
            type = _helper.popUint();
        }
    }

    
    /**
     * Buddy record built from other Packables: a UserInfo, the remark, a UserVipInfo, a
     * UserStatus, a UserPortrait, a CurChannelInfo, then a list of MyChannel.
     */
    public static class BuddyInfo implements Packable {
        public UserInfo userInfo;
        //备注
        public String remark;
        //VIP
        public UserVipInfo vipInfo;
        //好友的状态
        public UserStatus status;
        //好友的头像信息
        public UserPortrait portrait;
        //好友的当前所在的频道信息
        public CurChannelInfo channelData;
        //好友已经加入的频道列表
        public List<MyChannel> userGuilds;

        public boolean marshal(PackHelper _helper) {
            // Each nested record is pushed whole and read back with popPackable in this same
            // order; since UserInfo itself nests UserBaseInfo, one unmarshal here walks several
            // levels.
            _helper.push(userInfo);
            _helper.push(remark);
            _helper.push(vipInfo);
            _helper.push(status);
            _helper.push(portrait);
            _helper.push(channelData);
            // userGuilds is a List of MyChannel, so each element carries the FavoriteChannel
            // fields followed by contribution and role.
            _helper.push(userGuilds);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            userInfo = _helper.popPackable(UserInfo.class);
            remark = _helper.popString();
            vipInfo = _helper.popPackable(UserVipInfo.class);
            status = _helper.popPackable(UserStatus.class);
            portrait = _helper.popPackable(UserPortrait.class);
            channelData = _helper.popPackable(CurChannelInfo.class);
            userGuilds = _helper.popList(MyChannel.class);
        }

    }


    /**
     * Detail record: a nested UserInfo, birthday string, four signed ints read with popInt, then
     * the intro string.
     */
    public static class UserDetailInfo  implements Packable  {
        public UserInfo userInfo;
        public String birthday;         //生日
        public int area;                //地区
        public int province;            //省份
        public int city;                //城市
        public int version;             //信息的版本号
        public String intro;            //用户自己填写的介绍
        
        public boolean marshal(PackHelper _helper) {
            _helper.push(userInfo);
            _helper.push(birthday);
            _helper.push(area);
            _helper.push(province);
            _helper.push(city);
            _helper.push(version);
            _helper.push(intro);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            userInfo = _helper.popPackable(UserInfo.class);
            birthday = _helper.popString();
            area = _helper.popInt();
            province = _helper.popInt();
            city = _helper.popInt();
            version = _helper.popInt();
            intro = _helper.popString();
        }
    }

    
    /**
     * User record: a nested UserBaseInfo first, then the signature and four unsigned 32-bit
     * values.
     */
    public static class UserInfo  implements Packable  {
        public UserBaseInfo baseInfo;
        public String signature;
        public long imId;
        public long exp;
        public long pid;
        public long fansCount;
        
        public boolean marshal(PackHelper _helper) {
            _helper.push(baseInfo);
            _helper.push(signature);
            _helper.push((int)imId);
            _helper.push((int)exp);
            _helper.push((int)pid);
            _helper.push((int)fansCount);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            baseInfo = _helper.popPackable(UserBaseInfo.class);
            signature = _helper.popString();
            imId = _helper.popUint();
            exp = _helper.popUint();
            pid = _helper.popUint();
            fansCount = _helper.popUint();
        }
    }


    /**
     * Base user record; mask is declared before gender but goes out after it, as the last field.
     */
    public static class UserBaseInfo implements Packable {
        public long uid;
        public String nick;
        public long mask;//用户信息的字段掩码
        public Gender gender;   //用户的性别

        /**
         * The constructor sets gender so marshal can call getValue(); FEMALE is also what
         * Gender.valueOf returns for unlisted codes.
         */
        public UserBaseInfo() {
            this.gender = Gender.FEMALE;
        }

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push(nick);
            _helper.push(gender.getValue());
            _helper.push((int)mask);
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            nick = _helper.popString();
            gender = Gender.valueOf(_helper.popInt());
            mask = _helper.popUint();
        }

    }

    
    /**
     * Account record; the wire order is uid, name, password, the nested LoginOption, isAuthed,
     * portraitIndex, portraitUrl, isThirdPrity, token, md5Password.
     */
    public static class AccountInfo implements Packable {
        public long uid;
        public String name;
        public String password;
        public String md5Password;                                                      // 经过md5处理后的密码
        public String token;
        public LoginOption loginOption;
        public long portraitIndex;
        public String portraitUrl;
        public boolean isAuthed;                                                        // 是否是授权登录用户
        public boolean isThirdPrity;

        public boolean marshal(PackHelper _helper) {
            _helper.push((int)uid);
            _helper.push(name);
            _helper.push(password);
            // LoginOption is pushed as a nested record and read with
            // popPackable(LoginOption.class), so its four fields sit between password and
            // isAuthed.
            _helper.push(loginOption);
            _helper.push(isAuthed);
            _helper.push((int)portraitIndex);
            _helper.push(portraitUrl);
            _helper.push(isThirdPrity);
            // token and md5Password are declared early but written last, token first; unmarshal
            // pops them last in the same order.
            _helper.push(token);
            _helper.push(md5Password);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            uid = _helper.popUint();
            name = _helper.popString();
            password = _helper.popString();
            loginOption = _helper.popPackable(LoginOption.class);
            isAuthed = _helper.popBool();
            portraitIndex = _helper.popUint();
            portraitUrl = _helper.popString();
            isThirdPrity = _helper.popBool();
            token = _helper.popString();
            md5Password = _helper.popString();
        }

    }


    /**
     * Login options: the presence code then three booleans in declaration order.
     */
    public static class LoginOption implements Packable {
        public OnLineStatus onlineStatus;
        public boolean isOnlineLogin;//是否在线登陆
        public boolean isAutoLogin;
        public boolean isSavePassword;

        /**
         * The constructor sets onlineStatus so marshal can call getValue(); the three flags start
         * false.
         */
        public LoginOption() {
            onlineStatus = OnLineStatus.OnlineStatusOnline;
        }

        public boolean marshal(PackHelper _helper) {
            _helper.push(onlineStatus.getValue());
            _helper.push(isOnlineLogin);
            _helper.push(isAutoLogin);
            _helper.push(isSavePassword);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            onlineStatus = OnLineStatus.valueOf(_helper.popInt());
            isOnlineLogin = _helper.popBool();
            isAutoLogin = _helper.popBool();
            isSavePassword = _helper.popBool();
        }

    }

    
    /**
     * Result of sending text: the result code and a signed int of seconds.
     */
    public static class SendTextResultInfo implements Packable {
        public SendTextResult result;
        public int waitingSecondsLeft;//等待时间剩余秒数
        
        /**
         * Presets result so a new instance can marshal; SendTextResult.valueOf also returns Ok for
         * unlisted codes.
         */
        public SendTextResultInfo() {
            result = SendTextResult.SendTextResultOk;
        }
        
        public boolean marshal(PackHelper _helper) {
            _helper.push(result.getValue());
            _helper.push(waitingSecondsLeft);
            
            return true;
        }
        
        public void unmarshal(UnPackHelper _helper) {
            result = SendTextResult.valueOf(_helper.popInt());
            waitingSecondsLeft = _helper.popInt();
        }

    }

    
    /**
     * Dynamic-key error kinds with codes 8, 9, 11 and 12; there is no code 10.
     */
    public enum DKeyErrType {
        DKeyErrTypeMobToken(8),     //动态密码错误
        DKeyErrTypeHWToken(9),      //硬件令牌错误
        DKeyErrTypeSecQuesiont(11),  //密保问题错误
        DKeyErrTypeSMSCode(12);      //短信校验码错误

        private int value; 
        private DKeyErrType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Any other code, including 10, returns DKeyErrTypeMobToken, the same constant as 8.
         */
        public static DKeyErrType valueOf(int t) {
            switch (t) {
                case 8:
                    return DKeyErrTypeMobToken;
                case 9:
                    return DKeyErrTypeHWToken;
                case 11:
                    return DKeyErrTypeSecQuesiont;
                case 12:
                    return DKeyErrTypeSMSCode;
                default:
                    return DKeyErrTypeMobToken;
            }
        }
    }

    
    /**
     * Token kinds whose non-zero values are single bits: 1 << 1 is 2, then 4, 8 and 16.
     */
    public enum EDynamicKeyType {
        ENUM_DYNAMICKEYTYPE_NONE(0),                //未设置动态保护
        ENUM_DYNAMICKEYTYPE_MOBTOKEN(1 << 1),       //手机令牌
        ENUM_DYNAMICKEYTYPE_HWTOKEN(1 << 2),        //硬件令牌
        ENUM_DYNAMICKEYTYPE_SMSCODE(1 << 3),        //短信校验码
		ENUM_DYNAMICKEYTYPE_SEC_QESTION(1 << 4);    //密保问题

        private int value;
        private EDynamicKeyType(int value) {
            this.value = value;
        }
        
        public int getValue() {
            return value;
        }
        
        /**
         * Only 0 and the four exact single-bit values match; 1, 3 and every other code return
         * ENUM_DYNAMICKEYTYPE_NONE.
         */
        public static EDynamicKeyType valueOf(int t) {
            switch (t) {
                case 0:
                    return ENUM_DYNAMICKEYTYPE_NONE;
                case 1 << 1:
                    return ENUM_DYNAMICKEYTYPE_MOBTOKEN;
                case 1 << 2:
                    return ENUM_DYNAMICKEYTYPE_HWTOKEN;
                case 1 << 3:
                    return ENUM_DYNAMICKEYTYPE_SMSCODE;
                case 1 << 4:
                    return ENUM_DYNAMICKEYTYPE_SEC_QESTION;
                default:
                    return ENUM_DYNAMICKEYTYPE_NONE;
            }
        }
        
    }

    /**
     * Application kind with codes 0, 6, 11 and 12.
     */
    public enum AppType {
        AppTypeNone(0),		//无
    	AppTypeDuoyou(6),
    	AppTypeLol(11),		//LOL
    	AppTypeWonder(12),
    	;
    	
    	private int value;
    	AppType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes between the listed values, such as 7, fall to AppTypeNone, the same constant as 0.
    	 */
    	public static AppType valueOf(int value) {
    		AppType retValue;
    	    switch (value) {
    	    case 0: retValue = AppTypeNone;  break;
    	    case 6: retValue = AppTypeDuoyou;  break;
    	    case 11: retValue = AppTypeLol;  break;
    	    case 12: retValue = AppTypeWonder;  break;
    	    default: retValue = AppTypeNone;  break;
    	    }
    	    return retValue;
    	}
    }

    
    /**
     * Channel property keys with codes from 256 to 393 in no numeric order; each constant pairs
     * with one case in valueOf.
     */
    public enum ChannelPropertyKey {
    	ChannelPropertyKeyName(256),				//频道名称
    	ChannelPropertyKeyStyle(275),				//频道模板ID
    	ChannelPropertyKeyHasPwd(274),				//是否需要输入密码
    	ChannelPropertyKeyPID(262),
    	
    	ChannelPropertyKeyGuestEnableLimit(297),	//频道内游客发言是否限制
    	ChannelPropertyKeyGuestWaitTime(294),		//频道内游客排麦等待时间
    	ChannelPropertyKeyGuestMaxTxtLength(295),	//频道内游客最大聊天长度
    	ChannelPropertyKeyGuestJoinMaiXu(296),		//频道内游客是否允许上麦
    	ChannelPropertyKeyGuestVoice(306),			//频道内游客是否允许语音
    	ChannelPropertyKeyIsTextLimit(288),			//频道内是否限制文字
    	ChannelPropertyKeyGuestTextSpeed(304),		//频道内游客聊天是否限制频率
    	ChannelPropertyKeyTextLimitTime(289),
    	
    	ChannelPropertyKeyGuestAccessLimit(387),	//是否允许游客访问
    	ChannelPropertyKeyGuestAccessTopLimit(388),	//是否允许在整个频道顶部访问
    	ChannelPropertyKeyMicroTime(276),			//麦序默认时长
    	ChannelPropertyKeyIsLimit(259),				//频道内是否全局屏蔽
    	ChannelPropertyKeyShowRecruitInfo(327),		//频道内是否显示招聘信息
    	ChannelPropertyKeyHideRecommendLayer(328),	//频道内是否隐藏升级时候的推荐层
    	
    	ChannelPropertyKeyHideShareMsg(332),
    	
    	ChannelPropertyKeyRolerChanged(393),
    	
    	;
    	
    	private int value;
    	ChannelPropertyKey(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * The cases follow declaration order except the last two, which are swapped; the switch
    	 * matches by value, so order does not change the result. Unlisted codes, such as 257,
    	 * return ChannelPropertyKeyName.
    	 */
    	public static ChannelPropertyKey valueOf(int value) {
    		ChannelPropertyKey retValue;
    	    switch (value) {
    	    case 256: retValue = ChannelPropertyKeyName;  break;
    	    case 275: retValue = ChannelPropertyKeyStyle;  break;
    	    case 274: retValue = ChannelPropertyKeyHasPwd;  break;
    	    case 262: retValue = ChannelPropertyKeyPID;  break;
    	    case 297: retValue = ChannelPropertyKeyGuestEnableLimit;  break;
    	    case 294: retValue = ChannelPropertyKeyGuestWaitTime;  break;
    	    case 295: retValue = ChannelPropertyKeyGuestMaxTxtLength;  break;
    	    case 296: retValue = ChannelPropertyKeyGuestJoinMaiXu;  break;
    	    case 306: retValue = ChannelPropertyKeyGuestVoice;  break;
    	    case 288: retValue = ChannelPropertyKeyIsTextLimit;  break;
    	    case 304: retValue = ChannelPropertyKeyGuestTextSpeed;  break;
    	    case 289: retValue = ChannelPropertyKeyTextLimitTime;  break;
    	    case 387: retValue = ChannelPropertyKeyGuestAccessLimit;  break;
    	    case 388: retValue = ChannelPropertyKeyGuestAccessTopLimit;  break;
    	    case 276: retValue = ChannelPropertyKeyMicroTime;  break;
    	    case 259: retValue = ChannelPropertyKeyIsLimit;  break;
    	    case 327: retValue = ChannelPropertyKeyShowRecruitInfo;  break;
    	    case 328: retValue = ChannelPropertyKeyHideRecommendLayer;  break;
    	    case 393: retValue = ChannelPropertyKeyRolerChanged;  break;
    	    case 332: retValue = ChannelPropertyKeyHideShareMsg;  break;

    	    default: retValue = ChannelPropertyKeyName;  break;
    	    }
    	    return retValue;
    	}
    }

    

    /**
     * Channel property flags whose twenty-four values are the single bits 2^0 = 1 up to 2^23 =
     * 8388608, one per constant.
     */
    public enum ChannelPropertyMask {
    	ChannelProtertyMaskSid(1),
    	ChannelProtertyMaskDesc(2),				//频道描述
    	ChannelProtertyMaskStyle(4),
    	ChannelProtertyMaskIsProtected(8),			//频道是否需要密码
    	ChannelProtertyMaskLogoUrl(16),
    	
    	ChannelProtertyMaskParentId(32),			//频道父ID
    	ChannelProtertyMaskTemplateId(64),			//频道模板ID
    	ChannelProtertyMaskSort(128),			//馆频道排序
    	
    	ChannelPropertyMaskGuestEnableLimit(256),
    	ChannelPropertyMaskGuestWaitTime(512),
    	ChannelPropertyMaskGuestTextLength(1024),	//频道内游客最大聊天长度
    	ChannelPropertyMaskJoinMaiXU(2048),
    	
    	ChannelPropertyMaskGuestTxtSpeed(4096),	//频道内游客聊天是否限制频率
    	ChannelPropertyMaskGuestVoice(8192),
    	ChannelPropertyMaskIsTextLimit(16384),
    	
    	ChannelPropertyMaskGuestAccessLimit(32768),
    	ChannelPropertyMaskGuestAccessTop(65536),	//是否允许在整个频道顶部访问
    	ChannelPropertyMaskTxtLimitTime(131072),	//聊天限制时间
    	
    	ChannelPropertyMaskMicroTime(262144),		//麦序默认时长
    	ChannelPropertyMaskIsLimit(524288),			//频道内是否全局屏蔽
    	
    	ChannelPropertyMaskShowRecruitInfo(1048576),//频道内是否显示招聘信息
		ChannelPropertyMaskHideRecommendLayer(2097152),//频道内是否隐藏升级时候的推荐层
		
		ChannelPropertyMaskHideShareMsg(4194304),//频道内隐藏分享消息
    	
    	ChannelPropertyMaskRolerChanged(8388608),
    	;
    	
    	private int value;
    	ChannelPropertyMask(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Only a value with exactly one listed bit matches; a value with two bits set, such as 3,
    	 * or 0 returns ChannelProtertyMaskSid, the constant for bit 1.
    	 */
    	public static ChannelPropertyMask valueOf(int value) {
    		ChannelPropertyMask retValue;
    	    switch (value) {
    	    case 1: retValue = ChannelProtertyMaskSid;  break;
    	    case 2: retValue = ChannelProtertyMaskDesc;  break;
    	    case 4: retValue = ChannelProtertyMaskStyle;  break;
    	    case 8: retValue = ChannelProtertyMaskIsProtected;  break;
    	    case 16: retValue = ChannelProtertyMaskLogoUrl;  break;
    	    case 32: retValue = ChannelProtertyMaskParentId;  break;
    	    case 64: retValue = ChannelProtertyMaskTemplateId;  break;
    	    case 128: retValue = ChannelProtertyMaskSort;  break;
    	    case 256: retValue = ChannelPropertyMaskGuestEnableLimit;  break;
    	    case 512: retValue = ChannelPropertyMaskGuestWaitTime;  break;
    	    case 1024: retValue = ChannelPropertyMaskGuestTextLength;  break;
    	    case 2048: retValue = ChannelPropertyMaskJoinMaiXU;  break;
    	    case 4096: retValue = ChannelPropertyMaskGuestTxtSpeed;  break;
    	    case 8192: retValue = ChannelPropertyMaskGuestVoice;  break;
    	    case 16384: retValue = ChannelPropertyMaskIsTextLimit;  break;
    	    case 32768: retValue = ChannelPropertyMaskGuestAccessLimit;  break;
    	    case 65536: retValue = ChannelPropertyMaskGuestAccessTop;  break;
    	    case 131072: retValue = ChannelPropertyMaskTxtLimitTime;  break;
    	    case 262144: retValue = ChannelPropertyMaskMicroTime;  break;
    	    case 524288: retValue = ChannelPropertyMaskIsLimit;  break;
    	    case 1048576: retValue = ChannelPropertyMaskShowRecruitInfo;  break;
    	    case 2097152: retValue = ChannelPropertyMaskHideRecommendLayer;  break;
    	    case 8388608: retValue = ChannelPropertyMaskRolerChanged;  break;
    	    case 4194304: retValue = ChannelPropertyMaskHideShareMsg;  break;
    	    
    	    default: retValue = ChannelProtertyMaskSid;  break;
    	    }
    	    return retValue;
    	}
    }

    
    /**
     * Reasons a text is refused, codes 1 to 20, plus ChannelTextPASS at 21.
     */
    public enum ChannelTextReject {
    	ChannelTextRejectGlobalBlackList(1),	//	全局黑名单禁言
    	ChannelTextRejectTidNotFount(2),		//	channel不存在
    	ChannelTextRejectSidNotFound(3),		//	subchannel不存在
    	ChannelTextRejectUserNotExist(4),		//	用户不存在
    	ChannelTextRejectChanDisableText(5),		//	频道封言
    	ChannelTextRejectUserDisableText(6),		//	频道内用户封言
    	ChannelTextRejectVisitorDisableText(7),	//	频道内游客发言限制
    	ChannelTextRejectAccessTimeLimit(8),	//	时间段限制
    	ChannelTextRejectIntervalTimeLimit(9),	//	间隔时间限制
    	ChannelTextRejectBindPhoneLimit(10),	//	绑定手机号限制
    	ChannelTextRejectTextCounterLimited(11),	//	发文字计数器限制
    	ChannelTextRejectFilterLimited(12),		//	聊天关键字过滤
    	ChannelTextRejectChanTimeout(13),		//	频道timeout限制
    	ChannelTextRejectRoleTimeout(14),		//	用户被单独timeout
    	ChannelTextRejectOnlineTimeout(15),		//	超过在线时长限制
    	ChannelTextRejectDisableTimeout(16),
    	ChannelTextRejectAnonymousUid(17),		//	游客频道游客访问限制
    	ChannelTextRejectReqLimited(18),		//	发文字达到频率上限
    	ChannelTextRejectTextMaxLongLimited(19),			//	发文字达到单次长度上限
    	ChannelTextRejectTextLengthLimited(20),
    	ChannelTextPASS(21),
    	;
    	private int value;
    	ChannelTextReject(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * There is no code 0, so 0 and every code above 21 return
    	 * ChannelTextRejectGlobalBlackList, the same constant as 1.
    	 */
    	public static ChannelTextReject valueOf(int value) {
    		ChannelTextReject retValue;
    	    switch (value) {
    	    case 1: retValue = ChannelTextRejectGlobalBlackList;  break;	
    	    case 2: retValue = ChannelTextRejectTidNotFount;  break;		
    	    case 3: retValue = ChannelTextRejectSidNotFound;  break;		
    	    case 4: retValue = ChannelTextRejectUserNotExist;  break;		
    	    case 5: retValue = ChannelTextRejectChanDisableText;  break;	
    	    case 6: retValue = ChannelTextRejectUserDisableText;  break;	
    	    case 7: retValue = ChannelTextRejectVisitorDisableText;  break;	
    	    case 8: retValue = ChannelTextRejectAccessTimeLimit;  break;	
    	    case 9: retValue = ChannelTextRejectIntervalTimeLimit;  break;	
    	    case 10: retValue = ChannelTextRejectBindPhoneLimit;  break;	
    	    case 11: retValue = ChannelTextRejectTextCounterLimited;  break;	
    	    case 12: retValue = ChannelTextRejectFilterLimited;  break;		
    	    case 13: retValue = ChannelTextRejectChanTimeout;  break;		
    	    case 14: retValue = ChannelTextRejectRoleTimeout;  break;		
    	    case 15: retValue = ChannelTextRejectOnlineTimeout;  break;		
    	    case 16: retValue = ChannelTextRejectDisableTimeout;  break;	
    	    case 17: retValue = ChannelTextRejectAnonymousUid;  break;		
    	    case 18: retValue = ChannelTextRejectReqLimited;  break;	
    	    case 19: retValue = ChannelTextRejectTextMaxLongLimited;  break;			
    	    case 20: retValue = ChannelTextRejectTextLengthLimited;  break;	
    	    case 21: retValue = ChannelTextPASS;  break;	  
    	    default: retValue = ChannelTextRejectGlobalBlackList;  break;	
    	    }
    	    return retValue;
    	}
    }

    
    /**
     * Gift payment confirmation choice with codes 1 to 3.
     */
    public enum EntGiftMoneyConfirmType {
    	EntGiftConfirm_PayAndRemindNext(1),
    	EntGiftConfirm_PayAndNeverRemind(2),
    	EntGiftConfirm_NotPay(3),
    	;
    	
    	private int value;
    	EntGiftMoneyConfirmType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes outside 1 to 3, including 0, return EntGiftConfirm_PayAndRemindNext, the same
    	 * constant as 1.
    	 */
    	public static EntGiftMoneyConfirmType valueOf(int value) {
    		EntGiftMoneyConfirmType retValue;
    	    switch (value) {
    	    case 1: retValue = EntGiftConfirm_PayAndRemindNext;  break;
    	    case 2: retValue = EntGiftConfirm_PayAndNeverRemind;  break;
    	    case 3: retValue = EntGiftConfirm_NotPay;  break;
    	    default: retValue = EntGiftConfirm_PayAndRemindNext;  break;
    	    }
    	    return retValue;
    	}
    }

    
    
    /**
     * Group join outcome with codes 0 to 4, where 4 is GroupJoinResUnknown.
     */
    public enum GroupJoinRes {
    	GroupJoinResSuccess(0),
    	GroupJoinResOnGoing(1),  //已在申请列表中
    	GroupJoinResNoPermission(2), //	未开放加入
    	GroupJoinResNotChMember(3), 	//非频道成员
    	GroupJoinResUnknown(4),
    	;
    	
    	private int value;
    	GroupJoinRes(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * An unlisted code such as 9 returns GroupJoinResSuccess, not GroupJoinResUnknown, which
    	 * comes back only for an exact 4.
    	 */
    	public static GroupJoinRes valueOf(int value) {
    		GroupJoinRes retValue;
    	    switch (value) {
    	    case 0: retValue = GroupJoinResSuccess;  break;
    	    case 1: retValue = GroupJoinResOnGoing;  break;
    	    case 2: retValue = GroupJoinResNoPermission;  break;
    	    case 3: retValue = GroupJoinResNotChMember;  break;
    	    case 4: retValue = GroupJoinResUnknown;  break;
    	    default: retValue = GroupJoinResSuccess;  break;
    	    }
    	    return retValue;
    	}
    }

    
    /**
     * Chat text kind with codes 0 to 7.
     */
    public enum ChatTextType {
    	ChatTextTypeIm(0),				//普通IM
    	ChatTextTypeGroup(1),			//群IM
    	ChatTextTypeAuto(2),			//自动回复
    	ChatTextTypeOpenPlatform(3),	//开放平台
    	ChatTextTypeTempIm(4),			//临时聊天
    	ChatTextTypeAppIm(5),			//游戏聊天			
    	ChatTextTypeXMan(6),			//X人直播 普通聊天
    	ChatTextTypeSigalingXMan(7),	//X人直播 平台信令
    	;
    	
    	private int value;
    	ChatTextType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Any code outside 0 to 7 returns ChatTextTypeIm, the same constant as 0.
    	 */
    	public static ChatTextType valueOf(int value) {
    		ChatTextType retValue;
    	    switch (value) {
    	    case 0: retValue = ChatTextTypeIm;  break;
    	    case 1: retValue = ChatTextTypeGroup;  break;
    	    case 2: retValue = ChatTextTypeAuto;  break;
    	    case 3: retValue = ChatTextTypeOpenPlatform;  break;
    	    case 4: retValue = ChatTextTypeTempIm;  break;
    	    case 5: retValue = ChatTextTypeAppIm;  break;
    	    case 6: retValue = ChatTextTypeXMan;  break;
    	    case 7: retValue = ChatTextTypeSigalingXMan;  break;
    	    
    	    default: retValue = ChatTextTypeIm;  break;
    	    }
    	    return retValue;
    	}
    }

    
    
    /**
     * Portrait field flags with single-bit values 1, 2 and 4.
     */
    public enum UserPortraitMask {
    	UserPortraitMaskValueId(1),
    	UserPortraitMaskPortraitUrl(2),
    	UserPortraitMaskPortraitInfo(4),
    	;
    	
    	private int value;
    	UserPortraitMask(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Values with more than one bit, such as 6, and 0 return UserPortraitMaskValueId.
    	 */
    	public static UserPortraitMask valueOf(int value) {
    		UserPortraitMask retValue;
    	    switch (value) {
    	    case 1: retValue = UserPortraitMaskValueId;  break;
    	    case 2: retValue = UserPortraitMaskPortraitUrl;  break;
    	    case 4: retValue = UserPortraitMaskPortraitInfo;  break;
    	    
    	    default: retValue = UserPortraitMaskValueId;  break;
    	    }
    	    return retValue;
    	}
    }

    
    /**
     * Status field flags with single-bit values 1, 2, 4 and 8.
     */
    public enum UserStatusMask {
    	UserStatusStatus(1),	//在线状态
    	UserStatusAppType(2),	//应用类型
    	UserStatusPlatform(4),	//平台类型
    	UserStatusNetWork(8),	//网络类型
    	;
    	
    	private int value;
    	UserStatusMask(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Values with more than one bit, such as 3, and 0 return UserStatusStatus, the constant
    	 * for bit 1.
    	 */
    	public static UserStatusMask valueOf(int value) {
    		UserStatusMask retValue;
    	    switch (value) {
    	    case 1: retValue = UserStatusStatus;  break;
    	    case 2: retValue = UserStatusAppType;  break;
    	    case 4: retValue = UserStatusPlatform;  break;
    	    case 8: retValue = UserStatusNetWork;  break;
    	    
    	    default: retValue = UserStatusStatus;  break;
    	    }
    	    return retValue;
    	}
    }

    
    
    /**
     * Feedback outcome with codes -1, 204, 206, 400 and 500.
     */
    public enum YYFeedbackStatus {
    	Unknow(-1),
    	Success_All(204),//完全成功
    	Success_Content(206),
    	Failure_Client(400),//请求包含语法错误。接口参数未能被正确解析
    	Failure_Server(500),//内部异常。服务器因内部缺陷而阻止它完成请求
    	;
    	
    	private int value;
    	YYFeedbackStatus(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Any other code, such as 200, returns Unknow (-1).
    	 */
    	public static YYFeedbackStatus valueOf(int value) {
    		YYFeedbackStatus retValue;
    	    switch (value) {
    	    case -1: retValue = Unknow;  break;
    	    case 204: retValue = Success_All;  break;
    	    case 206: retValue = Success_Content;  break;
    	    case 400: retValue = Failure_Client;  break;
    	    case 500: retValue = Failure_Server;  break; 
    	    default: retValue = Unknow;  break;
    	    }
    	    return retValue;
    	}
    }

    
    /**
     * Logo kind with codes 0 to 4 and 255.
     */
    public enum ELogoType {  
    	ENUM_IM_LOGO(0),
    	ENUM_SESSION_LOGO(1),
    	ENUM_HD_LOGO(2),
    	ENUM_DYNAMIC_LOGO(3),
    	ENUM_GROUP_LOGO(4),//手机网娱群组Logo
		ENUM_UNKNOWN_LOGO(255),
    	;
    	
    	private int value;
    	ELogoType(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes 5 to 254 and other unlisted codes return ENUM_IM_LOGO (0), not ENUM_UNKNOWN_LOGO,
    	 * which comes back only for an exact 255.
    	 */
    	public static ELogoType valueOf(int value) {
    		ELogoType retValue;
    	    switch (value) {
    	    case 0: retValue = ENUM_IM_LOGO;  break;
    	    case 1: retValue = ENUM_SESSION_LOGO;  break;
    	    case 2: retValue = ENUM_HD_LOGO;  break;
    	    case 3: retValue = ENUM_DYNAMIC_LOGO;  break;
    	    case 4: retValue = ENUM_GROUP_LOGO;  break;
    	    case 255: retValue = ENUM_UNKNOWN_LOGO;  break;
    	    default: retValue = ENUM_IM_LOGO;  break;
    	    }
    	    return retValue;
    	}
    }

    
    //多人视频/语音会话错误码
	public enum EMultiChatErrorCode {
		EMultiChatSuccess(0),//邀请响应成功
		EMultiChatMemberLess(1),//当前聊天成员数小于2
		EMultiChatMemberLimit(2),//当前聊天成员数达到上限
		EMultiChatInviteOnlineEmpty(3),//邀请列表有离线用户
	    ;
	    
	    /**
	     * Multi-user chat result codes 0 to 3 carried as ints.
	     */
	    private int value;
	    EMultiChatErrorCode(int value) { this.value = value; }
	    public int getValue()  { return value; }	
	    
	    /**
	     * Codes outside 0 to 3 return EMultiChatSuccess, the same constant as 0.
	     */
	    public static EMultiChatErrorCode valueOf(int value) {
	    	EMultiChatErrorCode retValue;
	        switch (value) {
	        case 0: retValue = EMultiChatSuccess;  break;
	        case 1: retValue = EMultiChatMemberLess;  break;
	        case 2: retValue = EMultiChatMemberLimit;  break;
	        case 3: retValue = EMultiChatInviteOnlineEmpty;  break;
	        default: retValue = EMultiChatSuccess;  break;
	        }
	        return retValue;
	    }
	}



	/**
	 * Message content kind with codes 0 to 3, used by SendMsgInfo.
	 */
	public enum KMsgType {
		MsgTypeText(0),
		MsgTypeImage(1),
		MsgTypeVoice(2),
		MsgTypeSmiley(3),
		;

		private int value;
		KMsgType(int value) { this.value = value; }
		public int getValue()  { return value; }

		/**
		 * Any code outside 0 to 3 returns MsgTypeText.
		 */
		public static KMsgType valueOf(int value) {
			KMsgType retValue;
			switch (value) {
				case 0: retValue = MsgTypeText;  break;
				case 1: retValue = MsgTypeImage;  break;
				case 2: retValue = MsgTypeVoice;  break;
				case 3: retValue = MsgTypeSmiley;  break;

				default: retValue = MsgTypeText;  break;
			}
			return retValue;
		}
	}


	/**
	 * Group join result with codes 200, 404, 10100 to 10105 and 10110 to 10120.
	 */
	public enum JoinGroupRes {
		JoinGroupResSuccess(200), 			//	请求成功
    	JoinGroupResNonExist(404),			// 群通讯录不存在
    	JoinGroupResNoPermission(10100),	//	没有权限
    	JoinGroupResDbError(10101), 		//	数据库错误
		JoinGroupResNoChange(10102),		//	更新未生效
		JoinGroupResGenFail(10103),			//	其它错误
		JoinGroupResExceeded(10104),		//	群成员数量已满
		JoinGroupResOnGoing(10105), 		//	已在申请列表中
		JoinGroupResOWNotAllowed(10110),
		JoinGroupResNotMember(10111),
		JoinGroupResInvalidFolder(10112),
		JoinGroupResCookieError(10113),
		JoinGroupResAdminReject(10114),
		JoinGroupResExpired(10115),
		JoinGroupResBadActCode(10116),
		JoinGroupResNotEmpty(10117),
		JoinGroupResInvalidChannel(10118),
		JoinGroupResNotChMember(10119),
		JoinGroupResImportExceeded(10120),//已加入群数量已满
		;
    	
    	private int value;
		JoinGroupRes(int value) { this.value = value; }
    	public int getValue()  { return value; }	
    	
    	/**
    	 * Codes in the gap 10106 to 10109, and any other unlisted code, return
    	 * JoinGroupResSuccess, the same constant as 200.
    	 */
    	public static JoinGroupRes valueOf(int value) {
    		JoinGroupRes retValue;
    	    switch (value) {
			case 200: retValue = JoinGroupResSuccess;  break;
			case 404: retValue = JoinGroupResNonExist;  break;
			case 10100: retValue = JoinGroupResNoPermission;  break;
			case 10101: retValue = JoinGroupResDbError;  break;
			case 10102: retValue = JoinGroupResNoChange;  break;
			case 10103: retValue = JoinGroupResGenFail;  break;
			case 10104: retValue = JoinGroupResExceeded;  break;
			case 10105: retValue = JoinGroupResOnGoing;  break;
			case 10110: retValue = JoinGroupResOWNotAllowed;  break;
			case 10111: retValue = JoinGroupResNotMember;  break;
			case 10112: retValue = JoinGroupResInvalidFolder;  break;
			case 10113: retValue = JoinGroupResCookieError;  break;
			case 10114: retValue = JoinGroupResAdminReject;  break;
			case 10115: retValue = JoinGroupResExpired;  break;
			case 10116: retValue = JoinGroupResBadActCode;  break;
			case 10117: retValue = JoinGroupResNotEmpty;  break;
			case 10118: retValue = JoinGroupResInvalidChannel;  break;
			case 10119: retValue = JoinGroupResNotChMember;  break;
			case 10120: retValue = JoinGroupResImportExceeded;  break;
    	    default: retValue = JoinGroupResSuccess;  break;
    	    }
    	    return retValue;
    	}
    }


	/**
	 * Two-valued IM login result, 0 and 1.
	 */
	public enum ImLoginResult {
		ImLoginSuccess(0),
		ImLoginFail(1);
		private  int value = 0;

		ImLoginResult(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Any code other than 0 and 1 returns ImLoginSuccess.
		 */
		public static ImLoginResult valueOf(int value) {
			switch (value) {
			case 0:
				return ImLoginSuccess;
			case 1:
				return ImLoginFail;
			default:
				return ImLoginSuccess;
			}		
		}

	}

	
	/**
	 * Message notify mode with codes 0 to 3 and 0xff.
	 */
	public enum MsgNotifyMode {
		MsgNotifyModePop(0x00),
		MsgNotifyModeFlash(0x01),
		MsgNotifyModeNumTips(0x02),
		MsgNotifyModeNoDisplay(0x03),
		
		MsgNotifyModeInvalid(0xff);
		
		private  int value = 0;

		MsgNotifyMode(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		/**
		 * 0xff is matched as the decimal 255; any other unlisted code, such as 4, returns
		 * MsgNotifyModePop, not MsgNotifyModeInvalid.
		 */
		public static MsgNotifyMode valueOf(int value) {
			switch (value) {
			case 0:
				return MsgNotifyModePop;
			case 1:
				return MsgNotifyModeFlash;
			case 2:
				return MsgNotifyModeNumTips;
			case 3:
				return MsgNotifyModeNoDisplay;
			case 255:
				return MsgNotifyModeInvalid;
			default:
				return MsgNotifyModePop;
			}		
		}

	}


	
	
	
	/**
	 * Group role with codes 0 to 3, where 3 is GroupUserRoleUnknow.
	 */
	public enum GroupUserRole {
		GroupUserRoleGrpOw(0),
		GroupUserRoleGrpAdm(1),
		GroupUserRoleFldAdm(2),
		GroupUserRoleUnknow(3);
		private  int value = 0;

		GroupUserRole(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * An unlisted code such as 4 returns GroupUserRoleGrpOw (0), not the Unknow constant.
		 */
		public static GroupUserRole valueOf(int value) {
			switch (value) {
			case 0:
				return GroupUserRoleGrpOw;
			case 1:
				return GroupUserRoleGrpAdm;
			case 2:
				return GroupUserRoleFldAdm;
			case 3:
				return GroupUserRoleUnknow;
			default:
				return GroupUserRoleGrpOw;
			}		
		}

	}

	    
	/**
	 * Ban reason with codes 0, 1, 3 and 255; there is no code 2.
	 */
	public enum GroupBanReason {
		GroupBanReasonSys1(0),
		GroupBanReasonSys2(1),
		GroupBanReasonSys3(3),
		GroupBanReasonCustom(255);
		private  int value = 0;

		GroupBanReason(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Code 2 and any other unlisted code return GroupBanReasonSys1, the same constant as 0.
		 */
		public static GroupBanReason valueOf(int value) {
			switch (value) {
			case 0:
				return GroupBanReasonSys1;
			case 1:
				return GroupBanReasonSys2;
			case 3:
				return GroupBanReasonSys3;
			case 255:
				return GroupBanReasonCustom;
			default:
				return GroupBanReasonSys1;
			}		
		}

	}

	
	/**
	 * Channel operation kinds with codes 0 to 8.
	 */
	public enum ChannelOperate {
         
		ChannelCreateSubChannel(0),    //create sub channel
        ChannelDissmissSubChannel(1),  //dissmiss sub channel
        ChannelChangeFolder(2),		   //change parent folder	
        ChannelUpdateSinfo(3),        //update channel static info(name,desc, etc)
        ChannelUpdateMemberroler(4),  //update member role
        ChannelChangeStyle(5),         //change channel style
        ChannelKickOff(6),             //kick off a member of a channel
        ChannelJoinSync(7),            //sync channel join channel
			
		ChannelSetKeyActive(8),
		;
		private  int value = 0;
		
		ChannelOperate(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Any code outside 0 to 8 returns ChannelCreateSubChannel, the same constant as 0.
		 */
		public static ChannelOperate valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelCreateSubChannel;
			case 1:
				return ChannelDissmissSubChannel;
			case 2:
				return ChannelChangeFolder;
			case 3:
				return ChannelUpdateSinfo;
			case 4:
				return ChannelUpdateMemberroler;
			case 5:
				return ChannelChangeStyle;
			case 6:
				return ChannelKickOff;
			case 7:
				return ChannelJoinSync;
				
			case 8:
				return ChannelSetKeyActive;
				
			default:
				return ChannelCreateSubChannel;
			}
		}
	}

	
	/**
	 * Generic result with codes 0 to 2.
	 */
	public enum Result {
        ResultSuccess(0),		
        ResultUnknownError(1),		
        ResultInvalidReq(2);
        
		private  int value = 0;
		Result(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Any other code returns ResultSuccess.
		 */
		public static Result valueOf(int value) {
			switch (value) {
			case 0:
				return ResultSuccess;
			case 1:
				return ResultUnknownError;
			case 2:
				return ResultInvalidReq;
			default:
				return ResultSuccess;
			}
		}
    }

	
	/**
	 * Channel join result with codes 0 to 8.
	 */
	public enum ChannelJoinResult {
		
        ChannelJoinResultSuccess(0),		
        ChannelJoinResultUnknownError(1),	
        ChannelJoinResultInvalidReq(2),	
        ChannelJoinResultNonExistent(3),	
        ChannelJoinResultSessionRemoved(4),	
        ChannelJoinResultSessionFrozen(5),	
        ChannelJoinResultSessionFull(6),	
        ChannelJoinResultSessionCongest(7),		
        ChannelJoinResultNeedKickOtherClient(8);
        
		private  int value = 0;
		ChannelJoinResult(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Any code outside 0 to 8 returns ChannelJoinResultSuccess.
		 */
		public static ChannelJoinResult valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelJoinResultSuccess;
			case 1:
				return ChannelJoinResultUnknownError;
			case 2:
				return ChannelJoinResultInvalidReq;
			case 3:
				return ChannelJoinResultNonExistent;
			case 4:
				return ChannelJoinResultSessionRemoved;
			case 5:
				return ChannelJoinResultSessionFrozen;
			case 6:
				return ChannelJoinResultSessionFull;
			case 7:
				return ChannelJoinResultSessionCongest;
			case 8:
				return ChannelJoinResultNeedKickOtherClient;
			default:
				return ChannelJoinResultSuccess;
			}
		}
    }

	
	/**
	 * Channel quit result with codes 0 to 3.
	 */
	public enum ChannelQuitResult {
		
        ChannelQuitResultSuccess(0),		
        ChannelQuitResultUnknownError(1),	
        ChannelQuitResultInvalidReq(2),	
        ChannelQuitResultNeverJoined(3);
        
		private  int value = 0;
		ChannelQuitResult(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Any code outside 0 to 3 returns ChannelQuitResultSuccess.
		 */
		public static ChannelQuitResult valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelQuitResultSuccess;
			case 1:
				return ChannelQuitResultUnknownError;
			case 2:
				return ChannelQuitResultInvalidReq;
			case 3:
				return ChannelQuitResultNeverJoined;
			default:
				return ChannelQuitResultSuccess;
			}
		}
    }

	
	/**
	 * Media info change kind with codes -1, 0 and 1.
	 */
	public enum MediaInfoChangeType {
		MediaInfoChangeTypeRemove(-1),
		MediaInfoChangeTypeRenew(0),
		MediaInfoChangeTypeAdd(1);
	
		private  int value = 0;
	
		MediaInfoChangeType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Any other code, such as 2, returns MediaInfoChangeTypeRemove, the same constant as -1.
		 */
		public static MediaInfoChangeType valueOf(int value) {
			switch (value) {
			case -1:
				return MediaInfoChangeTypeRemove;
			case 0:
				return MediaInfoChangeTypeRenew;
			case 1:
				return MediaInfoChangeTypeAdd;
			default:
				return MediaInfoChangeTypeRemove;
			}
		}
	}

	
	/**
	 * Channel template kind with codes 0 to 5.
	 */
	public enum ChannelTemplateType {
		CHANNEL_TEMPLATE_NONE(0),        //：None
		CHANNEL_TEMPLATE_EDUCATION(1),   //：Education 
		CHANNEL_TEMPLATE_GAME_VIDEO(2),   //：Game 
		CHANNEL_TEMPLATE_ENTERTAINMENT(3),   //：Entertainment 
		CHANNEL_TEMPLATE_LIVE_VIDEO(4),      //：Video Live 
		CHANNEL_TEMPLATE_PC_VIDEO(5);        //：PC Video  
	
		private  int value = 0;
	
		ChannelTemplateType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		/**
		 * Any code outside 0 to 5 returns CHANNEL_TEMPLATE_NONE.
		 */
		public static ChannelTemplateType valueOf(int value) {
			switch (value) {
			case 0:
				return CHANNEL_TEMPLATE_NONE;
			case 1:
				return CHANNEL_TEMPLATE_EDUCATION;
			case 2:
				return CHANNEL_TEMPLATE_GAME_VIDEO;
			case 3:
				return CHANNEL_TEMPLATE_ENTERTAINMENT;
			case 4:
				return CHANNEL_TEMPLATE_LIVE_VIDEO;
			case 5:
				return CHANNEL_TEMPLATE_PC_VIDEO;
			default:
				return CHANNEL_TEMPLATE_NONE;
	
			}
		}
	}


	/**
	 * Answer to a chorus invitation, 0 or 1.
	 */
	public enum ChannelChorusInvitedResponse {
		ChannelChorusAccepted(0),        //accept invitation
		ChannelChorusRejected(1);   //reject invitation
	
	
		private  int value = 0;
	
		ChannelChorusInvitedResponse(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		/**
		 * Any code other than 0 and 1 returns ChannelChorusAccepted.
		 */
		public static ChannelChorusInvitedResponse valueOf(int value) {
			switch (value) {
			case 0:
				return ChannelChorusAccepted;
			case 1:
				return ChannelChorusRejected;
			default:
				return ChannelChorusAccepted;
	
			}
		}
	}

	
   /**
    * Share target kind with codes 1 to 4.
    */
   public enum WeiBoTypes{		
        WEIBO_SINA(1),
        WEIBO_QQ(2),
        WEIBO_RENREN(3),
        WEIBO_QQ_SPACE(4);

		private  int value = 0;

		WeiBoTypes(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
		/**
		 * There is no code 0, so 0 and every code above 4 return WEIBO_SINA, the same constant as
		 * 1.
		 */
		public static WeiBoTypes valueOf(int value) {
			switch (value) {
			case 1:
				return WEIBO_SINA;
			case 2:
				return WEIBO_QQ;
			case 3:
				return WEIBO_RENREN;
			case 4:
				return WEIBO_QQ_SPACE;

			default:
				return WEIBO_SINA;
			}
		}
	}

	
	/**
	 * Server recording result with codes 0 to 2, 100 and 101.
	 */
	public enum VideoRecordOnServerResult	{
		VideoRecordOnServerResultSuccess(0),	
		VideoRecordOnServerResultServerError(1),	
		VideoRecordOnServerResultInvalidReq(2),	
		VideoRecordOnServerResultNoVideoInfo(100),	
		VideoRecordOnServerResultChannelSessionStartFailed(101);
		
		private int value = 0;
		
		VideoRecordOnServerResult(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		/**
		 * Codes 3 to 99 and any other unlisted code return VideoRecordOnServerResultSuccess.
		 */
		public static VideoRecordOnServerResult valueOf(int value) {
			switch (value) {
			case 0:
				return VideoRecordOnServerResultSuccess;
			case 1:
				return VideoRecordOnServerResultServerError;
			case 2:
				return VideoRecordOnServerResultInvalidReq;
			case 100:
				return VideoRecordOnServerResultNoVideoInfo;
			case 101:
				return VideoRecordOnServerResultChannelSessionStartFailed;
			default:
				return VideoRecordOnServerResultSuccess;
			}
		}
	}

	
/**
 * Publish result with codes 0 to 7.
 */
public enum PublishVideoRecordOnServerResult{
		
	    PublishVideoRecordOnServerResultOk(0),	
	    PublishVideoRecordOnServerResultBusy(1),	
	    PublishVideoRecordOnServerResultSystemError(2),	
	    PublishVideoRecordOnServerResultSystemUpgrade(3),	
	    PublishVideoRecordOnServerResultNoRoom(4),	
	    PublishVideoRecordOnServerResultPermissionDenied(5),
	    PublishVideoRecordOnServerResultNotFound(6),
	    PublishVideoRecordOnServerResultAlreadyExists(7);
        
	    
	    private int value = 0;
		
		PublishVideoRecordOnServerResult(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		/**
		 * Any code outside 0 to 7 returns PublishVideoRecordOnServerResultOk.
		 */
		public static PublishVideoRecordOnServerResult valueOf(int value) {
			switch (value) {
			case 0:
				return PublishVideoRecordOnServerResultOk;
			case 1:
				return PublishVideoRecordOnServerResultBusy;
			case 2:
				return PublishVideoRecordOnServerResultSystemError;
			case 3:
				return PublishVideoRecordOnServerResultSystemUpgrade;
			case 4:
				return PublishVideoRecordOnServerResultNoRoom;
			case 5:
				return PublishVideoRecordOnServerResultPermissionDenied;
			case 6:
				return PublishVideoRecordOnServerResultNotFound;
			case 7:
				return PublishVideoRecordOnServerResultAlreadyExists;
			default:
				return PublishVideoRecordOnServerResultOk;
			}
		}
	}

	
/**
 * Live video result with codes 0 to 8.
 */
public enum VideoLiveResult {
		
		VideoLiveResultSucceed(0),	
	    VideoLiveResultUnknownError(1),	
	    VideoLiveResultServerError(2),	
	    VideoLiveResultInvalidRequest(3),
	    VideoLiveResultNotBindVideoRoom(4),
	    VideoLiveResultMicqueueNotEmpty(5),
	    VideoLiveResultUserFreeze(6),
	    VideoLiveResultCreateLiveRoomFailed(7),
	    VideoLiveResultNotEnoughSpace(8);
	    
		private int value = 0;
		
		VideoLiveResult(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Any code outside 0 to 8 returns VideoLiveResultSucceed.
		 */
		public static VideoLiveResult valueOf(int value) {
			switch (value) {
			case 0:
				return VideoLiveResultSucceed;
			case 1:
				return VideoLiveResultUnknownError;
			case 2:
				return VideoLiveResultServerError;
			case 3:
				return VideoLiveResultInvalidRequest;
			case 4:
				return VideoLiveResultNotBindVideoRoom;
			case 5:
				return VideoLiveResultMicqueueNotEmpty;
			case 6:
				return VideoLiveResultUserFreeze;
			case 7:
				return VideoLiveResultCreateLiveRoomFailed;
			case 8:
				return VideoLiveResultNotEnoughSpace;
			default:
				return VideoLiveResultSucceed;
			}
		}
}

	
	/**
	 * Font effect flags with single-bit values 1, 2, 4 and 8, plus 0 for none.
	 */
	public enum FontEffect{
	   	FontEffectNone(0x00),    	
	   	FontEffectBold(0x01),       	
	   	FontEffectItalic(0x02),    	
	    FontEffectStrikeThrough(0x04),  	
	    FontEffectUnderline(0x08);
	    
		private  int value = 0;
		
		FontEffect(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		/**
		 * Only one flag at a time decodes; a value with two bits set, such as 3 (bold plus
		 * italic), returns FontEffectNone.
		 */
		public static FontEffect valueOf(int value) {
			switch (value) {
			case 0:
				return FontEffectNone;
			case 1:
				return FontEffectBold;
			case 2:
				return FontEffectItalic;
			case 4:
				return FontEffectStrikeThrough;
			case 8:
				return FontEffectUnderline;
			default:
				return FontEffectNone;
			}
		}
	}

	
	/**
	 * Channel app kind with the two codes 31 and 15003.
	 */
	public enum ChannelAppRealType{	
		ChannelAppRealChatText(31),
		ChannelAppRealFlower(15003);
		private  int value = 0;
		
		ChannelAppRealType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * Any other code returns ChannelAppRealChatText, the same constant as 31.
		 */
		public static ChannelAppRealType valueOf(int value) {
			switch (value) {
			case 31:
				return ChannelAppRealChatText;
			case 15003:
				return ChannelAppRealFlower;
			default:
				return ChannelAppRealChatText;
			}
		}
	}

	
	/**
	 * Channel user field ids: 1 to 3, 100 to 107, and -1.
	 */
	public enum ChannelUInfoField	{
		ChannelUInfoUid(1),		
		ChannelUInfoYYID(2),
	    ChannelUInfoSex(3),
	    ChannelUInfoNick(100),			
	    ChannelUInfoSign(101),				
	    ChannelUInfoUdb(102),			
	    ChannelUInfoCookie(103),
	    ChannelUInfoPassport(104),
	    ChannelUInfoExt(105),			
	    ChannelUInfoRole(106),					
	    ChannelUInfoVip(107),
	    ChannelUInfoInvalidValue(-1);
		private int value = 0;
	
		ChannelUInfoField(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * -1 has its own case, but other unlisted codes, such as 4, return ChannelUInfoUid (1)
		 * rather than ChannelUInfoInvalidValue.
		 */
		public static ChannelUInfoField valueOf(int value) {
			switch (value) {
			case 1:
				return ChannelUInfoUid;
			case 2:
				return ChannelUInfoYYID;
			case 3:
				return ChannelUInfoSex;
			case 100:
				return ChannelUInfoNick;
			case 101:
				return ChannelUInfoSign;
			case 102:
				return ChannelUInfoUdb;
			case 103:
				return ChannelUInfoCookie;
			case 104:
				return ChannelUInfoPassport;
			case 105:
				return ChannelUInfoExt;
			case 106:
				return ChannelUInfoRole;
			case 107:
				return ChannelUInfoVip;
			case -1:
				return ChannelUInfoInvalidValue;
			default:
				return ChannelUInfoUid;
			}
		}
	}

	
	/**
	 * Group property change kind with codes 1 to 11.
	 */
	public enum GroupPropModityType {		
		GroupPropModityTypeName(1),    
        GroupPropModityTypeBulletin(2),	
        GroupPropModityTypeDesc(3),	    
        GroupPropModityTypeAuthMode(4),	
        GroupPropModityTypeTopicMode(5),
        GroupPropModityTypeCategory(6),	
        GroupPropModityTypeSubCaegory(7),
        GroupPropModityTypeLogoIndex(8),
        GroupPropModityTypeAdhocChat(9),	
        GroupPropModityTypePrivacy(10),
        GroupPropModityTypeLogoUrl(11);	
		private int value = 0;
	
		GroupPropModityType(int value) {
			this.value = value;
		}
	
		public int getValue() {
			return value;
		}
		
		/**
		 * There is no code 0, so 0 and every code above 11 return GroupPropModityTypeName, the
		 * same constant as 1.
		 */
		public static GroupPropModityType valueOf(int value) {
			switch (value) {
			case 1:
				return GroupPropModityTypeName;
			case 2:
				return GroupPropModityTypeBulletin;
			case 3:
				return GroupPropModityTypeDesc;
			case 4:
				return GroupPropModityTypeAuthMode;
			case 5:
				return GroupPropModityTypeTopicMode;
			case 6:
				return GroupPropModityTypeCategory;
			case 7:
				return GroupPropModityTypeSubCaegory;
			case 8:
				return GroupPropModityTypeLogoIndex;
			case 9:
				return GroupPropModityTypeAdhocChat;
			case 10:
				return GroupPropModityTypePrivacy;
			case 11:
				return GroupPropModityTypeLogoUrl;
			default:
				return GroupPropModityTypeName;
			}
		}
	}


    // Login
    // //////////////////////////////////////////////////////////
    /**
     * Current login connect state.
     */
    public enum LoginState {
        /**
         * The app has logged out
         */
        LoginStateOffLine(0),
        /**
         * The app is logging in.
         */
        LoginStateConnecting(1),
        /**
         * The app has logged in.
         */
        LoginStateOk(2);

        /**
         * Stores the code that getValue returns; the value field is declared after the methods,
         * which Java allows.
         */
        LoginState(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * The switch has no default branch; codes outside 0 to 2 fall through to the final return
         * of LoginStateOffLine.
         */
        public static LoginState valueOf(int _v) {
            switch (_v) {
            case 0:
                return LoginStateOffLine;
            case 1:
                return LoginStateConnecting;
            case 2:
                return LoginStateOk;
            }
            return LoginStateOffLine;
        }

        private int value;
    }


    // IM
    // //////////////////////////////////////////////////////////

    /**
     * Buddy verify result.
     */
    public enum BuddyVerifyResult {
        BuddyVerifySuccess(0),
        BuddyVerifyUnknownError(1),
        BuddyVerifyInvalidReq(2),
        BuddyVerifyServerFailure(3),
        BuddyVerifyInBlackList(4),
        BuddyVerifyTryTooMuchToday(5),
        BuddyVerifyTooManyFriendFroMe(6),
        BuddyVerifyTooManyFriendForBuddy(7),
        BuddyVerifyEQuota(8);

        /**
         * Stores the result code returned by getValue; codes run 0 to 8.
         */
        BuddyVerifyResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 8 fall past the switch and return BuddyVerifySuccess, the same
         * constant as 0.
         */
        public static BuddyVerifyResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return BuddyVerifySuccess;
            case 1:
                return BuddyVerifyUnknownError;
            case 2:
                return BuddyVerifyInvalidReq;
            case 3:
                return BuddyVerifyServerFailure;
            case 4:
                return BuddyVerifyInBlackList;
            case 5:
                return BuddyVerifyTryTooMuchToday;
            case 6:
                return BuddyVerifyTooManyFriendFroMe;
            case 7:
                return BuddyVerifyTooManyFriendForBuddy;
            case 8:
                return BuddyVerifyEQuota;
            }
            return BuddyVerifySuccess;
        }

        private int value;
    }


    /**
     * IM request result.
     */
    public enum ImRequestResult {
        ImRequestSuccess(0),
        ImRequestUnknownError(1),
        ImRequestInvalieReq(2),
        ImRequestServerFailure(3);

        /**
         * Stores the request result code, 0 to 3.
         */
        ImRequestResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 3 fall past the switch and return ImRequestSuccess.
         */
        public static ImRequestResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return ImRequestSuccess;
            case 1:
                return ImRequestUnknownError;
            case 2:
                return ImRequestInvalieReq;
            case 3:
                return ImRequestServerFailure;
            }
            return ImRequestSuccess;
        }

        private int value;
    }


    // User
    // //////////////////////////////////////////////////////////

    /**
     * Search user result.
     */
    public enum SearchUserResult {
        SearchUserSuccess(0),
        SearchUserUnknownError(1),
        SearchUserInvalidReq(2),
        SearchUserNonExist(3),
        SearchUserTooOften(4),
        SearchUserIsSelf(5);

        /**
         * Stores the search result code, 0 to 5.
         */
        SearchUserResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 5 fall past the switch and return SearchUserSuccess.
         */
        public static SearchUserResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return SearchUserSuccess;
            case 1:
                return SearchUserUnknownError;
            case 2:
                return SearchUserInvalidReq;
            case 3:
                return SearchUserNonExist;
            case 4:
                return SearchUserTooOften;
            case 5:
                return SearchUserIsSelf;
            }
            return SearchUserSuccess;
        }

        private int value;
    }


    // Channel
    // /////////////////////////////////////////////////////////

    /**
     * Channel kick off reason
     */
    public enum ChannelKickOffReason {
        /**
         * Unkown Error
         */
        ChannelEventUnkownError(1),
        /**
         * Kicked out
         */
        ChannelEventKickOut(2),
        /**
         * User account banned
         */
        ChannelEventBanId(3),
        /**
         * IP banned
         */
        ChannelEventBanIp(4),
        ChannelEventKickUp(5),
        /**
         * PC banned
         */
        ChannelEventBanPc(6),
        /**
         * Kicked out by multi client sign in
         */
        ChannelEventKickMultiClient(7);

        /**
         * Stores the kick reason code, 1 to 7.
         */
        ChannelKickOffReason(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * res starts as ChannelEventUnkownError, and there is no code 0, so 0 and codes above 7
         * return that same constant as code 1.
         */
        public static ChannelKickOffReason valueOf(int _v) {
            ChannelKickOffReason res = ChannelEventUnkownError;
            switch (_v) {
            case 1:
                res = ChannelEventUnkownError;
                break;
            case 2:
                res = ChannelEventKickOut;
                break;
            case 3:
                res = ChannelEventBanId;
                break;
            case 4:
                res = ChannelEventBanIp;
                break;
            case 5:
                res = ChannelEventKickUp;
                break;
            case 6:
                res = ChannelEventBanPc;
                break;
            case 7:
                res = ChannelEventKickMultiClient;
                break;
            }
            return res;
        }

        private int value;
    }


    /**
     * Channel join state.
     */
    public enum ChannelState {
        /**
         * User has not joined this channel
         */
        ChannelStateNotJoin(0),
        /**
         * User is joining this channel
         */
        ChannelStateJoining(1),
        /**
         * User has joined this channel.
         */
        ChannelStateJoined(2);

        /**
         * Stores the join state code, 0 to 2.
         */
        ChannelState(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 2 fall past the switch and return ChannelStateNotJoin.
         */
        public static ChannelState valueOf(int _v) {
            switch (_v) {
            case 0:
                return ChannelStateNotJoin;
            case 1:
                return ChannelStateJoining;
            case 2:
                return ChannelStateJoined;
            }
            return ChannelStateNotJoin;
        }

        private int value;
    }


    /**
     * ChangeMyInfoType
     */
    public enum ChangeMyInfoType {

        CHANGE_MYINFO_NICKNAME(2),

        CHANGE_MYINFO_BIRTHDAY(3),

        CHANGE_MYINFO_GENDER(5),

        CHANGE_MYINFO_AREA(8),

        CHANGE_MYINFO_PROVINCE(9),
        CHANGE_MYINFO_CITY(10),
        CHANGE_MYINFO_SIGNATURE(54),
        CHANGE_MYINFO_INTRODUCTION(56);

        /**
         * Stores the field code, one of 2, 3, 5, 8, 9, 10, 54 and 56.
         */
        ChangeMyInfoType(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes between these, such as 4 or 55, fall past the switch and return
         * CHANGE_MYINFO_NICKNAME, the same constant as 2.
         */
        public static ChangeMyInfoType valueOf(int _v) {

            switch (_v) {
            case 2:
                return CHANGE_MYINFO_NICKNAME;
            case 3:
                return CHANGE_MYINFO_BIRTHDAY;
            case 5:
                return CHANGE_MYINFO_GENDER;
            case 8:
                return CHANGE_MYINFO_AREA;
            case 9:
                return CHANGE_MYINFO_PROVINCE;
            case 10:
                return CHANGE_MYINFO_CITY;
            case 54:
                return CHANGE_MYINFO_SIGNATURE;
            case 56:
                return CHANGE_MYINFO_INTRODUCTION;

            }
            return CHANGE_MYINFO_NICKNAME;
        }

        private int value;
    }


    /**
     * Type of a transmitted message.
     */
    public enum TransmitType {
        TransmitSoc(1),

        TransmitXman(2),

        ImXman(3),

        TransmitKuainan(4),

        /**
         * Job transmit message
         */
        TransmitJob(5),

        /**
         * Session service message
         */
        SessionService(6),

        /**
         * IM App service message
         */
        ImApp(7),

        /**
         * IM online privilege message
         */
        OnlinePriv(8),

        /**
         * IM Vip service message
         */
        ImVip(9),
        /**
         * Common message
         */
        ImCommonMsg(10);

        /**
         * Stores the message kind code, 1 to 10, in mValue, which getValue returns.
         */
        private TransmitType(int v) {
            mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * There is no code 0, so 0 and codes above 10 return TransmitSoc, the same constant as 1.
         */
        public static TransmitType valueOf(int v) {
            switch (v) {
            case 1:
                return TransmitSoc;
            case 2:
                return TransmitXman;
            case 3:
                return ImXman;
            case 4:
                return TransmitKuainan;
            case 5:
                return TransmitJob;
            case 6:
                return SessionService;
            case 7:
                return ImApp;
            case 8:
                return OnlinePriv;
            case 9:
                return ImVip;
            case 10:
                return ImCommonMsg;

            }
            return TransmitSoc;
        }

        private int mValue;

    }


    /**
     * Channel join error code.
     */
    public enum SubChannelChangedResult {
        /**
         * join success
         */
        SubChannelChangedResultSuccess(0),
        /**
         * Unknow error
         */
        SubChannelChangedResultUnknownError(1),
        /**
         * Invalid request
         */
        SubChannelChangedResultInvalidReq(2),
        /**
         * Server Error
         */
        SubChannelChangedResultServerFailure(3),
        /**
         * Channel is full
         */
        SubChannelChangedResultSubFull(4),
        /**
         * Access deny
         */
        SubChannelChangedResultAccessDenied(5),
        /**
         * Password incorrect
         */
        SubChannelChangedResultPasswordError(6),
        /**
         * Channel change required
         */
        SubChannelChangedResultChangeRequired(7),
        /**
         * guest access denied in sub channel
         */
        SubChannelChangedResultForbiddenGuestInSub(8),
        /**
         * guest access denied in top channel
         */
        SubChannelChangedResultForbiddenGuestInTop(9);

        /**
         * Stores the sub-channel change result code, 0 to 9.
         */
        SubChannelChangedResult(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 9 fall past the switch and return SubChannelChangedResultSuccess.
         */
        public static SubChannelChangedResult valueOf(int _v) {
            switch (_v) {
            case 0:
                return SubChannelChangedResultSuccess;
            case 1:
                return SubChannelChangedResultUnknownError;
            case 2:
                return SubChannelChangedResultInvalidReq;
            case 3:
                return SubChannelChangedResultServerFailure;
            case 4:
                return SubChannelChangedResultSubFull;
            case 5:
                return SubChannelChangedResultAccessDenied;
            case 6:
                return SubChannelChangedResultPasswordError;
            case 7:
                return SubChannelChangedResultChangeRequired;
            case 8:
                return SubChannelChangedResultForbiddenGuestInSub;
            case 9:
                return SubChannelChangedResultForbiddenGuestInTop;
            }
            return SubChannelChangedResultSuccess;
        }

        private int value;
    }


    /**
     * Channel subchannel join permission.
     */
    public enum SubChannelPermission {
        /**
         * Can join sub channel
         */
        SubChannelPermissionOk(0),
        /**
         * Join channel failed
         */
        SubChannelPermissionFailed(1),
        /**
         * do not need join to other channel
         */
        SubChannelPermissionSameSub(2),
        /**
         * This channel needs password.
         */
        SubChannelPermissionNeedPassword(3),
        /**
         * Guest can not join sub channel. visitor does not have sub channel
         * permission.
         */
        SubChannelPermissionForbiddenGuestInSub(4),
        /**
         * Guest do not have join top channel permission.
         */
        SubChannelPermissionForbiddenGuestInTop(5),
        /**
         * This channel only allows VIP or VP users to join
         */
        SubChannelPermissionOnlyVipOrVp(6);

        /**
         * Stores the permission code, 0 to 6.
         */
        SubChannelPermission(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 6 fall past the switch and return SubChannelPermissionOk.
         */
        public static SubChannelPermission valueOf(int _v) {
            switch (_v) {
            case 0:
                return SubChannelPermissionOk;
            case 1:
                return SubChannelPermissionFailed;
            case 2:
                return SubChannelPermissionSameSub;
            case 3:
                return SubChannelPermissionNeedPassword;
            case 4:
                return SubChannelPermissionForbiddenGuestInSub;
            case 5:
                return SubChannelPermissionForbiddenGuestInTop;
            case 6:
                return SubChannelPermissionOnlyVipOrVp;
            }
            return SubChannelPermissionOk;
        }

        private int value;
    }


    /**
     * Channel link state.
     */
    public enum LinkState {
        /**
         * Not connect to channel services.
         */
        LinkStateNotConnected(0),
        /**
         * Connecting to channel services.
         */
        LinkStateConnecting(1),
        /**
         * Connected to channel services.
         */
        LinkStateConnected(2);

        /**
         * Stores the link state code, 0 to 2.
         */
        LinkState(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 2 fall past the switch and return LinkStateNotConnected.
         */
        public static LinkState valueOf(int _v) {
            switch (_v) {
            case 0:
                return LinkStateNotConnected;
            case 1:
                return LinkStateConnecting;
            case 2:
                return LinkStateConnected;
            }
            return LinkStateNotConnected;
        }

        private int value;
    }


    /**
     * In channel user capability.
     */
    public enum SessionUserCapability {
        SessionUserEnableText(0),
        SessionUserDisableText(1),
        SessionUserEnableVoice(2),
        SessionUserDisableVoice(3),
        SessionUserUnknow(4);

        /**
         * Stores the capability code, 0 to 4, where 4 is SessionUserUnknow.
         */
        SessionUserCapability(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 4 return SessionUserEnableText (0), not SessionUserUnknow.
         */
        public static SessionUserCapability valueOf(int _v) {
            switch (_v) {
            case 0:
                return SessionUserEnableText;
            case 1:
                return SessionUserDisableText;
            case 2:
                return SessionUserEnableVoice;
            case 3:
                return SessionUserDisableVoice;
            case 4:
                return SessionUserUnknow;
            }
            return SessionUserEnableText;
        }

        private int value;
    }


    /**
     * Channel user codec rate.
     */
    public enum ChannelCodecRate {
        /**
         * Can not send voice.
         */
        ChannelCodecRateCodecNone(-1),
        /**
         * Send speex mid bandwidth voice.
         */
        ChannelCodecRateSpeexMid(0),
        /**
         * Send AacPlus mid bandwidth voice.
         */
        ChannelCodecRateAacplusMid(1),
        /**
         * Send higher bandwidth voice.
         */
        ChannelCodecRateVoiceHigher(2),
        /**
         * Send high bandwidth voice.
         */
        ChannelCodecRateVoiceHigh(3),
        /**
         * Send higher bandwidth voice with jitter.
         */
        ChannelCodecRateVoiceHigherJitter(4),
        /**
         * Send AacPlus mid bandwidth voice with jitter.
         */
        ChannelCodecRateAcplusMidJitter(5),
        /**
         * Base value of the assembled codec types.
         */
        ChannelCodecRateAssembleCodecTypeBase(6),
        /**
         * Send speex and aacplus mid bandwidth voice.
         */
        ChannelCodecRateSpeexMidAndAacplusMid(7),
        /**
         * Send high bandwidth and aacplus mid bandwidth voice.
         */
        ChannelCodecRateVoiceHighAndAacplusMid(8),
        /**
         * Send higher bandwidth and aacplus mid bandwidth voice.
         */
        ChannelCodecRateVoiceHigherAndAacplusMid(9);

        /**
         * Stores the codec code, -1 to 9; SubChannelInfo carries it as an int field.
         */
        ChannelCodecRate(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside -1 to 9, such as 10, fall past the switch and return
         * ChannelCodecRateCodecNone, the same constant as -1.
         */
        public static ChannelCodecRate valueOf(int _v) {
            switch (_v) {
            case -1:
                return ChannelCodecRateCodecNone;
            case 0:
                return ChannelCodecRateSpeexMid;
            case 1:
                return ChannelCodecRateAacplusMid;
            case 2:
                return ChannelCodecRateVoiceHigher;
            case 3:
                return ChannelCodecRateVoiceHigh;
            case 4:
                return ChannelCodecRateVoiceHigherJitter;
            case 5:
                return ChannelCodecRateAcplusMidJitter;
            case 6:
                return ChannelCodecRateAssembleCodecTypeBase;
            case 7:
                return ChannelCodecRateSpeexMidAndAacplusMid;
            case 8:
                return ChannelCodecRateVoiceHighAndAacplusMid;
            case 9:
                return ChannelCodecRateVoiceHigherAndAacplusMid;
            }
            return ChannelCodecRateCodecNone;
        }

        private int value;
    }


    /**
     * Channel set text chat mode
     */
    public enum ChannelTextChat {
        /**
         * Unknown chat mode
         */
        ChannelTextChatUnknown(-1),
        /**
         * Text chat via media server
         */
        ChannelTextChatViaMedia(0),
        /**
         * Text chat via media and proxy server
         */
        ChannelTextChatViaMediaAndProxy(1),
        /**
         * Huge text chat via proxy server
         */
        ChannelTextChatViaProxyHuge(2),
        /**
         * Huge text chat via media server
         */
        ChannelTextChatViaMediaHuge(3);

        /**
         * Stores the text chat mode code, -1 to 3; ChannelInfo carries it as field 9.
         */
        ChannelTextChat(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside -1 to 3 fall past the switch and return ChannelTextChatUnknown.
         */
        public static ChannelTextChat valueOf(int _v) {
            switch (_v) {
            case -1:
                return ChannelTextChatUnknown;
            case 0:
                return ChannelTextChatViaMedia;
            case 1:
                return ChannelTextChatViaMediaAndProxy;
            case 2:
                return ChannelTextChatViaProxyHuge;
            case 3:
                return ChannelTextChatViaMediaHuge;
            }
            return ChannelTextChatUnknown;
        }

        private int value;
    }


    /**
     * Channel chorus list change type
     */
    public enum ChannelChorusListChangeType {
        /**
         * Refresh chorus list
         */
        ChannelChorusRefresh(1),
        /**
         * Add to chorus list
         */
        ChannelChorusAdd(2),
        /**
         * Remove from chorus list
         */
        ChannelChorusRemove(3);

        /**
         * Stores the chorus list change code, 1 to 3.
         */
        ChannelChorusListChangeType(int _v) {
            this.value = _v;
        }

        public int getValue() {
            return value;
        }

        /**
         * There is no code 0, so 0 and codes above 3 return ChannelChorusRefresh, the same
         * constant as 1.
         */
        public static ChannelChorusListChangeType valueOf(int _v) {
            switch (_v) {
            case 1:
                return ChannelChorusRefresh;
            case 2:
                return ChannelChorusAdd;
            case 3:
                return ChannelChorusRemove;
            }
            return ChannelChorusRefresh;
        }

        private int value;
    }


    /**
     * Channel whisper auth result
     */
    public enum ChannelWhisperAuth {
        /**
         * verify ok
         */
        ChannelWhisperAuthOk(0),
        /**
         * verify failed
         */
        ChannelWhisperAuthFailed(1),
        ChannelWhisperAuthULeft(2),
        /**
         * visit forbid
         */
        ChannelWhisperAuthVisForbit(3);
        private int value;

        /**
         * Stores the whisper auth code, 0 to 3.
         */
        ChannelWhisperAuth(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 3 fall past the switch and return ChannelWhisperAuthOk.
         */
        public static ChannelWhisperAuth valueOf(int val) {
            switch (val) {
            case 0:
                return ChannelWhisperAuthOk;
            case 1:
                return ChannelWhisperAuthFailed;
            case 2:
                return ChannelWhisperAuthULeft;
            case 3:
                return ChannelWhisperAuthVisForbit;
            }
            return ChannelWhisperAuthOk;
        }
    }


    /**
     * Channel app kind: 0xFFFFFFFF, which is -1 as a Java int, then 0 to 28 and 31.
     */
    public enum ChannelAppType {
        ChannelAppTypeUnknown(0xFFFFFFFF),
        ChannelAppTypeNormal(0),
        ChannelAppTypeFlower(1),
        ChannelAppTypeCard(2),
        ChannelAppTypeCombo(3),
        ChannelAppTypeEducation(4),
        ChannelAppTypeJob(5),
        ChannelAppTypeVideo(6),
        ChannelAppTypeComboMini(7),
        ChannelAppTypeGame(8),
        ChannelAppTypeCustomService(9),

        ChannelApp1(10),
        ChannelApp2(11),
        ChannelApp3(12),
        ChannelApp4(13),
        ChannelApp5(14),
        ChannelApp6(15),
        ChannelApp7(16),
        ChannelApp8(17),
        ChannelApp9(18),
        ChannelApp10(19),
        ChannelApp11(20),
        ChannelApp12(21),
        ChannelApp13(22),
        ChannelApp14(23),
        ChannelApp15(24),
        ChannelApp16(25),
        ChannelApp17(26),
        ChannelApp18(27),
        ChannelApp19(28),

        ChannelAppChatText(31);

        private int value = 0;

        private ChannelAppType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * ret starts as ChannelAppTypeUnknown and no case lists -1, so -1, the gap codes 29 and
         * 30, and every other unlisted code all return ChannelAppTypeUnknown.
         */
        public static ChannelAppType valueOf(int value) {
            ChannelAppType ret = ChannelAppTypeUnknown;
            switch (value) {
                case 0:
                    ret = ChannelAppTypeNormal;
                    break;
                case 1:
                    ret = ChannelAppTypeFlower;
                    break;
                case 2:
                    ret = ChannelAppTypeCard;
                    break;
                case 3:
                    ret = ChannelAppTypeCombo;
                    break;
                case 4:
                    ret = ChannelAppTypeEducation;
                    break;
                case 5:
                    ret = ChannelAppTypeJob;
                    break;
                case 6:
                    ret = ChannelAppTypeVideo;
                    break;
                case 7:
                    ret = ChannelAppTypeComboMini;
                    break;
                case 8:
                    ret = ChannelAppTypeGame;
                    break;
                case 9:
                    ret = ChannelAppTypeCustomService;
                    break;
                case 10:
                    ret = ChannelApp1;
                    break;
                case 11:
                    ret = ChannelApp2;
                    break;
                case 12:
                    ret = ChannelApp3;
                    break;
                case 13:
                    ret = ChannelApp4;
                    break;
                case 14:
                    ret = ChannelApp5;
                    break;
                case 15:
                    ret = ChannelApp6;
                    break;
                case 16:
                    ret = ChannelApp7;
                    break;
                case 17:
                    ret = ChannelApp8;
                    break;
                case 18:
                    ret = ChannelApp9;
                    break;
                case 19:
                    ret = ChannelApp10;
                    break;
                case 20:
                    ret = ChannelApp11;
                    break;
                case 21:
                    ret = ChannelApp12;
                    break;
                case 22:
                    ret = ChannelApp13;
                    break;
                case 23:
                    ret = ChannelApp14;
                    break;
                case 24:
                    ret = ChannelApp15;
                    break;
                case 25:
                    ret = ChannelApp16;
                    break;
                case 26:
                    ret = ChannelApp17;
                    break;
                case 27:
                    ret = ChannelApp18;
                    break;
                case 28:
                    ret = ChannelApp19;
                    break;
                case 31:
                    ret = ChannelAppChatText;
                    break;
            }
            return ret;
        }
    }


    /**
     * Channel role codes from 0 to 1000, plus 0xFFFFFFFF, which is -1 as a Java int, for unknown.
     */
    public enum ChannelRole {
        ChannelRoleUnknown(0xFFFFFFFF), // Unknown role
        ChannelRoleNulRole(0), // nulrole
        ChannelRoleVisitor(20),
        ChannelRoleNormal(25),
        ChannelRoleDeleted(50),
        ChannelRoleTmpVip(66),
        ChannelRoleVip(88),
        ChannelRoleMember(100),
        ChannelRoleCManager(150),
        ChannelRolePManager(175),
        ChannelRoleManager(200),
        ChannelRoleViceOwner(230),
        ChannelRoleOWner(255),
        ChannelRoleKefu(300),
        ChannelRoleSA(1000);
        private int value = 0;

        ChannelRole(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The explicit default also resets ret to ChannelRoleUnknown, so -1 and any unlisted code,
         * such as 30, read as unknown; ChannelUserRole, MyChannel and ChannelChatUserExtInfo
         * decode their role fields here.
         */
        public static ChannelRole valueOf(int value) {
            ChannelRole ret = ChannelRoleUnknown;
            switch (value) {
                case 0:
                    ret = ChannelRoleNulRole;
                    break;
                case 20:
                    ret = ChannelRoleVisitor;
                    break;
                case 25:
                    ret = ChannelRoleNormal;
                    break;
                case 50:
                    ret = ChannelRoleDeleted;
                    break;
                case 66:
                    ret = ChannelRoleTmpVip;
                    break;
                case 88:
                    ret = ChannelRoleVip;
                    break;
                case 100:
                    ret = ChannelRoleMember;
                    break;
                case 150:
                    ret = ChannelRoleCManager;
                    break;
                case 175:
                    ret = ChannelRolePManager;
                    break;
                case 200:
                    ret = ChannelRoleManager;
                    break;
                case 230:
                    ret = ChannelRoleViceOwner;
                    break;
                case 255:
                    ret = ChannelRoleOWner;
                    break;
                case 300:
                    ret = ChannelRoleKefu;
                    break;
                case 1000:
                    ret = ChannelRoleSA;
                    break;
                default:
                    ret = ChannelRoleUnknown;

            }
            return ret;
        }
    };


    /**
     * Flower sending result with codes 0 to 5.
     */
    public enum SendFlowerResult {
        SendFlowerResultOk(0),
        SendFlowerResultNotJoinChannel(1),
        SendFlowerResultNotAllowd(2),
        SendFlowerResultNotEnoughFlower(3),
        SendFlowerResultNoMicQueue(4),
        SendFlowerResultToYourSelf(5);

        private int value = 0;

        private SendFlowerResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 5 leave ret at SendFlowerResultOk.
         */
        public static SendFlowerResult valueOf(int value) {
            SendFlowerResult ret = SendFlowerResultOk;
            switch (value) {
                case 0:
                    ret = SendFlowerResultOk;
                    break;
                case 1:
                    ret = SendFlowerResultNotJoinChannel;
                    break;
                case 2:
                    ret = SendFlowerResultNotAllowd;
                    break;
                case 3:
                    ret = SendFlowerResultNotEnoughFlower;
                    break;
                case 4:
                    ret = SendFlowerResultNoMicQueue;
                    break;
                case 5:
                    ret = SendFlowerResultToYourSelf;
                    break;

            }
            return ret;
        }
    }


    /**
     * Text sending result with codes 0 to 8, used by SendTextResultInfo.
     */
    public enum SendTextResult {
        SendTextResultOk(0),
        SendTextResultNotInChannel(1),
        SendTextResultChannelErr(2),
        SendTextResultTimeLimit(3),
        SendTextResultDisableAll(4),
        SendTextResultDisbaleGuest(5),
        SendTextResultForbiddenByAdmin(6),
        SendTextResultWaitTime(7),
        SendTextResultMaxLengthErr(8);

        private int value = 0;

        private SendTextResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 8 leave ret at SendTextResultOk.
         */
        public static SendTextResult valueOf(int value) {
            SendTextResult ret = SendTextResultOk;
            switch (value) {
                case 0:
                    ret = SendTextResultOk;
                    break;
                case 1:
                    ret = SendTextResultNotInChannel;
                    break;
                case 2:
                    ret = SendTextResultChannelErr;
                    break;
                case 3:
                    ret = SendTextResultTimeLimit;
                    break;
                case 4:
                    ret = SendTextResultDisableAll;
                    break;
                case 5:
                    ret = SendTextResultDisbaleGuest;
                    break;
                case 6:
                    ret = SendTextResultForbiddenByAdmin;
                    break;
                case 7:
                    ret = SendTextResultWaitTime;
                    break;
                case 8:
                    ret = SendTextResultMaxLengthErr;
                    break;
            }
            return ret;
        }
    }


    /**
     * Mic-queue event kind with codes 0 to 16, used by MicQueueEvent.
     */
    public enum MicqueueEventType {
        MicqueueUnknow(0),
        MicqueueAck(1),
        MicqueueNotify(2),
        MicqueueMove(3),
        MicqueueDrag(4),
        MicqueueJoin(5),
        MicqueueLeave(6),
        MicqueueKick(7),
        MicqueueKickAll(8),
        MicqueueTurn(9),
        MicqueueTop(10),
        MicqueueTimeout(11),
        MicqueueDoubleTime(12),
        MicqueueMute(13),
        MicqueueDisable(14),
        MicqueueTimerStart(15),
        MicqueueTimerStop(16);
        ;

        private int value = 0;

        private MicqueueEventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes above 16 or below 0 leave ret at MicqueueUnknow, the same constant as 0.
         */
        public static MicqueueEventType valueOf(int value) {
            MicqueueEventType ret = MicqueueUnknow;
            switch (value) {
                case 0:
                    ret = MicqueueUnknow;
                    break;
                case 1:
                    ret = MicqueueAck;
                    break;
                case 2:
                    ret = MicqueueNotify;
                    break;
                case 3:
                    ret = MicqueueMove;
                    break;
                case 4:
                    ret = MicqueueDrag;
                    break;
                case 5:
                    ret = MicqueueJoin;
                    break;
                case 6:
                    ret = MicqueueLeave;
                    break;
                case 7:
                    ret = MicqueueKick;
                    break;
                case 8:
                    ret = MicqueueKickAll;
                    break;
                case 9:
                    ret = MicqueueTurn;
                    break;
                case 10:
                    ret = MicqueueTop;
                    break;
                case 11:
                    ret = MicqueueTimeout;
                    break;
                case 12:
                    ret = MicqueueDoubleTime;
                    break;
                case 13:
                    ret = MicqueueMute;
                    break;
                case 14:
                    ret = MicqueueDisable;
                    break;
                case 15:
                    ret = MicqueueTimerStart;
                    break;
                case 16:
                    ret = MicqueueTimerStop;
                    break;
            }
            return ret;
        }
    }



    /**
     * Mic-queue result with codes 0 to 8, where 8 is MicQueueResultUnknownErr.
     */
    public enum MicQueueResult {
        MicQueueResultOk(0),
        MicQueueResultNotJoinChannel(1),
        MicQueueResultForbbidenJoin(2),
        MicQueueResultGuestCannotJoin(3),
        MicQueueResultPermissionsErr(4),
        MicQueueResultDisable(5),
        MicQueueResultNotInMicQueueStyle(6),
        MicQueueResultNotInMicQueueList(7),
        MicQueueResultUnknownErr(8);

        private int value = 0;

        private MicQueueResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unlisted code such as 9 leaves ret at MicQueueResultOk, not MicQueueResultUnknownErr.
         */
        public static MicQueueResult valueOf(int value) {
            MicQueueResult ret = MicQueueResultOk;
            switch (value) {
                case 0:
                    ret = MicQueueResultOk;
                    break;
                case 1:
                    ret = MicQueueResultNotJoinChannel;
                    break;
                case 2:
                    ret = MicQueueResultForbbidenJoin;
                    break;
                case 3:
                    ret = MicQueueResultGuestCannotJoin;
                    break;
                case 4:
                    ret = MicQueueResultPermissionsErr;
                    break;
                case 5:
                    ret = MicQueueResultDisable;
                    break;
                case 6:
                    ret = MicQueueResultNotInMicQueueStyle;
                    break;
                case 7:
                    ret = MicQueueResultNotInMicQueueList;
                    break;
                case 8:
                    ret = MicQueueResultUnknownErr;
                    break;
            }
            return ret;
        }
    }


    /**
     * Channel join result with codes 0 to 21, 100 to 104, and 1024.
     */
    public enum JoinChannelResult {
        JoinChannelResultSuccess(0),
        JoinChannelResultFail(1),
        JoinChannelResultFrozen(2),
        JoinChannelResultLocked(3),
        JoinChannelResultMoved(4),
        JoinChannelResultServerBusy(5),
        JoinChannelResultBannedId(6),
        JoinChannelResultBannedIp(7),
        JoinChannelResultBannedPc(8),
        JoinChannelResultJoinedTooOften(9),
        JoinChannelResultFull(10),
        JoinChannelResultBadTicket(11),
        JoinChannelResultNonexistent(12), // non-existent channel
        JoinChannelResultKickOff(13), // it's been kick off currently
        JoinChannelUserNeedPasswd(14), // channel requires a password
        JoinChannelASidRecycled(15),
        JoinChannelUserTopSidLimit(16),
        JoinChannelSubSidFull(17),
        JoinChannelSubSidLimit(18),
        JoinChannelGuestAccessLimit(19),
        JoinChannelVipLimit(20),
        JoinChannelChargeLimit(21),

        JoinChannelResultProxyAInvalidReq(100), // invalid request
        JoinChannelResultProxyANonExistent(101), // Channel with ProxyA
        // nil
        JoinChannelResultProxyASessionRemoved(102), // ProxyA session not
        // create/removed
        JoinChannelResultProxyANeedKickOtherClient(103),
        JoinChannelResultTimeout(104), // join channel timeout

        JoinChannelResultUnkown(1024);

        private int value = 0;

        private JoinChannelResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes in the gaps, such as 50 or 500, leave ret at JoinChannelResultSuccess rather than
         * JoinChannelResultUnkown, which comes back only for an exact 1024.
         */
        public static JoinChannelResult valueOf(int value) {
            JoinChannelResult ret = JoinChannelResultSuccess;
            switch (value) {
                case 0:
                    ret = JoinChannelResultSuccess;
                    break;
                case 1:
                    ret = JoinChannelResultFail;
                    break;
                case 2:
                    ret = JoinChannelResultFrozen;
                    break;
                case 3:
                    ret = JoinChannelResultLocked;
                    break;
                case 4:
                    ret = JoinChannelResultMoved;
                    break;
                case 5:
                    ret = JoinChannelResultServerBusy;
                    break;
                case 6:
                    ret = JoinChannelResultBannedId;
                    break;
                case 7:
                    ret = JoinChannelResultBannedIp;
                    break;
                case 8:
                    ret = JoinChannelResultBannedPc;
                    break;
                case 9:
                    ret = JoinChannelResultJoinedTooOften;
                    break;
                case 10:
                    ret = JoinChannelResultFull;
                    break;
                case 11:
                    ret = JoinChannelResultBadTicket;
                    break;
                case 12:
                    ret = JoinChannelResultNonexistent;
                    break;
                case 13:
                    ret = JoinChannelResultKickOff;
                    break;
                case 14:
                    ret = JoinChannelUserNeedPasswd;
                    break;
                case 15:
                    ret = JoinChannelASidRecycled;
                    break;
                case 16:
                    ret = JoinChannelUserTopSidLimit;
                    break;
                case 17:
                    ret = JoinChannelSubSidFull;
                    break;
                case 18:
                    ret = JoinChannelSubSidLimit;
                    break;
                case 19:
                    ret = JoinChannelGuestAccessLimit;
                    break;
                case 20:
                    ret = JoinChannelVipLimit;
                    break;
                case 21:
                    ret = JoinChannelChargeLimit;
                    break;
                case 100:
                    ret = JoinChannelResultProxyAInvalidReq;
                    break;
                case 101:
                    ret = JoinChannelResultProxyANonExistent;
                    break;
                case 102:
                    ret = JoinChannelResultProxyASessionRemoved;
                    break;
                case 103:
                    ret = JoinChannelResultProxyANeedKickOtherClient;
                    break;
                case 104:
                    ret = JoinChannelResultTimeout;
                    break;
                case 1024:
                    ret = JoinChannelResultUnkown;
                    break;
            }
            return ret;
        }
    }



    /**
     * Buddy verify type with codes 0 to 4, used by BuddyVerify and MyBuddyVerify.
     */
    public enum BuddyVerifyType {
        BuddyVerifyTypeCheckNothing(0),
        BuddyVerifyTypeCheckByBuddy(1),
        BuddyVerifyTypeRejectAll(2),
        BuddyVerifyTypeCheckExp(3),
        BuddyVerifyTypeCheckQuestion(4);

        private int value;

        private BuddyVerifyType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 4 leave ret at BuddyVerifyTypeCheckNothing.
         */
        public static BuddyVerifyType valueOf(int value) {
            BuddyVerifyType ret = BuddyVerifyTypeCheckNothing;
            switch (value) {
                case 0:
                    ret = BuddyVerifyTypeCheckNothing;
                    break;
                case 1:
                    ret = BuddyVerifyTypeCheckByBuddy;
                    break;
                case 2:
                    ret = BuddyVerifyTypeRejectAll;
                    break;
                case 3:
                    ret = BuddyVerifyTypeCheckExp;
                    break;
                case 4:
                    ret = BuddyVerifyTypeCheckQuestion;
                    break;
            }
            return ret;
        }
    }


    /**
     * Group message display mode with codes 0 to 2, stored in mValue.
     */
    public enum GroupMsgDisplayMode {
        NoDisplay(0),
        RecvAndRemind(1),
        NumberOnly(2);

        private int mValue;

        private GroupMsgDisplayMode(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }

        /**
         * Codes outside 0 to 2 return NoDisplay through the explicit default.
         */
        public static GroupMsgDisplayMode valueOf(int value) {
            GroupMsgDisplayMode retValue = NoDisplay;
            switch (value) {
                case 0:
                    retValue = NoDisplay;
                    break;
                case 1:
                    retValue = RecvAndRemind;
                    break;
                case 2:
                    retValue = NumberOnly;
                    break;
                default:
                    retValue = NoDisplay;
                    break;
            }
            return retValue;
        }
    }



    /**
     * Login kick reason with codes 0 to 5.
     */
    public enum KickOffReason {
        LoginEventNotifyNoError(0),
        LoginEventNotifyUnknownError(1),
        LoginEventNotifyServerBroken(2),
        LoginEventNotifyGlobalBankick(3),
        LoginEventNotifyKickOut(4),
        LoginEventNotifyFreezeKick(5),;

        private int value = 0;

        private KickOffReason(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 5 leave ret at LoginEventNotifyNoError.
         */
        public static KickOffReason valueOf(int value) {
            KickOffReason ret = LoginEventNotifyNoError;
            switch (value) {
                case 0:
                    ret = LoginEventNotifyNoError;
                    break;
                case 1:
                    ret = LoginEventNotifyUnknownError;
                    break;
                case 2:
                    ret = LoginEventNotifyServerBroken;
                    break;
                case 3:
                    ret = LoginEventNotifyGlobalBankick;
                    break;
                case 4:
                    ret = LoginEventNotifyKickOut;
                    break;
                case 5:
                    ret = LoginEventNotifyFreezeKick;
                    break;
            }
            return ret;
        }
    }

    /**
     * Login result with codes in groups: 0 to 13, 50 to 71, 100, 200 to 206, and 300 to 303.
     */
    public enum LoginResult {
        LoginResultSucceeded(0),
        LoginResultUnknownError(1),
        LoginResultInvalidReq(2),
        LoginResultPasswdError(3),
        LoginResultUserNonexist(4),
        LoginResultUserKick(5),
        LoginResultUserGlobalban(6),
        LoginResultUserFreeze(7),
        LoginResultUdbNotenable(8),
        LoginResultServerUnreachable(9),
        LoginResultProxyOutOfDate(10),
        LoginResultRetryVerify(11),
        LoginResultRetryFreeze(12),
        LoginResultImReconnecting(13),
        LoginUdbNeedPiccodeVerify(50),
        LoginUdbNeedNextVerify(51),
        LoginUdbTicketError(52),
        LoginUdbLocket(53),
        LoginUdbFrozen(54),
        LoginUdbReject(55),
        LoginUdbModTokenErr(56),
        LoginUdbHWTokenErr(57),
        LoginUdbSecQuestionErr(58),
        LoginUdbSmsCodeErr(59),
        LoginUdbYidLoginLimit(60),
        LoginUdbNoLoginAuth(61),
        LoginUdbAccinfoErr(62),
        LoginUdbOtpErr(63),
        LoginUdbSmsVerifyLimit(64),
        LoginUdbServerBanned(65),
        LoginUdbLserNoWebLoginAuth(66),
        LoginUdbRetry(67),
        LoginUdbParamErr(68),
        LoginUdbAnonymRequestTooMuch(69),
        LoginUdbAnonymLoginTooMuch(70),
        LoginUdbAnonymBanIp(71),
        LoginResultAccountNotAvailable(100),
        LoginResultTimeout(200),
        LoginResultPending(201),
        LoginResultInvalidLoginInfo(202),
        LoginResultNoNetwork(203),
        LoginResultUserNotInHistory(204),
        LoginResultPicCodeFailed(205),
        LoginResultLoginLinkConnErr(206),
        LoginResultLbsError(300),
        LoginResultServerError(301),
        LoginResultNetBroken(302),
        LoginResultLinkdClosed(303);

        private int value = 0;
        LoginResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code in the gaps between the groups, such as 14 or 250, returns
         * LoginResultSucceeded, the same constant as 0.
         */
        public static LoginResult valueOf(int value) {
            switch (value) {
                case 0:
                    return LoginResultSucceeded;
                case 1:
                    return LoginResultUnknownError;
                case 2:
                    return LoginResultInvalidReq;
                case 3:
                    return LoginResultPasswdError;
                case 4:
                    return LoginResultUserNonexist;
                case 5:
                    return LoginResultUserKick;
                case 6:
                    return LoginResultUserGlobalban;
                case 7:
                    return LoginResultUserFreeze;
                case 8:
                    return LoginResultUdbNotenable;
                case 9:
                    return LoginResultServerUnreachable;
                case 10:
                    return LoginResultProxyOutOfDate;
                case 11:
                    return LoginResultRetryVerify;
                case 12:
                    return LoginResultRetryFreeze;
                case 13:
                    return LoginResultImReconnecting;
                case 50:
                    return LoginUdbNeedPiccodeVerify;
                case 51:
                    return LoginUdbNeedNextVerify;
                case 52:
                    return LoginUdbTicketError;
                case 53:
                    return LoginUdbLocket;
                case 54:
                    return LoginUdbFrozen;
                case 55:
                    return LoginUdbReject;
                case 56:
                    return LoginUdbModTokenErr;
                case 57:
                    return LoginUdbHWTokenErr;
                case 58:
                    return LoginUdbSecQuestionErr;
                case 59:
                    return LoginUdbSmsCodeErr;
                case 60:
                    return LoginUdbYidLoginLimit;
                case 61:
                    return LoginUdbNoLoginAuth;
                case 62:
                    return LoginUdbAccinfoErr;
                case 63:
                    return LoginUdbOtpErr;
                case 64:
                    return LoginUdbSmsVerifyLimit;
                case 65:
                    return LoginUdbServerBanned;
                case 66:
                    return LoginUdbLserNoWebLoginAuth;
                case 67:
                    return LoginUdbRetry;
                case 68:
                    return LoginUdbParamErr;
                case 69:
                    return LoginUdbAnonymRequestTooMuch;
                case 70:
                    return LoginUdbAnonymLoginTooMuch;
                case 71:
                    return LoginUdbAnonymBanIp;
                case 100:
                    return LoginResultAccountNotAvailable;
                case 200:
                    return LoginResultTimeout;
                case 201:
                    return LoginResultPending;
                case 202:
                    return LoginResultInvalidLoginInfo;
                case 203:
                    return LoginResultNoNetwork;
                case 204:
                    return LoginResultUserNotInHistory;
                case 205:
                    return LoginResultPicCodeFailed;
                case 206:
                    return LoginResultLoginLinkConnErr;
                case 300:
                    return LoginResultLbsError;
                case 301:
                    return LoginResultServerError;
                case 302:
                    return LoginResultNetBroken;
                case 303:
                    return LoginResultLinkdClosed;
                default:
                    return LoginResultSucceeded;
            }
        }
    }


    /**
     * Client kind with codes 0 to 4, where 4 is ClientTypeUnknown.
     */
    public enum ClientType {
        ClientTypePC(0),
        ClientTypePhone(1),
        ClientTypeWeb(2),
        ClientTypePad(3),
        ClientTypeUnknown(4);

        private int value = 0;
        ClientType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * An unlisted code such as 5 returns ClientTypePC (0), not ClientTypeUnknown.
         */
        public static ClientType valueOf(int value) {
            switch (value) {
                case 0:
                    return ClientTypePC;
                case 1:
                    return ClientTypePhone;
                case 2:
                    return ClientTypeWeb;
                case 3:
                    return ClientTypePad;
                case 4:
                    return ClientTypeUnknown;
                default:
                    return ClientTypePC;
            }
        }
    }


    /**
     * Platform kind with codes 0 to 6, used by UserStatus.
     */
    public enum PlatformType {
        PlatformTypeUnknown(0),
        PlatformTypeWindows(1),
        PlatformTypeAndroid(2),
        PlatformTypeIOS(3),
        PlatformTypeSymbian(4),
        PlatformTypeWindowsPhone(5),
        PlatformTypeMAC(6);

        private int value = 0;
        PlatformType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 6 return PlatformTypeUnknown, the same constant as 0.
         */
        public static PlatformType valueOf(int value) {
            switch (value) {
                case 0:
                    return PlatformTypeUnknown;
                case 1:
                    return PlatformTypeWindows;
                case 2:
                    return PlatformTypeAndroid;
                case 3:
                    return PlatformTypeIOS;
                case 4:
                    return PlatformTypeSymbian;
                case 5:
                    return PlatformTypeWindowsPhone;
                case 6:
                    return PlatformTypeMAC;
                default:
                    return PlatformTypeUnknown;
            }
        }
    }


    /**
     * Login config key with codes 0 to 3.
     */
    public enum LoginConfigKey {
        LoginConfigProxyAServerHostName(0),
        LoginConfigProxyAServerPorts(1),
        LoginConfigProxyAServerIsFallbackEnabled(2),
        LoginConfigProxyAWebDnsServer(3);

        private int value = 0;
        LoginConfigKey(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 3 return LoginConfigProxyAServerHostName.
         */
        public static LoginConfigKey valueOf(int value) {
            switch (value) {
                case 0:
                    return LoginConfigProxyAServerHostName;
                case 1:
                    return LoginConfigProxyAServerPorts;
                case 2:
                    return LoginConfigProxyAServerIsFallbackEnabled;
                case 3:
                    return LoginConfigProxyAWebDnsServer;
                default:
                    return LoginConfigProxyAServerHostName;
            }
        }
    }


    /**
     * Call result with codes 0 to 4.
     */
    public enum ModelCallResult {
        ModelCallResultOk(0),
        ModelCallResultNetworkBroken(1),
        ModelCallResultInProgress(2),
        ModelCallResultError(3),
        ModelCallResultNoPermission(4);

        private int value = 0;
        ModelCallResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 4 return ModelCallResultOk.
         */
        public static ModelCallResult valueOf(int value) {
            switch (value) {
                case 0:
                    return ModelCallResultOk;
                case 1:
                    return ModelCallResultNetworkBroken;
                case 2:
                    return ModelCallResultInProgress;
                case 3:
                    return ModelCallResultError;
                case 4:
                    return ModelCallResultNoPermission;
                default:
                    return ModelCallResultOk;
            }
        }
    }


    /**
     * Free gift result with codes 0 to 12 and 100.
     */
    public enum EntFreeGiftResult {
        EntFreeGiftResult_SUCCESSFUL(0),
        EntFreeGiftResult_NOT_ENOUGH(1),
        EntFreeGiftResult_SENDTOONESELF(2),
        EntFreeGiftResult_NOTONFIRSTMIC(3),
        EntFreeGiftResult_TICKET_NOTASINGER(4),
        EntFreeGiftResult_FAILURE(5),
        EntFreeGiftResult_NO_BINDING(6),
        EntFreeGiftResult_WRONG_SEXUAL_TICKET(7),
        EntFreeGiftResult_SEXUAL_TICKET_INFO(8),
        EntFreeGiftResult_PC_LIMIT(9),
        EntFreeGiftResult_TIME_LIMIT(10),
        EntFreeGiftResult_VOTE_PAUSE(11),
        EntFreeGiftResult_ACT_END(12),
        EntFreeGiftResult_QUERY(100);

        private int value = 0;
        EntFreeGiftResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes 13 to 99 and any other unlisted code return EntFreeGiftResult_SUCCESSFUL.
         */
        public static EntFreeGiftResult valueOf(int value) {
            switch (value) {
                case 0:
                    return EntFreeGiftResult_SUCCESSFUL;
                case 1:
                    return EntFreeGiftResult_NOT_ENOUGH;
                case 2:
                    return EntFreeGiftResult_SENDTOONESELF;
                case 3:
                    return EntFreeGiftResult_NOTONFIRSTMIC;
                case 4:
                    return EntFreeGiftResult_TICKET_NOTASINGER;
                case 5:
                    return EntFreeGiftResult_FAILURE;
                case 6:
                    return EntFreeGiftResult_NO_BINDING;
                case 7:
                    return EntFreeGiftResult_WRONG_SEXUAL_TICKET;
                case 8:
                    return EntFreeGiftResult_SEXUAL_TICKET_INFO;
                case 9:
                    return EntFreeGiftResult_PC_LIMIT;
                case 10:
                    return EntFreeGiftResult_TIME_LIMIT;
                case 11:
                    return EntFreeGiftResult_VOTE_PAUSE;
                case 12:
                    return EntFreeGiftResult_ACT_END;
                case 100:
                    return EntFreeGiftResult_QUERY;
                default:
                    return EntFreeGiftResult_SUCCESSFUL;
            }
        }
    }


    /**
     * Paid gift result with codes 0 to 14.
     */
    public enum EntPaidGiftResult {
        EntPaidGiftResult_SUCCESSFUL(0),
        EntPaidGiftResult_NOT_ENOUCH(1),	//not enough to send the gift
        EntPaidGiftResult_SENDTOONESELF(2),
        EntPaidGiftResult_NOTONFIRSTMIC(3),
        EntPaidGiftResult_TICKET_NOTASINGER(4),
        EntPaidGiftResult_FAILURE(5),
        EntPaidGiftResult_UNUSE(6),				//the gift not use
        EntPaidGiftResult_NEEDUPDATE(7),		//client needs update
        EntPaidGiftResult_AUTH_FORWEB(8),			//auth failure web
        EntPaidGiftResult_EXCEED_LIMIT(9),
        EntPaidGiftResult_USER_OP_FREQUENTLY(10),
        EntPaidGiftResult_USER_NOT_IN_MATCH(11),
        EntPaidGiftResult_VOTESRV_ERR(12),              //vote srv system err
        EntPaidGiftResult_VOTE_ALREADY_END(13),         //the vote activity is finished
        EntPaidGiftResult_VOTE_PAUSE( 14 );				//the vote activity is paused

        private int value = 0;
        EntPaidGiftResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes outside 0 to 14 return EntPaidGiftResult_SUCCESSFUL.
         */
        public static EntPaidGiftResult valueOf(int value) {
            switch (value) {
                case 0:
                    return EntPaidGiftResult_SUCCESSFUL;
                case 1:
                    return EntPaidGiftResult_NOT_ENOUCH;
                case 2:
                    return EntPaidGiftResult_SENDTOONESELF;
                case 3:
                    return EntPaidGiftResult_NOTONFIRSTMIC;
                case 4:
                    return EntPaidGiftResult_TICKET_NOTASINGER;
                case 5:
                    return EntPaidGiftResult_FAILURE;
                case 6:
                    return EntPaidGiftResult_UNUSE;
                case 7:
                    return EntPaidGiftResult_NEEDUPDATE;
                case 8:
                    return EntPaidGiftResult_AUTH_FORWEB;
                case 9:
                    return EntPaidGiftResult_EXCEED_LIMIT;
                case 10:
                    return EntPaidGiftResult_USER_OP_FREQUENTLY;
                case 11:
                    return EntPaidGiftResult_USER_NOT_IN_MATCH;
                case 12:
                    return EntPaidGiftResult_VOTESRV_ERR;
                case 13:
                    return EntPaidGiftResult_VOTE_ALREADY_END;
                case 14:
                    return EntPaidGiftResult_VOTE_PAUSE;
                default:
                    return EntPaidGiftResult_SUCCESSFUL;
            }
        }
    }


    /**
     * Reply to a buddy request with codes 1 to 7.
     */
    public enum AddBuddyResponse {
        AddBuddyResponseAccepted(1),
        AddBuddyResponseRejected(2),
        AddBuddyResponseCanceled(3),
        AddBuddyResponseExpError(4),
        AddBuddyResponseAnswerError(5),
        AddBuddyResponseAnswerRightWaitCheck(6),
        AddBuddyResponseAlreadyBuddy(7);

        private int value = 0;
        AddBuddyResponse(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * There is no code 0, so 0 and codes above 7 return AddBuddyResponseAccepted, the same
         * constant as 1.
         */
        public static AddBuddyResponse valueOf(int value) {
            switch (value) {
                case 1:
                    return AddBuddyResponseAccepted;
                case 2:
                    return AddBuddyResponseRejected;
                case 3:
                    return AddBuddyResponseCanceled;
                case 4:
                    return AddBuddyResponseExpError;
                case 5:
                    return AddBuddyResponseAnswerError;
                case 6:
                    return AddBuddyResponseAnswerRightWaitCheck;
                case 7:
                    return AddBuddyResponseAlreadyBuddy;
                default:
                    return AddBuddyResponseAccepted;
            }
        }
    }


    /**
     * Gift kind, 0 paid or 1 free, used by EntGiftInfo.
     */
    public enum EntGiftType {
        EntGiftType_Paid(0),
        EntGiftType_Free(1);

        private int value = 0;
        EntGiftType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 0 and 1 returns EntGiftType_Paid.
         */
        public static EntGiftType valueOf(int value) {
            switch (value) {
                case 0:
                    return EntGiftType_Paid;
                case 1:
                    return EntGiftType_Free;
                default:
                    return EntGiftType_Paid;
            }
        }
    }


    /**
     * Network kind with codes 0, 1, 2, 4 and 5; there is no code 3.
     */
    public enum NetworkType {
        NT_Unknown(0), NT_2G(1), NT_3G(2), NT_4G(4), NT_Wifi(5);
        private int value = 0;
        NetworkType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Code 3 and any other unlisted code return NT_Unknown, the same constant as 0.
         */
        public static NetworkType valueOf(int value) {
            switch (value) {
                case 0 :
                    return NT_Unknown;
                case 1:
                    return NT_2G;
                case 2:
                    return NT_3G;
                case 4:
                    return NT_4G;
                case 5:
                    return NT_Wifi;
                default:
                    return NT_Unknown;
            }
        }
    }


    /**
     * Protocol kind with codes 0 to 2, stored in mValue.
     */
    public enum ProtocolType {
        PCProtocol(0),
        ProxyAProtocol(1),
        ProxyBProtocol(2);

        ProtocolType(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Unlike most enums here, the fallback is ProxyAProtocol (1), not the 0 constant, so a
         * code such as 5 reads as ProxyAProtocol.
         */
        public static ProtocolType valueOf(int v) {
            switch (v) {
                case 0 :
                    return PCProtocol;
                case 1 :
                    return ProxyAProtocol;
                case 2 :
                    return ProxyBProtocol;
                default :
                    return ProxyAProtocol;
            }
        }

        private int mValue;
    }


    /**
     * Accepted encoding with codes 0 to 2.
     */
    public enum HttpAcceptEncoding {
        HttpAcceptEncodingIdentity(0),
        HttpAcceptEncodingGzip(1),
        HttpAcceptEncodingDeflate(2);

        HttpAcceptEncoding(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Codes outside 0 to 2 return HttpAcceptEncodingIdentity, the same constant as 0.
         */
        public static HttpAcceptEncoding valueOf(int v) {
            switch (v) {
                case 0:
                    return HttpAcceptEncodingIdentity;
                case 1 :
                    return HttpAcceptEncodingGzip;
                case 2 :
                    return HttpAcceptEncodingDeflate;
                default :
                    return HttpAcceptEncodingIdentity;
            }
        }

        private int mValue;
    }


    /**
     * Request method, 0 or 1.
     */
    public enum HttpMethod {
        HttpMethodGet(0),
        HttpMethodPost(1);

        HttpMethod(int v) {
            this.mValue = v;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Any code other than 0 and 1 returns HttpMethodGet.
         */
        public static HttpMethod valueOf(int v) {
            switch (v) {
                case 0 :
                    return HttpMethodGet;
                case 1 :
                    return HttpMethodPost;
                default :
                    return HttpMethodGet;
            }
        }

        private int mValue;
    }
}
