/*
 * Binds one room card in the room list from a GameCardAdapterData. It sizes the card from
 * RoomListHelper's screen-based dimensions and fills in the room title, online count, game intro
 * and owner grade. It loads the owner's profile through an observer, and boundData keeps late
 * replies off a recycled card. A tap on the owner's portrait records game and card info, notifies
 * page-click listeners and then enters the room through RoomListHelper. Binding the last position
 * asks the main page for more room data.
 */
package com.duowan.makefriends.home.roomlist

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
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
import com.duowan.makefriends.framework.util.StringUtils
import com.duowan.makefriends.home.R
import com.duowan.makefriends.home.roomlist.callback.IRoomListCallBack
import com.duowan.makefriends.home.ui.view.VoicePlayingIcon
import com.duowan.makefriends.home.util.CardViewUtils

class GameCardHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {
    /**
     * The item this holder last bound. The user-info observer compares it by reference so that
     * replies meant for an earlier item are ignored.
     */
    private var boundData: GameCardAdapterData? = null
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
    private val voiceIcon by bindView<VoicePlayingIcon>(R.id.home_room_title_icon)

    init {
        // Every card takes the full size computed once in RoomListHelper's companion object:
        // screen width, and screen height minus the status bar and 135dp.
        itemView.layoutParams.width = RoomListHelper.cardWidth
        itemView.layoutParams.height = RoomListHelper.cardHeight
    }

    override fun getItemViewId(): Int {
        return R.layout.home_item_game_room
    }

    /**
     * The cast is unchecked, so the adapter must give this holder only GameCardAdapterData items,
     * or a ClassCastException is thrown.
     */
    override fun updateItem(data: BaseAdapterData, position: Int) {
        bindItem(data as GameCardAdapterData, position)
    }

    fun bindItem(data: GameCardAdapterData?, position: Int) {
        // The title binding and the voice icon animation run even when data is null. Every step
        // after the null check needs an item.
        RoomListHelper.bindTitle(title, position)
        voiceIcon.startUiAnimation()
        if (data == null) {
            return
        }
        // This is set before the observer is registered, so the observer's identity check compares
        // against the current item.
        boundData = data
        // The listener captures this bind's data and position. A later bind replaces it, so a tap
        // always acts on the latest item.
        ownerPortrait.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A tap does nothing unless roomPageInfo and its roomList are present; game and card info are recorded first.
                    if (data.roomPageInfo != null && data.roomPageInfo.roomList != null) {
                        var gameName = ""
                        if (data.roomPageInfo.detail != null && data.roomPageInfo.detail.gameRoom != null) {
                            val info = data.roomPageInfo.detail.gameRoom
                            if (!StringUtils.isEmpty(info.roomName)) {
                                gameName = info.roomName
                            }
                        }
                        // gameName stays empty when there is no detail, no gameRoom or an empty
                        // roomName.
                        Transfer.getImpl(IVoiceRoomProvider::class.java).setGameInfo(gameName)
                        Transfer.getImpl(IVoiceRoomProvider::class.java).setCardInfo(data.roomPageInfo.roomList.roomInfo.ownerUid, position, RoomInfo.getFirstRoomType().toInt())
                        Transfer.getDispatcher(IRoomListCallBack.IOnClickPage::class.java).onClickPage()
                        // attachedFragment must implement IFragmentSupport, or this cast throws at
                        // tap time.
                        RoomListHelper.enterRoom(attachedFragment as IFragmentSupport, data.roomPageInfo.roomList)
                    }
                }
            })
        // Each bind registers a new observer tied to the fragment's lifecycle. Observers from
        // earlier binds can still receive updates, which is why onChanged checks boundData.
        Transfer.getImpl(IPersonal::class.java)
                .getUserInfo(data.roomPageInfo.roomList.roomInfo.ownerUid)
                .observe(attachedFragment as LifecycleOwner, object: Observer<UserInfo> {
                    override fun onChanged(info: UserInfo?) {
                        // Example: the holder binds item A, then is recycled for item B before A's
                        // user info arrives. boundData is now B, so A's reply returns here without
                        // overwriting B's name and portrait.
                        if (boundData !== data) {
                            return
                        }
                        bindUser(info)
                    }

                    private fun bindUser(info: UserInfo?) {
                        if (info == null) {
                            return
                        }
                        ownerName.text = info.nickname
                        ownerAge.text = PersonUtils.getAge(info.birthday).toString()
                        Images.with(context)
                                .load(info.portrait)
                                .into(ownerPortrait)
                        constellation.text = PersonUtils.getConstellation(info.birthday)
                        var boyOrGirlIcon = R.drawable.home_room_card_boy_icon
                        var ageBg = R.drawable.home_room_author_age_bg
                        // Only EFemale switches to the girl icon and background. Every other sex
                        // value keeps the boy icon and the default age background.
                        if (info.sex == TSex.EFemale) {
                            boyOrGirlIcon = R.drawable.home_room_card_girl_icon
                            ageBg = R.drawable.home_room_author_age_girlebg
                        }
                        ageContainer.setBackgroundResource(ageBg)
                        sexView.setImageResource(boyOrGirlIcon)

                    }
                })
        val gradeInfo = data.gradeInfo
        // If the grade is already known, the segment row is shown with its icon and text.
        // Otherwise the row is hidden and a grade request is sent for the owner.
        if (gradeInfo != null) {
            segmentArea.visibility = View.VISIBLE
            val icon = Transfer.getImpl(IShareResource::class.java)
                    .getGradeIconDrawable(gradeInfo.grade.gradeId, 32)
            segmentIcon.setImageDrawable(icon)
            segmentName.text = gradeInfo.grade.gradeText
        } else {
            segmentArea.visibility = View.GONE
            Transfer.getImpl(IPKGameData::class.java).sendGetGradeReq(data.roomPageInfo.roomList.roomInfo.ownerUid)
        }

        popularCount.text = CardViewUtils.formatCount(data.roomPageInfo.roomList.onlineCount)

        roomTitle.text = data.roomPageInfo.roomList.roomInfo.name

        // The intro names the game only when detail, gameRoom and roomName are all present and
        // IPKGameData finds an item for that name. Inside run, gameName resolves to the found
        // item's property. Both strings take the online count as their first argument.
        if (data.roomPageInfo.detail != null && data.roomPageInfo.detail.gameRoom != null && data.roomPageInfo.detail.gameRoom.roomName != null &&Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(data.roomPageInfo.detail.gameRoom.roomName) != null) {
            Transfer.getImpl(IPKGameData::class.java).getGameInfoItemById(data.roomPageInfo.detail.gameRoom.roomName)?.run {
                roomIntrod.text = Html.fromHtml(AppContext.context.getString(R.string.home_game_room_intro, data.roomPageInfo.roomList.onlineCount, gameName))
            }
        } else {
            roomIntrod.text = Html.fromHtml(AppContext.context.getString(R.string.home_game_room_no_intro, data.roomPageInfo.roomList.onlineCount))
        }

        // Binding the last item triggers a data loop through IRoomMainPage. Example: with 10
        // items, binding position 9 calls loopRoomData.
        if (position == mBaseAdapter.itemCount - 1)
            RoomListHelper.loopRoomData()
    }
}
