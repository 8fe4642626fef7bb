/*
 * Obtains the IMFOwlMonitor implementation through Transfer and calls start on it.
 */
package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.common.provider.setting.IMFOwlMonitor
import com.duowan.makefriends.framework.moduletransfer.Transfer

internal fun startMFOwlMonitor() {
    Transfer.getImpl(IMFOwlMonitor::class.java).start()
}
