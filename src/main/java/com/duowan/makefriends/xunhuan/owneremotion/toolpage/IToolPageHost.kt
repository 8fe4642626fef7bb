/*
 * Lets a sub page ask its host to start or end it, close the host, or get its fragment.
 */
package com.duowan.makefriends.xunhuan.owneremotion.toolpage

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment

interface IToolPageHost {
    fun dismissHost(keepState: Boolean, subPage: IToolSubPage)

    fun startPage(subPage: IToolSubPage)

    fun endPage(subPage: IToolSubPage)

    fun getAttachFragment(): BaseSupportFragment
}
