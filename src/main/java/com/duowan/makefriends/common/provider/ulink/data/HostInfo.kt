/*
 * Value class pairing an ip string with an Int port; equality compares both fields.
 */
package com.duowan.makefriends.common.provider.ulink.data

data class HostInfo(val ip:String, val port:Int)
