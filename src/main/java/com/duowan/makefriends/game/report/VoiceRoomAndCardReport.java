/*
 * Declares the voice room and card reports as annotated methods. Each method fixes event_id to
 * GAME_DOWNLOAD_ID with a single @PortPair, takes function_id from the caller and routes the data
 * through MoreInfoProcessor. reportEnter also carries the entry channel as an int.
 */
package com.duowan.makefriends.game.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface VoiceRoomAndCardReport {
    /**
     * As an interface field it is implicitly public static final, and the implementation repeats
     * the same literal rather than reading it.
     */
    final String GAME_DOWNLOAD_ID = "20025835";

    /**
     * event_id GAME_DOWNLOAD_ID
     *
     * @param function_id 上报所属功能
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String function_id);

    /**
     * 游戏入口
     * <p/>
     * event_id GAME_DOWNLOAD_ID
     *
     * @param function_id 上报所属功能
     * @param ent_type    进入渠道
     */
    @PortPair(key = "event_id", value = GAME_DOWNLOAD_ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportEnter(@PortParameter("function_id") String function_id,
                     @PortParameter("ent_type") int ent_type);

}
