package com.duowan.makefriends.common.provider.jbridge

/**
 * Native listener for the close, hide-close-button and page-ready events from IJBridgeWebUI.
 */
interface IJBridgeWebUICallback {

    fun onCloseWeb()

    fun onHideCloseButton()

    fun onPageReady()
    /** The page asks the host to refresh the real-name certification state; nothing by default. */
    fun requestCertifyStatus() {}


}
