/*
 * Annotated reporting port for the full-update flow. report sends a function id under a fixed
 * event id through MoreInfoProcessor. beginReport and finishReport hand a metrics URI, or a body
 * and result code, to ReportReturnCodeProcessor.
 */
package com.duowan.makefriends.update.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.annotation.PortInterface;
import net.evnetra.transformer.annotation.PortPair;
import net.evnetra.transformer.annotation.PortParameter;
import net.evnetra.transformer.annotation.PortProcessor;

@PortInterface
public interface FullUpdateReport {
    /**
     * The same value is written literally in FullUpdateReport_Impl, so both must match.
     */
    String FULL_UPDATE = "20026377";

    @PortProcessor(processor = MoreInfoProcessor.class)
    @PortPair(key = "event_id", value = FULL_UPDATE)
    void report(@PortParameter("function_id") String function_id);

    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void beginReport(@PortParameter("BEGIN_METRICS_REPORT_URI")String url);

    @PortProcessor(processor = ReportReturnCodeProcessor.class)
    void finishReport(@PortParameter("FINISH_METRICS_REPORT_URI")String body, @PortParameter("RESULT_CODE")int resultCode);
}
