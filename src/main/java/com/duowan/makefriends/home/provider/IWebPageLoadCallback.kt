/*
 * Reports, per loaded URL, that a web page either finished loading or timed out.
 */
package com.duowan.makefriends.home.provider

interface IWebPageLoadCallback {
    fun onWebPageLoadFinish(loadUrl:String)
    fun onWebPageLoadTimeout(loadUrl:String)
}
