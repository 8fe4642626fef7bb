/*
 * Declares two reporting calls that the port-transformer library turns into key/value records. The
 * annotations on each call set event_id to PISTACHIO_ID and send the record through
 * MoreInfoProcessor. Each annotated parameter fills the key it names.
 */
package com.duowan.makefriends.pistachio.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortPairArray;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface PTaskReport {
    /**
     * PTaskReport_Impl writes this value as event_id on every record.
     */
    public static final String PISTACHIO_ID = "20025951";

    @PortPairArray(pairs = {@PortPair(key = "event_id", value = PISTACHIO_ID)})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportPageState(@PortParameter("function_id_1") String str, @PortParameter("ent_source") int i);

    @PortPairArray(pairs = {@PortPair(key = "event_id", value = PISTACHIO_ID)})
    @PortProcessor(processor = MoreInfoProcessor.class)
    void reportTaskState(@PortParameter("function_id_1") String str, @PortParameter("task_type") int i);
}
