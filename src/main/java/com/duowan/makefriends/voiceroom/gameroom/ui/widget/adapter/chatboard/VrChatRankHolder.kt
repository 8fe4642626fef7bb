/*
 * Renders a chat-board entry that announces a ranking. The entry's text gets an inline details
 * icon appended, and tapping the row opens the game ranking screen for that entry's challenge and
 * game, then sends two click statistics. The adapter calls updateItem, which narrows the generic
 * board data to RankNewsData and passes it to bindRankNews.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.chatboard

import com.duowan.makefriends.voiceroom.common.data.IChatBoardData
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.voiceroom.common.data.RankNewsData
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.fragment.RoomGameRankFragment
import com.yy.duowan.voiceroom.R

class VrChatRankHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<IChatBoardData>(itemView, baseRecyclerAdapter) {
    private val rankContent: TextView by bindView(R.id.vr_rank_content)

    override fun getItemViewId(): Int = getLayoutId()

    override fun updateItem(data: IChatBoardData, position: Int) {
        // Only RankNewsData items may be routed to this holder; any other IChatBoardData type
        // throws ClassCastException here.
        bindRankNews(data as RankNewsData, position)
    }

    companion object {
        fun getLayoutId() = R.layout.vr_item_game_rank_holder
    }

    fun bindRankNews(data: RankNewsData, position: Int) {
        // the trailing "." is replaced by the rank details icon
        val string = SpannableString(data.content + " .")
        val imageSpan = ImageSpan(context, R.drawable.vr_rank_details, ImageSpan.ALIGN_BASELINE)
        // The span covers only the final character. For content "abc" the string is "abc ." with
        // length 5, so the icon replaces index 4, and the added space keeps it apart from the
        // text.
        string.setSpan(imageSpan, string.length - 1, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        rankContent.text = string
        itemView.setOnClickListener {
            // attachedFragment must implement IFragmentSupport, or the cast throws when the row is
            // tapped. The listener is set again on every bind, so it always uses the current
            // item's challengeId and gameName.
            RoomGameRankFragment.show(attachedFragment as IFragmentSupport, data.challengeId, data.gameName)
            GameRoomStatics.getInstance().gameRoomAndCardReport.reportInfoCardClick("rank_list_click3", -1)
            GameRoomStatics.getInstance().gameRoomAndCardReport.reportShowGameResult("rank_click", 3)
        }
    }

}
