/*
 * Binds a selectable game tile in the game panel that shows the game icon and name; a tap tries to
 * start that game. The tap first checks the shared game-started state. If a game is running, a
 * toast blocks the start. Otherwise a start-cost dialog is prepared with the game id and the panel
 * is hidden, and after a short delay the dialog is bound and a choose-game statistic is sent.
 * Images load through the enclosing VoiceRoomFragment when one is found, and through the plain
 * context otherwise.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.gamepanel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter
import com.duowan.makefriends.framework.adapter.BaseViewHolder
import com.duowan.makefriends.framework.image.Images
import com.duowan.makefriends.framework.kt.bindView
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.voiceroom.VoiceRoomFragment
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.data.VrGameBean
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.dialog.StartGameCostDialog
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.VrGamePanelView
import com.yy.duowan.voiceroom.R

class VrGameHolder(itemView: View, baseRecyclerAdapter: BaseRecyclerAdapter<*>) : BaseViewHolder<BaseAdapterData>(itemView, baseRecyclerAdapter) {

    val mGameBg: ImageView by bindView(R.id.vr_game_item_img)
    val mGameNameTv: TextView by bindView(R.id.vr_game_name)

    companion object {
        fun getLayoutId() = R.layout.vr_item_room_game
    }

    override fun updateItem(data: BaseAdapterData, position: Int) {
        bindGame(data as VrGameBean?, position)
    }

    override fun getItemViewId(): Int = VrGameHolder.getLayoutId()

    fun bindGame(bean: VrGameBean?, position: Int) {
        // The fragment is looked up on each bind. A non-null result ties the image request to that
        // fragment rather than to the context.
        val supportFragment: BaseSupportFragment? = SupportFragmentFinder.findFragment(context, VoiceRoomFragment::class.java)
        if (supportFragment != null) {
            Images.with(supportFragment).load(bean?.game?.gameIconUrl).into(mGameBg)
        } else {
            Images.with(context).load(bean?.game?.gameIconUrl).into(mGameBg)
        }
        // With a null bean or game, the icon URL passed to the loader is null and the name text is
        // set to null.
        mGameNameTv.text = bean?.game?.gameName
        itemView.setOnClickListener {
            // Taps on a tile without game data do nothing.
            if (bean != null && bean.game != null) {
                // If gameStarted() or its value is null, let skips the block and the tap has no
                // effect. Only an explicit true leads to the toast, and only an explicit false
                // leads to the dialog.
                Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java)!!.gameStarted()?.value?.let {
                    if (it) {
                        ToastUtil.showCenteredToast("游戏还未结束，不能开启下一局游戏")
                    } else {
                        val dialog = StartGameCostDialog.newInstance()
                        val bundle = Bundle()
                        // The game id is passed to the dialog under the "GAME_ID" argument key.
                        bundle.putString("GAME_ID", bean.game.gameId)
                        dialog.arguments = bundle
                        VrGamePanelView.hidePanel()
                        // The dialog is bound 50 ms after hidePanel() rather than in the same
                        // call, and only when a supportFragment was found for this context.
                        itemView.postDelayed({
                            (supportFragment as? IFragmentSupport)?.let { fragment -> dialog.bindRoomFragment(fragment) }
                            val roomInfo = Transfer.getImpl(IRoomLogic::class.java).currRoomInfo()
                            if (roomInfo != null) {
                                // The label embeds the adapter position captured at bind time; for
                                // example, position 2 gives "gid_position2". The owner id is
                                // converted to Long for the report.
                                GameRoomStatics.getInstance().gameRoomReport.reportChooseGame("gid_position$position", roomInfo.owner.toLong(), bean.game.gameId)
                            }
                        }, 50)
                    }
                }
            }
        }
    }

}
