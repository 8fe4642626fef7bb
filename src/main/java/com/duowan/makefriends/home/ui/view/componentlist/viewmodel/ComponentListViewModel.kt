/*
 * Sets a one-shot "scroll to top" flag for the component list when services report ready. The view
 * model registers with Transfer in onCreate so that onSvcReady can post true, and it unregisters
 * in onCleared. After the screen calls onScrollToTopConsumed, the flag goes back to false, so
 * observers that attach later see false.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewmodel

import com.duowan.makefriends.common.provider.login.callback.SvcCallback
import com.duowan.makefriends.framework.moduletransfer.Transfer
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class ComponentListViewModel : BaseViewModel(), SvcCallback {

    private val logger: SLogger = SLoggerFactory.getLogger(TAG)

    val mScropllToTop by lazy {
        SafeLiveData<Boolean>()
    }

    override fun onCreate() {
        Transfer.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops onSvcReady from reaching a view model that has been cleared.
        Transfer.unregister(this)
    }


    override fun onSvcReady() {
        logger.info("onSvcReady")
        mScropllToTop.postValue(true)
    }

    fun onScrollToTopConsumed() {
        logger.info("alreadyConsumeScrollToTop")
        mScropllToTop.postValue(false)
    }

    companion object {
        private const val TAG = "ComponentListViewModel"
    }
}
