/*
 * Turns web-page callbacks into observable values: the javascript, hide-close and close callbacks
 * each write into a SafeLiveData holder that the UI reaches through the matching getter. Each
 * holder is created lazily on first use and then kept, so every getter call returns the same
 * object and observers never miss a later update by watching a stale holder.
 */
package com.duowan.makefriends.common.web

import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.viewmodel.BaseViewModel
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

class WebViewModel : BaseViewModel(), WebViewCallback {
    private val logger = SLoggerFactory.getLogger("WebViewModel")

    private val nativeCallJsUrlHolder by lazy {
        SafeLiveData<String>()
    }

    private val hideCloseButtonHolder by lazy {
        SafeLiveData<Boolean>()
    }

    private val closeEventHolder by lazy {
        SafeLiveData<Boolean>()
    }

    private val pageLoadFinishHolder by lazy {
        SafeLiveData<Boolean>()
    }

    override fun onCreate() {
        logger.info("onCreate")
    }

    public override fun onJavascriptUrlCallback(javascript : String) {
        logger.info("onJavascriptUrlCallback javascript: %s", javascript)
        getNativeCallJsUrl().updateValue(javascript)
    }

    public override fun onReloadUrl() {

    }

    public override fun hideCloseButton() {
        // Only true is ever written here and in the close-event holder, so both act as one-way
        // signals rather than toggles.
        getHideCloseButton().updateValue(true)
    }

    public override fun onWebClose() {
        getCloseEvent().updateValue(true)
    }

    fun getNativeCallJsUrl(): SafeLiveData<String> {
        return nativeCallJsUrlHolder
    }

    fun getHideCloseButton(): SafeLiveData<Boolean> {
        return hideCloseButtonHolder
    }

    fun getCloseEvent(): SafeLiveData<Boolean> {
        return closeEventHolder
    }
}
