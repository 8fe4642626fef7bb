/*
 * Exposes the current user's YY id through IKxNo, read from the IUserRelation implementation that
 * Transfer resolves.
 */
package com.duowan.makefriends.relation.provider

import com.duowan.makefriends.common.provider.relation.api.IKxNo
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.relation.api.IUserRelation
import com.silencedut.hub_annotation.HubInject

@HubInject(api = [IKxNo::class])
class KxNoImpl : IKxNo {
    override fun onCreate() {

    }

    override val myYYId: Long
        get() {
        var data =Transfer.getImpl(IUserRelation::class.java).getMyYYId()?.getValue()
        // Falls back to 0 when either the id holder or its value is null.
        return data?:0L
    }
}
