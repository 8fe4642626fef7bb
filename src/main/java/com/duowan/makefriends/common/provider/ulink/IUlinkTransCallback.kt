/*
 * Callback receiving data by hash with nullable header and body, and Int state changes.
 */
package com.duowan.makefriends.common.provider.ulink

interface IUlinkTransCallback {
    fun onUlinkReceiveData(hash:String, header: String?, body: String?)

    fun onUlinkStateChange(state:Int)

}
