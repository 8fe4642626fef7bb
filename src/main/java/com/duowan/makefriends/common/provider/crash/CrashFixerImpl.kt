/*
 * Implements two crash workarounds behind ICrashFixer. The first raises the finalizer timeout in
 * java.lang.Daemons tenfold by reflection, trying the nanosecond field first and the millisecond
 * field second. The three fragment-pop methods all delegate to fixFragmentPop. It uses
 * findPoppedFragments to gather the fragments from the target to the top of the manager's list,
 * picks a top fragment by action and clears focus in that fragment's view. Failures are caught and
 * logged in both paths.
 */
package com.duowan.makefriends.common.provider.crash

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentationMagician
import android.view.View
import android.view.ViewGroup
import com.duowan.makefriends.common.provider.crash.api.ICrashFixer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportHelper

@HubInject(api = [ICrashFixer::class])
class CrashFixerImpl : ICrashFixer {
    private val log: SLogger = SLoggerFactory.getLogger("CrashFixerImpl")

    override fun onCreate() {
        log.info("onCreate")
    }

    override fun fixTimeoutExceptionCrash() {
        log.info("fixTimeoutExceptionCrash")
        try {
            // The field is static, so get and set take null as the receiver; setting isAccessible
            // bypasses the private access check.
            val outNanos = Class.forName("java.lang.Daemons").getDeclaredField("MAX_FINALIZE_NANOS")
            outNanos.isAccessible = true
            val value = outNanos.get(null) as Long
            // The as Long cast throws if the field is not a long, and that failure also leads to
            // the fallback.
            outNanos.set(null, value * 10)
        } catch (e: Exception) {
            log.info("fixTimeoutExceptionCrash error1", e)
            try {
                // This fallback targets a runtime that stores the limit in milliseconds; a second
                // failure is only logged.
                val outNanos = Class.forName("java.lang.Daemons").getDeclaredField("MAX_FINALIZE_MILLIS")
                outNanos.isAccessible = true
                val value = outNanos.get(null) as Long
                outNanos.set(null, value * 10)
            } catch (e: Exception) {
                log.info("fixTimeoutExceptionCrash error2", e)
            }
        }
    }

    override fun fixActionPopTo(popClz: Class<out ISupportFragment?>, include: Boolean, fm: FragmentManager?) {
        fixFragmentPop(popClz, include, fm, EFragmentPopAction.EPopTo)
    }

    override fun fixActionStartWithPop(popClz: Class<out ISupportFragment?>, include: Boolean, fm: FragmentManager?) {
        fixFragmentPop(popClz, include, fm, EFragmentPopAction.EStartWithPop)
    }

    override fun fixActionStartWithPopTo(popClz: Class<out ISupportFragment?>, include: Boolean, fm: FragmentManager?) {
        fixFragmentPop(popClz, include, fm, EFragmentPopAction.EStartWithPopTo)
    }

    companion object {
        enum class EFragmentPopAction {
            EPopTo,
            EStartWithPop,
            EStartWithPopTo,
        }
    }

    private fun fixFragmentPop(popClz: Class<out ISupportFragment?>, inclusive: Boolean, manager: FragmentManager?, popAction: EFragmentPopAction) {
        try {
            log.info("fixFragmentationIllegalArgumentException")
            manager ?: return
            val clzName = popClz.name
            val poppedFragments = findPoppedFragments(manager, clzName, inclusive)
            if (poppedFragments.isEmpty()) {
                return
            }

            // For EPopTo the top is the first collected fragment. The start actions use
            // SupportHelper.a(manager), or null when FragmentationMagician.b(manager) is true, and
            // null means no focus is cleared.
            val topFragment = when (popAction) {
                EFragmentPopAction.EPopTo -> poppedFragments[0]
                EFragmentPopAction.EStartWithPop, EFragmentPopAction.EStartWithPopTo -> {
                    if (!FragmentationMagician.b(manager)) SupportHelper.a(manager)
                            as Fragment else null
                }
            }
            if (topFragment != null) {
                topFragment.view?.let {
                    clearViewFocus(it)
                }
            }
        } catch (e: Throwable) {
            log.error("fixFragmentationIllegalArgumentException error", e)
        }
    }

    private fun clearViewFocus(view: View) {
        log.info("clearFocus, view: $view")
        // In a ViewGroup the focused descendant is released first, and then the view itself drops
        // focus.
        if (view is ViewGroup) {
            val focusedChild = view.findFocus()
            view.clearChildFocus(focusedChild)
        }
        view.clearFocus()
    }

    private fun findPoppedFragments(manager: FragmentManager, className: String, include: Boolean): List<Fragment> {
        // The target is looked up using its class name as the tag, so only fragments added under
        // that tag can match.
        val clzFragment = manager.findFragmentByTag(className)
        val poppedFragments = ArrayList<Fragment>()
        val fragments = FragmentationMagician.e(manager) ?: return poppedFragments
        var index = -1
        var i = fragments.size - 1
        while (i >= 0) {
            if (clzFragment == fragments[i]) {
                // Example: with the target at 2 in a list of 5, include gives index 2 and
                // fragments 4, 3 and 2; otherwise the index is 3, giving fragments 4 and 3.
                index = if (include) i else ++i
                break
            }
            i--
        }
        if (index == -1) {
            return poppedFragments
        }
        var j = fragments.size - 1
        // Walks from the top down to index, so element 0 of the result is the topmost fragment;
        // null entries and fragments without a view are skipped.
        while (j >= index) {
            val fragment = fragments[j]
            if (fragment != null && fragment.view != null) {
                poppedFragments.add(fragment)
            }
            j--
        }
        return poppedFragments
    }
}
