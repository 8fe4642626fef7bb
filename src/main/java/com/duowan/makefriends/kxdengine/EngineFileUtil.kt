/*
 * Builds and creates engine storage paths under the app's internal files directory in a
 * "KXDEngine" folder. A shared folder sits there, and each game gets a folder named by its id,
 * with writable and cache subfolders inside it. Every returned path ends with a separator.
 * getGamePath asks the download module for a game's path. On snapshot2 builds whose engine path
 * type setting is 1, it extracts that file once into a sibling "unzip" folder and returns that
 * folder instead.
 */
package com.duowan.makefriends.kxdengine

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.common.provider.setting.ISetting
import com.duowan.makefriends.framework.appinfo.AppInfo
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.repository.FileHelper
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import java.io.File

/**
 * 文件工具类
 */
object EngineFileUtil {

    private val mLog: SLogger by lazy {
        SLoggerFactory.getLogger("EngineFileUtil")
    }

    /**
     * The trailing separator lets callers append a folder name directly. It is computed once, on
     * first use, from the application context.
     */
    private val ENGINE_PATH_DIR: String by lazy {
        AppContext.applicationContext.filesDir.path + File.separator + "KXDEngine" + File.separator
    }

    /**
     * 获取游戏目录
     */
    fun getGameDirectory(gameId: String): String {
        // For example, gameId "g1" gives "<filesDir>/KXDEngine/g1/".
        val path = ENGINE_PATH_DIR + gameId + File.separator
        val dir = File(path)
        if (!dir.exists() || !dir.isDirectory) {
            // The result of mkdirs is ignored, so the path is returned even if creation failed.
            dir.mkdirs()
        }
        return path
    }

    /**
     * 获取共享文件路径
     */
    fun getShareWritableDir(): String {
        val path = ENGINE_PATH_DIR + "shareWritableDir" + File.separator
        ensureDirectory(path)
        return path
    }

    /**
     * 获取游戏可写数据路径
     */
    fun getGameWritablePath(gameId: String): String {
        // getGameDirectory creates the game folder first, so the nested folder has a parent.
        val path = getGameDirectory(gameId) + "gameWritablePath" + File.separator
        ensureDirectory(path)
        return path
    }

    /**
     * 获取游戏缓存路径
     */
    fun getGameCacheDir(gameId: String): String {
        val path = getGameDirectory(gameId) + "gameCacheDir" + File.separator
        ensureDirectory(path)
        return path
    }

    /**
     * 获取游戏文件路径
     */
    fun getGamePath(gameId: String): String {
        // A null path from the download module becomes an empty string.
        var path = Transfer.getImpl(IDownload::class.java).getModulerPath(gameId) ?: ""
        if (AppInfo.isSnapshot2()) {
            val useUnzipDir = Transfer.getImpl(ISetting::class.java).getEnginePathType() == 1
            // A separator must appear after index 0, so an empty path, or one whose only separator
            // is at the start, skips extraction.
            if (useUnzipDir && path.lastIndexOf(File.separator) > 0) {
                // For example, "/a/b/game.zip" gives "/a/b/unzip/".
                val unzipDir = path.substring(0, path.lastIndexOf(File.separator) + 1) + "unzip" + File.separator
                val dir = File(unzipDir)
                // Extraction happens only when the folder is missing. An existing folder is reused
                // as is, even if it holds an earlier extraction.
                if (!dir.exists() || !dir.isDirectory) {
                    dir.mkdirs()
                    FileHelper.unzipFile(path, unzipDir)
                }
                path = unzipDir
            }
        }
        mLog.info("[getGamePath] path: $path")
        return path
    }

    private fun ensureDirectory(path: String) {
        val dir = File(path)
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
    }
}
