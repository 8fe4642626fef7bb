/*
 * Gives a room's activity box fragment its activity status data, and builds the web fragment that
 * shows an activity page.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment.viewmodel

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.common.provider.web.IWeb
import com.duowan.makefriends.common.web.jbridge.CommonJBridge
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.data.RoomActivityInfo
import com.duowan.makefriends.xunhuan.proto.FtsGiftLannoVo

class XhRoomActivityBoxFragmentViewModel: BaseViewModel() {
    /**
     * Each read sends a new activity status query and returns that call's LiveData, so every
     * access makes another request.
     */
    val roomActivityLiveData: SafeLiveData<RoomActivityInfo>
        get() = FtsGiftLannoVo.instance.sendQueryActivityStatusReq()

    fun getActivityWebFragment(url: String): BaseSupportFragment{
        var webUrl = Transfer.getImpl(IWeb::class.java).appendWebToken(url)
        // The token-appended URL is used, and the IWeb result is cast, so a result of a different
        // type would throw ClassCastException.
        return Transfer.getImpl(IWeb::class.java).getCommonWebFragment(webUrl, "", CommonJBridge::class.java.name, "nativeApp", false, true)
                as BaseSupportFragment
    }


    override fun onCreate() {


    }
}
