/*
 * Shows the game_result_temp layout as a fragment whose btn_pop button pops this fragment. Taps on
 * the root view, resume and the end of the enter animation are only logged.
 */
package com.duowan.makefriends.game.gameresult.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.game.R

class PKResultTempFragment : BaseSupportFragment() {

    override fun getLayoutId(): Int = R.layout.game_result_temp

    private val logger2 = SLoggerFactory.getLogger("jdoe - PKResultTempFragment")

    override fun initViews(view: View?) {
        super.initViews(view)
        // The view may be null here, in which case no listener is set; this root listener only
        // logs.
        view?.setOnClickListener {
            logger2.info("[click]")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe call means a layout without btn_pop simply gets no pop action.
        view.findViewById<Button>(R.id.btn_pop)?.let {
            it.setOnClickListener { popSelf() }
        }
    }

    override fun onResume() {
        super.onResume()
        logger2.info("[onResume]")
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        logger2.info("[onEnterAnimationEnd]")
    }
}
