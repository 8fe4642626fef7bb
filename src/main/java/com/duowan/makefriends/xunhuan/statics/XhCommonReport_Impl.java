/*
 * Records in-room behaviour for analytics. Every method builds a fresh string map from its
 * arguments, adds an event id and a function id, and hands it to a new MoreInfoProcessor; nothing
 * is shared between calls. Three event ids appear. Most room actions use one, and the board, mic
 * and seat reports use another. The chat-jump and platform-board clicks reuse the room-list event
 * id, so the method a caller picks decides how the record is grouped. Some methods take the
 * function id from the caller, while others fix it.
 */
package com.duowan.makefriends.xunhuan.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * 寻欢公共报表，可主要用来统计房间内行为数据
 */
public class XhCommonReport_Impl implements XhCommonReport {

    /**
     * 打开个人资料相关的点击上报
     */
    @Override
    public void reportOpenPersonDialog(int entId, long actUid, String functionId) {
        // The function id comes from the caller, so one method serves every profile-opening entry
        // point; entId and actUid become decimal text.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("ent_id", String.valueOf(entId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("function_id", functionId);
        data.putValue("event_id", "20025947");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 通用点击上报
     */
    @Override
    public void reportClick(long actUid, String functionId) {
        // The smallest caller-tagged record: only the acting uid and the caller's function id,
        // under the same event id as profile opens.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("function_id", functionId);
        data.putValue("event_id", "20025947");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 房间排行（日榜月榜周榜）
     */
    @Override
    public void reportBoard(String functionId, int xhRoomType, long showerId, long sessionId, long actUid) {
        // Board clicks share their event id with the mic and seat reports and store the room type
        // under "xh_room_type". reportJoin and reportLeave use "room_type" instead, so the two
        // groups keep that value under different keys.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("event_id", "20028455");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 上下麦
     */
    @Override
    public void reportMic(String functionId, int xhRoomType, long showerId, long sessionId, int offType) {
        // Same layout as reportBoard, except that offType takes the place of actUid and is stored
        // under "off_type".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("off_type", String.valueOf(offType));
        data.putValue("event_id", "20028455");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 禁麦
     */
    @Override
    public void reportBanMic(String functionId, int xhRoomType, long showerId, long sessionId, long actUid) {
        // Uses the same keys as reportBoard, so only the caller's function id tells a mic ban
        // apart from a board click.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("event_id", "20028455");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 麦位设置（关闭座位）
     */
    @Override
    public void reportSeatClose(String functionId, int xhRoomType, long showerId, long sessionId) {
        // Seat closing carries no user id, just room type, shower id and session id plus the
        // caller's function id.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20028455");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 打开/关闭全服广播
     */
    @Override
    public void reportFullServiceBroadcast(String functionId, long showerId) {
        // Only the shower id and function id are sent, so opening and closing the broadcast differ
        // solely by the function id the caller passes.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("event_id", "20025947");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 进房统计
     */
    @Override
    public void reportJoin(String functionId, long showerId, int roomType, long sessionId) {
        // Uses the same keys as reportLeave without "room_time"; both carry session_id and
        // "room_type".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20025947");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 离房统计
     */
    @Override
    public void reportLeave(String functionId, long showerId, int roomType, long sessionId, long roomTime) {
        // roomTime is sent as given, in whatever unit the caller measured; a value of 3600 becomes
        // "3600" with no conversion.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("function_id", functionId);
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("room_time", String.valueOf(roomTime));
        data.putValue("event_id", "20025947");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 房间编辑
     */
    @Override
    public void reportRoomEdit(long showerId, long sessionId) {
        // The function id is fixed to "room_edit" here, so callers supply only the two ids.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20025947");
        data.putValue("function_id", "room_edit");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 房间切换
     */
    @Override
    public void reportRoomSwitch(int roomType, long showerId, long sessionId) {
        // The function id is fixed to "room_switch", and roomType is stored under "room_type".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20025947");
        data.putValue("function_id", "room_switch");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 房间在线观众列表
     */
    @Override
    public void reportRoomLiveList(int roomType, long showerId, long sessionId) {
        // Sends the same three fields as reportRoomSwitch; only the fixed function id
        // "online_viewer_menu" tells them apart.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("room_type", String.valueOf(roomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20025947");
        data.putValue("function_id", "online_viewer_menu");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 点击聊聊上报
     */
    @Override
    public void reportCallFansJump(long showerId) {
        // Uses the room-list event id rather than this class's in-room ones, tagged "click_im" and
        // carrying only the shower id.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("event_id", "20025835");
        data.putValue("function_id", "click_im");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 寻欢平台榜单入口点击上报
     */
    @Override
    public void reportPlatFormBoardClick() {
        // Takes no arguments: the record holds just the room-list event id and the fixed function
        // id "rank_click".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("event_id", "20025835");
        data.putValue("function_id", "rank_click");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
