/*
 * Backs a treasure-chest holder fragment. It requests the chest location once, when the view model
 * is built. It creates the web fragment that shows a page, and it republishes chat-keyboard
 * visibility as inverted web visibility.
 */
package com.duowan.makefriends.voiceroom.common.ui.viewmodel

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.web.jbridge.CommonJBridge
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.voiceroom.common.VrCommonCallbacks
import com.duowan.makefriends.voiceroom.common.dispather.KxdLotteryLannoVo

/**
 * Description : HolderFragment视图模型层
 */

class TreasureChestHolderFragmentViewModel : BaseViewModel(), VrCommonCallbacks.ChatIme {

    fun getLocationData() = locationData

    /**
     * Evaluated once during construction, so every getLocationData call returns the same object.
     */
    private val locationData = KxdLotteryLannoVo.instance.requestTreasureLocation()

    fun createWebFragment(url: String): BaseSupportFragment {
        var path = Transfer.getService(IWeb::class.java).appendWebToken(url)
        var fragment = Transfer.getService(IWeb::class.java)
            .getCommonWebFragment(path, "", CommonJBridge::class.java.name, "nativeApp", false, true)
        // The cast throws ClassCastException if IWeb returns a fragment of another type.
        return fragment as BaseSupportFragment
    }


    /**
     * Web显隐监听
     */
    val webViewShowListener by lazy { SafeLiveData<Boolean>() }

    override fun onChatImeShow(showed: Boolean) {
        // Inverted: onChatImeShow(true) posts false, and onChatImeShow(false) posts true.
        webViewShowListener.value = !showed
    }

    override fun onCreate() {}

}
