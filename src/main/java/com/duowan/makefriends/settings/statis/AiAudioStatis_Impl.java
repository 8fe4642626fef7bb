/*
 * Sends one report per call: a PortData holding the caller's function_id and a fixed event_id is
 * handed to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.settings.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class AiAudioStatis_Impl implements AiAudioStatis {
    @Override
    public void report(String functionId) {
        PortData<String> portData = new DefaultPortData();
        portData.putValue("function_id",functionId);
        portData.putValue("event_id","20030313");
        new MoreInfoProcessor().doProcess(portData);
    }
}
