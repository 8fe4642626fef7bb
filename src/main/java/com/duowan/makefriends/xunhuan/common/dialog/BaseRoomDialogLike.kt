/*
 * Base class for dialog-like fragments shown inside XhRoomFragment. Each instance subscribes to
 * Transfer when its data is initialised and unsubscribes when its view is destroyed. The
 * companion's show and dismiss find the dialog by its class name in a host's child fragment
 * manager. A new instance is created through the no-argument constructor only when none is
 * attached.
 */
package com.duowan.makefriends.xunhuan.common.dialog

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.xunhuan.XhRoomFragment
import java.util.Arrays

abstract class BaseRoomDialogLike : DialogLikeSupportFragment() {

    /**
     * This is looked up again on every access and is null when no XhRoomFragment is found.
     */
    val roomFragment: XhRoomFragment? get() = findFragment(XhRoomFragment::class.java)

    override fun isDarkFont(): Boolean = false
    override fun isRootPaddingTop(): Boolean = false

    override fun initData() {
        super.initData()
        Transfer.subscribe(this)
    }

    override fun onDestroyView() {
        // Unsubscribing before super pairs with the subscribe in initData.
        Transfer.unSubscribe(this)
        super.onDestroyView()
    }

    override fun createToastTags(): List<String> = Arrays.asList("game_invite", "last_3days_invite")

    open fun showOn(support: IFragmentSupport) {
        // The room fragment is resolved from the given support, not from this dialog; if none is
        // found, nothing is shown.
        val roomFragment: XhRoomFragment? = support.findFragment(XhRoomFragment::class.java)
        roomFragment?.apply {
            // The dialog is shown with the room fragment's target delegate, inside that fragment's
            // child fragment manager.
            show(this.getTargetDelegate(), this.supportFragment.childFragmentManager)
        }
    }

    companion object {
        /**
         * The cast throws ClassCastException unless support also implements IFragmentSupport, and
         * newInstance needs a public no-argument constructor on showClass.
         */
        @JvmStatic
        fun show(support: BaseSupportFragment, showClass: Class<out BaseRoomDialogLike>) {
            // Looks up an existing instance by class name; a new one is made only when none is
            // found or isDetached is true.
            val fragment = support.childFragmentManager.findFragmentByTag(showClass.name)
            if (fragment == null || fragment.isDetached) {
                showClass.newInstance().showOn(support as IFragmentSupport)
            }
        }

        /**
         * This does not remove the fragment: it calls setBlockClickArg on the instance found under
         * the class name, and does nothing when no instance is found.
         */
        @JvmStatic
        fun dismiss(support: BaseSupportFragment, dismissClass: Class<out BaseRoomDialogLike>) {
            (support.childFragmentManager.findFragmentByTag(dismissClass.name) as BaseRoomDialogLike?)?.setBlockClickArg()
        }
    }
}
