package nativemap.java;

import com.yy.wrapper.PacketWriter;
import com.yy.wrapper.Marshallable2;
import com.yy.wrapper.PacketReader;

import java.util.List;

/**
 * 基础类型
 */
public class Types {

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

public static class SRoomWebEntryInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    // x, y, width and height are written as longs, so the peer must send and read 64-bit values
    // for each.
    pw.writeString(webUrl);
    pw.writeLong(x);
    pw.writeLong(y);
    pw.writeLong(width);
    pw.writeLong(height);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    webUrl = pr.readString();
    x = pr.readLong();
    y = pr.readLong();
    width = pr.readLong();
    height = pr.readLong();
}

/** h5页url */
public String    webUrl;
/** 相对窗口x */
public long    x;
/** 相对窗口y */
public long    y;
/** 图标的宽度 */
public long    width;
/** 图标的高度 */
public long    height;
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

public static class STribeUser implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(uid);
    pw.writeInt(role);
    pw.writeString(nick);
    pw.writeString(header);
    pw.writeInt(score);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    uid = pr.readLong();
    role = pr.readInt();
    nick = pr.readString();
    header = pr.readString();
    score = pr.readInt();
}

/** 用户uid */
public long    uid;
/** <br /> 1   普通角色; 2   leader; 3   报名中的未加入的用户;(未加入些字段无意义) */
public int    role;
public String    nick;
public String    header;
/** 积分(openplat接口才有积分,自己查询只有排前四才有积分) */
public int    score;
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

/**
 * SRoomId is three longs in field order. It is nested inside SRecommandRoomUserInfo, so its layout
 * also fixes where that record's data ends.
 */
public static class SRoomId implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(vid);
    pw.writeLong(sid);
    pw.writeLong(ssid);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    vid = pr.readLong();
    sid = pr.readLong();
    ssid = pr.readLong();
}

public long    vid;
public long    sid;
public long    ssid;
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

public static class SPrivilegeInfo implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeLong(id);
    pw.writeString(name);
    pw.writeString(iconUrl);
    pw.writeLong(needLevel);
    pw.writeString(extendContent);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    id = pr.readLong();
    name = pr.readString();
    iconUrl = pr.readString();
    needLevel = pr.readLong();
    extendContent = pr.readString();
}

/** 特权id */
public long    id;
/** 名称 */
public String    name;
/** 图标url */
public String    iconUrl;
/** 需要等级 */
public long    needLevel;
/** 扩展内容 */
public String    extendContent;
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

public static class SRoomEmotion implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    // This uses the same narrowing as SRoomEmotionConfig. emotionID and resultIndex are written as
    // 32-bit ints, so only values up to 4294967295 keep all their bits.
    pw.writeInt((int)emotionID);
    pw.writeInt((int)resultIndex);
    pw.writeLong(senderUid);
    pw.writeBoolean(isBigEmotion);
    // resultIndexs goes through the long-list writer and readLongList, not writeCollection and
    // readList. Both sides must keep that pairing.
    pw.writeLongCollection(resultIndexs);
    pw.writeInt(templateType);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    emotionID = pr.readUnsignedInt();
    resultIndex = pr.readUnsignedInt();
    senderUid = pr.readLong();
    isBigEmotion = pr.readBoolean();
    resultIndexs = pr.readLongList();
    templateType = pr.readInt();
}

/** 广播的表情ID */
public long    emotionID;
/** 结果动画索引 */
public long    resultIndex;
/** 发送uid */
public long    senderUid;
/** 是否是大表情 */
public boolean    isBigEmotion;
/** 结果动画索引，大表情数据有效 */
public List<Long>    resultIndexs;
/** 模板ID,由服务器与客户端约定后映射 */
public int    templateType;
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

public static class STribeGroupRank implements Marshallable2 {

@Override
public boolean marshal(PacketWriter pw) {
    pw.writeInt(rank);
    pw.writeInt(score);
    return true;
}

@Override
public void unmarshal(PacketReader pr) {
    rank = pr.readInt();
    score = pr.readInt();
}

/** 公会排名 */
public int    rank;
/** 公会积分 */
public int    score;
}

}
