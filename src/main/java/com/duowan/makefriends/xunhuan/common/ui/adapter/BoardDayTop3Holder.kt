/*
 * Binds one row of the daily contribution board in a recycler list: the avatar with its privilege
 * frame, a rank badge, the score, the nickname, up to three gift icons with counts, and a level
 * tag. The adapter calls updateItem, which casts the row data and hands it to bindData. bindData
 * fills every view and delegates the badge choice to updateRankBadge. It also installs a click
 * listener on the avatar that opens the person's info and sends a board click report. Every bind
 * rewrites the gift slots, the level tag and the listener, so a recycled row does not keep the
 * previous user's values there.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IRoomOutFragmentCallback
import com.duowan.makefriends.common.provider.xunhuan.data.BoardPropInfo
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.ImageNumView
import com.duowan.makefriends.framework.ui.widget.LevelTagView
import com.duowan.makefriends.framework.util.ValueUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.api.IXhRoomCommonLogic
import com.duowan.makefriends.xunhuan.data.RoomContributeInfo
import com.duowan.makefriends.xunhuan.statics.XhStatics

/**
 *@class 日榜前三
 *
 */
class BoardDayTop3Holder(itemVi: View?, adapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemVi, adapter) {

    /**
     * After updateRankBadge runs with a non-null rank, exactly one of rankIV and rankNumView is
     * visible.
     */
    private val rankIV: ImageView by bindView(R.id.contribution_rank_iv)
    private val rankNumView: ImageNumView by bindView(R.id.contribution_rank_numview)
    private val header: AvatarFrameHead by bindView(R.id.contribution_head)
    private val score: TextView by bindView(R.id.contribution_score)
    private val name: TextView by bindView(R.id.contribution_name)
    private val level: LevelTagView by bindView(R.id.ltv_level)

    /**
     * Gift slots 1 to 3 are filled from propList indices 0 to 2, in that order.
     */
    private val giftIcon1: ImageView by bindView(R.id.contribution_gift_icon1)
    private val giftCount1: TextView by bindView(R.id.contribution_gift_count1)

    private val giftIcon2: ImageView by bindView(R.id.contribution_gift_icon2)
    private val giftCount2: TextView by bindView(R.id.contribution_gift_count2)

    private val giftIcon3: ImageView by bindView(R.id.contribution_gift_icon3)
    private val giftCount3: TextView by bindView(R.id.contribution_gift_count3)

    fun bindData(roomContribute: RoomContributeInfo?, position: Int) {
        // The avatar frame is loaded through ifAllNotNull, given the contribution and its
        // personInfo, from the portrait and the grownInfo.
        ifAllNotNull(roomContribute, roomContribute?.personInfo) { roomContribute, personInfo ->
            header.loadPrivilegeFrame(attachedFragment, personInfo.portrait, roomContribute.grownInfo)
        }
        roomContribute?.run {
            updateRankBadge(boardUserInfo?.rank)

            // For example, a stored score of 12345 becomes 123.45f before formatFloatCount formats
            // it.
            score.text = ValueUtils.formatFloatCount(boardUserInfo.score.toFloat() / 100).toString() //日榜积分用百倍体现
            name.text = personInfo?.nickname
            // Slots past the end of propList stay null, and a null propList counts as empty. For
            // example, a list of one gift leaves slots 2 and 3 with a null URL and empty count
            // text, which overwrites whatever a recycled row showed there.
            var gift1: BoardPropInfo? = null
            var gift2: BoardPropInfo? = null
            var gift3: BoardPropInfo? = null
            (propList ?: emptyList()).run {
                if (size > 0) gift1 = get(0)
                if (size > 1) gift2 = get(1)
                if (size > 2) gift3 = get(2)

                Images.with(attachedFragment).loadPortrait(gift1?.propUrl).into(giftIcon1)
                Images.with(attachedFragment).loadPortrait(gift2?.propUrl).into(giftIcon2)
                Images.with(attachedFragment).loadPortrait(gift3?.propUrl).into(giftIcon3)

                giftCount1.text = gift1?.count?.toString() ?: ""
                giftCount2.text = gift2?.count?.toString() ?: ""
                giftCount3.text = gift3?.count?.toString() ?: ""

                // The listener is replaced on each bind. It reads the room template and the owner
                // uid when the click happens, not when the row is bound.
                header.setOnClickListener {
                    Transfer.getProvider(IRoomOutFragmentCallback.IRoomOpenClosePersonInfoCallback::class.java)
                            .openPersonInfo(roomContribute.boardUserInfo.uid)

                    val curRoomTemplate = Transfer.getService(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
                    val roomOwnerUid = Transfer.getService(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                    when (curRoomTemplate) {
                        XhRoomTemplate.NORMAL -> {
                            // The report sends 2 for a NORMAL room and 1 for a DATE room. Any
                            // other template opens the person info but sends no report.
                            XhStatics.instance.getCommonReport().reportBoard("rank_click", 2,
                                    roomOwnerUid,
                                    XhStatics.instance.lastTime,
                                    roomContribute.boardUserInfo.uid)
                        }
                        XhRoomTemplate.DATE -> {
                            XhStatics.instance.getCommonReport().reportBoard("rank_click", 1,
                                    roomOwnerUid,
                                    XhStatics.instance.lastTime,
                                    roomContribute.boardUserInfo.uid)
                        }
                    }
                }
            }
        }
        // The level tag is shown only when the privilege service grants the level mark for this
        // grownInfo, and is hidden otherwise, also when grownInfo is null.
        roomContribute?.grownInfo?.let {
            // The privilege service decides whether this grownInfo earns the visible level mark.
            with(Transfer.getService(IXhPrivilegeApi::class.java)) {
                if (hasLevelMarkPrivilege(it)) {
                    level.visibility = View.VISIBLE
                    level.setLevel(it.level)
                } else {
                    level.visibility = View.GONE
                }
            }
        } ?: run { level.visibility = View.GONE }
    }

    /**
     * Ranks 1, 2 and 3 each get their own drawable in rankIV and hide the number view. Any other
     * rank, such as 7, hides rankIV and shows 7 in rankNumView. A null rank changes neither view.
     */
    private fun updateRankBadge(rank: Long?) {
        rank?.let {
            when (it) {
                1L -> {
                    rankIV.setImageDrawable(context.resources.getDrawable(R.drawable.room_contribution_today_index_1))
                    rankNumView.visibility = View.GONE
                    rankIV.visibility = View.VISIBLE
                }
                2L -> {
                    rankIV.setImageDrawable(context.resources.getDrawable(R.drawable.room_contribution_today_index_2))
                    rankNumView.visibility = View.GONE
                    rankIV.visibility = View.VISIBLE
                }
                3L -> {
                    rankIV.setImageDrawable(context.resources.getDrawable(R.drawable.room_contribution_today_index_3))
                    rankNumView.visibility = View.GONE
                    rankIV.visibility = View.VISIBLE
                }
                else -> {
                    rankIV.visibility = View.GONE
                    rankNumView.visibility = View.VISIBLE
                    // Long.toInt keeps only the low 32 bits, so a rank above Int.MAX_VALUE would
                    // not show as its own value.
                    rankNumView.setNum(it.toInt())
                }
            }
        }
    }

    companion object {
        /**
         * The board-day row layout. getItemViewId returns it, and it must contain every id bound
         * above.
         */
        val layoutId: Int = R.layout.xh_room_board_day_item
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    /**
     * The data must be a RoomContributeInfo or null. Any other type makes the cast throw
     * ClassCastException. A null item skips the badge, score, name, gift and listener updates and
     * hides only the level tag.
     */
    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bindData(data as RoomContributeInfo?, position)
    }
}
