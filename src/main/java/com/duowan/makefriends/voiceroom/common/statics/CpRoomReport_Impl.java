/*
 * Builds statistics records for CP-room actions and hands each one to a new MoreInfoProcessor.
 * Every method fills a fresh DefaultPortData with string values. Each record always includes
 * shower_id and session_id from sid and ssid and the fixed event_id 20027161. Events are therefore
 * told apart by function_id, which is either the caller's type or a constant set by the method.
 * Numeric arguments are converted with String.valueOf, and no method checks its inputs.
 */
package com.duowan.makefriends.voiceroom.common.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class CpRoomReport_Impl implements CpRoomReport {
    @Override
    public void reportLinkMic(String type, long sid, long ssid, long uid) {
        // A new record per call means nothing is shared between reports, so calls need no
        // ordering.
        PortData<String> data = new DefaultPortData();
        data.putValue("function_id", type);
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("act_uid", String.valueOf(uid));
        data.putValue("event_id", "20027161");
        // A new processor per call; the record is handed off and not kept here.
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportLinkMic(String type, long sid, long ssid) {
        PortData<String> data = new DefaultPortData();
        data.putValue("function_id", type);
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("event_id", "20027161");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportLinkMicOpen(long sid, long ssid, int micModel) {
        PortData<String> data = new DefaultPortData();
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("mic_view", String.valueOf(micModel));
        data.putValue("event_id", "20027161");
        data.putValue("function_id", "connect_mic_show");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportShowCpContent(String type, long sid, long ssid, long uid) {
        PortData<String> data = new DefaultPortData();
        data.putValue("function_id", type);
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("act_uid", String.valueOf(uid));
        data.putValue("event_id", "20027161");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportLikeMeOpen(long sid, long ssid, int iconNum, int isRead) {
        PortData<String> data = new DefaultPortData();
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("like_me_list", String.valueOf(iconNum));
        data.putValue("red_point", String.valueOf(isRead));
        data.putValue("event_id", "20027161");
        data.putValue("function_id", "like_me_show");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportCpEvalute(String type, long sid, long ssid, long uid) {
        PortData<String> data = new DefaultPortData();
        data.putValue("function_id", type);
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("act_uid", String.valueOf(uid));
        data.putValue("event_id", "20027161");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportCpEvaluteCommit(String type, long sid, long ssid, long uid, int tagL, int tagR) {
        PortData<String> data = new DefaultPortData();
        data.putValue("function_id", type);
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("act_uid", String.valueOf(uid));
        data.putValue("rank", String.valueOf(tagL));
        data.putValue("tag_count", String.valueOf(tagR));
        data.putValue("event_id", "20027161");
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportCpUnlock(String type, long sid, long ssid, long lockSid) {
        PortData<String> data = new DefaultPortData();
        data.putValue("function_id", type);
        data.putValue("shower_id", String.valueOf(sid));
        data.putValue("session_id", String.valueOf(ssid));
        data.putValue("break_show", String.valueOf(lockSid));
        data.putValue("event_id", "20027161");
        new MoreInfoProcessor().doProcess(data);
    }
}
