/*
 * Declares callbacks that report the results of the get and clear red requests.
 */
package com.duowan.makefriends.invite.api

import com.duowan.makefriends.common.provider.ICoreApi

interface IInviteInner:ICoreApi {
    fun onSendClearInviteRedReq()
    fun onSendGetInviteRedReq(red: Boolean)
}
