/*
 * Declares four click events for the PK result screen through port annotations. On each method,
 * the annotations fix event_id to GAME_DOWNLOAD_ID and a distinct function_id, map the single
 * parameter to stay_time and name MoreInfoProcessor as the processor. PKResultReport_Impl shows
 * the same mapping written out.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface PKResultReport {

    /**
     * One event id shared by all four click events below; the events differ only by function_id.
     */
    String GAME_DOWNLOAD_ID = "20025533";

    /**
     * 点击再来一局
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID),
            @PortPair(key = "function_id", value ="once_more_game_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportOneMoreGameClick(
            @PortParameter("stay_time") String staytime
    );
    /**
     * 点击换个对手
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID),
            @PortPair(key = "function_id", value ="change_opponent_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportChangeOpponentClick(
            @PortParameter("stay_time") String staytime
    );

    /**
     *  点击关闭按钮
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID),
            @PortPair(key = "function_id", value ="close")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportCloseClick(
            @PortParameter("stay_time") String staytime
    );
    /**
     *   再匹配一局
     */
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID),
            @PortPair(key = "function_id", value ="rematch_click")
    })
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportRematchClick(
            @PortParameter("stay_time") String staytime
    );

}
