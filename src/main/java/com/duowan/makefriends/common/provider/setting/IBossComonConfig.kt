/*
 * Core API exposing MfFastCommonCfg through LiveData, so lifecycle-aware observers can read the
 * current value and see later changes.
 */
package com.duowan.makefriends.common.provider.setting

import android.arch.lifecycle.LiveData
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.setting.data.MfFastCommonCfg

interface IBossComonConfig : ICoreApi{
    fun getCommonCfg():LiveData<MfFastCommonCfg>
}
