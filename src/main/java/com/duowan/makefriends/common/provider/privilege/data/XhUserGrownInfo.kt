/*
 * Holds a user's level and level URL, with granted privileges as flat ids and as type-subtype
 * pairs.
 */
package com.duowan.makefriends.common.provider.privilege.data

data class XhUserGrownInfo(
        val uid: Long,
        val level: Long,
        val levelUrl: String,
        val privilegeIdList: List<Long>,
        val newPrivilegeIdList: List<XhPrivilegeId>
){

}
