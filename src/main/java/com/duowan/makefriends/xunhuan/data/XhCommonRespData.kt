/*
 * Generic response holding a result code, a timeout flag that defaults to false, and nullable
 * data.
 */
package com.duowan.makefriends.xunhuan.data

data class XhCommonRespData<T>(
    val resultCode: Int,
    val isTimeout: Boolean = false,
    val data: T? = null
)
