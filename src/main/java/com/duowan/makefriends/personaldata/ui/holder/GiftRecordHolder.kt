/*
 * Binds one gift-record cell from a GiftRecord. The icon loads from the record's URL, and the
 * gained flag chooses between showing the count and showing the ungained mark. When the gift
 * config looked up by giftId has a desc, it drives a tag label whose visibility and background
 * colour come from actType.
 */
package com.duowan.makefriends.personaldata.ui.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.gift.api.IGiftProvider
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.personaldata.R

class GiftRecordHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val mGiftIcon: ImageView by bindView(R.id.gift_icon)
    private val mCount: TextView by bindView(R.id.gift_num)
    private val mUnGainedMark: View by bindView(R.id.gift_ungained_mark)
    private val mLimitTimeMark: TextView by bindView(R.id.gift_mark)

    override fun getItemViewId(): Int {
        return layoutRes
    }

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bindGiftRecord(data as GiftRecord, position)
    }

    fun bindGiftRecord(data: GiftRecord, position: Int) {
        // With no config or no desc, the block below is skipped and the tag label is not touched
        // in this bind.
        val gConfig = Transfer.getImpl(IGiftProvider::class.java).getGiftConfig(data.giftId)
        Images.with(getAttachedFragment()).load(data.iconUrl).into(mGiftIcon)
        mCount.text = data.count.toString()

        if (data.gained) {
            mCount.visibility = View.VISIBLE
            mUnGainedMark.visibility = View.GONE
        } else {
            mCount.visibility = View.GONE
            mUnGainedMark.visibility = View.VISIBLE
        }

        gConfig?.desc?.let { giftInfo ->
            mLimitTimeMark.visibility = if (giftInfo.actType > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mLimitTimeMark.text = giftInfo.tag ?: ""
            // The colour cycles by actType modulo 4: actType 6 gives 2 and green, and 7 gives 3
            // and blue. A remainder of 0, as for 4 or 8, or any negative remainder falls to the
            // else branch and red.
            val resId = when(giftInfo.actType % 4) {
                1 -> R.drawable.gift_mark_red
                2 -> R.drawable.gift_mark_green
                3 -> R.drawable.gift_mark_blue
                4 -> R.drawable.gift_mark_yellow
                else -> R.drawable.gift_mark_red
            }
            mLimitTimeMark.setBackgroundResource(resId)
        }
    }



    companion object {
        /**
         * getItemViewId returns this, and being in the companion lets the layout id be read
         * without a holder instance.
         */
        val layoutRes = R.layout.pd_holder_gift_record
    }
}
