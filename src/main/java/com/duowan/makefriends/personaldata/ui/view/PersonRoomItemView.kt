/*
 * Shows one room card on the personal page from a PersonRoomItem, filling either a RoomItemInfo
 * layout or a RoomInfo layout depending on the type of its roomInfo. The init block inflates the
 * layout and caches the child views. Binding happens only while the view is attached: setting
 * roomData while detached just stores it, and onAttachedToWindow binds it later. Detaching clears
 * the attached flag first and then drops the data.
 */
package com.duowan.makefriends.personaldata.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.xunhuan.data.RoomInfo
import com.duowan.makefriends.personaldata.R
import com.duowan.makefriends.personaldata.bean.PersonRoomItem
import com.duowan.makefriends.personaldata.viewmodel.PersonInfoViewModel

/**
 * 个人中心，房间视图
 */
class PersonRoomItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val yearWinnerIcon: ImageView
    private val yearWinnerText: TextView
    private val roomIdText: TextView
    private val roomSeeIcon: ImageView
    private val roomSeeNum: TextView
    private val roomNameText: TextView
    private val itemRootView: View
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow, and it gates every call to
     * bindRoomData from the setter.
     */
    private var mAttached: Boolean = false

    /**
     * 房间数据
     */
    var roomData: PersonRoomItem? = null
        set(roomData) {
            field = roomData
            // A value set before attach is stored here and bound later by onAttachedToWindow.
            if (mAttached) {
                bindRoomData()
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.pd_person_room_view_layout, this)
        // The !! throws at construction if the inflated layout lacks one of these ids.
        yearWinnerIcon = findViewById(R.id.year_winner_icon)!!
        yearWinnerText = findViewById(R.id.year_winner_tv)!!
        roomIdText = findViewById(R.id.room_id)!!
        roomSeeIcon = findViewById(R.id.room_see_icon)!!
        roomSeeNum = findViewById(R.id.room_see_num)!!
        roomNameText = findViewById(R.id.pd_room_name)!!
        itemRootView = findViewById(R.id.item_root)!!
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttached = true
        // Binds whatever roomData was assigned while the view was detached.
        bindRoomData()
    }

    override fun onDetachedFromWindow() {
        // The flag is cleared before roomData is set to null, so that assignment does not rebind.
        // bindRoomData ignores null anyway, so the old texts stay on screen until new data is set.
        mAttached = false
        super.onDetachedFromWindow()
        roomData = null
    }

    private fun bindRoomData() {
        roomData?.let {
            val roomInfo = it.roomInfo
            // For a RoomItemInfo, the label views are hidden, the id text shows ownerUid, and the
            // count views are shown with roomId as their text.
            if (roomInfo is PersonInfoViewModel.RoomItemInfo) {
                roomNameText.text = roomInfo.roomName
                yearWinnerIcon.visibility = View.GONE
                yearWinnerText.visibility = View.GONE
                roomIdText.text = roomInfo.ownerUid.toString()
                roomSeeIcon.visibility = View.VISIBLE
                roomSeeNum.visibility = View.VISIBLE
                roomSeeNum.text = roomInfo.roomId.toString()
                // roomType 1 picks the game background and 2 picks the cp background. Any other
                // value leaves the previous background in place.
                when (roomInfo.roomType) {
                    1L -> {
                        itemRootView.setBackgroundResource(R.drawable.pb_person_room_game_bg)
                    }
                    2L -> {
                        itemRootView.setBackgroundResource(R.drawable.pb_person_room_cp_bg)
                    }
                }
            } else if (roomInfo is RoomInfo) {
                // Only the first label is shown, and an empty label list hides both label views. A
                // roomInfo of neither type changes nothing.
                val label = roomInfo.roomLabels.firstOrNull()
                if (label != null) {
                    yearWinnerIcon.visibility = View.VISIBLE
                    yearWinnerText.visibility = View.VISIBLE
                    yearWinnerText.text = label.name
                } else {
                    yearWinnerIcon.visibility = View.GONE
                    yearWinnerText.visibility = View.GONE
                }
                roomNameText.text = roomInfo.name
                roomIdText.text = roomInfo.key.vid.toString()
                roomSeeIcon.visibility = View.GONE
                roomSeeNum.visibility = View.GONE
                itemRootView.setBackgroundResource(R.drawable.pb_person_room_xh_bg)
            }
        }
    }
}
