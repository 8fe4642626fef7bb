/*
 * Binds one queue entry to a list row, showing a 1-based position number, portrait, nickname and
 * sex icon, plus a nickname colour and level tag that depend on privileges checked against the
 * entry's growth info. The adapter calls updateItem, which casts the data and hands it to bind.
 * bind first resets the row's reused views to defaults and then fills them from the data when it
 * is non-null.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeIdType
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.xunhuan.R

class XhRoomQueueItemHolder(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {
    private val numView = itemView?.findViewById<TextView>(R.id.queue_item_num)
    private val portraitView = itemView?.findViewById<PersonCircleImageView>(R.id.queue_item_portrait)
    private val sexView = itemView?.findViewById<ImageView>(R.id.queue_item_sex)
    private val nickView = itemView?.findViewById<TextView>(R.id.queue_item_nick)
    private val levelView = itemView?.findViewById<LevelTagView>(R.id.queue_item_level)

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        // A null item passes through as null; any non-null item that is not an XhRoomQueueItemData
        // throws ClassCastException here.
        bind(data as XhRoomQueueItemData?, position)
    }

    override fun getItemViewId(): Int {
        return R.layout.xh_room_queue_item
    }

    fun bind(data: XhRoomQueueItemData?, position: Int) {
        // Rows are recycled, so the portrait, sex icon and nickname are reset before filling; with
        // null data they stay at these defaults and only the number is set.
        portraitView?.setImageResource(R.drawable.fw_default_portrait)
        sexView?.visibility = View.GONE
        nickView?.text = ""
        // Position 0 is shown as "1".
        numView?.text = (position+1).toString()
        data?.let {
            // The portrait is loaded only while a fragment is attached; otherwise the default
            // portrait set above remains.
            getAttachedFragment()?.let {
                portraitView?.let { it1 -> Images.with(it).loadPortrait(data.userInfo.portrait).into(it1) }
            }
            nickView?.text = data.userInfo.nickname
            // Any sex other than EFemale gets the male icon.
            sexView?.setImageResource(if(data.userInfo.sex == TSex.EFemale) R.drawable.xh_queue_item_female else R.drawable.xh_queue_item_male)
            sexView?.visibility = View.VISIBLE

            // Without growth info the row looks the same as growth info lacking both privileges:
            // white nickname, hidden level tag.
            if (data.grownInfo == null) {
                nickView?.setTextColor(Color.parseColor("#FFFFFF"))
                levelView?.visibility = View.GONE
            }
            data.grownInfo?.run {
                if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasPrivilegeByGrownInfo(this, XhPrivilegeIdType.EPriTypeRoomQueueHighlight)) {
                    nickView?.setTextColor(Color.parseColor("#ffaa00"))
                } else {
                    nickView?.setTextColor(Color.parseColor("#FFFFFF"))
                }

                if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(this)) {
                    levelView?.visibility = View.VISIBLE
                    levelView?.setLevel(this.level)
                } else {
                    levelView?.visibility = View.GONE
                }

            }
        }
    }
}
