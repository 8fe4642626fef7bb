/*
 * Receives send-report errors and drops them, so nothing is logged or reported to observers.
 */
package com.duowan.makefriends.personaldata.viewmodel

import com.duowan.makefriends.framework.rx.SafeConsumer

class SendReportErrorConsumer : SafeConsumer<Throwable>() {
    override fun safeAccept(throwable: Throwable) {
    }

}
