/*
 * Sends one report per call, with its own fixed event_id: function_id and event_id go into a new
 * PortData, which a new MoreInfoProcessor then processes.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class PopWindowReport_Impl implements PopWindowReport {

    @Override
    public void report(String function_id) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        portData.putValue("event_id", "20025233");
        new MoreInfoProcessor().doProcess(portData);
    }
}
