/*
 * Holds a user's level progress: the current and next level, experience toward the next level,
 * today's experience and its cap, the count of owned privileges against the total, the lists of
 * privileges already gained and still to gain, and a growth speed rate.
 */
package com.duowan.makefriends.common.provider.privilege.data

data class XhUserLevelDetail(val uid: Long,
                             val level: Long,
                             val nextLevel: Long,
                             val exp: Long,
                             val expNextLevel: Long,
                             val todayExp: Long,
                             val todayExpMax: Long,
                             val privilegeNum: Long,
                             val privilegeTotal: Long,
                             val privilegeListGeted: List<XhPrivilegeInfo>,
                             val privilegeListWillGet: List<XhPrivilegeInfo>,
                             val userGrownSpeedRate: Long) {

}
