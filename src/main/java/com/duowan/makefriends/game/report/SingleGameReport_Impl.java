/*
 * Sends a single-game result report by putting the caller's function id, the game id and a fixed
 * event id into a string map that a new MoreInfoProcessor processes.
 */
package com.duowan.makefriends.game.report;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class SingleGameReport_Impl implements SingleGameReport {

    @Override
    public void reportResult(String function_id, String gid) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("function_id", function_id);
        portData.putValue("gid", gid);
        portData.putValue("event_id", "20025949");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }
}
