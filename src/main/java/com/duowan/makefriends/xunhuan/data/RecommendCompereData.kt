/*
 * Pairs a position with a list of RecommendCompereInfo entries.
 */
package com.duowan.makefriends.xunhuan.data

data class RecommendCompereData(val position: Int, val list: List<RecommendCompereInfo>)
