/*
 * Sends the completion report. Each call builds a fresh PortData holding function_id, the
 * COMPLETE_INFO event id and page id "4", matching the interface annotations, and hands it to a
 * new MoreInfoProcessor.
 */
package com.duowan.makefriends.personaldata.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class CompleteInfoReport_Impl implements CompleteInfoReport {

    @Override
    public void report(String functionId) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("event_id", COMPLETE_INFO);
        data.putValue("page_id","4");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
