/*
 * Groups notification interfaces for level-up events and updates to the current user's grown info.
 */
package com.duowan.makefriends.common.provider.privilege.callback

import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelUpNotify

interface XhProvilegeCallbacks {
    /**
     * Receives an XhUserLevelUpNotify payload.
     */
    interface UserXhLevelUpNotify {
        fun onUserXhLevelUpNotify(levelUpNotify: XhUserLevelUpNotify)
    }

    /**
     * Receives the updated XhUserGrownInfo record.
     */
    interface MyGrownInfoUpdateNotify {
        fun onMyGrownInfoUpdate(xhUserGrownInfo: XhUserGrownInfo)
    }
}
