/*
 * Implements GameRoomReport by turning each call into a string-keyed PortData map and passing it
 * to a statistics processor. Each room event method stores its arguments under the same keys as
 * the interface's @PortParameter names. It then adds the fixed event_id and, for every room method
 * except reportRoomAudioStatue, a fixed function_id, and passes the map to a freshly created
 * MoreInfoProcessor. The two download methods put only their URI and result code and use
 * ReportReturnCodeProcessor instead. The class keeps no fields, so the methods may be called in
 * any order.
 */
package com.duowan.makefriends.game.report;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class GameRoomReport_Impl implements GameRoomReport {

    /**
     * Builds the same map as the other room reports, with the chosen emoji id added as an extra
     * key.
     */
    @Override
    public void reportEmoji(String emoji_id, String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("emoji_id", emoji_id);
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        // This literal must stay equal to GameRoomReport.GAME_ROOM, because it is repeated here
        // rather than read from the constant, so changing only the constant does not change what
        // these methods send.
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "emoji");
        // A new processor is created for every report, so no processor instance is shared between
        // calls.
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportOpenMic(String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "link_speak");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportCloseMic(int link_time, String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        // The map holds only strings, so the int duration is stored as its decimal text, e.g. 45
        // becomes "45" and -1 becomes "-1".
        portData.putValue("link_time", String.valueOf(link_time));
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "end_speak");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportOpenSpeaker(String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "receiver_open");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportCloseSpeaker(String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "receiver_end");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportRoomAudioStatue(String function_id, int mic_state, int earphone_state) {
        PortData<String> portData = new DefaultPortData<String>();
        // Unlike the other room reports, the function id comes from the caller, so one method
        // covers whatever audio-state functions callers pass under the same event id.
        portData.putValue("function_id", function_id);
        // Both states are stored as decimal text, e.g. micState 1 and earphoneState 0 become "1"
        // and "0".
        portData.putValue("mic_state", String.valueOf(mic_state));
        portData.putValue("earphone_state", String.valueOf(earphone_state));
        portData.putValue("event_id", "20017883");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportClickProp(String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "click_item");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportUseProp(String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "use_item");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportGameQuit(String gid, String act_uid, String jc_code, String room_template) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("gid", gid);
        portData.putValue("act_uid", act_uid);
        portData.putValue("jc_code", jc_code);
        portData.putValue("room_template", room_template);
        portData.putValue("event_id", "20017883");
        portData.putValue("function_id", "ext_game");
        new com.duowan.makefriends.common.statis.MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void beginGameDownload(String beginMetricsReportUri) {
        PortData<String> portData = new DefaultPortData<String>();
        // No event_id or function_id is added here; the map that ReportReturnCodeProcessor
        // receives holds only the begin URI under the interface's upper-case key.
        portData.putValue("BEGIN_METRICS_REPORT_URI", beginMetricsReportUri);
        new com.duowan.makefriends.common.statis.ReportReturnCodeProcessor().doProcess(portData);
    }

    @Override
    public void finishGameDownload(String finishMetricsReportUri, int resultCode) {
        PortData<String> portData = new DefaultPortData<String>();
        portData.putValue("FINISH_METRICS_REPORT_URI", finishMetricsReportUri);
        // The result code is stored as text next to the finish URI, e.g. resultCode 200 becomes
        // "200".
        portData.putValue("RESULT_CODE", String.valueOf(resultCode));
        new com.duowan.makefriends.common.statis.ReportReturnCodeProcessor().doProcess(portData);
    }


}
