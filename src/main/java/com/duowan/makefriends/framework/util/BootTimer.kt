/*
 * Logs timing checkpoints measured with SystemClock.uptimeMillis through one lazily created shared
 * instance. The first call only records the start time. Each later call logs three values in
 * seconds: the time since that tag was last logged, the time since the previous call of any tag,
 * and the time since the first call.
 */
package com.duowan.makefriends.framework.util

import android.os.SystemClock
import com.duowan.makefriends.framework.slog.SLog
import java.util.HashMap

class BootTimer {
    companion object {
        val instance by lazy { BootTimer() }
    }

    private var firstUptime: Long = 0
    private var lastUptime: Long = 0

    private val tagDate by lazy { HashMap<String, Long>() }

    fun log(tag: String, msg: String) {
        val uptime = SystemClock.uptimeMillis()
        // A zero firstUptime marks the first call, which sets all the baselines and logs only the
        // message.
        if (firstUptime == 0L) {
            firstUptime = uptime
            lastUptime = uptime
            tagDate[tag] = uptime
            SLog.info("BootTimer", "[$msg]")
        } else {
            val last = (uptime - lastUptime) / 1000f
            val first = (uptime - firstUptime) / 1000f
            // A tag seen for the first time reports 0 and only stores its time.
            var tagFirst = 0f
            val date = tagDate[tag]
            if (date == null) {
                tagDate[tag] = uptime
            } else {
                tagDate[tag] = uptime
                tagFirst = (uptime - date) / 1000f
            }
            // Moving lastUptime forward makes the next call's last value measure from this call.
            lastUptime = uptime
            SLog.info("BootTimer", "[$tag][$msg]\uff1a[tag:$tagFirst][last:$last][first:$first]")
        }
    }

}
