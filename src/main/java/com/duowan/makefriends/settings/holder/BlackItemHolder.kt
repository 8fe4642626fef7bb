/*
 * Binds a BlackItemData into a list row: portrait, nickname, time text, and a top divider shown
 * only on the first row. A tap goes to onHolderClicked and a long press goes to the item's
 * clickAction. updateItem casts the generic adapter data, so the adapter must route only
 * BlackItemData here. Both sides report the same layout through the companion's layoutId.
 */
package com.duowan.makefriends.settings.holder

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.settings.R
import com.duowan.makefriends.settings.data.BlackItemData

class BlackItemHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {

    private val mPortrait by bindView<PersonCircleImageView>(R.id.iv_black_portrait)

    private val mNickName by bindView<TextView>(R.id.tv_black_nick)

    private val mTime by bindView<TextView>(R.id.tv_black_time)

    private val mBottomLine by bindView<View>(R.id.view_black_bottom_line)

    private val mTopLine by bindView<View>(R.id.top_line)

    override fun updateItem(data: BaseAdapterData, position: Int) {
        // Throws ClassCastException if any other data type reaches this holder.
        this.bindData(data as BlackItemData, position)
    }

    override fun getItemViewId(): Int {
        return BlackItemHolder.layoutId
    }

    fun bindData(itemData: BlackItemData, position: Int) {

        // The else branch is needed because holders are recycled; a row that was once at position
        // 0 would otherwise keep its top line.
        if (position == 0) {
            mTopLine.visibility = View.VISIBLE
        } else {
            mTopLine.visibility = View.GONE
        }

        Images.with(attachedFragment)
                .loadPortrait(itemData.portraitUrl)
                .into(mPortrait)
        mNickName.text = itemData.nickName
        mTime.text = itemData.timeText

        // The listeners are replaced on every bind, so they capture the current position and item
        // rather than those of a recycled row.
        itemView.setOnClickListener { onHolderClicked(position, itemData) }
        itemView.setOnLongClickListener {
            // This throws if clickAction is null. Returning true consumes the long press, so the
            // plain click listener does not fire afterwards.
            itemData.clickAction!!.onItemClick(itemView.context, position, itemData)
            true
        }
    }

    companion object {

        /**
         * BlackItemData and getItemViewId both read this, which keeps the data's view type and the
         * holder's layout matched.
         */
        val layoutId: Int
            get() = LAYOUT_ID

        private val LAYOUT_ID = R.layout.settings_item_black_list
    }
}
