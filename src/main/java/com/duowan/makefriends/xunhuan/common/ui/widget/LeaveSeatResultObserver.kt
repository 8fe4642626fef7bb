/*
 * Observes leave-seat responses: each change is handed to a private handler, which reads the
 * result code only when the response is non-null.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.arch.lifecycle.Observer
import com.duowan.makefriends.xunhuan.data.XhCommonRespData

object LeaveSeatResultObserver : Observer<XhCommonRespData<Any>> {

    override fun onChanged(resp: XhCommonRespData<Any>?) {
        handleLeaveSeatResult(resp)
    }

    private fun handleLeaveSeatResult(resp: XhCommonRespData<Any>?) {
        resp?.resultCode
    }
}
