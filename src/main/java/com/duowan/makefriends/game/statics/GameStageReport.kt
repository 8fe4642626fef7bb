/*
 * Declares the report for game download and stage results. It uses the same shape as the match
 * report: fixed event_id and match_type "1" pairs, then ten keyed parameters, with
 * MoreInfoProcessor attached. Nearly every value is passed as a String; ent_id is the only Int.
 */
package com.duowan.makefriends.game.statics

import com.duowan.makefriends.common.statis.MoreInfoProcessor
import net.evnetra.transformer.annotation.PortInterface
import net.evnetra.transformer.annotation.PortPair
import net.evnetra.transformer.annotation.PortPairArray
import net.evnetra.transformer.annotation.PortParameter
import net.evnetra.transformer.annotation.PortProcessor

@PortInterface
interface GameStageReport {

    /**
     * event_id comes from GAME_DOWNLOAD_ID, so this report and the match report differ in event id
     * while sharing match_type "1".
     */
    @PortPairArray(pairs = [PortPair(key = "event_id", value = GAME_DOWNLOAD_ID),
            PortPair(key = "match_type", value = "1")])
    @PortProcessor(processor = MoreInfoProcessor::class)
    fun report(
            @PortParameter("gid") gameId: String,
            @PortParameter("uid") uid: String,
            @PortParameter("ent_id") ent: Int,
            @PortParameter("jc_code") code: String,
            @PortParameter("tokenid") token: String,
            @PortParameter("match_time") time: String,
            @PortParameter("function_id") functionId:String,
            @PortParameter("result_type") result:String,
            @PortParameter("match_session") session : String,
            @PortParameter("match_relation") relation : String
    )

    companion object {
        // The value is used inside an annotation, so it must remain a const.
        const val GAME_DOWNLOAD_ID = "20022283"
    }


}
