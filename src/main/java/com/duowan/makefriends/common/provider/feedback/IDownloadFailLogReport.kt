/*
 * Declares calls that map an error string to an integer code, request report config and run auto
 * upload with a flag.
 */
package com.duowan.makefriends.common.provider.feedback

import com.duowan.makefriends.common.provider.ICoreApi

interface IDownloadFailLogReport : ICoreApi {

    fun checkErrorCode(errorInfo: String): Int
    fun sendGetDownloadFailReportConfig()
    fun autoUpload(report: Boolean)


}
