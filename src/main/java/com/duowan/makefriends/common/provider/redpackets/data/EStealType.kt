/*
 * Kinds of red packet claim, each mapped to a fixed integer code.
 */
package com.duowan.makefriends.common.provider.redpackets.data

enum class EStealType {
    /** 好友pk */
    FRIEND,
    /** 游戏中pk*/
    GAME,
    /** 陌生人*/
    STRANGER,
    /** 每日可领*/
    DAILY,
    /** 复仇列表*/
    REVENGE;

    companion object {
        /**
         * Codes run from 1 to 5 in declaration order, so DAILY gives 4.
         */
        fun toCode(type: EStealType) = when(type) {
            FRIEND -> 1
            GAME -> 2
            STRANGER -> 3
            DAILY -> 4
            REVENGE -> 5
        }
    }
}
