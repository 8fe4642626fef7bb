/*
 * Callback contract reporting that a page finished loading, with its url, or timed out.
 */
package com.duowan.makefriends.webactivity.logic

interface IWebLoadCallback{
    fun onWebLoadFinish(url: String)
    fun onWebLoadTimeOut()
}
