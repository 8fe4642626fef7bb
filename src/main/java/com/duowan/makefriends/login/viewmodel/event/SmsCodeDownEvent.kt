/*
 * A plain class, not a data class, holding the SMS-code result and error.
 */
package com.duowan.makefriends.login.viewmodel.event

class SmsCodeDownEvent(
    val resultCode: Int,
    val errCode: Int,
    val errDescription: String?
)
