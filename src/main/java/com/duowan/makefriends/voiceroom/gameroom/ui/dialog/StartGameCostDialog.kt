/*
 * Asks the user to confirm the bean cost of starting a challenge. The game id comes from the
 * GAME_ID argument and the shown cost from the config's winnerCount, and confirm passes that id to
 * startHappyBeanChallenge. Show, cancel and confirm are each reported with the owner flag.
 * cancel_click is sent both from the cancel button and from getTargetDelegate.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.yy.duowan.voiceroom.R

class StartGameCostDialog : StopMarqueeDialog() {

    @BindView(R.id.cost)
    lateinit var mCost: TextView

    @BindView(R.id.my_happy_bean)
    lateinit var mMyHappyBean: TextView

    private var myHappyBeanCount = 0

    private var costAmount = 0

    /**
     * Set only when the GAME_ID argument exists; whatever type is stored there is turned into text
     * with toString.
     */
    private var gameId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.vr_dialog_start_game_cost
    }

    override fun initViews(rootView: View) {
        ButterKnife.bind(this, rootView)
        arguments?.get("GAME_ID")?.let {
            gameId = it.toString()
        }
        (Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java)).config?.let {
            // winnerCount feeds both the stored costAmount and the displayed cost text.
            costAmount = it.winnerCount.toInt()
            mCost.text = it.winnerCount.toString()
        }

        // One-time read of the LiveData value; a null leaves both the field and the text at their
        // defaults.
        Transfer.getImpl(IHappyBean::class.java).getHappyBeanCount().value?.let {
            myHappyBeanCount = it.toInt()
            mMyHappyBean.text = it.toString()
        }
    }

    @OnClick(R.id.vr_cancel_start, R.id.vr_confirm_start)
    fun onClick(clicked: View) {
        ViewUtils.enableAfterDelay(clicked, bindToLifecycle())
        when (clicked.id) {
            R.id.vr_cancel_start -> {
                // Each branch calls setBlockClickArg before its action and its report.
                setBlockClickArg()
                GameRoomStatics.getInstance().reportPopup(Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(), "cancel_click")
            }
            R.id.vr_confirm_start -> {
                setBlockClickArg()
                // Sends the gameId read in initViews, so initViews must have run before this
                // click.
                Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).startHappyBeanChallenge(gameId)
                GameRoomStatics.getInstance().reportPopup(Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(), "confirm_click")
            }
            else -> {
            }
        }
    }

    /**
     * Cancel reached through the base delegate is reported as cancel_click, the same as the cancel
     * button.
     */
    override fun getTargetDelegate() {
        super.getTargetDelegate()
        GameRoomStatics.getInstance().reportPopup(Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(), "cancel_click")
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Reported on attach, before the fragment's view and initViews exist.
        GameRoomStatics.getInstance().reportPopup(Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(), "cost_show")
    }

    companion object {
        fun newInstance(): StartGameCostDialog {
            return StartGameCostDialog()
        }
    }
}
