/*
 * Implements PTaskReport by building a string map for each call and passing it to a new
 * MoreInfoProcessor. The keys match the interface's parameter annotations, and integer arguments
 * are written as decimal strings.
 */
package com.duowan.makefriends.pistachio.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class PTaskReport_Impl implements PTaskReport {
    @Override // com.duowan.makefriends.pistachio.statis.PTaskReport
    public void reportTaskState(String str, int i) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id_1", str);
        // PortData holds strings here, so for example task type 2 is stored as "2".
        portData.putValue("task_type", String.valueOf(i));
        portData.putValue("event_id", PTaskReport.PISTACHIO_ID);
        // A new processor is made for each report, and nothing is kept between calls.
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override // com.duowan.makefriends.pistachio.statis.PTaskReport
    public void reportPageState(String str, int i) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id_1", str);
        portData.putValue("ent_source", String.valueOf(i));
        portData.putValue("event_id", PTaskReport.PISTACHIO_ID);
        new MoreInfoProcessor().doProcess(portData);
    }
}
