/*
 * Describes a failed login by its error code and optional description.
 */
package com.duowan.makefriends.login.viewmodel.event

data class LoginFailEvent(
    val errCode: Int,
    val description: String?
)
