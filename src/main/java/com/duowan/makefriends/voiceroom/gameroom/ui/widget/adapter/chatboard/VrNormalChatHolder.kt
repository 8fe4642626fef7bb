/*
 * Binds an ordinary chat message row with a nickname, the message text, an optional muted marker
 * and an optional level tag. updateItem casts the adapter item to NormalChatData, and bindChat
 * sets each part from it, hiding the parts whose data is absent. Tapping the nickname opens the
 * sender's info card on the attached fragment and reports a profile click. The second argument of
 * that report tells whether the current user owns the room.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.chatboard

import android.view.View
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.voiceroom.common.data.NormalChatData
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog
import com.yy.duowan.voiceroom.R

class VrNormalChatHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val nickName: TextView by bindView(R.id.vr_nickName)
    private val chatContent: TextView by bindView(R.id.vr_normal_content)
    private val muted: View by bindView(R.id.vr_muted)
    private val levelTagView: LevelTagView by bindView(R.id.vr_chat_level)

    companion object {
        fun getLayoutId() = R.layout.vr_item_normal_chat_holder
    }

    override fun getItemViewId(): Int = getLayoutId()

    override fun updateItem(data: BaseAdapterData, position: Int) {
        // Only NormalChatData items may reach this holder; any other BaseAdapterData type throws
        // ClassCastException.
        bindChat(data as NormalChatData, position)
    }

    fun bindChat(data: NormalChatData, position: Int) {
        // Both branches set the width cap and the marker, so a recycled row never keeps the
        // previous item's muted state. Muted senders get a narrower 150dp cap with the marker
        // shown; others get 500dp with the marker gone.
        if (data.muted) {
            chatContent.maxWidth = DimensionUtil.dipToPx(150f)
            muted.visibility = View.VISIBLE
        } else {
            muted.visibility = View.GONE
            chatContent.maxWidth = DimensionUtil.dipToPx(500f)
        }
        if (data.content != null) {
            var content: CharSequence = data.content!!
            // collapse repeated blank lines into single line breaks
            while (Regex("\n\n").split(content, 0).size > 1) {
                // One pass is not enough because matches do not overlap. "a\n\n\nb" becomes
                // "a\n\nb" after the first replace and "a\nb" after the second, and the loop stops
                // once splitting yields a single piece.
                content = Regex("\n\n").replace(content, "\n")
            }
            chatContent.text = content
            // The nickname click handler is attached only when the message has content.
            nickName.setOnClickListener {
                UserInfoCardDialog.newInstance(data.uid).bindRoomFragment(attachedFragment as IFragmentSupport)
                val roomLogic = Transfer.getImpl(IRoomLogic::class.java)

                // If getImpl returns null, the !! throws. The owner check compares the logged-in
                // uid with the room owner: 1 is reported for the owner and 2 for anyone else.
                val currentRoomInfo = roomLogic!!.currRoomInfo()
                if (currentRoomInfo != null) {
                    if (Transfer.getImpl(ILogin::class.java).myUid == currentRoomInfo.owner) {
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(1, 1, data.uid)
                    } else {
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(1, 2, data.uid)
                    }
                }

                val isOwner = Transfer.getImpl(ILogin::class.java).myUid == Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()?.owner
                // This block reports only when no current room info was found at click time,
                // choosing 1 or 2 from isOwner.
                if (currentRoomInfo == null && isOwner) {
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(1, 1, data.uid)
                } else if (currentRoomInfo == null) {
                    GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(1, 2, data.uid)
                }
            }
        }
        if (data.nickName != null) {
            nickName.visibility = View.VISIBLE
            nickName.text = data.nickName
        } else {
            nickName.visibility = View.GONE
        }
        // A level of -1 means there is no level, so the tag is hidden.
        if (data.level != -1L) {
            levelTagView.visibility = View.VISIBLE
            levelTagView.setLevel(data.level)
        } else {
            levelTagView.visibility = View.GONE
        }
    }
}
