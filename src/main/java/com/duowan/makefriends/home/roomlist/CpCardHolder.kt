/*
 * Binds a cp room card to a list item. Room title, counts and intro come straight from the item.
 * The owner's profile arrives later through an observer tied to the fragment's lifecycle. The
 * owner's grade is shown if the item already carries it; otherwise that area is hidden and a
 * request is sent. boundData marks the item currently bound, so a recycled view ignores profile
 * results for an earlier item. Tapping the portrait records the card and enters the room, and
 * binding the last position calls RoomListHelper.loopRoomData.
 */
package com.duowan.makefriends.home.roomlist

import android.arch.lifecycle.LifecycleOwner
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.game.IPKGameData
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.common.provider.shareresource.IShareResource
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.roomlist.callback.IRoomListCallBack
import com.duowan.makefriends.home.ui.view.VoicePlayingIcon
import com.duowan.makefriends.home.util.CardViewUtils

/**
 * The holder expects attachedFragment to be both a LifecycleOwner and an IFragmentSupport; the
 * casts in bindItem throw otherwise.
 */
class CpCardHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>)
    : BaseViewHolder<BaseAdapterData?>(itemView, baseRecyclerAdapter) {

    /**
     * Compared by identity inside the profile observer, so only the item bound most recently
     * updates the views.
     */
    private var boundData: CpCardAdapterData? = null
    private val ownerPortrait by bindView<ImageView>(R.id.home_room_anchor_portrait)
    private val title by bindView<View>(R.id.home_title)
    private val ownerName by bindView<TextView>(R.id.home_room_anchor_name)
    private val popularCount by bindView<TextView>(R.id.home_room_popular_count)
    private val ownerAge by bindView<TextView>(R.id.home_room_anchor_age)
    private val segmentArea by bindView<View>(R.id.home_room_anchor_segment_ll)
    private val segmentIcon by bindView<ImageView>(R.id.home_room_anchor_segment)
    private val segmentName by bindView<TextView>(R.id.home_room_anchor_segment_name)
    private val constellation by bindView<TextView>(R.id.home_room_constellation)
    private val roomTitle by bindView<TextView>(R.id.home_room_title)
    private val roomIntrod by bindView<TextView>(R.id.home_room_introd)
    private val ageContainer by bindView<View>(R.id.home_room_anchor_age_ll)
    private val sexView by bindView<ImageView>(R.id.home_room_anchor_sex)
    private val voiceIcon by  bindView<VoicePlayingIcon>(R.id.home_room_title_icon)

    /**
     * Forces every card to the helper's shared width and height, replacing the layout's own size;
     * itemView must already have layout params.
     */
    init {
        itemView.layoutParams.width = RoomListHelper.cardWidth
        itemView.layoutParams.height = RoomListHelper.cardHeight
    }

    override fun getItemViewId(): Int {
        return R.layout.home_item_cp_room
    }

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        // The cast lets null through but throws for a data item of any other type.
        bindItem(data as CpCardAdapterData?, position)
    }

    fun bindItem(data: CpCardAdapterData?, position: Int){
        // The title is bound from the position even when data is null, before the early return.
        RoomListHelper.bindTitle(title, position)
        if (data == null){
            return
        }
        // Set before the observer is registered, so the identity check sees this item.
        boundData = data

        voiceIcon.startUiAnimation()
        ownerPortrait.setOnClickListener {
            if (data.roomPageInfo == null || data.roomPageInfo.roomList == null) {
                return@setOnClickListener
            }

            val voiceRoomProvider = Transfer.getImpl(IVoiceRoomProvider::class.java)
            val roomInfo = data.roomPageInfo.roomList.roomInfo
            // Records the owner uid, the card position and the second room type as an int, and
            // notifies click-page listeners before entering the room.
            voiceRoomProvider.setCardInfo(roomInfo.ownerUid, position, RoomInfo.getSecondRoomType().toInt())
            Transfer.getDispatcher(IRoomListCallBack.IOnClickPage::class.java).onClickPage()
            RoomListHelper.enterRoom(attachedFragment as IFragmentSupport, data.roomPageInfo.roomList)
        }

        val personal = Transfer.getImpl(IPersonal::class.java)
        val roomInfo = data.roomPageInfo.roomList.roomInfo
        // Each bind registers a new observer that lives as long as the fragment, not the view. The
        // check drops results for items this holder no longer shows.
        personal.getUserInfo(roomInfo.ownerUid).observe(attachedFragment as LifecycleOwner, android.arch.lifecycle.Observer {
            if (boundData === data) bindUserInfo(it)
        })

        // Without grade info the card hides the segment area and sends a request; the item must
        // get gradeInfo and be rebound to show it.
        if (data.gradeInfo != null) {
            val gradeInfo = data.gradeInfo!!
            segmentArea.visibility = View.VISIBLE
            // The grade icon is requested for the grade id at size 32.
            val gradeIcon = Transfer.getImpl(IShareResource::class.java).getGradeIconDrawable(gradeInfo.grade.gradeId, 32)
            segmentIcon.setImageDrawable(gradeIcon)
            segmentName.text = gradeInfo.grade.gradeText
        } else {
            segmentArea.visibility = View.GONE
            val pkGameData = Transfer.getImpl(IPKGameData::class.java)
            pkGameData.sendGetGradeReq(roomInfo.ownerUid)
        }

        // The online count appears twice: formatted by CardViewUtils here, and inserted
        // unformatted into the html intro below.
        popularCount.text = CardViewUtils.formatCount(data.roomPageInfo.roomList.onlineCount)
        roomTitle.text = roomInfo.name
        roomIntrod.text = Html.fromHtml(AppContext.instance.context.getString(R.string.home_cp_room_intro, data.roomPageInfo.roomList.onlineCount))

        // Binding the last item, for example position 9 of 10, calls loopRoomData.
        if (position == mBaseAdapter.itemCount - 1) {
            RoomListHelper.loopRoomData()
        }
    }

    fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }

        ownerName.text = userInfo.nickname
        // Age is computed from the birthday and shown as plain text.
        ownerAge.text = "${PersonUtils.getAge(userInfo.birthday)}"
        Images.with(context).load(userInfo.portrait).into(ownerPortrait)
        constellation.text = PersonUtils.getConstellation(userInfo.birthday)

        // The boy icon and background are the defaults, and only EFemale switches both, so any
        // other sex value shows the boy style.
        var boyIcon = R.drawable.home_room_card_boy_icon
        var ageBg = R.drawable.home_room_author_age_bg
        if (userInfo.sex == TSex.EFemale){
            boyIcon = R.drawable.home_room_card_girl_icon
            ageBg = R.drawable.home_room_author_age_girlebg
        }
        ageContainer.setBackgroundResource(ageBg)
        sexView.setImageResource(boyIcon)
    }
}
