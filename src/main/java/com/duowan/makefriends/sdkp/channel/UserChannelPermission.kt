/*
 * Records the logged-in user's role in each sub-channel from role events, keyed by sub-channel id.
 * Events about any other uid change nothing but are still logged. reset clears every stored role
 * and sets the current role back to NULL.
 */
package com.duowan.makefriends.sdkp.channel

import android.support.v4.util.LongSparseArray
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.sdkp.login.LoginApi
import com.bratevik.outlet.SessEvent.ETSessChannelRolers

class UserChannelPermission {
    private val tag = "UserChannelPermission"
    private val rolesBySub = LongSparseArray<ChannelRole>()
    private var currentRole = ChannelRole.NULL

    fun onChannelRolers(event: ETSessChannelRolers) {
        if (event.mUid == LoginApi.uid) {
            event.mRolers.forEach {
                rolesBySub.put(it.mSubSid, ChannelRole.fromValue(it.mRoler))
                if (it.mSubSid == ChannelApi.currentSid) {
                    currentRole = ChannelRole.fromValue(it.mRoler)
                }
            }
        }

        SLog.i(tag, "onChannelRolers $rolesBySub")
    }

    fun reset() {
        rolesBySub.clear()
        currentRole = ChannelRole.NULL
    }
}
