/*
 * Declares the red packet statistics events as annotated port methods. Each method fixes event_id
 * to REDPACKETS_ID, routes through MoreInfoProcessor and sends its arguments under the keys named
 * by @PortParameter. RedPacketsReport_Impl builds the same key-value set by hand, and
 * RedPacketsStatis calls these methods with fixed function_id strings.
 */
package com.duowan.makefriends.redpackets.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface RedPacketsReport {
    /**
     * Sent as the event_id value of every report declared here and in RedPacketsReport_Impl.
     */
    String REDPACKETS_ID = "20027751";

    @PortPairArray(pairs = @PortPair(key = "event_id", value = REDPACKETS_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportFunction(
            @PortParameter("function_id") String functionId);

    @PortPairArray(pairs = @PortPair(key = "event_id", value = REDPACKETS_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportSharedInvite(@PortParameter("function_id") String functionId,
                            @PortParameter("invite_source")int inviteSource);

    @PortPairArray(pairs = @PortPair(key = "event_id", value = REDPACKETS_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportShow(@PortParameter("function_id") String functionId,
                    @PortParameter("in_source")int inSource);

    /**
     * Carries the acting uid, relation and get source; RedPacketsStatis.reportSteal2 passes its
     * gameType as get_source.
     */
    @PortPairArray(pairs = @PortPair(key = "event_id", value = REDPACKETS_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportSteal(@PortParameter("function_id") String functionId,
                     @PortParameter("act_uid")long act_uid,
                     @PortParameter("relation")int relation,
                     @PortParameter("get_source")int getSource);

    @PortPairArray(pairs = @PortPair(key = "event_id", value = REDPACKETS_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportClick(@PortParameter("function_id") String functionId,
                     @PortParameter("act_uid")long act_uid);

    /**
     * get_show carries the caller's int unchanged; RedPacketsStatis sends it from
     * reportStealResult with function_id steal_result.
     */
    @PortPairArray(pairs = @PortPair(key = "event_id", value = REDPACKETS_ID))
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportStealMoneyResult(@PortParameter("function_id") String functionId,
                                @PortParameter("get_show")int getShow);
}
