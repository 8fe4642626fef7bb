/*
 * Core API with a setter and a getter for an Int test type.
 */
package com.duowan.makefriends.common.provider.ulink

import com.duowan.makefriends.common.provider.ICoreApi

interface IUlinkEnvSetting : ICoreApi {
    fun setULinkTestType(type: Int)
    fun uLinkTestType(): Int
}
