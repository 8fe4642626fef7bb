/*
 * Binds one row of a couple-room popularity ranking below the top three, showing the rank number,
 * score, portrait and nickname from a CpRoomRankNormalData item. Tapping the row reports a profile
 * click that tells the room owner apart from other viewers. It then builds a user info card dialog
 * for that user, bound to the attached fragment.
 */
package com.duowan.makefriends.voiceroom.cproom.ui.adapter.popularityrank

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.voiceroom.cproom.data.CpRoomRankNormalData
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.UserInfoCardDialog
import com.yy.duowan.voiceroom.R

class CpRoomRankNormalHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {


    private val rankView: TextView by bindView(R.id.vr_cp_room_rank_normal_item_rank)
    private val avaterView: PersonCircleImageView by bindView(R.id.vr_cp_room_rank_normal_item_portrait)
    private val nameView: TextView by bindView(R.id.vr_cp_room_rank_normal_item_name)
    private val scoreView: TextView by bindView(R.id.vr_cp_room_heart)

    override fun updateItem(data: BaseAdapterData?, position: Int) {
        // A null item passes the cast and is ignored by bindData, while a non-null item of another
        // type throws ClassCastException.
        bindData(data as CpRoomRankNormalData?, position)
    }

    override fun getItemViewId(): Int {
        return R.layout.vr_cp_room_rank_normal_item
    }

    fun bindData(data: CpRoomRankNormalData?, position: Int) {
        if (data == null) {
            return
        }
        val bean = data.rankItem
        if (bean != null) {
            // the first three ranks are shown by the top holder
            rankView.text = (position + 3).toString()
            scoreView.text = bean.score.toString()
            Images.with(attachedFragment).loadPortrait(bean.userInfo?.portrait).into(avaterView)
            nameView.text = bean.userInfo?.nickname
            // The listener is replaced on every bind, so it always captures the uid of the row's
            // current bean.
            itemView.setOnClickListener {
                if (it != null) {
                    if (Transfer.getImpl(IRoomLogic::class.java).isRoomOwner()) {
                        // The second argument is 1 for the room owner and 2 otherwise; the first
                        // is the same in both calls.
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(5, 1, bean.uid)
                    } else {
                        GameRoomStatics.getInstance().gameRoomAndCardReport.reportProfileClick(5, 2, bean.uid)
                    }
                    val dialog = UserInfoCardDialog.newInstance(
                        bean.uid
                    )
                    // The attached fragment must implement IFragmentSupport, or this cast throws
                    // when the row is tapped.
                    dialog.bindRoomFragment(attachedFragment as IFragmentSupport)
                }
            }
        }
    }
}
