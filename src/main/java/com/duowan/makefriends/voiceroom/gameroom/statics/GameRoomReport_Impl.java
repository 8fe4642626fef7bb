/*
 * Implements the three GameRoomReport calls by copying their arguments into a new string map under
 * snake_case keys. Each call adds event_id from the interface constant VOICEROOM_ID and passes the
 * map to a new MoreInfoProcessor. Nothing is stored between calls. long and int arguments are
 * converted with String.valueOf, and String arguments go in unchanged.
 */
package com.duowan.makefriends.voiceroom.gameroom.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class GameRoomReport_Impl implements GameRoomReport{
	/**
	 * GameRoomStatics.reportPopup and reportPopupWithShower call this with empty strings for every
	 * text field. Only shower_id, popup_type (1 or 2) and function_id carry values, and a
	 * shower_id of 0 is sent as "0".
	 */
	public void report(String gid, String room_time, long shower_id, int popup_type, String session_id, String function_id, String card_in_type, String card_position, String game_button_state, String shower_gamestart_out){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("gid", gid);
		portData.putValue("room_time", room_time);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("popup_type", String.valueOf(popup_type));
		portData.putValue("session_id", session_id);
		portData.putValue("function_id", function_id);
		portData.putValue("card_in_type", card_in_type);
		portData.putValue("card_position", card_position);
		portData.putValue("game_button_state", game_button_state);
		portData.putValue("shower_gamestart_out", shower_gamestart_out);
		portData.putValue("event_id", VOICEROOM_ID);
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

	/**
	 * Unlike GameRoomAndCardReport_Impl.reportGameButton, this tags the map with VOICEROOM_ID.
	 */
	public void reportGameButton(String function_id, int game_button_state, long shower_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("game_button_state", String.valueOf(game_button_state));
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("gid", gid);
		portData.putValue("event_id", VOICEROOM_ID);
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};


	public void reportChooseGame(String function_id, long shower_id, String gid){
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", function_id);
		portData.putValue("shower_id", String.valueOf(shower_id));
		portData.putValue("gid", gid);
		portData.putValue("event_id", VOICEROOM_ID);
		MoreInfoProcessor moreinfoprocessor = new MoreInfoProcessor();
    	moreinfoprocessor.doProcess(portData);
	};

}
