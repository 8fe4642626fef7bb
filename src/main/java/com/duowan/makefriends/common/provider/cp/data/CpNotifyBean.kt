/*
 * Cp notification data: uids, a nullable action, the acting uid and a score map.
 */
package com.duowan.makefriends.common.provider.cp.data

data class CpNotifyBean(
        val uids: List<Long>,
        val action: ECpAction?,
        val actionUid: Long,
        val scores: Map<Long, Double>
)
