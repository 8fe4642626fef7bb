/*
 * Shows one gift message in a recycler list by setting a text view to the message's spannable
 * content.
 */
package com.duowan.makefriends.voiceroom.common.ui.holders

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.voiceroom.common.data.GiftMessageData
import com.yy.duowan.voiceroom.R

class VrGiftMessageHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<GiftMessageData>(itemView, baseRecyclerAdapter) {
    override fun getItemViewId(): Int = layoutId
    override fun updateItem(data: GiftMessageData, position: Int) {
        contentTv.text = data.spannableContent
    }

    private val contentTv: TextView by bindView(R.id.vr_gift_message)

    companion object {
        // The layout id is kept in the companion so callers can reach it without a holder
        // instance; getItemViewId returns the same value.
        val layoutId = R.layout.vr_holder_gift_message
    }
}
