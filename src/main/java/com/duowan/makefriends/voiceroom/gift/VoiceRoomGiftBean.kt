/*
 * Holds one gift entry for the room's gift list adapter and builds it from a GiftInfo. convert
 * copies the id and name, and takes buyability and price from the first pricing entry, preferring
 * the description's pricing text when that text is not empty. It fills the icon and corner mark
 * only when the description supplies them, and leaves packageCount at 0 for the caller to set.
 */
package com.duowan.makefriends.voiceroom.gift

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.voiceroom.gift.ui.holders.VrGiftHolder

/**
 * 娱乐房列表中的礼物的数据模型
 *
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class VoiceRoomGiftBean : BaseAdapterData {

    /**
     * Set from GiftInfo.propsId, and used as the key when matching against package stock and the
     * current selection.
     */
    var giftId:Long = 0
    var packageCount:Int = 0
    var price = ""
    var name = ""
    var iconUrl = ""
    var buyAble = true
    var leftMark = ""

    override fun getItemViewId(): Int {
        return VrGiftHolder.ITEM_ID
    }


    companion object {

        fun convert(giftInfo: GiftInfo): VoiceRoomGiftBean {
            val bean = VoiceRoomGiftBean()
            bean.giftId = giftInfo.propsId.toLong()
            bean.name = giftInfo.name
            val pricingBeanList = giftInfo.pricingList
            if (pricingBeanList != null && pricingBeanList.size > 0) {
                // Only a userTypeLimit of exactly -1 on the first pricing entry makes buyAble
                // false. With no pricing entries, buyAble stays true and price stays empty.
                bean.buyAble = pricingBeanList[0].userTypeLimit != -1
                if (FP.empty(giftInfo.desc?.pricingDesc)) {
                    bean.price = pricingBeanList[0].currencyAmount.toString()
                } else {
                    bean.price = giftInfo.desc.pricingDesc
                }
            }
            val desc = giftInfo.desc
            if (desc != null) {
                if (desc.staticUrl != null) {
                    bean.iconUrl = desc.staticUrl
                }
                if (desc.leftCornerMark != null) {
                    bean.leftMark = desc.leftCornerMark
                }
            }
            return bean
        }
    }
}
