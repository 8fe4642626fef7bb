/*
 * Declares a reporting port with one method that sends a single statistics event. The annotations
 * fix the event id and page id, map the caller's argument to the function_id key, and name
 * MoreInfoProcessor as the handler.
 */
package com.duowan.makefriends.personaldata.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface CompleteInfoReport {

    /**
     * Sent as event_id; the implementation class reuses this constant instead of repeating the
     * literal.
     */
    String COMPLETE_INFO = "20020595";

    @PortProcessor(processor = MoreInfoProcessor.class)
    @PortPairArray(pairs = {
            @PortPair(key = "event_id", value = COMPLETE_INFO),
            @PortPair(key = "page_id" ,value = "4")
    })
    void report(@PortParameter(value = "function_id")String functionId);

}
