/*
 * Declares the splash report that SplashActivity sends with "show" and "click". Each call maps its
 * argument to function_id, pairs event_id with ID and routes the data through MoreInfoProcessor.
 */
package com.duowan.makefriends.settings.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface SplashReport {
    String ID = "20029147";

    @PortPair(key = "event_id", value = ID)
    @PortProcessor(processor = MoreInfoProcessor.class)
    void report(@PortParameter("function_id") String function_id);
}
