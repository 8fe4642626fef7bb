/*
 * A stateless singleton observer of common responses whose callback only reads the result code and
 * does nothing else.
 */
package com.duowan.makefriends.xunhuan.common.ui.fragment

import android.arch.lifecycle.Observer
import com.duowan.makefriends.xunhuan.data.XhCommonRespData

internal object LeaveSeatObserver : Observer<XhCommonRespData<Any>> {
    override fun onChanged(it: XhCommonRespData<Any>?) {
        it?.resultCode
    }
}
