/*
 * End screen of the jump test. It inflates settings_test_layout_2 and only logs. onCreateView,
 * onViewCreated, onResume, onSupportVisible and onEnterAnimationEnd each write a tagged line after
 * or before calling the base class. Together they record the order in which this fragment arrives
 * while TestJump1Fragment and TestJump0Fragment are still tearing down slowly.
 */
package com.duowan.makefriends.settings.ui.labfragment.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.settings.R
import kotlinx.android.synthetic.main.settings_test_layout_2.*

class TestJump2Fragment : BaseSupportFragment() {
    private val logger = SLoggerFactory.getLogger("zzj - TestJump2Fragment")

    override fun getLayoutId(): Int {
        return R.layout.settings_test_layout_2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logs before delegating, so this line comes ahead of any view creation done by the base
        // class.
        logger.info("[onCreateView]")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click handler logs the same "[onViewCreated]" text as the line below. In the log, a
        // tap looks identical to view creation.
        btn_pop_self?.setOnClickListener {
            logger.info("[onViewCreated]")
        }
        logger.info("[onViewCreated]")
    }

    override fun onResume() {
        super.onResume()
        logger.info("[onResume]")
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        logger.info("[onSupportVisible]")
    }

    // Logged after the base call, so the line marks when the enter transition has fully finished,
    // not when it started.
    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        super.onEnterAnimationEnd(savedInstanceState)
        logger.info("[onEnterAnimationEnd]")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
