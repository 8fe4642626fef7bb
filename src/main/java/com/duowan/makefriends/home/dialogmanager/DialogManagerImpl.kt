/*
 * Queues home dialogs by priority and shows at most one at a time on a fragment host that is held
 * only weakly. Adding a dialog, dismissing the shown one and setting the host each end in
 * checkAndShowDialog. That method pops the top dialog only when the queue is non-empty, nothing is
 * showing and the host is still alive. currentDialog is the single shared state that gates
 * showing, and it is cleared only when that exact instance is dismissed.
 */
package com.duowan.makefriends.home.dialogmanager

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.api.IDialogManager
import com.duowan.makefriends.common.provider.home.intf.IHomeDialog
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.silencedut.hub_annotation.HubInject

import java.lang.ref.WeakReference
import java.util.PriorityQueue

@HubInject(api = [IDialogManager::class])
class DialogManagerImpl : IDialogManager {
    private val logger = SLoggerFactory.getLogger("DialogManagerImpl")
    /**
     * Held weakly so the manager does not keep the host alive; once it is collected, get() yields
     * null and queued dialogs wait for the next initRootFragment.
     */
    private var fragmentSupportRef : WeakReference<IFragmentSupport>? = null
    /**
     * Ordered by mHomeDialogComparator: for priorities 5 and 1 it returns 1 - 5 = -4, so the
     * priority-5 dialog is polled first. The 10 is only the initial capacity.
     */
    val mDialogQueue : PriorityQueue<IHomeDialog> by lazy { PriorityQueue<IHomeDialog>(10, mHomeDialogComparator) }
    // Higher priority dialogs come first
    val mHomeDialogComparator : Comparator<IHomeDialog> by lazy { Comparator<IHomeDialog> { d1, d2 -> d2.getPriority() - d1.getPriority() } }

    private var currentDialog : IHomeDialog? = null

    override fun onCreate() {
        logger.info("onCreate")
    }

    override fun initRootFragment(support: IFragmentSupport) {
        this.fragmentSupportRef = WeakReference<IFragmentSupport>(support)
        checkAndShowDialog()
    }

    private fun enqueue(iHomeDialog: IHomeDialog) {
        mDialogQueue.offer(iHomeDialog)
    }

    private fun poll(): IHomeDialog? = mDialogQueue.poll()

    override fun addToDialogQueue(iHomeDialog: IHomeDialog) {
        logger.info("addToDialogQueue, dialog: $iHomeDialog" + ", showing dialog: $currentDialog")
        enqueue(iHomeDialog)
        checkAndShowDialog()
    }

    override fun dismissDialog(iHomeDialog: IHomeDialog) {
        logger.info("dismissDialog, dialog: $iHomeDialog" + ", showing dialog: $currentDialog")
        // The match is by identity only; dismissing a dialog that is still queued leaves it in the
        // queue.
        if (iHomeDialog === currentDialog) {
            this.currentDialog = null
        }
        checkAndShowDialog()
    }

    private fun checkAndShowDialog() {
        logger.info("checkAndShowDialog current dialog: $currentDialog")
        val support = fragmentSupportRef?.get()
        if (mDialogQueue.size > 0 && currentDialog == null && support != null) {
            val top = poll()
            logger.info("checkAndShowDialog top: $top, priority: ${top?.getPriority()}")
            // Dialogs stay queued while the host is not available.
            top?.showDialog(support)
            currentDialog = top
            // This recursive call returns at once, since currentDialog was just set to the polled
            // dialog.
            checkAndShowDialog()
        }
    }
}
