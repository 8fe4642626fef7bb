/*
 * Declares a host resolution service, an ICoreApi, that rewrites game download URLs into IP or
 * host form, looks up host IPs, accepts hosts to resolve ahead of use, and keeps an error message
 * that clearGblsErrorMsg resets.
 */
package com.duowan.makefriends.common.provider.gslb.api

import com.duowan.makefriends.common.provider.ICoreApi

import java.net.MalformedURLException

interface IGslb : ICoreApi {
    /**
     * 清空GslbErrorMsg
     */
    fun clearGblsErrorMsg()

    /**
     * 游戏包下载Ip替换域名的地址
     */
    @Throws(MalformedURLException::class)
    fun getGameDownloadIpUrl(url: String): String

    /**
     * 游戏包下载的域名地址
     */
    @Throws(MalformedURLException::class)
    fun getGameDownloadHostUrl(url: String): String

    /**
     * gslb错误信息
     */
    val gblsErrorMsg: String

    /**
     * 指定host的IP
     */
    fun getHostIp(host: String): String
    /**
     * List counterpart of getHostIp, for a host that may resolve to several addresses.
     */
    fun getHostIps(host: String): List<String>


    // 配置预解析域名
    fun setPreResolveHosts(hostList: ArrayList<String?>)

    /**
     * 设置是否使用了host异常模式
     */
    fun setDownloadGslbDnsCache(isError: Boolean)
}
