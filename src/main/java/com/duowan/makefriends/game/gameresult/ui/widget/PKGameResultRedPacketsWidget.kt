/*
 * Shows the red-packet steal controls on the PK game result screen, but only when the result API
 * enables stealing for the view model's result mode. Views are looked up lazily from rootView, and
 * click listeners are wired once in init. The steal button reports a statistic and requests a
 * steal. It then observes the returned result with the fragment as lifecycle owner, and a
 * successful result opens the thief dialog. onStealMoney is called from outside with a steal
 * notification and shows a bobbing tip above the opponent's portrait; hide stops the tip
 * animation.
 */
package com.duowan.makefriends.game.gameresult.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.duowan.makefriends.common.provider.friend.IFriend
import com.duowan.makefriends.common.provider.game.IGame
import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.common.provider.redpackets.IRedPacketsStatisApi
import com.duowan.makefriends.common.provider.redpackets.data.EStealType
import com.duowan.makefriends.common.provider.redpackets.data.StealMoneyNotifyData
import com.duowan.makefriends.common.provider.redpackets.data.StealResBean
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.DimensionUtil
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.framework.util.ViewUtils
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.game.R
import com.duowan.makefriends.game.gameresult.PKGameResultViewModel
import com.duowan.makefriends.game.gameresult.api.IPKGameResultApi
import com.duowan.makefriends.game.gameresult.ui.PKGameResultFragment
import java.text.DecimalFormat

class PKGameResultRedPacketsWidget(private val fragment: PKGameResultFragment, private val rootView: ViewGroup) {

    private val logger: SLogger by lazy { SLoggerFactory.getLogger("PKGameResultRedPacketsWidget") }
    private val viewModel: PKGameResultViewModel = ModelProvider.get(fragment, PKGameResultViewModel::class.java)
    /**
     * Computed on first access, which is the log call in init, and then cached for the widget's
     * lifetime.
     */
    private val isRedPacketsEnable:Boolean by lazy {
        val pkResultApi = Transfer.getImpl(IPKGameResultApi::class.java)
        pkResultApi.isRPStealEnable(viewModel.resultMode)
    }

    // 抢劫按钮
    private val stealMoneyBtn: Button by lazy {
        rootView.findViewById<View>(R.id.pk_result_btn_steal) as Button
    }

    // 进入红包界面入口
    private val stealEntranceView: View by lazy {
        rootView.findViewById<View>(R.id.pk_result_steal_redpackets_entrance) as View
    }

    // 抢劫后tips
    private val stealMoneyTipView: View by lazy {
        rootView.findViewById<View>(R.id.game_result_steal_tip_container) as View
    }
    private val stealMoneyTipTV: TextView by lazy {
        rootView.findViewById<View>(R.id.game_result_steal_tip_tv) as TextView
    }
    private val otherPortraitView: View by lazy { rootView.findViewById<View>(R.id.pk_result_other_portrait) as View }
    private val stealPortraitIndicator: View by lazy { rootView.findViewById<View>(R.id.game_result_steal_tip_ind) as View }
    private var stealAnimator: Animator? = null

    init {
        logger.info("[init] isEnable: $isRedPacketsEnable")
        if (isRedPacketsEnable) {
            // Only resultState 1 shows the steal button; otherwise the entrance is anchored below
            // the repeat button so it takes the hidden button's place.
            if (viewModel.resultState == 1) {
                stealMoneyBtn.visibility = View.VISIBLE
            } else {
                stealMoneyBtn.visibility = View.GONE
                // 调整进入入口位置
                val layoutParams = stealEntranceView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.BELOW, R.id.pk_result_btn_a_repeat)
            }
            stealEntranceView.visibility = View.VISIBLE

            stealMoneyBtn.setOnClickListener {
                val friend = Transfer.getImpl(IFriend::class.java)
                // Relation code is 2 for a friend and 1 otherwise; it is sent with the fixed value
                // 3 in the steal report.
                val relation = if (friend.isFriend(viewModel.curTargetUid)) 2 else 1
                val redpacketsStatis = Transfer.getImpl(IRedPacketsStatisApi::class.java)
                redpacketsStatis.reportStealMoney(viewModel.curTargetUid, relation, 3)
                stealMoney()
                // The button stays disabled afterwards, so one result screen issues at most one
                // steal request from this widget.
                it.isEnabled = false
            }
            // Opening the battle page also hides any visible tip and leaves the mic link.
            stealEntranceView.setOnClickListener {
                val redPackets = Transfer.getImpl(IRedPackets::class.java)
                redPackets.toRpBattle(fragment, 1, 2)
                hide()
                Transfer.getImpl(IGame::class.java).quitLinkMic()
            }
        }
    }

    fun onStealMoney(data: StealMoneyNotifyData) {
        logger.info("[onStealMoney] data: ${data.toString()}, pkId: ${viewModel.resultScore}")
        if (!isRedPacketsEnable) {
            return
        }
        // The tip appears only when the notification's pkId equals viewModel.resultScore and the
        // money was taken from the current user.
        if(data.pkId == viewModel.resultScore && data.toUid == Transfer.getImpl(ILogin::class.java).myUid ) {
            showStealTip(data.money)
        }
    }

    private fun showStealTip(money : Long) {
        // 将头像的中点和小箭头的中点靠齐
        stealPortraitIndicator.translationX = (ViewUtils.getCenterInWindow(otherPortraitView)[0] - ViewUtils.getCenterInWindow(stealPortraitIndicator)[0]).toFloat()
        // Moves the tip by the portrait's window top plus the status bar height, minus the tip's
        // height and current y, aiming the tip's bottom at the portrait's top.
        stealMoneyTipView.translationY = ViewUtils.getWindowLocation(otherPortraitView)[1].toFloat() + DimensionUtil.getStatusBarHeight() - stealMoneyTipView.height - stealMoneyTipView.y
        stealMoneyTipView.visibility = View.VISIBLE
        // Money arrives in hundredths, so 250 becomes 2.5 and is shown through a default-locale
        // DecimalFormat as "2.5".
        stealMoneyTipTV.text = ResourceUtil.getFormattedString(R.string.game_result_steal_money_tip, DecimalFormat().format(money/100f))
        // A running animator is cancelled first so repeated notifications don't stack animations
        // on the same view.
        if (stealAnimator != null){
            stealAnimator?.cancel()
        }

        // Bobs the tip up 30 px and back over 700 ms, repeating without end until hide cancels it.
        stealAnimator = ObjectAnimator.ofFloat(stealMoneyTipView, View.TRANSLATION_Y, stealMoneyTipView.getTranslationY(),
                stealMoneyTipView.getTranslationY()-30, stealMoneyTipView.getTranslationY()).also {
            it.duration = 700
            it.interpolator = AccelerateDecelerateInterpolator()
            it.repeatCount = -1
        }
        stealAnimator?.start()
    }

    fun hide() {
        stealAnimator?.cancel()
        stealAnimator = null
        // INVISIBLE keeps the tip's layout space, so later position calculations still see its
        // height.
        stealMoneyTipView.visibility = View.INVISIBLE
    }

    private fun stealMoney() {
        val red = Transfer.getImpl(IRedPackets::class.java)
        val data = red.stealMoney(EStealType.GAME, viewModel.curTargetUid, viewModel.resultScore, viewModel.resultPkId)
        data.observe(fragment, Observer { result -> handleStealResult(result) })
    }

    private fun handleStealResult(result: StealResBean?) {
        // A null result or any nonzero code is ignored silently, and the steal button stays
        // disabled.
        if (result == null || result.code!=0) {
            return
        }
        val redPackets = Transfer.getImpl(IRedPackets::class.java)
        redPackets.toRpThiefDialog(viewModel.curTargetUid, result.stealMoney, fragment)
    }
}
