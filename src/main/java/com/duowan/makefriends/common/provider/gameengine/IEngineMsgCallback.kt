/*
 * Receives engine messages with optional params and a tag; the sync variant must return a reply
 * value.
 */
package com.duowan.makefriends.common.provider.gameengine

interface IEngineMsgCallback {

    fun getInjectJsMapping(): String

    fun onReceiveMessage(msg: String?, params: MutableMap<String, Any>?, tag: Int)

    fun onReceiveMessageSync(msg: String?, params: MutableMap<String, Any>?, tag: Int): Any

}
