/*
 * Turns a raw group message into a tribe competition result message, shown by the same row type as
 * in-progress messages. createNew reads the JSON "data" field of the message text into
 * TribeCompetitionResultData. That data's extra content line appears only in result rows.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLTribeCompetitionType;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class TribeCompetitionResultMessage extends GroupImMessage {
	public static class TribeCompetitionResultData extends VLTribeCompetitionType.TribeCompetitionData {
		public String content;
	}
	private static final String TAG = "TribeCompetitionResultM";
	public TribeCompetitionResultData resultData;

	public static ImMessage createNew(ImMessage msg) {
	    if(msg == null || msg.getMsgText() == null) {
	        return null;
        }
		TribeCompetitionResultMessage message = new TribeCompetitionResultMessage();
		message.clone(msg);
		try {
            // Text that is not JSON, or a missing "data" key, throws here; the exception is logged
            // and resultData stays null.
            JSONObject object = new JSONObject(msg.getMsgText());
            String data = object.getString("data");
			message.resultData = JsonHelper.fromJson(data,TribeCompetitionResultData.class);
		} catch (Exception e) {
			Logger.error(TAG, "[createNew]",e);
		}
		if(message.resultData == null) {
		    // On failure the original message is set to type 0 and no result message is returned.
		    msg.setMsgType(0);
		    return null;
        }
        message.setContent(message.resultData.title == null ? "本场部落赛成绩" :message.resultData.title);
		return message;
	}

	@Override
	public Class<? extends VLListView.VLListViewType> getListViewType() {
		return VLTribeCompetitionType.class;
	}
}
