/*
 * Binds a game tile that shows only the game's icon. updateItem casts the adapter item to
 * VrGameBean, and bindGame loads that game's icon URL into the image view. This holder sets no
 * click handler.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.gamepanel

import android.view.View
import android.widget.ImageView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.voiceroom.VoiceRoomFragment
import com.duowan.makefriends.voiceroom.gameroom.data.VrGameBean
import com.yy.duowan.voiceroom.R

class VrRecommendGameHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    private val mGameBg: ImageView by bindView(R.id.vr_game_item_img)
    companion object {
        fun getLayoutId() = R.layout.vr_item_recommend_item
    }
    override fun updateItem(data: BaseAdapterData, position: Int) {
        // A null item passes the cast because the target type is nullable, and a null URL is then
        // loaded. Any other non-null type throws ClassCastException.
        bindGame(data as VrGameBean?, position)
    }

    override fun getItemViewId(): Int = getLayoutId()

    fun bindGame(bean: VrGameBean?, position: Int) {
        // Image loading goes through the enclosing VoiceRoomFragment when one is found for this
        // context, and through the context itself otherwise.
        val supportFragment: BaseSupportFragment? = SupportFragmentFinder.findFragment(context, VoiceRoomFragment::class.java)
        if (supportFragment != null) {
            Images.with(supportFragment).load(bean?.game?.gameIconUrl).into(mGameBg)
        } else {
            Images.with(context).load(bean?.game?.gameIconUrl).into(mGameBg)
        }
    }
}
