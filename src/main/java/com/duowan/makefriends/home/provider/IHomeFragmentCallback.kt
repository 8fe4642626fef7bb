/*
 * Declares three hooks that take a fragment and a web URL, to start that fragment or to add it to
 * or remove it from the root.
 */
package com.duowan.makefriends.home.provider

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment

interface IHomeFragmentCallback {
    fun startFragment(toFragment:BaseSupportFragment,targetWebUrlWithoutParam:String)

    fun addWebFragmentInRoot(toFragment:BaseSupportFragment,webUrl:String)

    fun removeFragmentInRoot(fromFragment:BaseSupportFragment,webUrl:String)
}
