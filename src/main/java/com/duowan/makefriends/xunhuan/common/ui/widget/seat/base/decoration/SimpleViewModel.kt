/*
 * Lifecycle-bound view model with empty start and destroy hooks.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration

class SimpleViewModel: ISeatViewModel {

    override fun start() {
    }

    override fun destroy() {
    }
}
