/*
 * Fragment shown like a dialog: onCreateView wraps rootView in a full-screen FrameLayout whose
 * background click cancels it. The show variants add it to a container by a transaction tagged
 * with the class name, optionally on the back stack, and dismissInternal later pops that
 * back-stack entry or removes the fragment. The flags showing, dismissing and dismissed track this
 * cycle, and onAttach and onDetach adjust dismissing. Cancelable and background color survive
 * instance-state saves.
 */
package com.duowan.makefriends.common.fragmentation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentationHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory

import java.util.HashMap

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

abstract class DialogLikeSupportFragment : BaseSupportFragment() {
    private var containerView: ViewGroup? = null
    /**
     * When false, background clicks do nothing, but back presses and setBlockClickArg still
     * dismiss.
     */
    private var cancelable = true
    private var backgroundColor = Color.parseColor("#80000000")
    private var dismissed = false
    /** True once dismissed (until shown again). */
    val isDismissed: Boolean
        get() = dismissed
    private var showing = false
    /**
     * Guards dismissInternal so a second call, or one after onDetach, returns early.
     */
    private var dismissing = false
    /**
     * Chooses how dismissInternal removes the fragment: by the back-stack path or by a remove
     * transaction.
     */
    private var addToBackStack = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Restored before the container is built, so a saved background color is used.
        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean(KEY_CANCELABLE)
            backgroundColor = savedInstanceState.getInt(KEY_BACKGROUND)
        }
        super.onCreateView(inflater, container, savedInstanceState)
        containerView = FrameLayout(requireContext())
        containerView!!.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        containerView!!.addView(rootView)
        // rootView is made non-clickable, so touches it does not consume fall through to the
        // container's listener.
        rootView.isClickable = false
        containerView!!.setBackgroundColor(backgroundColor)
        // Background clicks go to getTargetDelegate, which dismisses only if cancelable and not
        // already dismissed.
        containerView!!.setOnClickListener { getTargetDelegate() }
        return containerView
    }


    fun show(containerId: Int, fm: FragmentManager?) {
        showWithBackStack(containerId, fm, true)
    }


    fun showWithBackStack(containerId: Int, fm: FragmentManager?, addToBackStack: Boolean) {
        log.info("show $this id:$containerId fm:$fm")
        // With no FragmentManager, nothing is shown and the flags stay unchanged.
        if (fm == null) {
            return
        }
        // Stores containerId in this fragment's arguments before the add transaction.
        putContainerId(containerId, this)
        val transaction = fm.beginTransaction()
        // The class name is both the transaction tag and the back-stack name, which
        // dismissInternal passes on when popping.
        val tag = this.javaClass.name
        // Resetting the flags lets an instance that was dismissed be shown again.
        dismissed = false
        dismissing = false
        showing = true
        transaction.add(containerId, this, tag)
        this.addToBackStack = addToBackStack
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        // Commits even after state has been saved; the transaction may then be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    fun showInRoot(support: IFragmentSupport) {
        val root = support.getDefaultRoot()
        // With no default root, nothing is shown.
        if (root != null) {
            val containerId: Int = root.getContainerId()
            val rootFragment: BaseSupportFragment = root.getSupportFragment()
            show(containerId, rootFragment.fragmentManager)
        }
    }

    /** Shows in the container of support's fragment; with no usable container (0 or less), in the default root. */
    fun show(support: IFragmentSupport) {
        val containerId = support.getContainerId()
        // For example, containerId 0 goes to showInRoot instead of the fragment's own container.
        if (containerId > 0) {
            show(containerId, support.getSupportFragment().fragmentManager)
        } else {
            showInRoot(support)
        }
    }

    /**
     * Cancel handler for background clicks; dismissing this way always allows state loss.
     */
    protected open fun getTargetDelegate() {
        log.info("onCancel $this")
        if (!dismissed && cancelable) {
            dismissInternal(allowStateLoss = true)
        }
    }


    /**
     * Dismisses without checking cancelable.
     */
    open fun setBlockClickArg() {
        log.info("dismissAllowingStateLoss $this")
        dismissInternal(true)
    }


    protected fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }


    protected fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }


    override fun onBackPressedSupport(): Boolean {
        log.info("onBackPressedSupport $this")
        // The back press is always consumed, and the fragment dismisses even when not cancelable.
        setBlockClickArg()
        return true
    }

    /**
     * allowStateLoss matters only on the remove path; the back-stack path ignores it.
     */
    fun dismissInternal(allowStateLoss: Boolean) {
        if (dismissing) {
            return
        }
        // Without a host activity, the flags are left unchanged, so a later call can still
        // dismiss.
        if (hostActivity == null) {
            log.error("[dismissInternal] no attache yet, dismiss fail")
            return
        }
        dismissing = true
        showing = false
        dismissed = true
        if (addToBackStack) {
            // Runs later through supportDelegate, reading fragmentManager at that time and passing
            // it with the class-name tag and 1 to FragmentationHelper.a.
            supportDelegate.post(Runnable {
                FragmentationHelper.a(fragmentManager, javaClass.name, 1)
            })
        } else {
            val parent = fragmentManager
            if (parent != null) {
                run {
                    // If beginTransaction yields null, nothing is removed, but the flags stay set
                    // as dismissed.
                    val ft = parent.beginTransaction() ?: return@run
                    ft.remove(this)
                    if (allowStateLoss) {
                        // With allowStateLoss, the transaction goes to FragmentationHelper.a
                        // instead of commit().
                        FragmentationHelper.a(parent, ft)
                    } else {
                        ft.commit()
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CANCELABLE, cancelable)
        outState.putInt(KEY_BACKGROUND, backgroundColor)
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator(0, 0)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Re-attaching while not showing clears dismissing, so dismissInternal works again.
        if (!showing) {
            dismissing = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After onDetach() while neither showing nor dismissing, dismissing is set, so dismissInternal
        // returns early.
        if (!showing && !dismissing) {
            // Marking dismissing blocks dismissInternal on a fragment that was neither shown nor
            // being dismissed.
            dismissing = true
        }
    }

    private fun putContainerId(containerId: Int, f: ISupportFragment) {
        val args: Bundle = ensureArguments(f as Fragment)
        // Stored under "fragmentation_arg_container" in the fragment's arguments.
        args.putInt("fragmentation_arg_container", containerId)
    }

    private fun ensureArguments(f: Fragment): Bundle {
        var args: Bundle? = f.arguments
        // When there are none, a fresh Bundle is set as the arguments and returned, so the caller always
        // gets a Bundle.
        if (args == null) {
            args = Bundle()
            f.arguments = args
        }
        return args
    }


    private var viewCache: HashMap<Int, View?>? = null

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * A cached null is searched again; only found views are reused, and without a view it returns
     * null and caches nothing.
     */
    open fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = view ?: return null
            v = v.findViewById<View>(id)
            viewCache!![id] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views are dropped after super.onDestroyView().
        clearViewCache()
    }

    companion object {
        /**
         * Bundle keys for the cancelable flag and background color saved in onSaveInstanceState.
         */
        private const val KEY_CANCELABLE = "dialoglike.cancelable"
        private const val KEY_BACKGROUND = "dialoglike.background"
        val log: SLogger = SLoggerFactory.getLogger("DialogLikeSupportFragment")
    }
}
