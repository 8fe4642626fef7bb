/*
 * Extension functions that turn PkxdCpRoom nano protocol messages into the app's bean types, each
 * a single one-way mapping with no shared state. Nested messages are converted by calling the
 * smaller converters here. MicStatusNotify goes through toGuestUserBean for each user, and
 * GetCardInfoRes goes through the tag-and-score and like-count-and-ranking converters for each map
 * value. Nullable map fields fall back to empty maps. Numeric action codes become enums through
 * their fromValue lookups.
 */
package com.duowan.makefriends.voiceroom.cproom.dispatcher.data

import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.CpNotify
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetCardInfoRes
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.GetLikeRankListRes
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.LikeCountAndRanking
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.LikeNotify
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicApplyOrCancelNotify
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicNotify
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicStatusNotify
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.MicUser
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.RankItem
import com.duowan.makefriends.common.protocol.nano.PkxdCpRoom.TagAndScore
import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean
import com.duowan.makefriends.common.provider.cp.data.ECpAction

/**
 * The ids array is copied into a list, and a null scores map becomes an empty map, so the bean
 * receives a non-null map.
 */
fun CpNotify.toCpNotifyBean(): CpNotifyBean = CpNotifyBean(ids.toList(), ECpAction.fromValue(count), time, scores ?: emptyMap())

fun LikeNotify.toLikeNotifyBean(): LikeNotifyBean = LikeNotifyBean(fromUid, toUid)

/**
 * The mute flag is inverted, so mute false yields micOpen true, and the seat becomes the mic order
 * index.
 */
fun MicUser.toGuestUserBean(): GuestUserBean = GuestUserBean(uid, nick, !mute, seat)

fun MicStatusNotify.toMicStatusNotifyBean(): MicStatusNotifyBean =
        MicStatusNotifyBean(users.toList().map { it.toGuestUserBean() })

fun LikeCountAndRanking.toLikeCountAndRankingBean() = LikeCountAndRankingBean(likeCount, ranking)

fun TagAndScore.toTagAndScoreBean(): TagAndScoreBean = TagAndScoreBean(score, tags.toList())

fun GetCardInfoRes.toGetCardInfoResBean(): GetCardInfoResBean =
        GetCardInfoResBean(
            tagAndScores?.mapValues { it.value.toTagAndScoreBean() } ?: emptyMap(),
            likeCountAndRankings?.mapValues { it.value.toLikeCountAndRankingBean() } ?: emptyMap(),
            statuses ?: emptyMap())

fun RankItem.toRankItemBean(): RankItemBean = RankItemBean(rank, score, change)

fun GetLikeRankListRes.toGetLikeRankResBean(): GetLikeRankResBean {
    return GetLikeRankResBean(rankItems.map { it.toRankItemBean() }, myRank.toRankItemBean())
}

/**
 * Any type other than 1 or 2 is read as EMicActionCancel rather than rejected.
 */
fun MicApplyOrCancelNotify.toMicApplyOrCancelNotifyBean(): MicApplyOrCancelNotifyBean =
        MicApplyOrCancelNotifyBean(uid, EMicAction.fromValue(type))

fun MicNotify.toMicNotifyBean(): MicNotifyBean =
        MicNotifyBean(EMicAction.fromValue(type), message, uid)
