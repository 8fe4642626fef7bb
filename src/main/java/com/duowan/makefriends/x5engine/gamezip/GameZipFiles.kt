/*
 * Resolves the local path of a game's H5 package, but only when the download module reports that
 * the game loads in package mode and the file is present on disk. Each step is logged under the
 * tag from getLogTag3.
 */
package com.duowan.makefriends.x5engine.gamezip

import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLog
import java.io.File

object GameZipFiles {

    fun getZipCacheDir(gameId: String): String? {
        if (Transfer.getImpl(IDownload::class.java).isH5PackageLoadGameMode(gameId)) {
            val zipPath = Transfer.getImpl(IDownload::class.java).getH5Path(gameId)
            SLog.info(getLogTag3(), "getZipCacheDir path %s ", zipPath)
            if (File(zipPath).exists()) {
                SLog.info(getLogTag3(), "getZipCacheDir file exists")
                val lastIndex = zipPath.lastIndexOf("/")
                // A path with no slash, or whose only slash is at index 0 such as "/a.zip", is
                // rejected with null.
                if (lastIndex < 1) {
                    SLog.info(getLogTag3(), "getZipCacheDir lastIndex < 1")
                    return null
                }

                SLog.info(getLogTag3(), "getZipCacheDir zipCacheDir=%s", zipPath)
                // The full zipPath is returned. lastIndex serves only the check above.
                return zipPath
            }
        }
        // Reached when the game is not in package mode or the file is missing.
        return null
    }
}
