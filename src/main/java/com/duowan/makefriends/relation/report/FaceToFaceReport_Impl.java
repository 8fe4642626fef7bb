/*
 * Implements FaceToFaceReport by building a fresh DefaultPortData on each call. Each call stores
 * its arguments and the fixed event_id and function_id pairs from the interface annotations, then
 * passes the data to a new MoreInfoProcessor. Keys and values here match the interface, so a
 * change on one side must be mirrored on the other.
 */
package com.duowan.makefriends.relation.report;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class FaceToFaceReport_Impl implements FaceToFaceReport {
    @Override
    public void reportMatchKey(String content) {
        // The argument is stored before the fixed pairs. The data holds only Strings, so
        // non-string arguments are converted first, as in reportCallFans.
        PortData<String> portData = new DefaultPortData<>();portData.putValue("content",content);
        portData.putValue("event_id","20018433");
        portData.putValue("function_id","key_success");
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportMatchSuccess(String auid) {
        PortData<String> portData = new DefaultPortData<>();portData.putValue("act_uid",auid);
        portData.putValue("event_id","20018433");
        portData.putValue("function_id","match_success");
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportFaceToFaceClick() {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("event_id", HOME_ID);
        portData.putValue("function_id", " face_to_face_ent_click");
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportCallFans(int match_success_type, long suid, long ssid) {
        PortData<String> portData = new DefaultPortData<>();
        // Numbers are stored with String.valueOf, e.g. a session id of 42 becomes "42".
        portData.putValue("xh_room_type", String.valueOf(match_success_type));
        portData.putValue("shower_id", String.valueOf(suid));
        portData.putValue("session_id", String.valueOf(ssid));
        portData.putValue("event_id", "20028455");
        portData.putValue("function_id", "fans_invite");
        new MoreInfoProcessor().doProcess(portData);
    }
}
