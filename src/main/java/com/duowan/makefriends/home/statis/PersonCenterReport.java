/*
 * Declares one person-center report. The caller supplies function_id, and the only fixed pair is
 * event_id set to ID, handled by MoreInfoProcessor.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface PersonCenterReport {
    String ID = "20020593";

    @PortPair(key = "event_id", value = ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String function_id);
}
