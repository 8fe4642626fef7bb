package com.duowan.makefriends.common.provider.redpackets

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.common.provider.redpackets.data.StealCandidate
import com.duowan.makefriends.common.provider.redpackets.data.StealResBean
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

/**
 * Red packet feature API. Queries return SafeLiveData to be observed rather than plain values.
 * stealMoney takes nullable pkId and gameId, so it can be called without either; EStealType
 * selects the kind of steal.
 */
interface IRedPackets : ICoreApi {

    /**
     * 获取是否支持红包功能
     * @return true - 支持红包功能
     */
    fun isEnable(): Boolean

    /**
     * svc全部就绪回调
     */
    fun onSvcReady()

    /**
     * 显示红包领取弹窗
     * @param uid 用户
     * @param money 金额
     * @param support IFragmentSupport
     */
    fun toRpThiefDialog(uid: Long, money: Long, support: IFragmentSupport)

    /**
     * 领取红包
     * @param stealType EStealType 领取类型
     * @param targetUid 被领取的用户
     * @param pkId pk id
     * @param gameId 游戏id
     * @return StealResBean
     */
    fun stealMoney(stealType: EStealType, targetUid:Long, pkId: Long?, gameId: String?): SafeLiveData<StealResBean>
    
    /**
     * 查看红包面板
     * @param showType 显示类型
     * @param showSource 来源
     */
    fun toRpBattle(support:IFragmentSupport, showType: Int, showSource: Int)

    /**
     * 获取钱包
     */
    fun getMyWallet(): SafeLiveData<Long>

    /**
     * 获取每日推荐列表
     */
    fun getDailyRecommendedUser(): SafeLiveData<List<StealCandidate>>

    /**
     * 获取推荐列表
     */
    fun getRecommendedUser(): SafeLiveData<List<StealCandidate>>

}
