/*
 * Builds File paths for app directories without creating anything on disk. The root sits under
 * AppDir's cache directory. The log directory lives beneath it but switches to the internal
 * filesDir when the external one is not writable. SDK logs nest under log/sdk.
 */
package com.duowan.makefriends.settings.dir

import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.dir.AppDir
import com.silencedut.hub_annotation.HubInject
import java.io.File

@HubInject(api = [IAppDirectory::class])
class AppDirectoryImpl : IAppDirectory {
    override fun onCreate() {

    }
    override fun getAppExternalRootDir(): File {
        return File(AppDir.getCacheDirectory(), "yymakefriends")
    }

    override fun getLogDir(): File {
        return resolveDir("log")
    }

    override fun getSdkLogDir(sdkName: String): File {
        // For example, getSdkLogDir("x") gives <log>/sdk/x, under whichever log directory
        // resolveDir picked.
        val sdkDir = File(getLogDir(), "sdk")
        return File(sdkDir, sdkName)
    }

    /**
     * Falls back to the app's internal files dir when the external dir is not writable.
     */
    private fun resolveDir(dirName: String): File {
        val dir = File(getAppExternalRootDir(), dirName)
        val filesDirFile = getFilesDirFile(dirName)
        // File.canWrite is false for a directory that does not exist yet, so a missing external
        // log dir also selects the internal one.
        return if (!dir.canWrite() && filesDirFile != null) filesDirFile else dir
    }

    private fun getFilesDirFile(dirName: String): File? {
        val filesDir = AppContext.context.filesDir
        return if (filesDir != null) File(filesDir, dirName) else null
    }
}
