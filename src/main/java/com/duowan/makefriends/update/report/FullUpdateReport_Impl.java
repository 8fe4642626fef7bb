/*
 * Implements each port method by packing its arguments into a DefaultPortData. The keys match the
 * interface annotations, and each call hands the data to a new processor instance.
 */
package com.duowan.makefriends.update.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;
import com.duowan.makefriends.common.statis.ReportReturnCodeProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class FullUpdateReport_Impl implements FullUpdateReport{
    @Override
    public void report(String function_id) {
        DefaultPortData<String> portData = new DefaultPortData<String>();
        portData.putValue("function_id",function_id);
        // Same value as FULL_UPDATE, written out literally rather than referencing the constant.
        portData.putValue("event_id","20026377");
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void beginReport(String url) {
        DefaultPortData<String> portData = new DefaultPortData<String>();
        portData.putValue("BEGIN_METRICS_REPORT_URI",url);
        new ReportReturnCodeProcessor().doProcess(portData);
    }

    @Override
    public void finishReport(String body, int resultCode) {
        DefaultPortData<String> portData = new DefaultPortData<String>();
        portData.putValue("FINISH_METRICS_REPORT_URI",body);
        // The port data holds strings, so the int result code is converted; for example, 200
        // becomes "200".
        portData.putValue("RESULT_CODE",String.valueOf(resultCode));
        new ReportReturnCodeProcessor().doProcess(portData);
    }
}
