/*
 * Callbacks for cp results: a query answer carrying errCode, uid and cpUid, a cancel answer, and
 * notifications delivered as CpNotifyBean.
 */
package com.duowan.makefriends.common.provider.cp.callback

import com.duowan.makefriends.common.provider.cp.data.CpNotifyBean

interface ICpStatusCallback {
    interface IGetOnesCpCallback {
        fun onGetOnesCp(errCode: Int, uid: Long, cpUid: Long)
    }

    interface ICancelCpCallback {
        fun onCancelCp(errCode: Int, cpUid: Long)
    }

    interface ICpNotfyCallback {
        fun onCpNotify(cp: CpNotifyBean)
    }
}
