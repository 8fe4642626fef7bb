/*
 * Declares two callbacks: mark a URL for reporting, and note web close.
 */
package com.duowan.makefriends.common.web

interface IWebPerformanceReport {

    fun markReport(markUrl: String)

    fun onWebClose()
}
