/*
 * Callback that receives the URL once a popup window URL has been fetched.
 */
package com.duowan.makefriends.home.callback

interface IPopWindowUrlFetch{
    fun onPopWindowUrlFetch(url :String)
}
