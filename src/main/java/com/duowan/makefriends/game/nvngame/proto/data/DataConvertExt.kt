/*
 * Converts between the nano protocol messages for matching, PK results, grades and groups and the
 * app's own data classes. Only MatchUserInfoData is converted outward into a protocol message;
 * every other function reads a message. Match results are converted from the top down: each
 * MatchTeam passes its teamId to its users' info, so every converted user records which team it
 * belongs to. Group messages carry role and event values as numbers, which are turned into
 * EGroupRole and EGroupEvent through fromCode. The grade summary also reads the logged-in user's
 * uid from the login module when it builds season inherit info.
 */
package com.duowan.makefriends.game.nvngame.proto.data

import com.duowan.makefriends.common.protocol.nano.PkxdGroup
import com.duowan.makefriends.common.protocol.nano.PkxdMatch
import com.duowan.makefriends.common.protocol.nano.XhPkGrade
import com.duowan.makefriends.common.protocol.nano.XhPkInfo
import com.duowan.makefriends.common.provider.game.bean.GradeSeasonInheritInfo
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.game.gamecore.data.GameGradeChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameGradeInfo
import com.duowan.makefriends.game.gamecore.data.GameGradeScoreItem
import com.duowan.makefriends.game.gamecore.data.GameWinPointChangeInfo
import com.duowan.makefriends.game.gamecore.data.GameWinPointInfo
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupEvent
import com.duowan.makefriends.game.nvngame.room.proto.data.EGroupRole
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupEventNotifyData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupInfoNotifyData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupMemberInfoData
import com.duowan.makefriends.game.nvngame.room.proto.data.GroupSendMsgNotifyData

/**
 * Builds the outgoing message field by field; teamId is not written, so it is lost in a round
 * trip.
 */
fun MatchUserInfoData.convert(): PkxdMatch.MatchUserInfo{
    val userInfoData = PkxdMatch.MatchUserInfo()
    userInfoData.setSex(sex)
    userInfoData.setAge(age)
    userInfoData.setAvatarUrl(avatarUrl)
    userInfoData.setNickname(nickName)
    userInfoData.setUserId(uid)
    userInfoData.setGroupId(groupId)
    return userInfoData
}

/**
 * Sex and age are turned into Int. teamId defaults to empty when a user is converted outside a
 * MatchTeam.
 */
fun PkxdMatch.MatchUserInfo.convert(teamId:String = ""): MatchUserInfoData
= MatchUserInfoData(sex.toInt(), age.toInt(), avatarUrl, nickname, userId, groupId, teamId)

fun PkxdMatch.MatchResultUser.convert(teamId:String = ""): MatchResultUserData =
    MatchResultUserData(userInfo.convert(teamId), gameUrl, token, timestamp)

/**
 * Each user gets this team's teamId, e.g. team "A" with two users gives two MatchUserInfoData that
 * both hold teamId "A".
 */
fun PkxdMatch.MatchTeam.convert(): MatchTeamData =
    MatchTeamData(teamId, users.map { it.convert(teamId) })

fun PkxdMatch.MatchResult.convert(): MatchResultData =
    MatchResultData(gameId, teams.map { it.convert() })

fun XhPkInfo.PKWinPointNotify.convert(): GameWinPointChangeInfo {
    // Only winPoint and gameId come from the notify; the second GameWinPointInfo argument is
    // always 0 here.
    return GameWinPointChangeInfo(
        uid,
        GameWinPointInfo(
            winPoint,
            0,
            gameId
        ),
        winPointChange,
        changeTip
    )
}

fun XhPkInfo.PKUserGradeSummary.convert(): GameGradeChangeInfo =
    GameGradeChangeInfo(
        gradeInfo.convert(),
        scoreItems.map {
            it.convert()
        },
        gradeScore,
        starChange,
        gradeChange,
        gradeName,
        seasonInheritInfo?.let {
            // Runs only when seasonInheritInfo is non-null, otherwise the field stays null; the
            // uid is read from ILogin through Transfer each time this converts.
            GradeSeasonInheritInfo.fromInheritInfo(Transfer.getImpl(ILogin::class.java).myUid, it)
        }
    )

fun XhPkGrade.PKGradeInfo.convert(): GameGradeInfo =
    GameGradeInfo(
        grade,
        score,
        name,
        avatarUrl,
        winCount,
        lossCount,
        drawCount,
        streak
    )

fun XhPkGrade.PKScoreItem.convert(): GameGradeScoreItem =
    GameGradeScoreItem(
        score,
        rank,
        name
    )

fun PkxdGroup.GroupMemberInfo.convert(): GroupMemberInfoData =
    GroupMemberInfoData(
        userId,
        EGroupRole.fromCode(role.toInt())
    )

fun PkxdGroup.GroupInfo.convert(): GroupInfoData =
    GroupInfoData(
        gameId,
        groupId,
        members.map { it.convert() },
        EGroupEvent.fromCode(event.toInt()),
        createTime
    )

fun GroupMemberInfoData.isCaptain(): Boolean =
    role == EGroupRole.ERoleCaptain

/**
 * groupInfo is converted without a null check, unlike operatorInfo and targetInfo, which stay null
 * when absent.
 */
fun PkxdGroup.PPKGroupInfoNotify.convert(): GroupInfoNotifyData =
    GroupInfoNotifyData(
        groupInfo.convert(),
        operatorInfo?.convert(),
        targetInfo?.convert(),
        notifyId
    )

fun PkxdGroup.PPKGroupEventNotify.convert(): GroupEventNotifyData =
    GroupEventNotifyData(
        groupId,
        EGroupEvent.fromCode(event.toInt())
    )

fun PkxdGroup.PPKGroupSendMsgNotify.convert(): GroupSendMsgNotifyData =
    GroupSendMsgNotifyData(
        groupId,
        message,
        uid
    )
/**
 * A missing groupInfo gives a null GroupInfoData rather than an empty one.
 */
fun PkxdGroup.PPKGroupCreateGroupRes.convert(): GroupJoinResData =
    GroupJoinResData(
        groupInfo?.convert(),
        token,
        heartbeatInterval
    )

/**
 * The join response gives only groupId, so the GroupInfoData has an empty gameId, no members,
 * EEventNormal and createTime 0.
 */
fun PkxdGroup.PPKGroupUserJoinRes.convert(): GroupJoinResData =
    GroupJoinResData(
        GroupInfoData(
            "",
            groupId,
            emptyList(),
            EGroupEvent.EEventNormal,
            0
        ),
        token,
        heartbeatInterval
    )

fun PkxdGroup.PPKGroupGetGroupInfoRes.convert(): GroupQueryResData =
    GroupQueryResData(
        groupInfoData = groupInfo?.convert(),
        inGroup = inGroup.toInt(),
        heartbeatInterval = heartbeatInterval
    )

/**
 * True only for code 2; code 1 or any other value gives false.
 */
fun GroupQueryResData.isInGroup(): Boolean =
    inGroup == GroupQueryResData.RESULT_IN_GROUP
