/*
 * Pairs a uid with a Boolean like flag, as returned by getLikeStat.
 */
package com.duowan.makefriends.common.provider.personaldata.data

data class LikeStat(val uid:Long, val like: Boolean)
