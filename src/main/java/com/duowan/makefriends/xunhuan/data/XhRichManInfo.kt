/*
 * Holds one rich-man entry. portraitUrl is its only var, so updatePortraitBySex can swap it in
 * place. The swap happens only while the URL still equals the default value and a UserInfo is
 * available for the uid.
 */
package com.duowan.makefriends.xunhuan.data

import com.duowan.makefriends.common.provider.personaldata.api.IPersonal
import com.duowan.makefriends.common.provider.personaldata.data.TSex
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo
import com.duowan.makefriends.framework.moduletransfer.Transfer

data class XhRichManInfo (
        val uid: Long,
        val nick: String,
        var portraitUrl: String,
        val isOnline: Boolean,
        val expireTime: Long
) {

    /**
     * portraitUrl is compared against this exact string; any other URL is never replaced.
     */
    private val defaultPortraitUrl = "http://cdn.example/guild/header/10001.jpg"
    private val maleAvatarUrl = "http://avatar.example/avatar1.png"
    private val femaleAvatarUrl = "http://avatar.example/avatar0.png"

    // Replaces the default portrait with an avatar matching the user's sex
    fun updatePortraitBySex() {
        if (portraitUrl == defaultPortraitUrl) {
            // When this is null, the default stays, and a later call can still replace it.
            val userInfo: UserInfo? = Transfer.getImpl(IPersonal::class.java).getUserInfo(uid).value
            if (userInfo != null) {
                // Any sex other than EFemale, compared by value, gets the male avatar.
                portraitUrl = if (userInfo.sex.value == TSex.EFemale.value) femaleAvatarUrl else maleAvatarUrl
            }
        }
    }

}
