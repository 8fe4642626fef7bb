/*
 * Shows a centered toast with the no-more-data string whenever a load status reports a load-more
 * request (reqMore) that returned zero items (sizeThisTime 0).
 */
package com.duowan.makefriends.pistachio.beanaccounts

import android.arch.lifecycle.Observer

import com.duowan.makefriends.framework.util.ToastUtil
import com.duowan.makefriends.pistachio.R

internal object RequestStatusObserver : Observer<BeanAccountsViewModel.REQ_STATUS> {
    override fun onChanged(t: BeanAccountsViewModel.REQ_STATUS?) {
        handleRequestStatus(t)
    }

    private fun handleRequestStatus(status:BeanAccountsViewModel.REQ_STATUS?) {
        // A null status is ignored.
        status ?: return
        if (status.reqMore && status.sizeThisTime == 0) {
            ToastUtil.showCenteredResToast(R.string.happybean_request_no_more_data)
        }
    }
}
