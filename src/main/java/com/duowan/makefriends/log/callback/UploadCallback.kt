package com.duowan.makefriends.log.callback

import com.duowan.makefriends.common.protocol.nano.XhTrace

/**
 * Receives upload notifications (uri 78001) that XhTraceLannoVo dispatches through Transfer.
 */
interface UploadCallback {
    fun onUploadNotify(proto: XhTrace.PXHTraceUploadNotify)
}
