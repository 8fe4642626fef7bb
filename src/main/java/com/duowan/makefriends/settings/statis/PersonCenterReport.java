/*
 * Declares the person-center report for the port transformer. Each call maps its argument to
 * function_id, pairs event_id with ID and passes the data through MoreInfoProcessor.
 */
package com.duowan.makefriends.settings.statis;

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
