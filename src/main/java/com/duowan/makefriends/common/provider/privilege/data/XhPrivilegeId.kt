/*
 * Pairs a privilege type id with a subtype; data-class equality lets it serve as a lookup key.
 */
package com.duowan.makefriends.common.provider.privilege.data

data class XhPrivilegeId(
        val typeId: Long,
        val subType: Long
){

}
