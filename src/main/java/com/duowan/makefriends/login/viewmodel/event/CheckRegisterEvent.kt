/*
 * Carries a registration check result, with a mutable optional error description.
 */
package com.duowan.makefriends.login.viewmodel.event

data class CheckRegisterEvent(
    val success: Boolean,
    val errCode: Int,
    var errDescription: String?
)
