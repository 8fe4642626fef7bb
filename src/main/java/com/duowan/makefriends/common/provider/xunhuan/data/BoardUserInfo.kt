/*
 * Represents one user's board entry and keeps the numeric board-type and period codes in its
 * companion. The private codes are reached through getter functions, while the TYPE_ period
 * constants are public.
 */
package com.duowan.makefriends.common.provider.xunhuan.data

/**
 * Equality and hashCode include the private rankDiff, so two entries with the same uid, score and
 * rank but a different rankDiff are not equal.
 */
data class BoardUserInfo(val uid: Long, val score: Long, val rank: Long, private val rankDiff: Long) {
    companion object {
        /**贡献榜*/
        private const val BOARD_TYPE_ONE = 1
        /**魅力榜*/
        private const val BOARD_TYPE_TWO = 2
        /**沙发礼物*/
        private const val BOARD_TYPE_THREE = 3
        /**房间礼物*/
        private const val BOARD_TYPE_FOUR = 4

        /**小时*/
        private const val PERIOD_TYPE_ONE = 1
        /**天*/
        private const val PERIOD_TYPE_TWO = 2
        /**累计*/
        private const val PERIOD_TYPE_THREE = 3

        /** Board periods of the room contribution board (FtsBoard.PBoardPeriodType). */
        const val TYPE_ALL = 1
        /**
         * These values overlap with the PERIOD_TYPE_ set: 2 means TYPE_WEEK here but
         * PERIOD_TYPE_TWO there, so a period value must be read against the set it came from.
         */
        const val TYPE_WEEK = 2
        const val TYPE_DAY = 4

        fun getBoardTypeOne(): Int {
            return BOARD_TYPE_ONE
        }

        fun getBoardTypeTwo(): Int {
            return BOARD_TYPE_TWO
        }

        /**
         * Board type three and period three have no getter, so those codes stay private to the
         * companion.
         */
        fun getBoardTypeFour(): Int {
            return BOARD_TYPE_FOUR
        }

        fun getPeriodTypeOne(): Int {
            return PERIOD_TYPE_ONE
        }

        fun getPeriodTypeTwo(): Int {
            return PERIOD_TYPE_TWO
        }
    }
}
