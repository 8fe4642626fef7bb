/*
 * Holds a third-party login result; only newer, imageUrl and gender are readable outside, though
 * loginType, uid and nickName still count in the generated equals and toString.
 */
package com.duowan.makefriends.login.data

data class ThirdPartyUserInfo(
    private val loginType: Int,
    private val newer: Boolean,
    private val uid: Long?,
    private val nickName: String?,
    private var imageUrl: String?,
    private var gender : String? //m:男 f:女
) {
    fun isNewer(): Boolean {
        return newer
    }

    fun getImageUrl(): String? {
        return imageUrl
    }

    fun getGender(): String? {
        return gender
    }

}
