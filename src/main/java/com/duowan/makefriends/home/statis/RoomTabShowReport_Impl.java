/*
 * Reports a tab being shown. The caller's tab_id goes into a new PortData with function_id
 * "tab_show" and the same event_id literal the room-search reports use, then to a new
 * MoreInfoProcessor.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class RoomTabShowReport_Impl implements RoomTabShowReport {
    @Override
    public void reportXhRoomTabShow(String tab_id) {
        PortData<String> portData = new DefaultPortData<>();

        portData.putValue("tab_id", tab_id);
        portData.putValue("event_id", "20025835");
        portData.putValue("function_id", "tab_show");
        new MoreInfoProcessor().doProcess(portData);
    }

}
