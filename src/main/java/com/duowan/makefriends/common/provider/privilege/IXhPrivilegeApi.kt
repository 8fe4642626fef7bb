/*
 * Declares the privilege and level service. It covers cached and observable level info per uid,
 * privilege lookups by type id, suspend fetches of grown info for a batch of uids with a separate
 * force variant, and checks of a grown-info record against privilege types. onSvcReady is the
 * entry point that tells the service it can start working.
 */
package com.duowan.makefriends.common.provider.privilege

import com.duowan.makefriends.common.provider.ICoreApi
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeIdType
import com.duowan.makefriends.common.provider.privilege.data.XhPrivilegeInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelDetail
import com.duowan.makefriends.common.provider.privilege.data.XhUserLevelInfo
import com.duowan.makefriends.framework.viewmodel.SafeLiveData

interface IXhPrivilegeApi : ICoreApi {

    fun onSvcReady()

    fun myUserLevelInfo(): XhUserLevelInfo?

    fun getUserLevelInfo(uid: Long): SafeLiveData<XhUserLevelInfo?>
    fun getLevelDetail(uid: Long): SafeLiveData<XhUserLevelDetail?>

    /**
     * With a subType this returns one nullable XhPrivilegeInfo; without one it returns a nullable
     * list for the whole type id.
     */
    fun getPrivilegeById(typeId: Long, subType: Long): XhPrivilegeInfo?
    fun getPrivilegeById(typeId: Long): List<XhPrivilegeInfo>?

    suspend fun getGrownInfo(uids: List<Long>): List<XhUserGrownInfo>?

    suspend fun getGrownInfoForce(uids: List<Long>): List<XhUserGrownInfo>?

    fun refreshGrownInfo(uid: Long)
    /**
     * This check takes a nullable grownInfo and an Int code, while the enum overload below takes a
     * non-null record. An enum value maps to its Int code through XhPrivilegeIdType.getTypeCode.
     */
    fun hasPrivilege(grownInfo: XhUserGrownInfo?, privilegeType: Int): Boolean
    fun hasPrivilegeByGrownInfo(grownInfo: XhUserGrownInfo, typeId: XhPrivilegeIdType): Boolean
    fun hasLevelMarkPrivilege(grownInfo: XhUserGrownInfo):Boolean
    fun getPrivilegeByGrownInfo(grownInfo: XhUserGrownInfo, typeId: Long): XhPrivilegeInfo?
    fun gainedPrivilege(needPrivilege: Long):Boolean
}
