/*
 * Maps the two room join types to and from ints: 1 is STEPONUSER, every other int is PAGE, and
 * PAGE encodes as 0.
 */
package com.duowan.makefriends.common.provider.voiceroom.data

/**
 * @description：房间的加入类型
 */
enum class JoinType private constructor() {
    PAGE, STEPONUSER;

    companion object {
        fun fromValue(type: Int): JoinType {
            when (type) {
                1 -> return STEPONUSER
                else -> return PAGE
            }
        }

        fun toValue(type: JoinType): Int {
            when (type) {
                STEPONUSER -> return 1
                else -> return 0
            }
        }
    }
}
