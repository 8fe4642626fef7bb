/*
 * Builds a makefriends path template under AppDir's cache directory. The companion's values are
 * computed, and AppDir is initialized, on first access.
 */
package com.duowan.makefriends.framework.dir

import java.io.File

class AppDirProvider {
    companion object {
        private val werewolfCacheDir = AppDir.getCacheDirectory().absolutePath + File.separator + "werewolf_cache"
        private val makefriendsCacheDir = buildDirectory()

        /**
         * This line must stay after makefriendsCacheDir, since properties initialize in order.
         * With cache dir /x, the template is /x/makefriends/%s.
         */
        private val pathTemplate = "$makefriendsCacheDir${File.separator}%s"

        fun getPathTemplate(): String {
            return pathTemplate
        }

        private fun buildDirectory(): String {
            return AppDir.getCacheDirectory().absolutePath + File.separator + "makefriends"
        }
    }
}
