/*
 * Binds a NormalRoomItem into a room-list row: owner portrait, city, room name, capped online
 * count, lock and PK icons, and a horizontal strip of room labels. The labels are filtered and
 * turned into RoomTagData, and a nested BaseRecyclerAdapter renders them through RoomTagHolder.
 * updateItem casts the generic adapter data and passes it to bind. bind also replaces the row's
 * click listener, so a tap reports the click for the room's template and then joins the room by
 * its key.
 */
package com.duowan.makefriends.xunhuan.roomlist.holder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomLabelType
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.viewmodel.BaseAdapterViewModel
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.RoomItemConstant
import com.duowan.makefriends.xunhuan.roomlist.data.NormalRoomItem
import com.duowan.makefriends.xunhuan.roomlist.data.RoomTagData
import com.duowan.makefriends.xunhuan.statics.XhStatics

class NormalRoomViewHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) :
    BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {

    private var portrait       : PersonCircleImageView? = item.findViewById(R.id.mainSmallRoomImage)
    private var lockIcon       : ImageView? = item.findViewById(R.id.mainSmallRoomLock)
    private var nameText       : TextView? = item.findViewById(R.id.mainSmallRoomName)
    private var onlineCountText: TextView? = item.findViewById(R.id.mainSmallRoomOnlineCount)
    private var tagList        : RecyclerView? = item.findViewById(R.id.mainSmallRoomTag)
    private var locationText   : TextView? = item.findViewById(R.id.mainSmallRoomLocation)
    private var pkIcon         : ImageView? = item.findViewById(R.id.ivPking)

    private var tagAdapter: BaseRecyclerAdapter<BaseAdapterViewModel>

    /**
     * The tag strip gets its own horizontal adapter, with RoomTagHolder registered, once per
     * holder, so later binds only swap its data.
     */
    init {
        tagList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tagAdapter = BaseRecyclerAdapter(attachedFragment)
        tagAdapter.registerHolder(RoomTagHolder::class.java, RoomTagHolder.layoutId)
        tagList?.adapter = tagAdapter
    }

    override fun getItemViewId(): Int {
        return RoomItemConstant.XhRoomImItemViewId.normalItemLayout
    }

    override fun updateItem(data: BaseAdapterData, position: Int) {
        bind(data = data as NormalRoomItem?, position = position)
    }

    fun bind(data: NormalRoomItem?, position: Int) {
        data ?: return

        // The PK icon shows only when there is PK info and its stage is non-zero; a null pkInfo or
        // stage 0 hides it and frees its space.
        pkIcon?.visibility = if (data.pkInfo == null || data.pkInfo?.stage == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Everything below, including the click listener, runs only when roomInfo is present; with
        // a null roomInfo the recycled views keep whatever the previous bind set.
        data.roomInfo?.let { roomInfo ->
            Images.with(attachedFragment).loadPortrait(data.userInfo?.portrait)
                .placeholder(R.drawable.default_portrait).into(portrait)
            // A null or empty lbsCity falls back to a fixed placeholder text instead of leaving
            // the field blank.
            if (FP.empty(data.userInfo?.lbsCity)) {
                locationText?.text = "火星"
            } else {
                locationText?.text = data.userInfo?.lbsCity
            }
            nameText?.text = roomInfo.name
            // 超过999时显示999+
            val onlineCount = if (roomInfo.userCount > 999) {
                "999+"
            } else {
                roomInfo.userCount.toString()
            }
            onlineCountText?.text = onlineCount
            // INVISIBLE rather than GONE keeps the lock's space reserved, so the name and count
            // keep their positions whether or not the room is locked.
            if (roomInfo.isLocked){
                lockIcon?.visibility = View.VISIBLE
            }else{
                lockIcon?.visibility = View.INVISIBLE
            }
            val tagList = ArrayList<RoomTagData>()
            if (!FP.empty(roomInfo.roomLabels)) {
                // Labels with an empty name and labels of type ERoomLabelTypeUser are skipped.
                // Each kept label is inserted at index 0, so the strip shows them in the reverse
                // of roomLabels order.
                for (roomLable in roomInfo.roomLabels) {
                    if (!FP.empty(roomLable.name)) {
                        if (roomLable.type != XhRoomLabelType.ERoomLabelTypeUser) {
                            // Colours at or below 0xFFFFFF are taken as RGB without alpha and get
                            // full opacity added, e.g. 0x3366CC becomes 0xFF3366CC. Larger values
                            // are used as given, and toInt keeps the low 32 bits as the ARGB int.
                            val color = if (roomLable.color > 0xFF_FF_FF){
                                roomLable.color
                            }else{
                                0xFF_00_00_00 + roomLable.color
                            }
                            tagList.add(0, RoomTagData(roomLable.name, color.toInt()))
                        }
                    }
                }
            }
            // toList hands the adapter a copy, so the adapter doesn't hold the list built here.
            tagAdapter.setData(tagList.toList())

            // When no label survives filtering, GONE removes the strip's space entirely instead of
            // leaving an empty gap.
            if (tagList.isEmpty()) {
                this@NormalRoomViewHolder.tagList?.visibility = View.GONE
            } else {
                this@NormalRoomViewHolder.tagList?.visibility = View.VISIBLE
            }
            // The listener is replaced on every bind and captures this roomInfo and data, so a
            // recycled row joins the room it currently shows.
            itemView.setOnClickListener {
                // updateServerTime runs before lastTime is read for the report.
                XhStatics.instance.updateServerTime()
                // DATE rooms report with 3 and NORMAL rooms with 4. Any other template sends no
                // report but still joins.
                if (roomInfo.template == XhRoomTemplate.DATE) {
                    XhStatics.instance.getRoomListReport().reportXhRoomClick(roomInfo.ownerInfo.uid, data.roomTabId,  XhStatics.instance.lastTime, 3)
                } else if (roomInfo.template == XhRoomTemplate.NORMAL){
                    XhStatics.instance.getRoomListReport().reportXhRoomClick(roomInfo.ownerInfo.uid, data.roomTabId,  XhStatics.instance.lastTime, 4)
                }
                val service = Transfer.getImpl(IXhRoomApi::class.java)
                // The join uses roomInfo.key and needs the holder's fragment to be a
                // BaseSupportFragment for the cast to succeed.
                service.joinRoom(attachedFragment as BaseSupportFragment, false, roomInfo.key, null)
            }
        }
    }
}
