/*
 * Binds one row of a room's contribution board: the avatar with privilege frame, the rank drawn by
 * an ImageNumView, a scaled score, the nickname and an optional level tag. updateItem casts the
 * generic item and calls bindContribution. Tapping the avatar opens that user's profile through a
 * dispatched callback. It then logs a board click tagged by the current room template.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.provider.privilege.IXhPrivilegeApi
import com.duowan.makefriends.common.provider.xunhuan.callback.IRoomOutFragmentCallback
import com.duowan.makefriends.common.provider.xunhuan.data.XhRoomTemplate
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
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

class XhRoomBoardNormalItemHolder(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val rankNumView: ImageNumView by bindView(R.id.contribution_rank)
    private val header: AvatarFrameHead by bindView(R.id.contribution_head)
    private val score: TextView by bindView(R.id.contribution_score)
    private val name: TextView by bindView(R.id.contribution_name)
    private val level: LevelTagView by bindView(R.id.ltv_level)

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        // A null item passes the nullable cast and binds nothing; a non-null item of another type
        // throws ClassCastException.
        bindContribution(data as RoomContributeInfo?, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }

    companion object {

        val layoutId = R.layout.xh_room_contribution_normal_item

    }
    fun bindContribution(info: RoomContributeInfo?, position: Int) {
        // The avatar is loaded only when both the item and its personInfo exist, using the item's
        // grownInfo for the frame.
        ifAllNotNull(info, info?.personInfo) { roomContribute, personInfo ->
            header.loadPrivilegeFrame(attachedFragment, personInfo.portrait, roomContribute.grownInfo)
        }
        info?.apply {
            rankNumView.setNum(boardUserInfo.rank.toInt())
            // The score is divided by 100 before formatting, so a stored 12345 reaches
            // formatFloatCount as 123.45f.
            score.text = ValueUtils.formatFloatCount(boardUserInfo.score / 100f).toString()
            name.text = personInfo?.nickname

            // Level visibility is decided from grownInfo. With null, the tag is hidden.
            grownInfo?.also {
                if (Transfer.getImpl(IXhPrivilegeApi::class.java).hasLevelMarkPrivilege(it)) {
                    level.visibility = View.VISIBLE
                    level.setLevel(it.level)
                } else {
                    level.visibility = View.GONE
                }
            } ?: run { level.visibility = View.GONE }

            // Template and owner uid are read when the avatar is tapped, not when the row is
            // bound, so the report reflects the room state at click time.
            header.setOnClickListener {

                Transfer.getDispatcher(IRoomOutFragmentCallback.IRoomOpenClosePersonInfoCallback::class.java).openPersonInfo(boardUserInfo.uid)
                val curRoomTemplate = Transfer.getImpl(IXhRoomCommonLogic::class.java).getCurRoomTemplate()
                val roomOwnerUid = Transfer.getImpl(IXhRoomCommonLogic::class.java).getRoomOwnerUid()
                // The event "rank_click" carries source 2 for the NORMAL template or 1 for DATE,
                // plus the owner uid, XhStatics lastTime and the clicked uid; for any other
                // template the profile still opens but nothing is reported.
                if (curRoomTemplate == XhRoomTemplate.NORMAL) {
                    XhStatics.instance.getCommonReport().reportBoard("rank_click", 2, roomOwnerUid, XhStatics.instance.lastTime, boardUserInfo.uid)
                } else if (curRoomTemplate == XhRoomTemplate.DATE) {
                    XhStatics.instance.getCommonReport().reportBoard("rank_click", 1, roomOwnerUid, XhStatics.instance.lastTime, boardUserInfo.uid)
                }

            }

        }

    }

}
