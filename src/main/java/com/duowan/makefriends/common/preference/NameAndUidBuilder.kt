/*
 * Appends the current uid from the ILogin implementation to the given name, so "settings" with uid
 * 42 becomes "settings42".
 */
package com.duowan.makefriends.common.preference

import com.duowan.makefriends.common.provider.login.api.ILogin
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.portalpref.NameBuilder

class NameAndUidBuilder : NameBuilder {

    override fun build(name: String): String {
        return name + Transfer.getImpl(ILogin::class.java).myUid
    }
}
