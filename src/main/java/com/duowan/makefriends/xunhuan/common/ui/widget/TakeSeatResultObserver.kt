/*
 * Observes take-seat responses and maps the result code to a warning toast. Code 0 maps to an
 * empty string, so no toast is shown. Codes 18, 67 and 60 each get their own message. Any other
 * code gets a generic failure message. A null response is ignored.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget

import android.arch.lifecycle.Observer
import com.duowan.makefriends.framework.toast.MFToast
import com.duowan.makefriends.framework.util.ResourceUtil
import com.duowan.makefriends.xunhuan.R
import com.duowan.makefriends.xunhuan.data.XhCommonRespData

/**
 * 上坐房间返回结果的观察者；
 */
object TakeSeatResultObserver : Observer<XhCommonRespData<Any>?> {
    override fun onChanged(t: XhCommonRespData<Any>?) {
        showTakeSeatResult(t)
    }

    private fun showTakeSeatResult(resp: XhCommonRespData<Any>?) {
        resp?.let {
            // The empty string for code 0 is what suppresses the toast at the end. For example,
            // code 67 yields the safe-mode message, and code 5 falls to the generic failure text.
            val tipText = when (it.resultCode) {
                0 -> {
                    ""
                }
                18 -> {
                    ResourceUtil.getFormattedString(R.string.xh_room_seat_occupy)
                }
                67 -> {
                    ResourceUtil.getFormattedString(R.string.xh_room_safe_mode_forbid)
                }
                60 -> {
                    ResourceUtil.getFormattedString(R.string.xh_room_forbid_take_seat)
                }
                else -> {
                    ResourceUtil.getFormattedString(R.string.xh_room_seat_fail)
                }
            }
            // The check also skips a resource that formats to an empty string.
            if (!tipText.isNullOrEmpty()) MFToast.showWarning(tipText)
        }
    }

}
