/*
 * Converts between the protocol message classes (the nano Fts* types) and the app's own data
 * classes for rooms, seats, labels, revenue, privileges and levels, gang-up games, PK games and
 * room themes. Every function is a stateless extension that builds a fresh object from its
 * receiver's fields. Several converters build on each other: room info uses the room-key, owner
 * and label converters, and the level-detail and level-up converters reuse the privilege
 * converter. The converters that accept a nullable receiver fall back to zero or default values
 * instead of throwing.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.protocol.nano.FtsCommon
import com.duowan.makefriends.common.protocol.nano.FtsFans
import com.duowan.makefriends.common.protocol.nano.FtsGift
import com.duowan.makefriends.common.protocol.nano.FtsPkProto
import com.duowan.makefriends.common.protocol.nano.FtsRevenue
import com.duowan.makefriends.common.protocol.nano.FtsRoom
import com.duowan.makefriends.common.protocol.nano.FtsUser
import com.duowan.makefriends.common.protocol.nano.FtsWeekstar
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeId
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelDetail
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpGameInfo
import com.duowan.makefriends.common.provider.xunhuan.data.GangUpListInfo
import com.duowan.makefriends.common.provider.xunhuan.data.PKTemplateConfig
import com.duowan.makefriends.common.provider.xunhuan.data.RoomBgData
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey
import com.duowan.makefriends.common.provider.xunhuan.data.RoomLabel
import com.duowan.makefriends.common.provider.xunhuan.data.RoomOwnerInfo
import com.duowan.makefriends.common.provider.xunhuan.data.RoomRecommendInfo
import com.duowan.makefriends.common.provider.xunhuan.data.UserInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhPKGameStatus
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomLabelType
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate

/**
 * A null RoomId yields RoomKey(0, 0, 0), and each field defaults to 0L on its own.
 */
fun FtsCommon.RoomId?.toRoomKey() : RoomKey {
    return RoomKey(this?.sid ?: 0L, this?.ssid ?: 0L, this?.vid ?: 0L)
}

/**
 * The labelled receiver is required because inside apply the unqualified sid, ssid and vid would
 * resolve to the new proto's own fields, not the RoomKey's.
 */
fun RoomKey.toProtoRoomId() : FtsCommon.RoomId {
    return FtsCommon.RoomId().apply {
        this.setSid(this@toProtoRoomId.sid)
        this.setSsid(this@toProtoRoomId.ssid)
        this.setVid(this@toProtoRoomId.vid)
    }
}

fun FtsCommon.MasterInfo?.toRoomOwnerInfo() : RoomOwnerInfo {
    // The boolean is true only when status equals 0; for a null MasterInfo the comparison is null
    // == 0, so it is false, and uid and time become 0.
    return RoomOwnerInfo(this?.uid ?: 0L, this?.status == 0, this?.time ?: 0L)
}

fun FtsRoom.PUserLoginRoomRes.toHeartbeatInfo() = HeartbeatInfo(interval, timeout, timestamp)

fun FtsCommon.SeatUserInfo?.toRoomSeatUserInfo(): RoomSeatUserInfo {
    return this?.run {
        // For an occupied seat (uid > 0) the third argument is true when micState is 1 or
        // userStatus is 2; for an empty seat only userStatus 2 counts. For example, uid 5 with
        // micState 1 and userStatus 0 gives true, but uid 0 with micState 1 gives false. The
        // fourth argument is true only when seatState is 0, and a null receiver returns a default
        // RoomSeatUserInfo().
        RoomSeatUserInfo(
            uid, seatIndex, if (uid > 0L) (micState == 1 || userStatus == 2) else userStatus == 2, seatState == 0, TSex.valueOf(sex), userStatus)
    } ?: RoomSeatUserInfo()
}

/**
 * Arguments are positional, so their order must match the RoomInfo constructor; the ninth is
 * always an empty string, and templateType is narrowed to Int before the XhRoomTemplate lookup.
 */
fun FtsCommon.RoomInfo.toRoomInfo() : RoomInfo {
    return RoomInfo(
        roomId.toRoomKey(),
        name,
        subject,
        introduction,
        masterInfo.toRoomOwnerInfo(),
        labels.map { it.toRoomLabel() },
        userCount,
        isLocked,
        "",
        createIp,
        createTime,
        XhRoomTemplate.fromIntType(templateType.toInt()),
        gangUpGameIds,
        templateImg,
        location
    )
}

/**
 * A null seat list becomes an empty list, so callers never receive null here.
 */
fun FtsRoom.PUserChangeSeatRes.toUserChangeSeatResData() : UserChangeSeatResData {
    return UserChangeSeatResData(
        this.roomId.toRoomKey(),
        oldSeat,
        newSeat,
        seatUsers?.map { it.toRoomSeatUserInfo() }?.toList() ?: arrayListOf()
    )
}

fun FtsRoom.PRoomRecommendInfo.toRoomRecommendInfo(): RoomRecommendInfo {
    return RoomRecommendInfo(id, roomId.toRoomKey(), mainTitle, subTitle, url, null)
}

fun FtsCommon.Label.toRoomLabel(): RoomLabel {
    // The type is narrowed to Int for the enum lookup, and color is widened to Long; toProtoLabel
    // narrows it back with toInt.
    return RoomLabel(labelId, XhRoomLabelType.fromValue(type.toInt()), name, color.toLong(), feature, visible)
}
/**
 * Inverse of toRoomLabel: the enum's numeric value is written back as the proto type.
 */
fun RoomLabel.toProtoLabel(): FtsCommon.Label {
    return FtsCommon.Label().also {
        it.setLabelId(labelId)
        it.setType(type.value)
        it.setName(name)
        it.setColor(color.toInt())
        it.setFeature(feature)
        it.setVisible(visible)
    }
}

fun FtsRevenue.RichManInfo.toXhRichManInfo() : XhRichManInfo {
    return XhRichManInfo(userId, name, avatarUrl, isOnline, balance)
}

fun FtsRevenue.PropInfo.toXhRichManPropInfo() : XhRichManPropInfo {
    // The count is narrowed to Int.
    return XhRichManPropInfo(propId, count.toInt(), expireTime)
}

fun FtsRoom.PSeatsInfoBroadcast.toXhSeatChangeDetailInfo() : XhSeatChangeDetailInfo {
    // isChangeByMaster is true whenever the operator differs from the seat's user. For example,
    // operator 7 acting on uid 9 gives true, while uid 9 acting on its own seat gives false.
    return XhSeatChangeDetailInfo(changeType = seatStatus, seatIndex = seatIndex, uid = uid, isChangeByMaster = operatorUid != uid, optCode = micStatus)
}

fun FtsFans.PUserRoomInfo.toPUserRoomInfo() : PUserRoomInfo {
    // The fan, follow and subscribe counts come from the nested status, and the room goes through
    // toRoomInfo.
    return PUserRoomInfo(
        status.uid,
        status.fansCount,
        status.followCount,
        status.subscribeCount,
        roomInfo.toRoomInfo()
    )
}


fun FtsGift.PGiftIsInActivityRes.toRoomActivityInfo(): RoomActivityInfo {
    // The activity flag is set only when isInActivity is true and the text is non-null and
    // non-empty; a null text becomes "", and all four times are narrowed to Int.
    return RoomActivityInfo(
        isInActivity() && getText() != null && getText().length > 0, getText() ?: "", getRemainTime().toInt(),
        getServerTime().toInt(), getStartTime().toInt(), getEndTime().toInt()
    )
}

/**
 * The online-style flag is true only for status 0, and the gender value goes through TSex.valueOf.
 */
fun FtsRoom.PRecommendHostInfo.toRecommendCompereInfo() =
    RecommendCompereInfo(uid, mainTitle, image, subTitle, status == 0, roomId.toRoomKey(), TSex.valueOf(gender), info, url, null)

fun FtsWeekstar.WeekStarEntrance.toXhWeakStartEntrance(): XhWeakStartEntrance{
    return XhWeakStartEntrance(
        name,
        startTime,
        endTime,
        url
    )
}

/**
 * The numeric role is resolved through XhRoomUserRole.fromValue.
 */
fun  FtsCommon.ParticipantInfo.toXhRoomParticipantInfo(): XhRoomParticipantInfo{
    return XhRoomParticipantInfo(
        uid = uid,
        role = XhRoomUserRole.fromValue(role)
    )
}

fun FtsUser.PGetUserLevelInfoRes.toXhUserLevelInfo(): XhUserLevelInfo{
    return XhUserLevelInfo(
        level, experience, levelUrl
    )
}

fun FtsUser.PrivilegeInfo.toXhPrivilegeInfo(): XhPrivilegeInfo{
    return XhPrivilegeInfo(
        id,
        name,
        iconUrl,
        level,
        extendContent,
        type,
        newid.toXhPrivilegeId()
    )
}

/**
 * Both privilege lists are converted item by item with toXhPrivilegeInfo, keeping their order.
 */
fun FtsUser.PGetUserLevelDetailRes.toXhUserLevelDetail(): XhUserLevelDetail{
    return XhUserLevelDetail(
        level,
        exp,
        currentLevelExp,
        nextLevelExp,
        todayExp,
        todayExpLimit,
        grownValue,
        nextLevel,
        rank,
        privilegeListGeted = privilegeListGeted.map { it.toXhPrivilegeInfo() }.toList(),
        privilegeListWillGet = privilegeListWillGet.map { it.toXhPrivilegeInfo() }.toList(),
        userGrownSpeedRate = userGrownSpeedRate
    )
}

fun FtsUser.PGetUserPrivilegeRes.toXhUserPrivilege(): XhUserPrivilege{
    return XhUserPrivilege(
        uid,
        privilegeIdList = privilegeIdList.toList()
    )
}

fun FtsCommon.PrivilegeId.toXhPrivilegeId(): XhPrivilegeId{
    return XhPrivilegeId(
        id,
        subId
    )
}

/**
 * The plain id list is copied with toList, while each entry of the new id list is converted with
 * toXhPrivilegeId.
 */
fun FtsCommon.UserGrownInfo.toXhUserGrownInfo(): XhUserGrownInfo{
    return XhUserGrownInfo(
        level,
        experience,
        levelUrl,
        privilegeIdList = privilegeIdList.toList(),
        newPrivilegeIdList = newPrivilegeIdList.map { it.toXhPrivilegeId() }.toList()
    )
}

fun FtsUser.PUserLevelUpNotify.toXhUserLevelUpNotify(): XhUserLevelUpNotify{
    return XhUserLevelUpNotify(
        level = level,
        levelUrl = levelUrl,
        awardDiamond = awardDiamond,
        privilegeListGet = privilegeListGet.map { it.toXhPrivilegeInfo() }.toList()
    )
}

/**
 * smallRoomRole is narrowed to Int before the XhRoomRole lookup.
 */
fun FtsRoom.RoomRoleInfo.toRoomRoleInfo(): RoomRoleInfo{
    return RoomRoleInfo(
        uid,
        XhRoomRole.fromValue(smallRoomRole.toInt())
    )
}

fun FtsRoom.PGameGangUpGameInfo.toGangUpGameInfo(): GangUpGameInfo {
    return GangUpGameInfo(gameId, gameName, gameIcon, gameDesc, gameUrl, sortIndex, gameType, tagText, tagColor)
}

fun FtsRoom.PGameGangUpListInfo.toGangUpListInfo(): GangUpListInfo {
    // Each nested game entry is converted with toGangUpGameInfo, keeping the server's order.
    return GangUpListInfo(title, categoryId, iconUrl, gangUpGameInfos.map { it.toGangUpGameInfo() }.toList())
}

/**
 * 玩玩PK数据对齐
 */
fun FtsPkProto.GameStatus.toXhPKGameStatus(): XhPKGameStatus{
    // The scores become a map from score to bonus, and toMap keeps the last pair for a repeated
    // key. For example, entries (10, 1) and (10, 3) give {10=3}.
    return XhPKGameStatus(
        gameId,
        startTime,
        option.toPKTemplateConfig(),
        state,
        round,
        winnerScore,
        loserScore,
        duration,
        elapsed,
        scores.map { it.getScore() to it.getBonus() }.toMap(),
        bonus,
        totalScore,
        rank,
        host.toUserInfo(),
        guest.toUserInfo()
    )
}

/**
 * The proto's mode becomes pkDuration, count becomes punishDuration and label becomes intro;
 * toProtoOption applies the same mapping in reverse.
 */
fun FtsPkProto.Option.toPKTemplateConfig(): PKTemplateConfig{
    return PKTemplateConfig(
        pkDuration = mode,
        punishDuration = count,
        intro = label
    )
}

fun PKTemplateConfig.toProtoOption(): FtsPkProto.Option {
    return FtsPkProto.Option().also {
        it.mode = pkDuration
        it.count = punishDuration
        it.setLabel(intro)
    }
}

fun FtsPkProto.UserInfo.toUserInfo(): UserInfo {
    return UserInfo(
        userId, name, avatar, score, level
    )
}

/**
 * 小房间数据类型转换
 */

fun FtsRoom.PUserInOutRoomBroadcast.toSmallRoomUserChangeInfo(): SmallRoomUserChangeInfo{
    // A null userGrownInfo gives a null grownInfo instead of a default; curCount and kicked are
    // renamed to userCount and isKicked.
    return SmallRoomUserChangeInfo(
        role = XhRoomUserRole.fromValue(this.userRole),
        uid = uid,
        isJoin = isJoin,
        userCount = curCount,
        isKicked = kicked,
        grownInfo = userGrownInfo?.toXhUserGrownInfo()
    )
}

fun FtsRoom.PRoomThemeInfo.toRoomBgData(): RoomBgData {
    // Every string field is trimmed of surrounding whitespace, while ids, types, the expiry
    // timestamp and the in-use flag are copied as they are.
    return RoomBgData(
        themeId = themeId,
        themeType = themeType,
        templateType = templateType,
        rate =  rate.trim(),
        bgIcon =  bgIcon.trim(),
        bgName =  bgName.trim(),
        bgUrl =  bgUrl.trim(),
        lableName =  lableName.trim(),
        lableUrl =  lableUrl.trim(),
        seatIcon =  seatIcon.trim(),
        expireTimestamp = expireTimestamp,
        isUsing = isUsing
    )
}

fun FtsPkProto.RunningInfo.toPKRunningInfo(): PKRunningInfo {
    // Copies only the timestamp and state of the running PK.
    return PKRunningInfo(
        timestamp, state
    )
}
