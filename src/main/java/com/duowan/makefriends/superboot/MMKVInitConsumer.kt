/*
 * Sets the MMKV flag from a rollout percentage. A percent of 0 turns it off, 100 turns it on and
 * initializes MMKV with the given context, and any other value enables it only for devices whose
 * id falls into a bucket below the percentage. Otherwise the flag keeps its previous value.
 */
package com.duowan.makefriends.superboot

import android.content.Context

import com.duowan.makefriends.common.preference.EnableMKKConfig
import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.rx.SafeConsumer
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.SharedPreferencesWrapper
import com.duowan.makefriends.framework.util.SysDeviceUtils
import com.tencent.mmkv.MMKV

class MMKVInitConsumer(private val context: Context) : SafeConsumer<EnableMKKConfig>() {

    override fun safeAccept(bean: EnableMKKConfig) {
        SLog.i("Tinker.DefaultApplicationExtension", "safeAccept EnableMKKV==" + bean.percent)
        // The device id is fetched before the 0 and 100 shortcuts, although only the
        // partial-rollout branch uses it.
        val deviceId = SysDeviceUtils.getDeviceId(AppContext.instance.context)
        if (bean.percent == 0) {
            SharedPreferencesWrapper.mmkvEnabled =false
            return
        }
        if (bean.percent == 100) {
            SharedPreferencesWrapper.mmkvEnabled =true
            MMKV.initialize(context)
            return
        }
        // Gradual rollout: enable for devices whose id bucket falls under the percentage
        val abs = Math.abs(deviceId.hashCode()) % 100
        if (abs < bean.percent) {
            SharedPreferencesWrapper.mmkvEnabled =true
            MMKV.initialize(context)
        }
    }

}
