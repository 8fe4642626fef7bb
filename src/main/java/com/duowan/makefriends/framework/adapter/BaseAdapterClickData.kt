/*
 * Data holder pairing an adapter item of type T with its position; both fields are mutable.
 */
package com.duowan.makefriends.framework.adapter

import com.duowan.makefriends.annotation.Attribute
import com.duowan.makefriends.annotation.DontProguard
import com.duowan.makefriends.annotation.Extend

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
data class BaseAdapterClickData<T : BaseAdapterData>(var data : T, var position : Int)
