/*
 * Declares the game core API. Screen calls take a nullable IFragmentSupport or Context plus ids
 * and flags. Grade and season data pair send calls with on...Res calls that take the matching
 * result types, and callers observe grades, awards, inheritance info and records through
 * SafeLiveData. Other calls cover IM game and PK invitations and recommend tokens.
 */
package com.duowan.makefriends.common.provider.game

import android.content.Context
import android.support.v4.util.Pair

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.protocol.nano.XhPkInfo
import com.duowan.makefriends.common.protocol.nano.XhPkSingle
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.game.bean.BaseGamePlayInfo
import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.common.provider.game.bean.GameRecord
import com.duowan.makefriends.common.provider.game.bean.GradeInfo
import com.duowan.makefriends.common.provider.game.bean.GradeSeasonInheritInfo
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

import me.yokeyword.fragmentation.ISupportFragment

import net.lannovo.ProtoReceiver

interface IGame : ICoreApi {

    fun quitLinkMic()

    /**
     * The game URL is not returned; it arrives through the given ProtoReceiver as a
     * PKSingleGameProto.
     */
    fun requestGetGameUrlFromServer(id: String, receiver: ProtoReceiver<XhPkSingle.PKSingleGameProto>)

    /**
     * Both strings come back together in one support-library Pair; setRecommendToken takes a game
     * id and a token.
     */
    fun getRecommendToken(): Pair<String, String>

    fun setRecommendToken(gameid: String, token: String)

    fun joinMultiPeopleGameFromInvite(support: IFragmentSupport?, gameId: String, groupId: String, pkId: String)

    fun blockMultiPeopleGame(toast: Boolean): Boolean

    fun blockCocosGame(id: String): Boolean

    fun sendIMGame(gameId: String, groupId: String, targetUid: Long, fromType: Int): String

    /**
     * The result is nullable, so callers have to handle an id with no play info.
     */
    fun getBaseGamePlayInfo(id: Long): BaseGamePlayInfo?

    fun joinGameFromIM(support: IFragmentSupport?, info: PGameIMJoinInfo, force: Boolean): Boolean

    fun canJoinGameFromIM(id: String): Boolean

    fun cancelIMPK(pkId: String, targetUid: Long)

    fun answerIMPK(pkId: String, targetUid: Long, isAccept: Boolean, hasInviteGame: Boolean)

    fun testGameResult(support: IFragmentSupport?)

    /**
     * The config default is a new GameEntryConfig, so a call with only support and id uses
     * matchMode 0, fromType 19, pop false and no uids.
     */
    fun toGame(support: IFragmentSupport?, id: String, config: GameEntryConfig = GameEntryConfig())

    fun toSingleGame(support: IFragmentSupport?, gameId: String?)

    fun toRandomGameForRpBattle(support: IFragmentSupport?)

    /**
     * Records come through SafeLiveData for observation instead of being returned directly.
     */
    fun getGameRecordByUid(id: Long): SafeLiveData<List<GameRecord>>

    fun setInheritGrade(info: GradeSeasonInheritInfo)

    /**
     * Of the three overloads, only this one takes IFragmentSupport and a jump-limit flag; the
     * others take a Context, with or without an initial tab.
     */
    fun toShowPKGradeRankActivity(context: IFragmentSupport?, gameid: String, personInfoJumpLimit: Boolean)
    fun toShowPKGradeRankActivity(context: Context?, gameid: String, initTab: Int)
    fun toShowPKGradeRankActivity(context: Context?, gameid: String)


    fun getMyGradeInfo(): SafeLiveData<GradeInfo>
    fun getGradeInfoByUid(id: Long): SafeLiveData<GradeInfo>

    fun sendGetGradeReq(id: Long)

    fun onSendGetGradeRes(info: GradeInfo)

    /**
     * setInheritGrade takes the same GradeSeasonInheritInfo type that this getter exposes.
     */
    fun getmMyGradeInheritInfo(): SafeLiveData<GradeSeasonInheritInfo>

    /**
     * onPKGetGradeSeasonAwardRes takes a list of the same award type.
     */
    fun getSeasonAwardSafeLiveData(): SafeLiveData<List<XhPkInfo.PKGradeSeasonAward>>

    fun onPKGetGradeSeasonAwardRes(info: List<XhPkInfo.PKGradeSeasonAward>)

    fun sendPKGetGradeSeasonAwardReq(id: Long)

    fun onGetOrInheritSeasonGradeRes(info: XhPkInfo.PKGetOrInheritSeasonGradeRes)

    fun sendGetOrInheritSeasonGradeReq()

    fun toShowPersonSegmentInheritDialog(context: Context?, uid: Long, inheritInfo: GradeSeasonInheritInfo)

    fun toShowPersonSegmentAct(context: Context?, uid: Long)

    //回到游戏结果页面
    fun toGameResult(support: IFragmentSupport?, popToChildTo: Class<out ISupportFragment?>?, fromType: Int): Boolean

    /**
     * This call and the two single-game calls below take a pop flag beside their target.
     */
    fun toGamePlay(support: IFragmentSupport?, id: String, url: String, isPop: Boolean)

    fun toSingleGameMiddlePage(support: IFragmentSupport?, info: GameEntity, withPop: Boolean)

    fun toSameScreenSelect(support: IFragmentSupport?)

    fun toSingleH5Game(support: IFragmentSupport?, gameId: String, gameUrl: String, withPop: Boolean)
}
