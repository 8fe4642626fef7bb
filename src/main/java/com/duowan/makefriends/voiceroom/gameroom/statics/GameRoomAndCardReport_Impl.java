/*
 * Implements each GameRoomAndCardReport call by building a fresh string map of statistics fields
 * and passing it to a new MoreInfoProcessor. Every method follows the same steps. It puts each
 * argument under its snake_case key, converting long and int arguments with String.valueOf and
 * storing String arguments unchanged. It then adds a fixed event_id and calls doProcess once. No
 * state is kept between calls, so they may come in any order. Methods differ only in which keys
 * they fill and which of three event_id values they attach. Five of them also fix function_id
 * themselves instead of taking it from the caller.
 */
package com.duowan.makefriends.voiceroom.gameroom.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class GameRoomAndCardReport_Impl implements GameRoomAndCardReport{
	/**
	 * Full card record under event_id 20025835. All eight arguments are already strings and are
	 * stored as given, so callers must format ids and times before calling.
	 */
	public void report(String function_id, String gid, String session_id, String shower_id, String card_in_type, String room_time, String start_time, String data_source){
		// A new map per call keeps fields from an earlier report out of this one.
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("gid", gid);
		portData.putValue("session_id", session_id);
		portData.putValue("shower_id", shower_id);
		portData.putValue("card_in_type", card_in_type);
		portData.putValue("room_time", room_time);
		portData.putValue("start_time", start_time);
		portData.putValue("data_source", data_source);
		portData.putValue("event_id", "20025835");
		// doProcess receives the finished map, so every putValue has to happen before this call.
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Shorter overload of report with the same event_id, carrying only function_id and the two
	 * ids. For example, shower_id 1001L is stored as "1001".
	 */
	public void report(String function_id, long shower_id, long session_id){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Sends function_id alone under event_id 20025835. The two-argument overload below uses
	 * 20027163 instead, so the two forms land under different events.
	 */
	public void reportFunction(String function_id){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same as the one-argument form plus gid, but tagged with event_id 20027163.
	 */
	public void reportFunction(String function_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("gid", gid);
		portData.putValue("event_id", "20027163");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same keys as GameRoomReport_Impl.reportGameButton, but this one tags event_id 20025835 while
	 * that one uses VOICEROOM_ID (20027163). game_button_state is an int turned to text, so 3 is
	 * stored as "3".
	 */
	public void reportGameButton(String function_id, int game_button_state, long shower_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("game_button_state", String.valueOf(game_button_state));
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("gid", gid);
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same keys as GameRoomReport_Impl.reportChooseGame, but with event_id 20025835 rather than
	 * VOICEROOM_ID.
	 */
	public void reportChooseGame(String function_id, long shower_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("gid", gid);
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Every numeric argument, room_time included, goes through String.valueOf, so a room_time of 0
	 * is reported as "0" rather than left out.
	 */
	public void reportEnterRoom(String function_id, long shower_id, int card_position, int card_in_type, long room_time, long session_id, int shower_online){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("card_position", String.valueOf(card_position));
		portData.putValue("card_in_type", String.valueOf(card_in_type));
		portData.putValue("room_time", String.valueOf(room_time));
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("shower_online", String.valueOf(shower_online));
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * GameRoomStatics.reportCardIn calls this for the first room type. It passes shower_online and
	 * shower_gamestart_out as 0/1 flags, which arrive here as "0" or "1", with room_type 1. gid
	 * and tab_id are stored unchanged.
	 */
	public void reportEnterGameRoom(String function_id, long shower_id, int card_position, long session_id, int shower_online, int shower_gamestart_out, String gid, int room_type, String tab_id){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("card_position", String.valueOf(card_position));
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("shower_online", String.valueOf(shower_online));
		portData.putValue("shower_gamestart_out", String.valueOf(shower_gamestart_out));
		portData.putValue("gid", gid);
		portData.putValue("room_type", String.valueOf(room_type));
		portData.putValue("tab_id", tab_id);
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same as reportEnterGameRoom without gid and shower_gamestart_out.
	 * GameRoomStatics.reportCardIn calls it for the second room type, with room_type 2.
	 */
	public void reportEnterCPRoom(String function_id, long shower_id, int card_position, long session_id, int shower_online, int room_type, String tab_id){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("card_position", String.valueOf(card_position));
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("shower_online", String.valueOf(shower_online));
		portData.putValue("room_type", String.valueOf(room_type));
		portData.putValue("tab_id", tab_id);
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Uses event_id 20025947, unlike the enter-room reports above, and adds room_time converted
	 * with String.valueOf.
	 */
	public void reportOutRoom(String function_id, long shower_id, long room_time, long session_id, int room_type){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("room_time", String.valueOf(room_time));
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("room_type", String.valueOf(room_type));
		portData.putValue("event_id", "20025947");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same event_id and keys as reportOutRoom, minus room_time.
	 */
	public void reportEntryRoom(String function_id, long shower_id, long session_id, int room_type){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("room_type", String.valueOf(room_type));
		portData.putValue("event_id", "20025947");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same keys as reportStartGame2; the two differ only in event_id, 20025835 here and 20027163
	 * there.
	 */
	public void reportStartGame(String function_id, long shower_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("gid", gid);
		portData.putValue("event_id", "20025835");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	public void reportStartGame2(String function_id, long shower_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("gid", gid);
		portData.putValue("event_id", "20027163");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Both ids are longs converted to decimal text under event_id 20025947.
	 */
	public void reportInfoCard(String function_id, long ent_id, long act_uid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("ent_id", String.valueOf(ent_id));
		portData.putValue("act_uid", String.valueOf(act_uid));
		portData.putValue("event_id", "20025947");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same as reportInfoCard without ent_id.
	 */
	public void reportInfoCardClick(String function_id, long act_uid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("act_uid", String.valueOf(act_uid));
		portData.putValue("event_id", "20025947");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * profile_show is an int sent as text alongside act_uid, under event_id 20025947.
	 */
	public void reportInfoCardOp(String function_id, int profile_show, long act_uid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("profile_show", String.valueOf(profile_show));
		portData.putValue("act_uid", String.valueOf(act_uid));
		portData.putValue("event_id", "20025947");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * function_id is fixed to shield_speak_click rather than taken from the caller. Every mute
	 * report therefore differs only by act_uid and shield_click_type.
	 */
	public void reportMute(long act_uid, int shield_click_type){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("act_uid", String.valueOf(act_uid));
		portData.putValue("shield_click_type", String.valueOf(shield_click_type));
		portData.putValue("event_id", "20025947");
		portData.putValue("function_id", "shield_speak_click");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * function_id is fixed to online_viewer_menu. room_type is the only caller-supplied field.
	 */
	public void reportOpenLiveList(int room_type){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("room_type", String.valueOf(room_type));
		portData.putValue("event_id", "20025947");
		portData.putValue("function_id", "online_viewer_menu");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Sent under event_id 20027163. end_show_type is an int stored as text.
	 */
	public void reportResult(String function_id, String gid, long session_id, long shower_id, int end_show_type){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("gid", gid);
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("end_show_type", String.valueOf(end_show_type));
		portData.putValue("event_id", "20027163");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * rank_ent is an int stored as text under event_id 20027163.
	 */
	public void reportShowGameResult(String function_id, int rank_ent){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("rank_ent", String.valueOf(rank_ent));
		portData.putValue("event_id", "20027163");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Same keys as reportInfoCardOp plus ent_id, but function_id is fixed to profile_click.
	 */
	public void reportProfileClick(long ent_id, int profile_show, long act_uid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("ent_id", String.valueOf(ent_id));
		portData.putValue("profile_show", String.valueOf(profile_show));
		portData.putValue("act_uid", String.valueOf(act_uid));
		portData.putValue("event_id", "20025947");
		portData.putValue("function_id", "profile_click");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Sends only gid under event_id 20027163, with function_id fixed to account_show.
	 */
	public void reportFinish(String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("gid", gid);
		portData.putValue("event_id", "20027163");
		portData.putValue("function_id", "account_show");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Like reportFinish with session_id added, and function_id fixed to result_page_show.
	 */
	public void reportResultPage(String gid, long session_id){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("gid", gid);
		portData.putValue("session_id", String.valueOf(session_id));
		portData.putValue("event_id", "20027163");
		portData.putValue("function_id", "result_page_show");
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

}
