/*
 * Sends scheme links with the MONEYTHIEF prefix to the red packets battle screen through the
 * IRedPackets implementation that Transfer returns.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.redpackets

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.common.provider.redpackets.IRedPackets
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.BaseSchemeRoute

class RedPacketsRoute: BaseSchemeRoute() {
    override val routePrefix: String get() {
        return "MONEYTHIEF"
    }

    override fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        // Without a fragment host the link is dropped without any feedback, and neither url nor
        // entryType is read here.
        if (support != null) {
            Transfer.getImpl(IRedPackets::class.java).toRpBattle(support, 1, 1)
        }
    }
}
