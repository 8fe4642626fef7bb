/*
 * Fills one gift row in a voice-room gift list and keeps its selection mark in step with the
 * shared gift selection. Each bind loads the icon, sets name and price, and shows the corner mark
 * image and package count only when they hold values. A tap on the row records its gift id as the
 * current selection through the IVoiceRoomGift implementation. The row then observes that
 * selection source, hiding or showing its mark. Before adding a new observer, it removes the one
 * from the previous bind.
 */
package com.duowan.makefriends.voiceroom.gift.ui.holders

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.voiceroom.gift.IVoiceRoomGift
import com.duowan.makefriends.voiceroom.gift.VoiceRoomGiftBean
import com.yy.duowan.voiceroom.R

@DontProguard(attribute = Attribute.ALL , extend = Extend.INNERCLASS)
class VrGiftHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>) : BaseViewHolder<VoiceRoomGiftBean>(itemView, baseRecyclerAdapter){
    companion object{
        /**
         * Layout resource for this row type, returned by getItemViewId.
         */
        val ITEM_ID = R.layout.vr_gift_holder
    }
    private val mSelect : View by bindView(R.id.vr_gift_select)
    private val mGiftIcon : ImageView by bindView(R.id.vr_gift_icon)
    private val mGiftName : TextView  by bindView(R.id.vr_gift_name)
    private val mGiftPrice :TextView by bindView(R.id.vr_gift_price)
    private val mLeftGiftMark:ImageView by bindView(R.id.vr_gift_new_mark)
    private val mPackageCount:TextView by bindView(R.id.vr_package_count)
    private val mRootView:View by bindView(R.id.vr_gift_holder_root)
    /**
     * The observer added by the latest updateItem, kept so the next bind can detach it from the
     * selection source.
     */
    private var mSelectObserver: Observer<Long>? = null
    override fun getItemViewId(): Int {
        return ITEM_ID
    }

    override fun updateItem(data: VoiceRoomGiftBean, position: Int) {
        Images.with(attachedFragment).load(data.iconUrl).into(mGiftIcon)
        mGiftName.text = data.name
        mGiftPrice.text = data.price
        // An empty leftMark hides the image, and the check below then skips loading it.
        mLeftGiftMark.visibility = if(FP.isEmpty(data.leftMark)) View.GONE else View.VISIBLE
        if(mLeftGiftMark.visibility == View.VISIBLE){
            Images.with(attachedFragment).load(data.leftMark).into(mLeftGiftMark)
        }
        // A count of zero or less hides the badge, though the text is still set, so 0 yields a
        // hidden "0".
        mPackageCount.visibility = if (data.packageCount<=0) View.GONE else View.VISIBLE
        mPackageCount.text = "${data.packageCount}"

        mRootView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                Transfer.getImpl(IVoiceRoomGift::class.java).setCurrentSelectGift(data.giftId)
            }

        })
        // Show the selection mark only while this holder's gift is the selected one
        val selectGift = Transfer.getImpl(IVoiceRoomGift::class.java).currentSelectGift()
        // Without this, a recycled row first bound to gift 5 and then to gift 7 would keep both
        // observers, and the older one would act on its stale gift id.
        mSelectObserver?.let { selectGift.removeObserver(it) }
        mSelectObserver = Observer<Long> {
            // A null selection counts as no match, so the mark stays hidden.
            mSelect.visibility = if(it == null || it != data.giftId){
                View.GONE
            }else{
                View.VISIBLE
            }
        }.also { selectGift.observe(attachedFragment, it) }
    }
}
