/*
 * Implements PersonCenterReport by filling PortData with function_id and a literal event_id equal
 * to the interface's ID, then processing it with MoreInfoProcessor; changing ID does not change
 * this literal.
 */
package com.duowan.makefriends.settings.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class PersonCenterReport_Impl implements PersonCenterReport {
    @Override
    public void report(String function_id) {
        PortData<String> portData = new DefaultPortData();
        portData.putValue("function_id",function_id);
        portData.putValue("event_id","20020593");
        new MoreInfoProcessor().doProcess(portData);
    }
}
