/*
 * Middle screen of the jump test, using the same layout as TestJump0Fragment. After a 500 ms
 * delay, its button starts TestJump2Fragment through startWithPopTo, targeting TestJump0Fragment
 * with the flag true. onDestroyView sleeps 400 ms, longer than TestJump0Fragment's 300 ms, and
 * each lifecycle step logs under its own tag.
 */
package com.duowan.makefriends.settings.ui.labfragment.test

import android.os.Bundle
import android.view.View
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.settings.R
import kotlinx.android.synthetic.main.settings_test_layout_1.*

class TestJump1Fragment: BaseSupportFragment() {
    private val logger = SLoggerFactory.getLogger("zzj - TestJump1Fragment")
    override fun getLayoutId(): Int {
        return R.layout.settings_test_layout_1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btn_fragment_jump?.setOnClickListener {
            logger.info("pop click")
            // postDelayed on rootView runs the jump on the main thread about 500 ms after the
            // click, not inside the click callback.
            rootView.postDelayed({
                startWithPopTo(
                    TestJump2Fragment(),
                    TestJump0Fragment::class.java,
                    true
                )
            }, 500)
        }
        logger.info("[onViewCreated]")
    }

    override fun onDestroyView() {
        // Deliberately slows down view destruction
        Thread.sleep(400)
        super.onDestroyView()
        logger.info("[onDestroyView]")
    }

    override fun onDetach() {
        super.onDetach()
        logger.info("[onDetach]")
    }
}
