/*
 * Base for dialog-style fragments shown over the voice room. It attaches itself to a
 * VoiceRoomFragment it finds and stays subscribed to Transfer from initData until onDestroy. It
 * also reports invisibility through RoomFragmentCallbacks and caches child view lookups until
 * destroy clears them.
 */
package com.duowan.makefriends.voiceroom.common.ui.dialog

import android.view.View
import com.duowan.makefriends.common.fragmentation.DialogLikeSupportFragment
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.voiceroom.VoiceRoomFragment
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.common.callback.RoomFragmentCallbacks
import java.util.Arrays

abstract class BaseRoomDialogLike : DialogLikeSupportFragment(), VrCommonCallbacks.GiftPanel {

    /**
     * Nothing is shown when support holds no VoiceRoomFragment; otherwise that fragment's delegate
     * and fragment manager host this dialog.
     */
    open fun bindRoomFragment(support: IFragmentSupport) {
        support.findFragment(VoiceRoomFragment::class.java)?.let {
            show(it.targetDelegate, it.supportFragment.fragmentManager)
        }
    }

    override fun initData() {
        super.initData()
        Transfer.subscribe(this)
    }

    override fun onDestroy() {
        // Pairs with the subscribe in initData, so every subscription made for this fragment is
        // released when it is destroyed.
        Transfer.unsubscribe(this)
        super.onDestroy()
        clearViewCache()
    }

    override fun createToastTags(): MutableList<String> {
        // Arrays.asList returns a fixed-size list. An override may replace its entries, but add or
        // remove throws UnsupportedOperationException.
        return Arrays.asList("game_invite", "last_3days_invite")
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        Transfer.getDispatcher(RoomFragmentCallbacks::class.java).roomFragmentInvisible()
    }

    /**
     * Only show=true has an effect; a hide request and targetUid are both ignored here.
     */
    override fun showGiftPanel(show: Boolean, targetUid: Long) {
        if (show) {
            setBlockClickArg()
        }
    }

    override fun isRootPaddingTop(): Boolean = false

    override fun isDarkFont(): Boolean = false

    private var viewCache = HashMap<Int, View?>()
    /**
     * getOrPut treats a stored null as absent, so an id that finds no view is looked up again on
     * every call rather than cached as missing.
     */
    override fun findChildView(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            this.view?.findViewById(viewId)
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
