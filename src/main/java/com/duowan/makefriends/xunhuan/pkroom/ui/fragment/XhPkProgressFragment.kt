/*
 * Shows the PK score bar and countdown, and makes the fragment visible only while the view model's
 * pkActive is true. Red and blue scores come from the PK template API's live data and are turned
 * into a percentage on a progress bar. Countdown updates come from the view model as a stage and
 * seconds pair. Each time a PK becomes active, the scores are reset to 0:0, the countdown is
 * cleared, and the game status is requested again.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.ModelProvider
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.common.BaseComponent
import com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel.XhPKProgressViewModel
import kotlinx.android.synthetic.main.xh_pk_room_pk_progress_fragment_layout.*

class XhPkProgressFragment : BaseComponent() {

    companion object {
        fun newInstance() = XhPkProgressFragment()
    }

    private val logger = SLoggerFactory.getLogger("XhPkProgressFragment")

    private var viewModel: XhPKProgressViewModel? = null

    override fun getLayoutId() = R.layout.xh_pk_room_pk_progress_fragment_layout

    override fun initViews(view: View?) {
        super.initViews(view)
        // The fragment starts hidden; any pkActive value already present is applied at once,
        // before the observer is attached.
        hideFragment(this)
        viewModel = ModelProvider.get(this, XhPKProgressViewModel::class.java)
        viewModel?.pkActive?.value?.also {
            handlePkState(it)
        }
        viewModel?.pkActive?.observe(this, Observer {
            it?.also { handlePkState(it) }
        })
        viewModel?.countdownData?.observe(this, Observer {
            it?.also {
                updateCountDown(it.first, it.second)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Score updates are observed here whether or not a PK is currently active.
        Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameScoreLiveData().observe(this, Observer {
            it?.apply {
                updateScore(first, second)
            }
        })
    }

    private fun handlePkState(active: Boolean) {
        if (active) {
            // Reset to 0:0 and hide the countdown until the first countdown update arrives for the
            // new PK.
            updateScore(0,0)
            pk_count_down?.text = ""
            pk_count_down?.visibility = View.GONE
            showFragment(this)
            Transfer.getImpl(IXhPkTemplateApi::class.java).getCurGameScoreLiveData().observe(this, Observer {
                it?.apply {
                    updateScore(first, second)
                }
            })
            Transfer.getImpl(IXhPkTemplateApi::class.java).requestPKGameStatus()
        } else {
            hideFragment(this)
        }
    }

    private fun updateScore(redScore: Long, blueScore: Long) {
        logger.info("[onScoreChange] redScore: $redScore, blueScore: $blueScore")
        // Red's share of the total, scaled to 0–100. Example: red 30, blue 10 gives 0.75, so
        // progress is 75. Blue 0 gives 1 (100). Equal scores, including 0:0, are forced to 50 by
        // the next line, which avoids dividing by zero.
        val realRedPer = if (blueScore == 0.toLong()) 1f else (redScore).toFloat() / (redScore + blueScore)
        left_pk_score?.text = redScore.toString()
        right_pk_score?.text = blueScore.toString()
        pk_score_progress?.progress = if (redScore == blueScore) 50 else (realRedPer * 100).toInt()
    }

    // A stage of 2 is the punishment countdown
    private fun updateCountDown(stage: Int, time: Int) {
        pk_count_down?.also {
            // The countdown stays hidden after a reset until the first update makes it visible.
            if (it.visibility != View.VISIBLE) pk_count_down?.visibility = View.VISIBLE
        }
        // Example: stage 1 with time 30 shows "倒计时: 30s"; stage 2 uses the punishment label
        // instead.
        pk_count_down?.text = "${if (stage == 2) "惩罚倒计时: " else "倒计时: "}${time}s"
    }
}
