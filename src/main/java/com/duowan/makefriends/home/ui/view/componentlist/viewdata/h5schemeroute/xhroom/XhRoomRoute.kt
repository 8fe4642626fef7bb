/*
 * Handles XHROOM/RANDOM_ROOM links by reading the type query parameter and asking the room
 * protocol API for a random room of that type. On success it joins the room by the returned room
 * key. On failure it shows a toast instead.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.xhroom

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomProtoApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.BaseSchemeRoute

class XhRoomRoute:BaseSchemeRoute() {
    override val routePrefix: String get() {
        return "XHROOM/RANDOM_ROOM"
    }

    override fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        // The else branch returns early, so the code below only runs when a fragment host was
        // given.
        val typeStr = if (support != null) {
            getQueryParam(url, "type")
        } else {
            return
        }
        // An empty type skips the request entirely, so neither callback runs and no toast is
        // shown.
        if (typeStr.isNotEmpty()) {
            Transfer.getImpl(IXhRoomProtoApi::class.java).sendQueryRandRoom(typeStr, { psUid, roomKey ->
                Transfer.getImpl(IXhRoomApi::class.java).joinRoom(support, false, roomKey, null)
            }, {
                ToastUtil.show6("暂时没有主播开播啦")
            })
        }
    }
}
