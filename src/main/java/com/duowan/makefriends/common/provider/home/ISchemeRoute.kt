/*
 * Routes scheme URLs to pages: isSchemeType checks a URL, and jump opens it from a possibly null
 * fragment host, tagged with its SchemeEntry source.
 */
package com.duowan.makefriends.common.provider.home

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.home.data.SchemeEntry

/**
 * 用于路由通过scheme跳转的页面
 */
interface ISchemeRoute : ICoreApi {

    fun isSchemeType(url: String): Boolean

    fun jump(fragmentSupport: IFragmentSupport?, entryType: SchemeEntry, url: String)
}
