package com.duowan.makefriends.superboot.railway

import com.duowan.makefriends.sdkp.crashreport.CrashReportApi

internal fun checkCrashLimit() {
    // The value of isCrashLimitReached is discarded; only the read has any effect.
    CrashReportApi.isCrashLimitReached()
}
