/*
 * Starting screen of a jump test. As soon as initData runs, it replaces itself with
 * TestJump1Fragment through startWithPop, and its button does the same. Its teardown callbacks log
 * on entry and exit. onDestroyView is held up by a 300 ms sleep, so the logs show how its
 * destruction and detach interleave with the next fragment's startup.
 */
package com.duowan.makefriends.settings.ui.labfragment.test

import android.os.Bundle
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.settings.R
import kotlinx.android.synthetic.main.settings_test_layout_1.*

class TestJump0Fragment: BaseSupportFragment() {
    private val logger = SLoggerFactory.getLogger("zzj - TestJump0Fragment")

    override fun getLayoutId(): Int {
        return R.layout.settings_test_layout_1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The synthetic view property can be null, and the safe call then skips wiring the click.
        btn_fragment_jump?.setOnClickListener {
            startWithPop(TestJump1Fragment())
        }
    }

    override fun onDestroyView() {
        logger.info("[onDestroyView] start")
        // Deliberately slows down view destruction
        Thread.sleep(300)
        super.onDestroyView()
        logger.info("[onDestroyView] end")
    }

    override fun onDetach() {
        logger.info("[onDetach] start")
        super.onDetach()
        logger.info("[onDetach] end")
    }

    override fun initData() {
        super.initData()
        // Starts the next screen during initData, before the user can act, so the button above is
        // only a second way to trigger the same jump.
        startWithPop(TestJump1Fragment())
    }

}
