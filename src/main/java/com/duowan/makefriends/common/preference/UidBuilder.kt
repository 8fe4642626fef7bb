package com.duowan.makefriends.common.preference

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.portalpref.NameBuilder

/**
 * Names the store by the current uid alone, so each logged-in user gets a separate store. Users
 * pass an empty name; a non-empty one is kept as a prefix.
 */
class UidBuilder : NameBuilder {

    override fun build(name: String): String {
        return name + Transfer.getImpl(ILogin::class.java).myUid
    }
}
