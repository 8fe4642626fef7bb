/*
 * Turns room-list clicks into analytics records. Each method fills a fresh string map with its
 * arguments and tags it with one shared event id. A fixed function id tells the three actions
 * apart. The map then goes to a new MoreInfoProcessor, and no state is kept between calls.
 */
package com.duowan.makefriends.xunhuan.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * 寻欢房间列表页
 */

public class RoomListReport_Impl implements RoomListReport {
    /**
     * 房间列表点击事件上报
     */
    @Override
    public void reportXhRoomClick(long showerId, int tabId, long sessionId, int roomType) {
        // Numbers are stored as decimal text, so a showerId of 1024 becomes "1024"; the function
        // id "card_in" marks this as the card tap.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("tab_id", String.valueOf(tabId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("event_id", "20025835");
        data.putValue("function_id", "card_in");

        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 点击卡片上的通用按钮事件
     */
    @Override
    public void reportClickButton(long showerId, long sessionId, long showerKxNo,
                                  int roomType, long showerRoomId, long subChannelId) {
        // Carries the widest record of the three: five ids plus the room type, each converted with
        // String.valueOf, under function id "click_button".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("shower_kx_no", String.valueOf(showerKxNo));
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("shower_room_id", String.valueOf(showerRoomId));
        data.putValue("sub_channel_id", String.valueOf(subChannelId));
        data.putValue("event_id", "20025835");
        data.putValue("function_id", "click_button");

        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 点击banner上报事件
     */
    @Override
    public void reportBannerClick(String url, long showerId) {
        // The url is stored unchanged because it is already a String; only showerId needs
        // String.valueOf.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("url", url);
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("event_id", "20025835");
        data.putValue("function_id", "xh_banner_click");

        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
