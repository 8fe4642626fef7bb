/*
 * Implements VoiceRoomAndCardReport by putting the caller's function id, the entry type where
 * there is one, and the fixed event id into a string map, then passing it to a newly created
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.game.report;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class VoiceRoomAndCardReport_Impl implements VoiceRoomAndCardReport {

    @Override
    public void report(String function_id) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("function_id", function_id);
        portData.putValue("event_id", "20025835");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportEnter(String function_id, int ent_type) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("function_id", function_id);
        // The entry channel is stored as decimal text, e.g. ent_type 3 becomes "3".
        portData.putValue("ent_type", String.valueOf(ent_type));
        portData.putValue("event_id", "20025835");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

}
