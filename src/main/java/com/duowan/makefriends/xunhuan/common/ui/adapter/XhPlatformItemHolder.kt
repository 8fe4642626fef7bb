/*
 * Binds one leaderboard row: the user's avatar with privilege frame, nickname, gender and age, a
 * score with a board-specific icon, and either a top-three badge or a plain rank number. The
 * adapter calls updateItem, which casts the generic item and hands it to bindBoardInfo, and
 * getItemViewId supplies the layout kept in the companion. Rows are recycled, so each rank branch
 * sets the visibility of the rank text, the top badge and the hat image. That way none of those
 * three carries state from the previously bound row.
 */
package com.duowan.makefriends.xunhuan.common.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.ui.privilege.AvatarFrameHead
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.kt.ifAllNotNull
import com.duowan.makefriends.framework.ui.widget.layout.PersonGenderAgeLayout
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.PersonUtils
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.PlatformBoardInfo

class XhPlatformItemHolder(itemView: View?, baseRecyclerAdapter: BaseRecyclerAdapter<*>?) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val rankTv: TextView by bindView(R.id.board_rank_tv)
    private val rankTopIv: ImageView by bindView(R.id.board_top_rank_iv)
    private val header: AvatarFrameHead by bindView(R.id.board_head_iv)
    private val headerPriv: ImageView by bindView(R.id.board_head_priv_iv)
    private val score: TextView by bindView(R.id.board_score_tv)
    private val name: TextView by bindView(R.id.board_nick_tv)
    private val age: PersonGenderAgeLayout by bindView(R.id.board_age)

    companion object {

        // Layout resource returned by getItemViewId; as a companion property it can be read as
        // XhPlatformItemHolder.layoutId without a holder instance.
        val layoutId = R.layout.xh_platform_board_item

    }




    override fun updateItem(data: BaseAdapterData?, position: Int) {
        // A null item passes the nullable cast and binds nothing, while an item of any other type
        // throws ClassCastException here.
        bindBoardInfo(data as PlatformBoardInfo?, position)
    }

    override fun getItemViewId(): Int {
        return layoutId
    }




    fun bindBoardInfo(info: PlatformBoardInfo?, position: Int) {

        // The avatar is loaded only when both the item and its personInfo are non-null; the frame
        // decoration comes from the item's grownInfo rather than from the person.
        ifAllNotNull(info, info?.personInfo) { platformBoardInfo, userInfo ->
            header.loadPrivilegeFrame(attachedFragment, userInfo.portrait, platformBoardInfo.grownInfo)
        }

       info?.apply {
            name.text = personInfo?.nickname
           // A missing sex falls back to 0 and a missing birthday to the string "0" before
           // PersonUtils.getAge computes the age shown.
           age.setGenderAgeView(personInfo?.sex?.value ?: 0, PersonUtils.getAge(personInfo?.birthday ?: "0") )
            // board type 2 ranks by diamonds, the others by charm
            if (boardType == 2) {
                score.text = boardUserInfo.score.toString()
                score.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.fw_gift_diamond), null, null, null)
            } else {
                score.text = boardUserInfo.score.toString()
                score.setCompoundDrawablesWithIntrinsicBounds(context.resources.getDrawable(R.drawable.xh_icon_charm), null, null, null)
            }


            // The click forwards the tapped view's id, this bound item and the row position to
            // triggerOnClick, so the adapter's listener decides what the tap does.
            itemView.setOnClickListener {
                triggerOnClick(it.id, this, position)
            }

           // The nickname view's existing layout params are changed in place below; one unit is
           // dipToPx(6.75f), and each rank branch sets both margins so the name lines up with or
           // without a top badge.
           val params = name.layoutParams as RelativeLayout.LayoutParams
           val marginLeft = DimensionUtil.dipToPx(6.75f)


           // Ranks 1, 2 and 3 each pick their own badge and hat drawables, hide the avatar frame
           // and shift the name right by two units with no top margin.
           boardUserInfo.rank.let {

                when (it) {

                    1L -> {
                        rankTopIv.setImageResource(R.drawable.xh_platform_level1_bg)
                        rankTv.visibility = View.GONE
                        rankTopIv.visibility = View.VISIBLE
                        headerPriv.visibility = View.VISIBLE
                        headerPriv.setImageDrawable(context.resources.getDrawable(R.drawable.xh_platform_level1_hat))
                        header.hideFrame()
                        params.topMargin = 0
                        params.leftMargin = marginLeft * 2
                    }
                    2L-> {
                        rankTopIv.setImageResource(R.drawable.xh_platform_level2_bg)
                        rankTv.visibility = View.GONE
                        rankTopIv.visibility = View.VISIBLE
                        headerPriv.visibility = View.VISIBLE
                        headerPriv.setImageDrawable(context.resources.getDrawable(R.drawable.xh_platform_level2_hat))
                        header.hideFrame()
                        params.topMargin = 0
                        params.leftMargin = marginLeft * 2
                    }
                    3L-> {
                        rankTopIv.setImageResource(R.drawable.xh_platform_level3_bg)
                        rankTv.visibility = View.GONE
                        rankTopIv.visibility = View.VISIBLE
                        headerPriv.visibility = View.VISIBLE
                        headerPriv.setImageDrawable(context.resources.getDrawable(R.drawable.xh_platform_level3_hat))
                        header.hideFrame()
                        params.topMargin = 0
                        params.leftMargin = marginLeft * 2
                    }
                    else -> {
                        // Any other rank, for example 5, shows "5" as text, hides the badge and
                        // the hat, and gives the name one unit of top margin with no left shift.
                        rankTv.text = boardUserInfo.rank.toString()
                        rankTv.visibility = View.VISIBLE
                        rankTopIv.visibility = View.GONE
                        headerPriv.visibility = View.GONE
                        params.topMargin = marginLeft
                        params.leftMargin = 0
                    }
                }
            }
        }

    }

}
