/*
 * Tracks whether external storage is mounted and picks cache directories from that state. The
 * first availability query calls ensureInitialized. That call reads the storage state once and
 * registers a receiver on the application context, which re-reads the state on media mounted and
 * removed broadcasts. Callers and the receiver share the state flags, and every method that writes
 * them is synchronized on this object.
 */
package com.duowan.makefriends.framework.dir

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import java.io.File

object AppDir {
    val logger: SLogger = SLoggerFactory.getLogger("AppDir")
    /**
     * Set by updateStorageState, and true only when the state is MEDIA_MOUNTED.
     */
    private var externalStorageWritable: Boolean = false
    private var externalStorageAvailable: Boolean = false

    // to prevent storage broadcast receiver registered more
    // than once
    @Volatile
    private var initialized: Boolean = false

    private var receiver: BroadcastReceiver? = null


    /**
     * Returns the external storage root whenever storage is mounted, even read-only, and the
     * internal cache directory otherwise.
     */
    fun getCacheDirectory(): File {
        if (isExternalStorageAvailable()) {
            return getExternalStorageRoot()
        } else {
           return AppContext.applicationContext.cacheDir
        }
    }

    fun getExternalCacheDirectory(): File? {
        if (isExternalStorageAvailable()) {
            // externalCacheDir can be null even when storage reports mounted, so the internal
            // cache directory is the fallback.
            return AppContext.applicationContext.externalCacheDir ?: AppContext.applicationContext.cacheDir
        } else {
            return AppContext.applicationContext.cacheDir
        }
    }

    private fun getExternalStorageRoot(): File {
        return  File(Environment.getExternalStorageDirectory().path)
    }

    fun isExternalStorageAvailable(): Boolean {
        ensureInitialized()
        return externalStorageAvailable
    }


    @Synchronized
    fun ensureInitialized() {
        // The state is read before the receiver is registered, and initialized is set last. A
        // later call skips the work only once both steps have finished.
        if (!initialized) {
            updateStorageState()
            startWatchingExternalStorage()
            initialized = true
        }
    }

    @Synchronized
    fun updateStorageState() {
        val state = Environment.getExternalStorageState()

        // MEDIA_MOUNTED_READ_ONLY still counts as available, so getCacheDirectory returns the
        // external root even when it cannot be written.
        if (Environment.MEDIA_MOUNTED == state) {
            externalStorageAvailable = true
            externalStorageWritable = true
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            externalStorageAvailable = true
            externalStorageWritable = false
        } else {
            externalStorageWritable = false
            externalStorageAvailable = false
        }
    }

    @Synchronized
    fun startWatchingExternalStorage() {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                logger.info("Storage: " + intent.data)
                updateStorageState()
            }
        }


        // register the receiver
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        filter.addAction(Intent.ACTION_MEDIA_REMOVED)
        AppContext.applicationContext.registerReceiver(receiver, filter)
    }

}
