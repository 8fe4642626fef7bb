/*
 * Keeps the decoration view models passed to addViewModel in registration order, and lets
 * subclasses fetch one by interface type.
 */
package com.duowan.makefriends.xunhuan.common.ui.widget.seat.base

import com.duowan.makefriends.xunhuan.common.ui.widget.seat.base.decoration.ISeatViewModel

abstract class ProxyBaseViewModel: AbBaseViewModel() {
    val mSeatDecorateViewModelList : MutableList<ISeatViewModel> by lazy {
        mutableListOf<ISeatViewModel>()
    }

    fun addViewModel(iSeatViewModel: ISeatViewModel) {
        mSeatDecorateViewModelList.add(iSeatViewModel)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> findViewModel(api: Class<T>) :T? {
        // The first registered match wins; the result is null when nothing matches.
        return mSeatDecorateViewModelList.find {
            api.isInstance(it)
        } as? T
    }
}
