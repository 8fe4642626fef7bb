/*
 * Confirms joining the challenge game, showing the cost, the award rule and the user's bean count.
 * initViews fills text from the challenge API's config and from a single read of the bean
 * LiveData. Confirm reports confirm_click, marks the dialog joined, sets the entrance to
 * EIWantToChallenge and calls joinGame. Cancel goes through getTargetDelegate, which adds a
 * cancel_click report. As a download progress callback, the dialog also marks itself joined, and
 * the joined flag keeps setBlockClickArg to one call across both paths.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.dialog

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.duowan.makefriends.common.provider.pistachio.api.IHappyBean
import com.duowan.makefriends.common.provider.voiceroom.api.IRoomLogic
import com.duowan.makefriends.framework.download.IPKMetaStoneCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.voiceroom.gameroom.api.IChallengeTemplateRoomGameApi
import com.duowan.makefriends.voiceroom.gameroom.impl.EJoinGameEntrance
import com.duowan.makefriends.voiceroom.gameroom.statics.GameRoomStatics
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.JoinGameBgView
import com.yy.duowan.voiceroom.R

class JoinGameDialog : StopMarqueeDialog(), IPKMetaStoneCallback.DownloadFileProgressCallback {

    private val challengeApi = Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java)

    /**
     * Guards markJoinedOnce; once it is true, it stays true for the dialog's life.
     */
    private var joined = false

    @BindView(R.id.award)
    lateinit var mAward: TextView

    @BindView(R.id.happybean_cost)
    lateinit var mJoinCost: TextView

    @BindView(R.id.vr_join_game_immediately)
    lateinit var mJoinGameView: JoinGameBgView

    @BindView(R.id.my_happy_bean)
    lateinit var mMyHappyBean: TextView

    override fun getLayoutId(): Int {
        return R.layout.vr_dialog_join_game
    }

    override fun initViews(rootView: View) {
        ButterKnife.bind(this, rootView)
        challengeApi.config?.let { config ->
            mJoinGameView.setJoinText(config.prizeAmount, "立即挑战")
            mJoinGameView.setJoinStyle(true)
            // This uses the same rule as GameStartedNotify: a playOnceLimit of 2 drops the percent
            // sign.
            val percent = if (config.playOnceLimit == 2L) {
                config.topPercent.toString()
            } else {
                config.topPercent.toString() + "%"
            }
            // The cost shows prizeAmount, the same figure passed to the join view's label.
            mJoinCost.text = config.prizeAmount.toString()
            mAward.text = resources.getString(R.string.vr_game_award_tip, percent)
        }
        // Reads the current value once instead of observing it, so a null value or a later change
        // leaves the layout's text as it is.
        Transfer.getImpl(IHappyBean::class.java).getHappyBeanCount().value?.let {
            mMyHappyBean.text = it.toString()
        }
    }

    @OnClick(R.id.vr_cancel_join, R.id.vr_join_game_immediately)
    fun onClick(clicked: View) {
        ViewUtils.enableAfterDelay(clicked, bindToLifecycle())
        when (clicked.id) {
            R.id.vr_join_game_immediately -> {
                SLog.info("JoinGameDialog", "joinGame")
                GameRoomStatics.getInstance().reportPopup(Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(), "confirm_click")
                // Marks the dialog joined before the entrance is set and joinGame is called.
                markJoinedOnce()
                Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).setJoinGameEntrance(EJoinGameEntrance.EIWantToChallenge)
                Transfer.getImpl(IChallengeTemplateRoomGameApi::class.java).joinGame()
            }
            else -> {
                // Cancel path; the override below reports cancel_click after the base behaviour.
                getTargetDelegate()
            }
        }
    }

    /**
     * Shared by confirm and download progress, and the first caller wins; for example, a click
     * followed by ten progress events still calls setBlockClickArg only once.
     */
    private fun markJoinedOnce() {
        if (!joined) {
            joined = true
            setBlockClickArg()
        }

    }

    override fun getTargetDelegate() {
        super.getTargetDelegate()
        GameRoomStatics.getInstance().reportPopup(Transfer.getImpl(IRoomLogic::class.java).isRoomOwner(), "cancel_click")
    }

    /**
     * gameId and progress are ignored, so any progress event counts as joined.
     */
    override fun onDownloadFileProgress(gameId: String?, progress: Int) {
        markJoinedOnce()
    }

    companion object {
        fun newInstance(): JoinGameDialog {
            return JoinGameDialog()
        }
    }

}
