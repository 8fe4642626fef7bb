/*
 * Implemented by LoginReportImpl, where tryReport reports each uid once per login.
 */
package com.duowan.makefriends.login.api

import com.duowan.makefriends.common.provider.ICoreApi

interface ILoginReport : ICoreApi {
    fun tryReport()
}
