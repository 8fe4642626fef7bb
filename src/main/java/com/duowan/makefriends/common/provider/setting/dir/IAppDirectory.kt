/*
 * Core API returning File locations: a log directory, a per-SDK log directory chosen by name, and
 * an external root.
 */
package com.duowan.makefriends.common.provider.setting.dir

import com.duowan.makefriends.common.provider.ICoreApi
import java.io.File

interface IAppDirectory : ICoreApi {
    fun getLogDir() : File
    fun getSdkLogDir(sdkName:String) : File
    fun getAppExternalRootDir() : File
}
