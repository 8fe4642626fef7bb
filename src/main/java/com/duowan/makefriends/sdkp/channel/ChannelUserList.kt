/*
 * Holds one page of channel user info and forwards it to the ChannelUserList callback. Each
 * ETSessUInfoPage replaces the whole list with that page's entries, decoded into ChannelUserInfo
 * values of uid, sex and nick, so earlier pages are not kept. The callback also receives the
 * page's subSid and pos.
 */
package com.duowan.makefriends.sdkp.channel

import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.bratevik.outlet.SessEvent.ETSessUInfoPage
import com.bratevik.outlet.SessEvent.SessUInfoKeyVal

class ChannelUserList {
    private val userInfos = arrayListOf<ChannelUserInfo>()

    class ChannelUserInfo(
        private val uid: Long,
        private val sex: UserSex,
        private val nick: String
    ) {
        // Value equality over all three fields, matching hashCode, so equal entries behave alike
        // in sets and as map keys.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChannelUserInfo) return false

            if (uid != other.uid) return false
            if (sex != other.sex) return false
            if (nick != other.nick) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + sex.hashCode()
            result = 31 * result + nick.hashCode()
            return result
        }

        override fun toString(): String {
            return "ChannelUserInfo(uid=$uid, sex=$sex, nick=$nick)"
        }
    }

    fun onUserInfoPage(event: ETSessUInfoPage) {
        userInfos.clear()
        userInfos += event.uinfos.map { parseUserInfo(it) }
        Transfer.getImpl(ChannelApiCallback.ChannelUserList::class.java).onChannelUserListChange(userInfos, event.subSid, event.pos)
    }

    fun parseUserInfo(sessUInfoKeyVal: SessUInfoKeyVal): ChannelUserInfo {
        // The nick arrives as bytes and is decoded as UTF-8, and an unlisted sex code becomes
        // EUnknown through UserSex.fromValue.
        return ChannelUserInfo(
            uid=sessUInfoKeyVal.uid,
            // key 3: sex, key 100: nick
            sex=UserSex.fromValue(sessUInfoKeyVal.getIntVal(3)),
            nick=sessUInfoKeyVal.getStrVal(100).toString(Charsets.UTF_8)
        )
    }

    fun clear() {
        userInfos.clear()
    }
}
