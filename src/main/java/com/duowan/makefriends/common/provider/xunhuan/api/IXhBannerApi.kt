package com.duowan.makefriends.common.provider.xunhuan.api

import com.duowan.makefriends.common.provider.ICoreApi

/**
 * Declares the core API that reports a banner click, given the banner's url and a shower id.
 */
interface IXhBannerApi : ICoreApi {
    /**
     * 用于统计banner点击
     */
    fun reportBannerClick(url: String, showerId: Long)
}
