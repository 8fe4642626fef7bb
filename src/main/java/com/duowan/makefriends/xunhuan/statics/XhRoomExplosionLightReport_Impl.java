/*
 * Records analytics for like-selection and related room actions. Each method fills a fresh string
 * map, always under the same event id as the in-room mic reports, with a fixed function id for
 * each action. The map is then passed to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.xunhuan.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * 寻欢房间，上麦PK—炸灯报表统计
 */
public class XhRoomExplosionLightReport_Impl implements XhRoomExplosionLightReport {

    /**
     * The only method here with an acting uid, sent as "act_uid" alongside the room type, shower
     * id and session id.
     */
    @Override
    public void reportSelectLike(int xhRoomType, long showerId, long sessionId, long actUid) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "like_select_click");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * The function id is fixed to "like_result_show"; numbers become decimal text, so a sessionId
     * of 7 gives "7".
     */
    @Override
    public void reportExplosionLight(int xhRoomType, long showerId, long sessionId) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "like_result_show");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * Sends the same fields as reportExplosionLight and differs only by the function id
     * "room_lock".
     */
    @Override
    public void reportRoomLock(int xhRoomType, long showerId, long sessionId) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "room_lock");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * Sends just the url, stored as given, with no room or session id attached.
     */
    @Override
    public void reportWallpaperChange(String url) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("url", url);
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "wallpaper_change");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

}
