/*
 * Mutable holder for a third-party account's ids, tokens, nickname and avatar link, all null until
 * set.
 */
package com.duowan.makefriends.sdkp.login.domain

class ThirdPartyInfo {
    var openId:String? = null
    var accessToken:String? = null
    var refreshToken:String? = null
    var unionId:String? = null
    var nickname:String? = null
    var avatarUrl:String? = null

}
