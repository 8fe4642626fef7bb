/*
 * Hook that lets a report extension amend the parameters before sending.
 */
package com.duowan.makefriends.common.statis

interface StatisExtension {
    fun onIntercept(helper: StatisHelper, map:MutableMap<String, String>):MutableMap<String,String>
}
