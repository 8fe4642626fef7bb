/*
 * Declares the report for game-match events. Every report call sends two fixed pairs, event_id set
 * to GAME_MATCH_ID and match_type set to "1", together with its eleven named parameters, and names
 * MoreInfoProcessor as its processor. The parameter keys, not the Kotlin argument names, are what
 * the report carries, so renaming an argument changes nothing but renaming a key does.
 */
package com.duowan.makefriends.game.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface GameMatchReport {

    /**
     * Both pairs are the same on every call, so callers cannot vary the event id or the match
     * type.
     */
    @PortPairArray(pairs = [PortPair(key = "event_id", value = GAME_MATCH_ID), PortPair(key = "match_type", value = "1")])
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(
            @PortParameter("gid") gameId: String,
            @PortParameter("ent_id") entId: String,
            @PortParameter("game_mode") gameMode: Int,
            @PortParameter("match_time") matchTime: Long,
            @PortParameter("function_id") funtionId: String,
            @PortParameter("is_frequently") isFrequently: String,
            @PortParameter("uid") uid: Long,
            @PortParameter("tokenid") token: String,
            @PortParameter("match_relation") relation: Int,
            @PortParameter("match_status") status: String,
            @PortParameter("match_session") matchSession: Long
    )
    /**
     * The id has to stay a compile-time const because Kotlin annotation arguments accept only
     * constants.
     */
    companion object {
        const val GAME_MATCH_ID = "20018437"
    }
}
