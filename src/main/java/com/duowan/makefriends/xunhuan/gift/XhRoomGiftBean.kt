/*
 * Builds a gift-grid list item from a GiftInfo and tells the diff adapter whether two items are
 * the same gift and whether their shown fields match. convert fills the id, name, price,
 * buyability and icon. The caller sets packageCount and isWeekGift afterwards.
 */
package com.duowan.makefriends.xunhuan.gift

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.provider.gift.data.GiftInfo
import com.duowan.makefriends.framework.adapter.diffadapter.BaseImmutableData
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.xunhuan.gift.ui.holders.XhGiftHolder

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class XhRoomGiftBean : BaseImmutableData<XhRoomGiftBean>() {

    companion object {

        /**
         * Reads only the first pricing entry. With no entries, buyAble stays true and price stays
         * empty. A userTypeLimit of -1 makes the gift not buyable.
         */
        fun convert(giftInfo: GiftInfo): XhRoomGiftBean {
            val bean = XhRoomGiftBean()
            bean.giftId = giftInfo.propsId.toLong()
            bean.name = giftInfo.name
            val pricingList = giftInfo.pricingList
            if ((pricingList?.size ?: 0) > 0) {
                bean.buyAble = pricingList!![0].userTypeLimit != -1
                // A non-empty pricingDesc text wins over the numeric amount. For example, a
                // currencyAmount of 10 with an empty desc gives the price "10".
                if (FP.isEmpty(giftInfo.desc?.pricingDesc)) {
                    bean.price = pricingList!![0].currencyAmount.toString()
                } else {
                    bean.price = giftInfo.desc.pricingDesc
                }
            }
            // Without a desc or staticUrl, iconUrl keeps its empty default.
            if (giftInfo.desc != null && giftInfo.desc.staticUrl != null) {
                bean.iconUrl = giftInfo.desc.staticUrl
            }
            return bean
        }
    }

    var giftId: Long = 0
    var price: String = ""
    var name: String = ""
    var iconUrl: String = ""
    var packageCount:Int = 0
    var buyAble: Boolean = true
    var isWeekGift: Boolean = false

    override fun getItemViewId(): Int {
        return XhGiftHolder.ITEM_ID
    }

    /**
     * Identity rests on giftId alone; a null newData compares null with the id and yields false.
     */
    override fun areSameItem(newData: XhRoomGiftBean?): Boolean {
        return newData?.giftId == this.giftId
    }

    /**
     * All shown fields, including packageCount and buyAble, must match for the item to count as
     * unchanged. A null newData gives false.
     */
    override fun areUISame(newData: XhRoomGiftBean?): Boolean {
        return newData?.price == this.price &&
                newData?.name == this.name &&
                newData?.iconUrl == this.iconUrl &&
                newData?.isWeekGift == this.isWeekGift &&
                newData?.packageCount == this.packageCount &&
                newData?.buyAble == this.buyAble
    }

}
