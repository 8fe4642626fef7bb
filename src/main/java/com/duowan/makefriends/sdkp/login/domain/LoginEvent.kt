/*
 * Mutable result of a login, carrying credentials, verification and binding flags, and optional
 * third-party account details.
 */
package com.duowan.makefriends.sdkp.login.domain

class LoginEvent {
    var tip = ""
    var passport: String? = null
    var password: String? = null
    var token: String? = null
    var verified: Boolean = false
    var bound: Boolean = false
    var thirdPartyInfo: ThirdPartyInfo? = null

}
