/*
 * Implements ChatReport by building the event map by hand. Each call copies its arguments into a
 * new DefaultPortData under the same keys the interface annotations declare, adds event_id PK_IM,
 * and passes the map to a new MoreInfoProcessor.
 */
package com.duowan.makefriends.im.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class ChatReport_Impl implements ChatReport {

	/**
	 * Null arguments, such as the fields ImStatics leaves empty, are passed to putValue unchanged.
	 */
	@Override
	public void report(String functionId, String entId, String actUid, String isFriend, String emojiType, String gameMode,
			String gid, String isFrequently) {

		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", functionId);
		portData.putValue("ent_id", entId);
		portData.putValue("act_uid", actUid);
		portData.putValue("is_friend", isFriend);
		portData.putValue("emoji_type", emojiType);
		portData.putValue("game_mode", gameMode);
		portData.putValue("gid", gid);
		portData.putValue("is_frequently", isFrequently);
		portData.putValue("event_id", PK_IM);
		new MoreInfoProcessor().doProcess(portData);
	}

	/**
	 * Short form: only function_id and event_id go into the event.
	 */
	@Override
	public void report(String functionId) {
		PortData<String> portData = new DefaultPortData<>();
		portData.putValue("function_id", functionId);
		portData.putValue("event_id", PK_IM);
		new MoreInfoProcessor().doProcess(portData);
	}

}
