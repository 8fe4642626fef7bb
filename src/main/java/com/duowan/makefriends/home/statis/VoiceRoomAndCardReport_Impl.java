/*
 * Implements VoiceRoomAndCardReport by hand. Each method builds a new PortData, puts every
 * parameter under the key its @PortParameter names, adds the shared event_id, and hands the result
 * to a new MoreInfoProcessor. Numeric arguments become decimal strings through String.valueOf, and
 * String arguments are stored as passed. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.duowan.makefriends.home.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class VoiceRoomAndCardReport_Impl implements VoiceRoomAndCardReport {
    /**
     * Copies the eight caller strings as they are, so any number formatting is the caller's job.
     */
    @Override
    public void report(String function_id, String gid, String session_id, String shower_id, String card_in_type, String room_time, String card_position, String data_source) {
        // A new PortData is made for each call, so keys from one report never carry into another.
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        portData.putValue("gid", gid);
        portData.putValue("session_id", session_id);
        portData.putValue("shower_id", shower_id);
        portData.putValue("card_in_type", card_in_type);
        portData.putValue("room_time", room_time);
        portData.putValue("card_position", card_position);
        portData.putValue("data_source", data_source);
        // event_id comes from the interface constant rather than a literal, so it always matches
        // what @PortPair declares.
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        // Hands over the filled PortData. A new processor is created for each call, so reports
        // never share one.
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportCardShow(String function_id, long shower_id, int card_position, String gid, int shower_gamestart_out, int room_type) {
        PortData<String> portData = new DefaultPortData<>();

        portData.putValue("function_id", function_id);
        // The long shower_id is sent as decimal text: 1002003 becomes "1002003", and a negative id
        // keeps its minus sign.
        portData.putValue("shower_id",String.valueOf( shower_id ));
        portData.putValue("card_position", String.valueOf(card_position));
        // gid is a String and goes in unchanged, unlike the numbers around it.
        portData.putValue("gid", gid);
        portData.putValue("shower_gamestart_out", String.valueOf( shower_gamestart_out));
        portData.putValue("room_type", String.valueOf( room_type));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    /**
     * Follows the same steps as reportCardShow without gid and shower_gamestart_out.
     */
    @Override
    public void reportCPCardShow(String function_id, long shower_id, int card_position, int room_type) {
        PortData<String> portData = new DefaultPortData<>();

        portData.putValue("function_id", function_id);
        portData.putValue("shower_id",String.valueOf( shower_id ));
        portData.putValue("card_position", String.valueOf(card_position));
        portData.putValue("room_type", String.valueOf( room_type));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportGameCardSlide(String function_id, long shower_id, int card_position, String gid, int shower_gamestart_out, String card_slide, int room_type) {
        PortData<String> portData = new DefaultPortData<>();

        portData.putValue("function_id", function_id);
        portData.putValue("shower_id", String.valueOf(shower_id));
        portData.putValue("card_position", String.valueOf(card_position));
        portData.putValue("gid", gid);
        portData.putValue("shower_gamestart_out", String.valueOf(shower_gamestart_out));
        // card_slide is the one field not in the card-show set, and it is stored exactly as the
        // caller gives it.
        portData.putValue("card_slide", card_slide);
        portData.putValue("room_type", String.valueOf(room_type));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportCpCardSlide(String function_id, long shower_id, int card_position, String card_slide, int room_type) {
        PortData<String> portData = new DefaultPortData<>();

        portData.putValue("function_id", function_id);
        portData.putValue("shower_id",String.valueOf(  shower_id));
        portData.putValue("card_position", String.valueOf(card_position));
        portData.putValue("card_slide", card_slide);
        portData.putValue("room_type", String.valueOf(  room_type));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportSlide(String function_id, int card_slide_type) {
        PortData<String> portData = new DefaultPortData<>();

        portData.putValue("function_id", function_id);
        // card_slide_type is an int, so a value of 2 is sent as "2".
        portData.putValue("card_slide_type", String.valueOf( card_slide_type));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportEnterRoom(String function_id, long shower_id, int card_position, long card_in_type, long room_time, long session_id) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        portData.putValue("shower_id", String.valueOf(shower_id));
        portData.putValue("card_position", String.valueOf(card_position));
        // These three keys are longs here but Strings in report, so the same key holds
        // caller-built text there and formatted numbers here.
        portData.putValue("card_in_type", String.valueOf(card_in_type));
        portData.putValue("room_time", String.valueOf(room_time));
        portData.putValue("session_id", String.valueOf(session_id));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);

    }

    @Override
    public void reportEnter(String function_id, int ent_type) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        // Sends ent_type as decimal text; no other key is added besides function_id and event_id.
        portData.putValue("ent_type", String.valueOf(ent_type));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportCreateRoom(String function_id, long shower_kx_no) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        // shower_kx_no is a long, so zero is still put in, as "0", rather than left out.
        portData.putValue("shower_kx_no", String.valueOf(shower_kx_no));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }

    @Override
    public void reportOpenRoom(String function_id, long shower_id, long session_id, long shower_kx_no, long room_type, long shower_room_id, long sub_channel_id) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        portData.putValue("shower_id", String.valueOf(shower_id ));
        portData.putValue("session_id", String.valueOf(session_id));
        portData.putValue("shower_kx_no", String.valueOf(shower_kx_no));
        // room_type is a long here while the card methods take an int, and both end up as decimal
        // text under the same key.
        portData.putValue("room_type", String.valueOf( room_type));
        portData.putValue("shower_room_id", String.valueOf(shower_room_id));
        portData.putValue("sub_channel_id", String.valueOf(sub_channel_id));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);

    }

    @Override
    public void reportShowApplyOpenRoom(String function_id, long shower_kx_no) {
        PortData<String> portData = new DefaultPortData<>();
        portData.putValue("function_id", function_id);
        // Uses the same key set as reportCreateRoom, so function_id is the only way to tell these
        // events apart.
        portData.putValue("shower_kx_no", String.valueOf(shower_kx_no));
        portData.putValue("event_id", VoiceRoomAndCardReport.GAME_DOWNLOAD_ID);
        new MoreInfoProcessor().doProcess(portData);
    }
}
