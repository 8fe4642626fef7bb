package com.yy.sdk;

import java.util.List;
import java.util.Map;

/**
 * Each record is matched field by field purely by position. Every unmarshal pops in exactly the
 * order its marshal pushes, and that order often differs from the declaration order. Adding,
 * removing or reordering a push without the matching pop shifts every later field.
 */
public class TypeInfo {
    public static class BuddyVerify implements Packable {
        public String question;
        public boolean canAddByExp;
        public long minExp;
        public BuddyVerifyType verifyType = BuddyVerifyType.BuddyVerifyTypeCheckNothing;

        /**
         * Always returns true. Long fields cast to int keep only their low 32 bits, so 4294967297
         * goes out as 1, while 3000000000 goes out as int -1294967296 with the same bits.
         */
        public boolean marshal(PackHelper p) {
            p.push(this.verifyType.getValue());
            p.push(this.question);
            p.push((int) this.minExp);
            p.push(this.canAddByExp);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            // The type travels as its int code from getValue and is mapped back through
            // BuddyVerifyType.valueOf.
            this.verifyType = BuddyVerifyType.valueOf(p.popInt());
            this.question = p.popString();
            // minExp was sent as 32 bits, so only values up to 4294967295 survive the round trip.
            this.minExp = p.popUint();
            this.canAddByExp = p.popBool();
        }
    }

    public static class BuddyVerifyInfo implements Packable {
        public BuddyVerify verify;
        public long uid;
        public BuddyVerifyResult result = BuddyVerifyResult.BuddyVerifySuccess;

        public boolean marshal(PackHelper p) {
            p.push((int) this.uid);
            p.push(this.result.getValue());
            // The nested BuddyVerify is written in place after result, and unmarshal reads it back
            // at that point with popPackable.
            p.push(this.verify);
            return true;
        }

        public void unmarshal(UnPackHelper p) {
            this.uid = p.popUint();
            this.result = BuddyVerifyResult.valueOf(p.popInt());
            this.verify = p.popPackable(BuddyVerify.class);
        }
    }

    public static class ChannelMediaInfo implements Packable {
        public long iIPAddr;
        public long iNumOfTCPPorts;
        public long iNumOfUDPPorts;
        public List<Long> iTCPPorts;
        public List<Long> iUDPPorts;
        public long ispType;

        public boolean marshal(PackHelper p) {
            p.push((int) this.iIPAddr);
            // These counts are pushed as their own fields. Marshal does not take them from the
            // list sizes, so they can differ from the lists that follow.
            p.push((int) this.iNumOfTCPPorts);
            p.push((int) this.iNumOfUDPPorts);
            // Port lists go out as uint collections and come back as List<Long> from popUintList.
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

    public static class ChannelMicQueueInfo implements Packable {
        public boolean isDisable;
        public boolean isMute;
        public long ellapsedTime;
        public long totalTime;
        public long remainTime;

        public boolean marshal(PackHelper p) {
            // isMute is sent before isDisable, the reverse of the declaration order. Unmarshal
            // pops in the same reversed order.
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
            // userGroupId has no cast, so it is sent as a full 64-bit long and read with popLong.
            // The other ids here are 32-bit, and changing either side alone misaligns the fields
            // after it.
            p.push(this.userGroupId);
            p.push((int) this.timeStamp);
            // videoGroupId is declared before timeStamp but sent after it.
            p.push((int) this.videoGroupId);
            // The server list is nested ChannelMediaInfo records, read back with
            // popList(ChannelMediaInfo.class).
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

    public static class DynamicTokenInfo implements Packable {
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
            // The nested EntMoneyInfo comes first on the wire, ahead of every scalar field.
            p.push(this.yMoneyInfo);
            p.push(this.notifyText);
            p.push(this.confirmUrl);
            p.push(this.orderId);
            // The numeric ids and amounts are interleaved with the strings. uid, moneyType and
            // money sit between orderId and appData, and giftId and giftCount come last.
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
            // callbackAddr follows code directly. displayMessage, declared third, is sent last.
            p.push(this.callbackAddr);
            p.push(this.money);
            p.push(this.commission);
            p.push(this.urlKey);
            p.push(this.urlType);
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

    public static class FontDescriptor implements Packable {
        public long height;
        public long color;
        public long effects;
        public String name;

        public boolean marshal(PackHelper p) {
            // The wire order is name, effects, color, height, the exact reverse of the declaration
            // order.
            p.push(this.name);
            p.push((int) this.effects);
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

    public static class GMemberInfoDetail implements Packable {
        public long groupId;
        public long uid;
        public String nickName;
        /**
         * FEMALE is also what Gender.valueOf returns for unrecognised codes, so a default and an
         * unknown code look the same after decoding.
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
     * Gender travels as its int code, 0 to 2.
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
         * Overloads the built-in valueOf(String) and maps any code outside 0..2 to FEMALE. A
         * received 7 decodes as FEMALE and is re-sent as 0, so such codes do not round-trip.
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
            // status is a signed int pushed without a cast and read with popInt, unlike the
            // neighbouring 32-bit unsigned fields.
            p.push(this.status);
            p.push(this.busi);
            // The map is read back as Map<String, String> by popMap, so keys and values must both
            // be strings.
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
            // id is a long but is sent as 32 bits. msgId, fromUid, toUid and the state and count
            // fields are plain signed ints.
            p.push((int) this.id);
            p.push(this.msgId);
            p.push(this.fromUid);
            p.push(this.toUid);
            // timeStamp is pushed as a full 64-bit long and read with popLong, unlike id.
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
            // This must stay popLong to match the 64-bit push. Any other pop shifts text and
            // everything after it.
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
            // Every field except planeData is truncated to 32 bits on the way out.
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
            // planeData is the only 64-bit value in this record and is sent last, so it pairs with
            // the final popLong.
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

    public static class STextFontInfo implements Packable {
        public int height;
        public boolean bold;
        public boolean italic;
        public boolean underline;
        public boolean strikeout;
        public long color;
        public String fontName;

        public boolean marshal(PackHelper p) {
            // height is a signed int, sent without a cast and read with popInt.
            p.push(this.height);
            p.push(this.bold);
            p.push(this.italic);
            p.push(this.underline);
            p.push(this.strikeout);
            // color is sent as 32 bits. 0xFFFFFFFF goes out as int -1 and is read back unsigned by
            // popUint.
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

        /**
         * recordId is declared fourth but sent last, after expandInfo. Unmarshal pops it last to
         * match.
         */
        public boolean marshal(PackHelper p) {
            p.push((int) this.bizType);
            p.push((int) this.propsId);
            p.push((int) this.propsCount);
            p.push((int) this.senderUid);
            p.push(this.senderName);
            p.push((int) this.receiverUid);
            p.push(this.receiverName);
            p.push(this.expandInfo);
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
}
