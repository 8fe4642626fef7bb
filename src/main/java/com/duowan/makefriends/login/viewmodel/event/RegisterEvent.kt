/*
 * Reports a registration outcome; its error code and description stay mutable.
 */
package com.duowan.makefriends.login.viewmodel.event

data class RegisterEvent(
    val success: Boolean,
    var errCode: Int,
    var errDescription: String?
)
