/*
 * Reports two room-search events under the same fixed event_id, which only their function_id
 * constants tell apart. Each call fills a new PortData and passes it to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class RoomSearchReport_Impl implements RoomSearchReport {
    @Override
    public void reportRoomSearch() {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("event_id", "20025835");
        portData.putValue("function_id", "room_search");
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportRoomSearchClick(long act_uid) {
        PortData<String> portData = new DefaultPortData<>();
        // The uid is sent as decimal text, so 12345 becomes "12345", because this PortData holds
        // only String values.
        portData.putValue("act_uid", String.valueOf(act_uid));
        portData.putValue("event_id", "20025835");
        portData.putValue("function_id", "room_search_click");
        new MoreInfoProcessor().doProcess(portData);

    }
}
