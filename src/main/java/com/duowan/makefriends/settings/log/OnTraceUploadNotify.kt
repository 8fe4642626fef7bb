/*
 * A callback that receives trace upload notices broadcast through Transfer.
 */
package com.duowan.makefriends.settings.log

import com.duowan.makefriends.common.protocol.nano.XhTrace

interface OnTraceUploadNotify {
    fun onTraceUploadNotify(notify : XhTrace.PXHTraceUploadNotify)
}
