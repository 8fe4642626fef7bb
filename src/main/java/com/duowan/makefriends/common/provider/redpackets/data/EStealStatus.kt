/*
 * Claim availability states, mapped to and from integer codes.
 */
package com.duowan.makefriends.common.provider.redpackets.data

enum class EStealStatus {
    /** 可领取 */
    AVAILABLE,
    /** 不可领取 */
    UNAVAILABLE;

    companion object {

        fun toCode(type: EStealStatus) = when(type) {
            AVAILABLE -> 1
            UNAVAILABLE -> 2
        }


        /**
         * Every code other than 1, including 2 and any unknown value, maps to UNAVAILABLE.
         */
        fun fromCode(code: Int) = when(code) {
            1 -> AVAILABLE
            else -> UNAVAILABLE
        }
    }
}
