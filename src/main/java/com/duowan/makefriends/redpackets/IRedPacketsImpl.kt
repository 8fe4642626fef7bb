/*
 * Serves as the red-packet entry point, registered through HubInject for both IRedPackets and
 * IRedPacketsStatisApi, and hands itself to Transfer in onCreate. In onSvcReady it requests the
 * start-money state and stores forceShow as the enable flag. When showPopup is also set, it queues
 * the first-money dialog, reports the show and records the current uid. The query methods forward
 * to KxdMoneyThiefLannoVo and return a SafeLiveData that is filled later, and only when a non-null
 * reply arrives. Navigation and report calls pass straight through to fragments, dialogs and
 * RedPacketsStatis.
 */
package com.duowan.makefriends.redpackets

import net.lannovo.ProtoReceiver
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.redpackets.IRedPacketsStatisApi
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.common.provider.redpackets.data.StealCandidate
import com.duowan.makefriends.common.provider.redpackets.data.StealResBean
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.redpackets.api.IShowTipConfigApi
import com.duowan.makefriends.redpackets.dispatcher.KxdMoneyThiefLannoVo
import com.duowan.makefriends.redpackets.statis.RedPacketsStatis
import com.duowan.makefriends.redpackets.ui.RedPacketBattleFragment
import com.duowan.makefriends.redpackets.ui.dialog.FirstMoneyDialog
import com.duowan.makefriends.redpackets.ui.dialog.RpThiefDialog
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IRedPackets::class, IRedPacketsStatisApi::class])
class IRedPacketsImpl : IRedPackets, IRedPacketsStatisApi {
    private val logger = SLoggerFactory.getLogger("IRedPacketsImpl")

    //只能在svc ready后使用
    private var enable = false

    /**
     * A single instance shared by every getMyWallet call, so an observer from an earlier call also
     * receives balances fetched by later calls.
     */
    private val myWalletLiveData by lazy {
        SafeLiveData<Long>()
    }
    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    override fun onCreate() {
        Transfer.register(this)
    }

    override fun onSvcReady() {
        logger.info("onSvcReady")
        // A null reply skips the let block, so enable keeps its earlier value (false unless set
        // before) and no popup appears.
        KxdMoneyThiefLannoVo.instance.getStartMoney(ProtoReceiver {
            val res = it
            logger.info("active = ${res?.forceShow},show = ${res?.showPopup}")
            res?.let {
                setEnable(it.forceShow)
                // Both flags are required: forceShow true with showPopup false enables the feature
                // but shows no dialog.
                if (it.forceShow && it.showPopup) {
                    val dialog = FirstMoneyDialog.newInstance(it.popupId)
                    dialog.showInQueue()
                    RedPacketsStatis.getInstance().reportFirstShow()
                    val configData = Transfer.getImpl(IShowTipConfigApi::class.java)
                    // Stores the logged-in uid with IShowTipConfigApi right after the first-money
                    // popup is queued.
                    configData.addShowUser(Transfer.getImpl(ILogin::class.java).myUid)
                }
            }
        })
    }

    /**
     * Returns false until onSvcReady's reply arrives with forceShow true or setEnable(true) is
     * called.
     */
    override fun isEnable(): Boolean {
        return enable
    }

    override fun toRpBattle(support: IFragmentSupport, showType: Int, showSource: Int) {
        // The show is reported with its source before navigating; showType is passed only to the
        // fragment.
        RedPacketsStatis.getInstance().reportShow2(showSource)
        RedPacketBattleFragment.start(support, showType)
    }

    override fun stealMoney(stealType: EStealType, targetUid: Long, pkId: Long?, gameId: String?): SafeLiveData<StealResBean> {
        // A fresh LiveData is created on each call; if the reply is null it never receives a
        // value, so its observers are never called.
        val liveData = SafeLiveData<StealResBean>()
        KxdMoneyThiefLannoVo.instance.stealMoney(stealType, targetUid, pkId, gameId, ProtoReceiver {
            it?.let {
                liveData.value = it
            }
        })
        return liveData
    }

    override fun getRecommendedUser(): SafeLiveData<List<StealCandidate>> {
        val liveData = SafeLiveData<List<StealCandidate>>()
        // Follows the same pattern as stealMoney: one new LiveData per call, set only from a
        // non-null list.
        KxdMoneyThiefLannoVo.instance.getRecommendedUser(10, ProtoReceiver {
            it?.let {
                liveData.value = it
            }
        })
        return liveData
    }

    override fun getDailyRecommendedUser(): SafeLiveData<List<StealCandidate>> {
        val liveData = SafeLiveData<List<StealCandidate>>()
        // The same pattern again, with no argument besides the receiver.
        KxdMoneyThiefLannoVo.instance.getDailyRecommendedUser(ProtoReceiver {
            it?.let {
                liveData.value = it
            }
        })

        return liveData
    }

    override fun toRpThiefDialog(uid: Long, money: Long, support: IFragmentSupport) {
        RpThiefDialog.show(uid, money, support)
    }

    override fun getMyWallet(): SafeLiveData<Long> {
        // Each call sends a new request but returns the shared instance, which keeps the last
        // non-null balance until the new reply replaces it.
        KxdMoneyThiefLannoVo.instance.getMyWallet(ProtoReceiver {
            it?.let {
                myWalletLiveData.value = it
            }
        })
        return myWalletLiveData
    }

    override fun reportStealMoney(actUid: Long, relation: Int, getResource: Int) {
        // Forwards the three values unchanged to the statistics reporter.
        RedPacketsStatis.getInstance().reportSteal2(actUid, relation, getResource)
    }
}
