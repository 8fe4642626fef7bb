/*
 * Describes one privilege, its required level and validity type, with newId holding its type and
 * subtype pair.
 */
package com.duowan.makefriends.common.provider.privilege.data

data class XhPrivilegeInfo(
        val id: Long,
        val name: String,
        val iconUrl: String,
        val needLevel: Long,
        val extendContent: String,
        val validType: Long,
        val newId: XhPrivilegeId
){

}
