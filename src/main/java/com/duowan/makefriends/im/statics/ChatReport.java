/*
 * Declares the annotated reporting port for chat statistics. Each report method becomes one event
 * whose event_id is PK_IM and whose values are keyed by the PortParameter names. The event is then
 * processed by MoreInfoProcessor.
 */
package com.duowan.makefriends.im.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface ChatReport {
	
	/**
	 * Shared event_id of both overloads; ChatReport_Impl puts this same constant into every event
	 * it builds.
	 */
	String PK_IM = "20017101";
	
	@PortPair(key = "event_id", value = PK_IM)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String functionId);
	
	@PortPair(key = "event_id", value = PK_IM)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String functionId,
    		@PortParameter("ent_id") String entId,
    		@PortParameter("act_uid") String actUid,
    		@PortParameter("is_friend") String isFriend,
    		@PortParameter("emoji_type") String emojiType,
    		@PortParameter("game_mode") String gameMode,
    		@PortParameter("gid") String gid,
    		@PortParameter("is_frequently") String isFrequently);
}
