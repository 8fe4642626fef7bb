/*
 * Turns a raw group message into an in-progress tribe competition message, which
 * VLTribeCompetitionType renders. createNew parses the message text as JSON and deserializes its
 * "data" field into TribeCompetitionGoingData. It returns null when that fails.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLTribeCompetitionType;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class TribeCompetitionGoingMessage extends GroupImMessage {

	public static class TribeCompetitionGoingData extends VLTribeCompetitionType.TribeCompetitionData {
		public long teamId;
	}
	private static final String TAG = "TribeCompetitionGoingMe";
	public TribeCompetitionGoingData goingData;

	public static ImMessage createNew(ImMessage msg) {
		// A null message or null text yields null and leaves the message unchanged.
		if(msg == null || msg.getMsgText() == null) {
			return null;
		}
		TribeCompetitionGoingMessage message = new TribeCompetitionGoingMessage();
		message.clone(msg);
		try {
			JSONObject object = new JSONObject(msg.getMsgText());
			String data = object.getString("data");
			message.goingData = JsonHelper.fromJson(data,TribeCompetitionGoingData.class);
		} catch (Exception e) {
			Logger.error(TAG, "[createNew]",e);
		}
		// Any parse failure leaves goingData null; the source message, not the copy, then gets
		// type 0 before null is returned.
		if(message.goingData== null) {
			msg.setMsgType(0);
			return null;
		}
		// Without a title, the content falls back to a fixed text.
		message.setContent(message.goingData.title == null ? "部落赛进行中" :message.goingData.title);
		return message;
	}

	@Override
	public Class<? extends VLListView.VLListViewType> getListViewType() {
		return VLTribeCompetitionType.class;
	}
}
