/*
 * Converts integer role codes to the member or captain role through a map keyed by each constant's
 * value.
 */
package com.duowan.makefriends.game.nvngame.room.proto.data

/**
 * 组成员角色: 0-成员, 1-队长
 */
enum class EGroupRole(private val value: Int) {
    ERoleMember(0),
    ERoleCaptain(1);

    companion object {
        private val valueMap = EGroupRole.values().associateBy(EGroupRole::value)

        /**
         * Any unmatched code falls back to ERoleMember, so fromCode(5) returns ERoleMember.
         */
        fun fromCode(value: Int): EGroupRole = valueMap[value] ?: ERoleMember
    }
}
