/*
 * Binds one row of a single-game result ranking list. The row's colors and rank text come straight
 * from SingleResultRankData, while the avatar and the name label come from a user-info LiveData
 * looked up by userId. updateItem forwards to bindData, which restyles the row and sets the texts.
 * It then drops any observer left from the row's previous binding before observing the new user's
 * info on the attached fragment's lifecycle. The unbind lambda is the only state carried from one
 * binding of a recycled holder to the next.
 */
package com.duowan.makefriends.game.singlegame.holder

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.singlegame.data.SingleResultRankData

class SingleResultRankHolder(item: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(item, baseRecyclerAdapter) {
    private val rankTvDelegate = bindView<TextView>(R.id.single_result_item_rank)
    private val avatarIvDelegate = bindView<PersonCircleImageView>(R.id.single_result_item_avatar)
    private val nameTvDelegate = bindView<TextView>(R.id.single_result_item_name)
    private val gradeTvDelegate = bindView<TextView>(R.id.single_result_item_grade)
    private val unitTvDelegate = bindView<TextView>(R.id.single_result_item_unit)

    override fun updateItem(data: BaseAdapterData, position: Int) {
        // Nullable cast: a null item reaches bindData and is ignored there, but a non-null item of
        // another data type throws ClassCastException.
        bindData(data as SingleResultRankData?, position)
    }

    override fun getItemViewId(): Int {
            return LAYOUT_ID
        }

    companion object {
        private val LAYOUT_ID = R.layout.game_single_result_rank_item
        /**
         * Exposes the same layout id from the companion, so it can be read without a holder
         * instance.
         */
        val layoutId: Int
            get() {
                return LAYOUT_ID
            }
    }

    private val rankTv: TextView by rankTvDelegate

    private val avatarIv: PersonCircleImageView by avatarIvDelegate

    private val nameTv: TextView by nameTvDelegate

    private val gradeTv: TextView by gradeTvDelegate

    private val unitTv: TextView by unitTvDelegate

    /**
     * Removes the observer registered by the last bindData call that got past the null check; it
     * stays null until the first such call.
     */
    private var userInfoUnbind: (() -> Unit)? = null

    fun bindData(data: SingleResultRankData?, position: Int) {
        if (data == null) {
            return
        }
        // Both branches set the background and both text colors, so a recycled row never keeps the
        // other state's styling.
        if (data.isSelf) {
            itemView.setBackgroundColor(Color.parseColor("#0dffffff"))
            rankTv.setTextColor(Color.parseColor("#ffa200"))
            nameTv.setTextColor(Color.parseColor("#ffffff"))
        } else {
            itemView.setBackgroundColor(Color.parseColor("#00ffffff"))
            rankTv.setTextColor(Color.parseColor("#666666"))
            nameTv.setTextColor(Color.parseColor("#666666"))
        }
        // A rank of zero or below shows the fixed "2000+" label instead of a number.
        if (data.rank <= 0) {
            rankTv.setText("2000+")
        } else {
            rankTv.setText(data.rank.toString())
        }
        gradeTv.setText(data.nickname)
        unitTv.setText(data.avatarUrl)
        // Without this, a recycled row would keep its old observer, which could overwrite the
        // avatar and name with the previous user's info.
        userInfoUnbind?.invoke()
        val userInfoLiveData = Transfer.getImpl(IPersonal::class.java).getUserInfo(data.userId)
        val userInfoObserver = Observer<UserInfo> { userInfo ->
                    Images.with(attachedFragment).load(userInfo?.portrait).into(avatarIv)
                    nameTv.setText(userInfo?.nickname)
                }
        userInfoLiveData.observe(attachedFragment as LifecycleOwner, userInfoObserver)
        userInfoUnbind = { userInfoLiveData.removeObserver(userInfoObserver) }
    }

}
