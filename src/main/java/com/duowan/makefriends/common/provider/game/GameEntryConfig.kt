/*
 * Holds mutable game entry settings, all with defaults. toString prints matchMode, fromType and
 * pop, but not rematch or uids.
 */
package com.duowan.makefriends.common.provider.game

class GameEntryConfig {
    var matchMode: Int = 0
    var pop: Boolean = false
    var rematch: Boolean = false
    var fromType: Int = 19
    var uids: List<Long> = emptyList()

    override fun toString(): String {
        return "GameEntryConfig(matchMode=$matchMode, fromType=$fromType, isPop=$pop)"
    }
}
