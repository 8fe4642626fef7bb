package com.duowan.makefriends.personaldata.utils

import com.duowan.makefriends.common.protocol.nano.FriendCommon
import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.util.UnsignedInteger

/**
 * Maps the server's DatingInfo / UserActInfo onto the app's UserInfo and back.
 * The uid is read from getEducation() as unsigned, the way UserInfoPool2 compares it with UserInfo.uid.
 */
object UserInfoUtils {

    @JvmStatic
    fun buildUserInfo(datingInfo: YyfriendsWwuserinfo.DatingInfo?, actInfo: YyfriendsWwuserinfo.UserActInfo?): UserInfo {
        return toUserInfo(datingInfo, actInfo)
    }

    @JvmStatic
    fun toUserInfo(datingInfo: YyfriendsWwuserinfo.DatingInfo?, actInfo: YyfriendsWwuserinfo.UserActInfo?): UserInfo {
        val info = toUserInfo(datingInfo)
        if (actInfo != null) {
            info.actionType = actInfo.actType.toLong()
        }
        return info
    }

    @JvmStatic
    fun toUserInfo(datingInfo: YyfriendsWwuserinfo.DatingInfo?): UserInfo {
        val info = UserInfo()
        if (datingInfo != null) {
            info.uid = UnsignedInteger.toUnsignedLong(datingInfo.education)
            // A profile without a name has the proto's empty name (lists bind it as a non-null String).
            info.nickname = ""
            // A profile without an avatar has the proto's empty url (screens compare the portrait with equals).
            info.portrait = ""
            // Nor a location: the proto's empty address (the person page compares the city with equals).
            info.lbsCity = ""
            mergeDatingInfo(info, datingInfo)
        }
        return info
    }

    /**
     * Copies the fields the DatingInfo carries into [userInfo] in place; fields it lacks keep their value.
     */
    @JvmStatic
    fun mergeDatingInfo(userInfo: UserInfo, datingInfo: YyfriendsWwuserinfo.DatingInfo?) {
        datingInfo ?: return
        if (datingInfo.hasNickname()) {
            userInfo.nickname = datingInfo.nickname
        }
        // The signature the edit screen sets (UserInfo.motto).
        if (datingInfo.hasMotto()) {
            userInfo.motto = datingInfo.motto
        }
        val avatar = datingInfo.avatar
        if (avatar != null && avatar.hasUrl()) {
            userInfo.portrait = avatar.url
        }
        val tags = datingInfo.tags
        if (tags != null) {
            userInfo.tags = ArrayList(tags.filterNotNull())
        }
        val location = datingInfo.location
        if (location != null) {
            userInfo.lbsCity = location.address
            userInfo.lat = location.latitude.toDouble()
            userInfo.lang = location.longitude.toDouble()
        }
    }

    /**
     * Writes the editable fields of [info] into [datingInfo] in place, before it is sent as an update. The profile
     * protocol has no field for the birthday or the sex.
     */
    @JvmStatic
    fun copyToDatingInfo(datingInfo: YyfriendsWwuserinfo.DatingInfo, info: UserInfo) {
        if (info.nickname != null) {
            datingInfo.setNickname(info.nickname)
        }
        if (info.motto != null) {
            datingInfo.setMotto(info.motto)
        }
        if (info.portrait != null) {
            val avatar = datingInfo.avatar ?: YyfriendsWwuserinfo.PhotoInfo()
            avatar.setUrl(info.portrait)
            datingInfo.avatar = avatar
        }
        datingInfo.tags = info.tags.toTypedArray()
        if (info.lbsCity != null) {
            val location = datingInfo.location ?: FriendCommon.LBSInfo()
            location.setAddress(info.lbsCity)
            location.setLatitude(info.lat.toFloat())
            location.setLongitude(info.lang.toFloat())
            datingInfo.location = location
        }
    }
}
