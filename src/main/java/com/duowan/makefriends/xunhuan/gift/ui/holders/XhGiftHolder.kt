/*
 * Binds one gift entry in the room gift grid, showing its icon, name, price, week-star tag and
 * package count, and shows a selection marker while its gift id matches the current value of the
 * shared selection stream from IXhRoomGift. Clicking the row writes that id back into the same
 * stream, so every bound holder observing it refreshes its marker.
 */
package com.duowan.makefriends.xunhuan.gift.ui.holders

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.adapter.diffadapter.BaseDiffViewHolder
import com.duowan.makefriends.framework.adapter.diffadapter.DiffAdapter
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.gift.IXhRoomGift
import com.duowan.makefriends.xunhuan.gift.XhRoomGiftBean

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
class XhGiftHolder(itemView: View, recyclerAdapter: DiffAdapter) : BaseDiffViewHolder<XhRoomGiftBean>(itemView, recyclerAdapter) {

    private val mSelect by bindView<View>(R.id.vr_gift_select)
    private val mGiftIcon by bindView<ImageView>(R.id.vr_gift_icon)
    private val mGiftName by bindView<TextView>(R.id.vr_gift_name)
    private val mGiftPrice by bindView<TextView>(R.id.vr_gift_price)
    private val mWeekGift by bindView<TextView>(R.id.xh_weekStar)
    private val mPackageCount by bindView<TextView>(R.id.vr_package_count)
    private val mRootView by bindView<View>(R.id.vr_gift_holder_root)
    /**
     * Observer attached by the latest bind, kept so the next bind can detach it first; otherwise a
     * recycled holder would keep reacting for the gift it showed before.
     */
    private var mSelectObserver: Observer<Long>? = null
    override fun getItemViewId(): Int {
        return ITEM_ID
    }

    override fun updateItem(data: XhRoomGiftBean, position: Int) {

        Images.with(getAttachedFragment()).load(data.iconUrl).into(mGiftIcon)

        mGiftName.text = data.name
        mGiftPrice.text = data.price
        mWeekGift.visibility = if (data.isWeekGift) View.VISIBLE else View.GONE
        // The badge shows only for a count above zero, though its text is set either way.
        mPackageCount.visibility = if (data.packageCount > 0) View.VISIBLE else View.GONE
        mPackageCount.text = data.packageCount.toString()
        mRootView.setOnClickListener {
            Transfer.getImpl(IXhRoomGift::class.java).setCurrentSelectGift(data.giftId)
        }

        val selectGift = Transfer.getImpl(IXhRoomGift::class.java).currentSelectGift()
        // Removing the previous observer first keeps one observer per holder on the stream.
        mSelectObserver?.let { selectGift.removeObserver(it) }
        val observer = Observer<Long> {
            var select = false
            // A null value (nothing selected) or another id hides the marker; e.g. stream value 12
            // with data.giftId 12 shows it, 13 hides it.
            if (it != null && it == data.giftId) {
                select = true
            }
            mSelect.visibility = if (select) View.VISIBLE else View.GONE

        }
        mSelectObserver = observer
        // The observer is tied to the attached fragment's lifecycle.
        selectGift.observe(getAttachedFragment() as BaseSupportFragment, observer)

    }

    companion object {
        /**
         * Layout resource id, also returned as this holder's item view id.
         */
        val ITEM_ID = R.layout.xh_gift_holder
    }

}
