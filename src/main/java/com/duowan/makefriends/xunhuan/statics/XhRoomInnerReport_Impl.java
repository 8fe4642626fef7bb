/*
 * Records queueing and mic actions inside a room for analytics. Each method builds a fresh string
 * map holding the room type, shower id and session id, plus any extra value. It adds the event id
 * shared with the other in-room reports and a fixed function id naming the action, then hands the
 * map to a new MoreInfoProcessor. Callers choose the action by picking the method, never by
 * passing a function id, and no state survives between calls.
 */
package com.duowan.makefriends.xunhuan.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

/**
 * 寻欢主页,房间内,上麦排队等
 */

public class XhRoomInnerReport_Impl implements XhRoomInnerReport {

    /**
     * 排队麦位弹出面板
     */
    @Override
    public void reportQueuePanelShow(int xhRoomType, long showerId, long sessionId, int micView) {
        // micView is an int sent as text under "mic_view". The code only converts it, so 2 becomes
        // "2", and its meaning is up to the caller.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("mic_view", String.valueOf(micView));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "connect_wait_show");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 排队点击
     */
    @Override
    public void reportEnterQueue(int xhRoomType, long showerId, long sessionId) {
        // Sends only the three base fields, tagged "connect_mic_send".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "connect_mic_send");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 取消排队
     */
    @Override
    public void reportCancelQueue(int xhRoomType, long showerId, long sessionId) {
        // Mirrors reportEnterQueue with the function id "connect_mic_cancel", so joining and
        // cancelling the queue in the same session share every other field.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "connect_mic_cancel");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 上麦事件统计
     */
    @Override
    public void reportMicOn(int xhRoomType, long showerId, long sessionId, int onType) {
        // onType is stored under "on_type", the counterpart of the "off_type" value sent by
        // XhCommonReport.reportMic.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("on_type", String.valueOf(onType));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "mic_on");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 下麦事件统计
     */
    @Override
    public void reportMicOff(int xhRoomType, long showerId, long sessionId, long actUid) {
        // Adds the acting uid. The function id is fixed to "set_mic_off" here, whereas
        // XhCommonReport.reportMic takes its function id from the caller.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "set_mic_off");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 用户被踢出房间
     */
    @Override
    public void reportLeaveRoom(int xhRoomType, long showerId, long sessionId, long actUid) {
        // Uses the function id "kick_out" with actUid; the keys match reportMicOff, so only the
        // function id separates the two records.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "kick_out");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 神豪榜点击
     */
    @Override
    public void reportGodRichClick(int xhRoomType, long showerId, long sessionId, long actUid) {
        // Uses the same keys as reportLeaveRoom, tagged "top_click".
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("act_uid", String.valueOf(actUid));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "top_click");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }

    /**
     * 加入连麦点击
     */
    @Override
    public void reportJoinClick(int xhRoomType, long showerId, long sessionId) {
        // Sends the base fields with "connect_join" and differs from reportEnterQueue only by the
        // function id.
        PortData<String> data = new DefaultPortData<>();
        data.putValue("xh_room_type", String.valueOf(xhRoomType));
        data.putValue("shower_id", String.valueOf(showerId));
        data.putValue("session_id", String.valueOf(sessionId));
        data.putValue("event_id", "20028455");
        data.putValue("function_id", "connect_join");
        MoreInfoProcessor processor = new MoreInfoProcessor();
        processor.doProcess(data);
    }
}
