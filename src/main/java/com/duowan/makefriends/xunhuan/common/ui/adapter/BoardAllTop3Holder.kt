/*
 * Binds one row of a room contribution board into a recycler view holder: a rank badge, a circular
 * portrait, a scaled score, the nickname, up to three sent-gift icons with counts, and a level tag
 * gated by a privilege check. The adapter calls updateItem, which casts the row and hands it to
 * bindData. bindData sets the rank badge first, then fills the remaining views from the same info
 * object. Taps on the portrait are reported through triggerOnClick with the bound row and its
 * position.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.ImageNumView
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.util.ValueUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.RoomContributeInfo

/**
 * Views are bound lazily by id from the layout named in the companion object, so every id used
 * here must exist in that layout.
 */
class BoardAllTop3Holder(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val rankIV: ImageView by bindView(R.id.contribution_rank_iv)
    private val rankNumView: ImageNumView by bindView(R.id.contribution_rank_numview)
    private val header: ImageView by bindView(R.id.contribution_head)
    private val score: TextView by bindView(R.id.contribution_score)
    private val name: TextView by bindView(R.id.contribution_name)

    private val level: LevelTagView by bindView(R.id.ltv_level)

    private val giftIcon1: ImageView by bindView(R.id.contribution_gift_icon1)
    private val giftCount1: TextView by bindView(R.id.contribution_gift_count1)

    private val giftIcon2: ImageView by bindView(R.id.contribution_gift_icon2)
    private val giftCount2: TextView by bindView(R.id.contribution_gift_count2)

    private val giftIcon3: ImageView by bindView(R.id.contribution_gift_icon3)
    private val giftCount3: TextView by bindView(R.id.contribution_gift_count3)

    override fun getItemViewId(): Int {
        return layoutId
    }

    /**
     * The safe-cast form still throws if a non-null item of another type reaches this holder; only
     * null passes through to bindData's early return.
     */
    override fun updateItem(data: BaseAdapterData, position: Int) {
        bindData(data as RoomContributeInfo?, position)
    }

    fun bindData(info: RoomContributeInfo?, position: Int) {
        // A null row returns before any view is touched, so the holder keeps whatever the previous
        // bind showed.
        if (null == info) return
        setRankBadge(info.boardUserInfo?.rank)

        Images.with(attachedFragment).load(info.personInfo?.portrait)
                .transformCircle().into(header)

        // The raw score is divided by 100 before formatting, so a score of 12345 is passed on as
        // 123.45.
        score.text = ValueUtils.formatFloatCount((info.boardUserInfo.score / 100f)).toString()
        name.text = info.personInfo?.nickname

        // When propList is null, none of the three gift icons or counts are written in this bind.
        val propList = info.propList
        if (propList != null) {
            // The size checks let short lists fill only the first slots: with one entry, slots 2
            // and 3 get a null url and an empty count.
            val propSendInfo1 = if (propList.size > 0) propList[0] else null
            val propSendInfo2 = if (propList.size > 1) propList[1] else null
            val propSendInfo3 = if (propList.size > 2) propList[2] else null

            Images.with(attachedFragment).loadPortrait(propSendInfo1?.propUrl).into(giftIcon1)
            Images.with(attachedFragment).loadPortrait(propSendInfo2?.propUrl).into(giftIcon2)
            Images.with(attachedFragment).loadPortrait(propSendInfo3?.propUrl).into(giftIcon3)

            giftCount1.text = if (propSendInfo1 != null) propSendInfo1.count.toString() else ""
            giftCount2.text = if (propSendInfo2 != null) propSendInfo2.count.toString() else ""
            giftCount3.text = if (propSendInfo3 != null) propSendInfo3.count.toString() else ""
        }

        // This lambda's info is the grown info, not the row item; when grownInfo is null the level
        // tag is hidden.
        info.grownInfo?.let { info ->
            if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(info)) {
                level.visibility = View.VISIBLE
                level.setLevel(info.level)
            } else {
                level.visibility = View.GONE
            }
        } ?: run { level.visibility = View.GONE }

        // The listener is set again on each bind, so it captures this row's info and position
        // rather than those of an earlier row.
        header.setOnClickListener { triggerOnClick(it.id, info, position) }
    }

    /**
     * Ranks 1 to 3 show a drawable badge and a matching portrait background. Any other rank shows
     * the number view and clears that background. A null rank leaves the badge views as they were.
     */
    private fun setRankBadge(l: Long?) {
        if (l == null) return
        if (l == 1L) {
            rankIV.setImageDrawable(context.resources.getDrawable(R.drawable.room_contribution_all_index_1))
            rankNumView.visibility = View.GONE
            rankIV.visibility = View.VISIBLE
            header.setBackgroundDrawable(header.getResources().getDrawable(R.drawable.room_contribution_all_heap_bg_1))
        } else if (l == 2L) {
            rankIV.setImageDrawable(context.resources.getDrawable(R.drawable.room_contribution_all_index_2))
            rankNumView.visibility = View.GONE
            rankIV.visibility = View.VISIBLE
            header.setBackgroundDrawable(header.getResources().getDrawable(R.drawable.room_contribution_all_heap_bg_2))
        } else if (l == 3L) {
            rankIV.setImageDrawable(context.resources.getDrawable(R.drawable.room_contribution_all_index_3))
            rankNumView.visibility = View.GONE
            rankIV.visibility = View.VISIBLE
            header.setBackgroundDrawable(header.getResources().getDrawable(R.drawable.room_contribution_all_heap_bg_3))
        } else {
            rankIV.visibility = View.GONE
            rankNumView.visibility = View.VISIBLE
            rankNumView.setNum(l.toInt())
            header.setBackgroundDrawable(null)
        }
    }

    companion object {
        /**
         * Kept in the companion object so getItemViewId and any code creating this holder share
         * one layout id.
         */
        val layoutId = R.layout.xh_room_board_all_item
    }
}
