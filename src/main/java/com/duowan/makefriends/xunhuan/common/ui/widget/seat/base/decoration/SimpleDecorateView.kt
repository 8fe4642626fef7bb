/*
 * Decoration base whose view model is the no-op SimpleViewModel.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration

abstract class SimpleDecorateView: BaseSeatDecorateView<SimpleViewModel>() {

}
