/*
 * Keeps the room's gift list, gift selection and first-recharge tip as observable state, and sends
 * gifts through IGiftProvider. updateXhRoomGift rebuilds the list when the room template changes
 * or week-gift data arrives. It filters the channel's gifts by visibility, type and package count,
 * converts them to XhRoomGiftBean, and tags week gifts and package counts. sendGift and
 * resetSelectedGift read that same list, so buyability and the default selection follow the last
 * rebuild.
 */
package com.duowan.makefriends.xunhuan.gift

import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.common.provider.http.bossconfig.IBossConfig
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomGiftProvider
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.NetworkUtils
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.common.callback.XhRoomCallbacks
import com.silencedut.hub_annotation.HubInject
import io.reactivex.functions.Consumer

@HubInject(api = [IXhRoomGift::class])
class XhRoomGiftImpl : XhRoomCallbacks.RoomTemplateChangeCallback, IXhRoomGift {

    /**
     * Created on first access through the delegated giftUIDatas property declared at the end of
     * the class.
     */
    private val giftUIDatasLazy: Lazy<SafeLiveData<List<XhRoomGiftBean>>> = lazy {
        SafeLiveData<List<XhRoomGiftBean>>()
    }
    private val showFirstTipData = SafeLiveData<Boolean>()
    private val currentSelectGiftData = SafeLiveData<Long>()
    override var currentSelectedGiftNum = 1
    override var selectedUserId: Long = 0L
    /**
     * Stays null until weekGiftIdsFetched runs; while it is null, no bean is flagged as a week
     * gift.
     */
    private var weekGiftIds: List<Long>? = null
    private var giftTitleNicks: Map<Long, String>? = null

    override fun onCreate() {
        Transfer.subscribe(this)
    }

    override fun updateXhRoomGift() {
        try {
            // Empties the previously published list in place when it is mutable, before the new
            // list replaces it.
            val pb = giftUIDatas.value as? MutableList
            pb?.clear()
            val uiXhRoomGifts = mutableListOf<XhRoomGiftBean>()
            val userChannel = Transfer.getImpl(IXhRoomGiftProvider::class.java).getUserChannel()
            Transfer.getImpl(IGiftProvider::class.java).getGiftInfosByUserChannel(userChannel).forEach {
                SLog.info("XhRoomGiftImpl", "roomGift propsId %s, name %s,visible %s",
                        it.propsId, it.name, it.visible)
                // A gift is kept in two cases. It is visible ("true" in any case) and either not
                // of type 9 or present in the package. Or its desc has showRemain and the package
                // holds at least one. For example, a visible type-9 gift with count 0 is dropped,
                // and with count 2 it is kept.
                if ((it.visible.equals("true", true) && ((it.type != 9) || getGiftPackageCount(it.propsId.toLong()) > 0)) || (it.desc?.showRemain == true && getGiftPackageCount(it.propsId.toLong()) > 0)) {
                    val bean = XhRoomGiftBean.convert(it)
                    if (weekGiftIds != null) {
                        bean.isWeekGift = bean.giftId in weekGiftIds!!
                    }
                    // Each getGiftPackageCount call rescans the whole package list.
                    bean.packageCount = getGiftPackageCount(it.propsId.toLong())
                    uiXhRoomGifts.add(bean)
                    SLog.info("XhRoomGiftImpl", "showed roomGift :giftId %s, giftName :%s,packageCount :%s",
                            bean.giftId, bean.name, bean.packageCount)
                }
            }
            giftUIDatas.value = uiXhRoomGifts
        } catch (e: Exception) {
            // On an exception the published value is not replaced, though the in-place clear above
            // may already have run.
            SLog.error("XhRoomGiftImpl", "roomGiftFetched error", e)
        }
    }

    override fun onTemplateChange(type: XhRoomTemplate) {
        // A template change both rebuilds the list and refetches the first-recharge flag.
        updateXhRoomGift()
        fetchFirstRechargeShow()
    }

    override fun weekGiftIdsFetched(weekGiftIds: LongArray?, giftTitleNick: Map<Long, String>?) {
        // A null array clears all week flags on the next rebuild, which runs right away.
        this.weekGiftIds = weekGiftIds?.toList()
        this.giftTitleNicks = giftTitleNick
        updateXhRoomGift()
    }

    override fun giftTitleName(giftId: Long):String{
        val titleName = giftTitleNicks?.get(giftId)
        return when {
            // Nicknames longer than four UTF-16 chars are cut to their first four. For example, a
            // six-char nick keeps four chars. Unknown ids give an empty string.
            titleName != null -> if (titleName.length > 4) {
                titleName.substring(0, 4)
            } else {
                titleName
            }
            else -> ""
        }
    }

    private fun getGiftPackageCount(propsId: Long): Int {
        // Returns the count of the first matching package entry, or 0 when none matches.
        Transfer.getImpl(IGiftProvider::class.java).getGiftPackagesByAppId(19).forEach {
            if (it.propsId.toLong() == propsId) {
                return it.count
            }
        }
        return 0
    }

    private fun isGiftBuyable(propsId: Long): Boolean {
        // Searches the last published list; a gift that is absent, or a list that is empty, counts
        // as buyable.
        val buyAble = giftUIDatas.value?.firstOrNull {
            propsId == it.giftId
        }?.buyAble ?: true
        return buyAble
    }

    override fun sendGift(giftId: Long, targetUids: Set<Long>, number: Int) {
        val roomOwnerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
        // With no network nothing happens, not even a toast.
        if (NetworkUtils.isNetworkAvailable()) {
            // Sending goes ahead if the gift is buyable or the package holds at least number of
            // it. For example, a non-buyable gift with 3 in stock allows 3 but not 4.
            if ((isGiftBuyable(giftId) || number <= getGiftPackageCount(giftId))) {
                if (targetUids.isNotEmpty()) {
                    // Two or more targets use the multi-send call; exactly one target uses the
                    // single call with the set's only element.
                    if (targetUids.size > 1) {
                        Transfer.getImpl(IGiftProvider::class.java).sendMultiXhRoomGift(giftId, targetUids, number, roomOwnerUid)
                    } else {
                        Transfer.getImpl(IGiftProvider::class.java).sendXhRoomGift(giftId, targetUids.iterator().next(), number, roomOwnerUid)
                    }
                } else {
                    //选中的座位上没有人
                    ToastUtil.showCenteredToast("选择的座位上没有人，无法送礼")
                }
            } else if ((!isGiftBuyable(giftId) && getGiftPackageCount(giftId) == 0)) {
                // Reached for a non-buyable gift whose package is empty.
                ToastUtil.showCenteredToast("该礼物为活动获取，不可购买")
            } else {
                // Remaining case: a non-buyable gift whose package count is non-zero but below
                // number.
                ToastUtil.showCenteredToast("余量不足，赠送失败")
            }
        }
    }

    /**
     * A linear search over the unfiltered channel gift list returns the first propsId match or
     * null, whether or not the gift is shown.
     */
    override fun xhRoomGiftInfo(giftId: Long): GiftInfo? {
        val userChannel = Transfer.getImpl(IXhRoomGiftProvider::class.java).getUserChannel()
        Transfer.getImpl(IGiftProvider::class.java).getGiftInfosByUserChannel(userChannel).forEach {
            if (it.propsId.toLong() == giftId) {
                return it
            }
        }
        return null
    }

    private fun fetchFirstRechargeShow() {
        // The tip is shown only when the config flag is set and the provider reports a first
        // charge. A null config result leaves the value unchanged, while an error turns the tip
        // off.
        Transfer.getImpl(IBossConfig::class.java).getConfig("kxd_first_recharge", KxdXhFirstRechargeShow::class.java).subscribe(Consumer {
            if (it == null) {
                return@Consumer
            }
            showFirstTipData.value = it.show && Transfer.getImpl(IXhRoomGiftProvider::class.java).isFirstCharge()
            SLog.info("XhRoomGiftImpl","getFirstChargerShowFromBoss from boss data=" + it.show + "")
        }, Consumer { error ->
            showFirstTipData.value = false
            SLog.error("XhRoomGiftImpl","getFirstChargerShowFromBoss fail, reason:%s", error)
        })
    }

    override fun showFirstTip(): SafeLiveData<Boolean> {
        return showFirstTipData
    }

    override fun giftUIDatas(): SafeLiveData<List<XhRoomGiftBean>> {
        return this.giftUIDatas
    }

    override fun setCurrentSelectGift(giftId: Long) {
        currentSelectGiftData.value = giftId
    }

    override fun currentSelectGift(): SafeLiveData<Long> {
        return currentSelectGiftData
    }

    override fun resetSelectedGift() {
        // Picks the first listed gift only when the list is non-empty and nothing is selected yet.
        // An existing selection is kept even if that gift is no longer listed.
        if (giftUIDatas.value?.size?: 0 > 0 && currentSelectGiftData.value == null){
            currentSelectGiftData.value = giftUIDatas.value!![0].giftId
        }
    }

    /**
     * The single store for every list read and write in this class.
     */
    private val giftUIDatas: SafeLiveData<List<XhRoomGiftBean>> by giftUIDatasLazy

}
