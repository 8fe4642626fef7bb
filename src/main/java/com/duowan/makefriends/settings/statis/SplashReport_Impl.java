/*
 * Implements SplashReport by putting function_id and a literal event_id equal to SplashReport.ID
 * into PortData, then processing it with a new MoreInfoProcessor on every call.
 */
package com.duowan.makefriends.settings.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class SplashReport_Impl implements SplashReport {
    @Override
    public void report(String function_id) {
        PortData<String> portData = new DefaultPortData();
        portData.putValue("function_id",function_id);
        portData.putValue("event_id","20029147");
        new MoreInfoProcessor().doProcess(portData);
    }
}
