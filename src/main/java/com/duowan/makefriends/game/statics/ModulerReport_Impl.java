/*
 * Implements ModulerReport by copying the four string arguments unchanged into a fresh map, adding
 * KEY_MODULER as event_id, and passing the map to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * @Description: 模块切换上下线
 */

public class ModulerReport_Impl implements ModulerReport {
    @Override
    public void report(
            String function_id,
            String load_type,
            String reason,
            String gid
    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", function_id);
        data.putValue("load_type", load_type);
        data.putValue("reason", reason);
        data.putValue("gid", gid);
        // Uses the interface constant, so this value cannot drift from the PortPair value.
        data.putValue("event_id", ModulerReport.KEY_MODULER);
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
