/*
 * Renders one selectable user in a list: the avatar comes from the personal-data service, the seat
 * label has a gender-based background, and in PK mode a team-coloured divider and avatar
 * background are added. updateItem casts the adapter item to SelectItemBean and calls bind, which
 * runs the helpers in a fixed order and finishes with the selection state. Tapping the avatar
 * updates the selected flag on every adapter item and redraws all rows, which returns here through
 * bind.
 */
package com.duowan.makefriends.xunhuan.view.viewholder

import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.xunhuan.R

class RoomSelectViewHolder(
    itemView: View?,
    baseRecyclerAdapter: BaseRecyclerAdapter<*>?
): BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val headIconDelegate = bindView<PersonCircleImageView>(R.id.receiver_icon)

    private val selectBackgroundDelegate = bindView<View>(R.id.receiver_icon_select_background)
    private val unselectBackgroundDelegate = bindView<View>(R.id.receiver_icon_unselect_background)

    private val positionDelegate = bindView<TextView>(R.id.receiver_position)
    private val dividerDelegate = bindView<View>(R.id.divider_line)


    /**
     * The cast throws if the item is null or not a SelectItemBean.
     */
    override fun updateItem(data: BaseAdapterData?, position: Int) {
        bind(data as SelectItemBean, position)
    }

    override fun getItemViewId(): Int {
        return SelectItemBean.getItemLayoutId()
    }

    fun bind(data: SelectItemBean, position: Int) {
        // The user info is read synchronously and may be null; loadAvatar and setGenderBackground
        // both fall back to defaults in that case.
        val userInfo : UserInfo? = Transfer.getImpl(IPersonal::class.java).getUserInfo(data.userId).getValue()
        loadAvatar(userInfo)
        // Only PK mode sets the divider and the avatar role background; outside PK mode only the
        // gender background is applied.
        if (data.pkMode){
            val seatRole = data.seatRole
            setGenderBackground(mPositionView, userInfo)
            setDividerForRole(seatRole)
            setRoleBackground(mHead, seatRole)
        }else{
            setGenderBackground(mPositionView, userInfo)
        }
        bindLabel(data)
        bindClick(data)
        setSelectedState(data.selected)
    }

    private fun loadAvatar(userInfo : UserInfo?) {
        if (userInfo == null) {
            mHead.setImageResource(R.drawable.default_portrait)
        } else {
            Images.with(AppContext.instance.context).loadPortrait(userInfo.portrait)
                .placeholder(R.drawable.default_portrait)
                .into(mHead)
        }
    }

    /**
     * The checks run in order owner, then manager, then seat number, and a manager gets the same
     * owner text. For seat position 0 the label reads "1" in PK mode and "0" otherwise.
     */
    private fun bindLabel(bean: SelectItemBean) {
        if (bean.owner) {
            if (bean.pkMode) {
                mPositionView.setText(R.string.xh_room_gift_select_pk_owner)
            } else {
                mPositionView.setText(R.string.xh_room_gift_select_owner)
            }
        } else if (bean.manager) {
            mPositionView.setText(R.string.xh_room_gift_select_owner)
        } else {
            if (bean.pkMode) {
                mPositionView.setText(toDisplayIndex(bean.position).toString())
            } else {
                mPositionView.setText(bean.position.toString())
            }
        }
    }

    /**
     * Only EMale gets the male background; a null user or any other sex gets the female one.
     */
    private fun setGenderBackground(view: TextView,userInfo: UserInfo?) {
        if (userInfo != null && userInfo?.sex == TSex.EMale) {
            view.setBackgroundResource(R.drawable.xh_send_gift_to_all_user_position_male)
        } else {
            view.setBackgroundResource(R.drawable.xh_send_gift_to_all_user_position_female)
        }
    }

    /**
     * For COMPERE or null no background is set, so the view keeps whatever it already had.
     */
    private fun setRoleBackground(view: View,  seatRole: SeatRole?) {
        if (seatRole == SeatRole.RED) {
            view.setBackgroundResource(R.drawable.xh_pk_selected_bg_red)
        } else if (seatRole == SeatRole.BLUE) {
            view.setBackgroundResource(R.drawable.xh_pk_selected_bg_blue)
        }else if(seatRole == SeatRole.HOST){
            view.setBackgroundResource(R.drawable.xh_send_gift_to_all_user_icon_select)
        }
    }

    /**
     * Any other role, including null, sets the divider to GONE so it takes no layout space.
     */
    private fun setDividerForRole( seatRole: SeatRole?) {
        if (seatRole == SeatRole.RED) {
            mDividerLine.setBackgroundResource(R.drawable.xh_pk_giftview_divide_line_red)
            mDividerLine.visibility = View.VISIBLE
        } else if (seatRole == SeatRole.BLUE) {
            mDividerLine.setBackgroundResource(R.drawable.xh_pk_giftview_divide_line_blue)
            mDividerLine.visibility = View.VISIBLE
        }else if (seatRole == SeatRole.HOST) {
            mDividerLine.setBackgroundResource(R.drawable.xh_pk_giftview_divide_line_host)
            mDividerLine.visibility = View.VISIBLE
        }else {
            mDividerLine.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden background's layout space, so the row keeps the
     * same size when the state flips.
     */
    private fun setSelectedState(selected: Boolean) {
        if (selected) {
            mHead.alpha = 1f
            mSelectedView.visibility = View.VISIBLE
            mUnselectView.visibility = View.INVISIBLE
        } else {
            // 0.5透明度
            mHead.alpha = 0.5f
            mSelectedView.visibility = View.INVISIBLE
            mUnselectView.visibility = View.VISIBLE
        }
    }

    /**
     * Each bind replaces the listener, so a tap always acts on the bean most recently bound to
     * this row.
     */
    private fun bindClick(bean: SelectItemBean) {
        mHead.setOnClickListener() {
            selectExclusively(bean)
        }
    }

    /**
     * 单选：选中点击的用户，取消其他用户的选中状态
     */
    private fun selectExclusively(bean: SelectItemBean) {
        // Taps on disabled beans do nothing. Every adapter item must be a SelectItemBean or the
        // cast throws. Items with a different user ID are deselected. For a matching ID, only the
        // tapped bean is set, so another entry with the same ID keeps its old flag.
        if (bean.enabled) {
            mBaseAdapter.data.forEach {
                val targetBen = it as SelectItemBean
                if (bean.userId == targetBen.userId) {
                    bean.selected = true
                } else {
                    targetBen.selected = false
                }
            }
            // A full refresh rebinds every row, so each row's alpha and backgrounds follow the new
            // flags.
            mBaseAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Any other index is returned unchanged, so both 2 and 3 display as 3, and 7 displays as 7.
     */
    private fun toDisplayIndex(index : Int) :Int{
        ///seatIndex 0,1,2 对应 显示位置 为1，2，3
        val position = when (index) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> index
        }
        return  position
    }

    private val mHead by headIconDelegate
    private val mSelectedView by selectBackgroundDelegate
    private val mUnselectView by unselectBackgroundDelegate
    private val mPositionView by positionDelegate
    private val mDividerLine by dividerDelegate
}
