/*
 * Base for a seat decoration that, when attached, binds its own view model to the hosting
 * fragment's lifecycle and registers it with the seat's shared view model, where it can be found
 * by type. The seat, fragment and lifecycle are resolved lazily from the decoration view's parent,
 * which must be a BaseSeatView by then.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration

import android.arch.lifecycle.Lifecycle
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatView
import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.BaseSeatViewModel

/**
 * 座位的装饰,这里已经有了 ViewModel逻辑
 */
abstract class BaseSeatDecorateView<T: ISeatViewModel>: ISeatDecorate {

    val attachFragment by lazy {  seatView.attatchFragment }

    private val seatView by lazy { getView().parent as BaseSeatView }

    val lifeCycle by lazy { attachFragment.lifecycle }

    /**
     * Created once, so the instance added as an observer and the instance registered are the same.
     */
    val viewModel by lazy { createViewModel() }

    val commonViewModel by lazy { seatView.mSeatViewModel }

    abstract fun createViewModel(): T

    final override fun onViewAttatch() {
        lifeCycle.addObserver(viewModel)
        registerViewModel()
        // A view id of 0 leaves the view's own id untouched.
        if (getViewId() != 0) {
            getView().id = getViewId()
        }
        initDecoration()
    }

    fun registerViewModel() {
        commonViewModel.addViewModel(viewModel)
    }

    /**
     * 初始化view
     */
    abstract fun initDecoration()

    fun portraitSize() = seatView.portraitSize

}
