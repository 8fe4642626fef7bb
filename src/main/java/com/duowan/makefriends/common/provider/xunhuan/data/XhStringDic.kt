/*
 * Immutable pairing of a numeric index with a string value.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

data class XhStringDic(val index:Long, val value:String)
