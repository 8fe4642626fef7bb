/*
 * Sends one statistics event per report call: the three arguments and a fixed event id become
 * string entries in a PortData, which MoreInfoProcessor then processes.
 */
package com.duowan.makefriends.newuser.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class NewUserReport_Impl implements NewUserReport {
    @Override
    public void report(String functionId, String gid, int position) {
        PortData<String> data = new DefaultPortData<String>();
        data.putValue("function_id", functionId);
        data.putValue("gid", gid);
        // Position is stored as text, so the -1 passed for game exits becomes "-1".
        data.putValue("position", String.valueOf(position));
        data.putValue("event_id", "20026417");
        new MoreInfoProcessor().doProcess(data);
    }
}
