/*
 * Implements GameBlankReport by copying the five arguments into a string map, adding the event id,
 * and handing the map to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.game.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class GameBlankReport_Impl implements GameBlankReport {
    @Override
    public void report(
            String jc_code,
            long user_id,
            String state_code,
            long time_stamp,
            String url_address
    ) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("jc_code", jc_code);
        data.putValue("user_id", String.valueOf(user_id));
        data.putValue("state_code", state_code);
        data.putValue("time_stamp", String.valueOf(time_stamp));
        data.putValue("url_address", url_address);
        // This is the same literal as the interface's PortPair, and no shared constant links them,
        // so change both together.
        data.putValue("event_id", "20025573");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);

    }

}
