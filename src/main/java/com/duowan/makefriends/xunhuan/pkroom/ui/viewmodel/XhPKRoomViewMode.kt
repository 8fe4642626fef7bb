/*
 * Handles PK stage changes for the room screen. In stage 2 it publishes the MVP and best-assist
 * uids as a pair, and it clears that pair in every other stage. For stage changes other than 0→1,
 * 1→2 or any change from -1, it compares the PK status start and stop times with the configured PK
 * and punish durations to raise nearEndData.
 */
package com.duowan.makefriends.xunhuan.pkroom.ui.viewmodel

import com.duowan.makefriends.common.provider.xunhuan.api.IXhPkTemplateApi
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData
import com.duowan.makefriends.xunhuan.common.callback.IXhPKTemplateCallback

class XhPKRoomViewMode : BaseViewModel(),
        IXhPKTemplateCallback.IXhPKStageChangeNotify {

    private val logger: SLogger = SLoggerFactory.getLogger("XhPKRoomViewMode")
    val mvpData = SafeLiveData<Pair<Long, Long>?>()
    val nearEndData = SafeLiveData<Boolean>()
    override fun onCreate() {
    }

    override fun onPKStageChange(oldStage: Int, curStage: Int) {
        if (curStage == 2) {
            val mvpUid = Transfer.getImpl(IXhPkTemplateApi::class.java).getMVPUser()
            val bestAssistUid = Transfer.getImpl(IXhPkTemplateApi::class.java).getBestAssistUid()
            // Both uids must be non-zero; otherwise the pair published earlier stays in place.
            if (mvpUid != 0L && bestAssistUid != 0L) {
                mvpData.value = mvpUid to bestAssistUid
            }
        } else {
            mvpData.value = null
        }
        if (oldStage == 0 && curStage == 1 ||
                oldStage == 1 && curStage == 2 ||
                oldStage == -1
        ) {
            return
        }
        val pkStatus = Transfer.getImpl(IXhPkTemplateApi::class.java).getCurPKStatus()
        val startTime = pkStatus?.startTime ?: 0L
        val endTime = pkStatus?.stopTime ?: 0L
        val configDuration = pkStatus?.config?.let {
            it.pkDuration + it.punishDuration
        } ?: 0
        // If the status or config is missing, all three values are 0, and 0 >= 0 still sets the
        // flag. This class only ever writes true.
        if (endTime - startTime >= configDuration) {
            nearEndData.value = true
        }
    }


}
