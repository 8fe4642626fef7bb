package com.duowan.makefriends.superboot

import android.os.StrictMode
import com.duowan.makefriends.framework.context.AppContext

/**
 * StrictMode for debug builds: the main thread's disk and network use and leaked closables are
 * logged. Release builds keep the platform defaults.
 */
object StrictModelInit {

    fun init() {
        if (!AppContext.isDebugable) {
            return
        }
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyLog()
                .build())
    }
}
