/*
 * Turns a raw group message into a season result message and routes it to
 * VLTribeCompetitionSeasonResultType for display. Unlike the other tribe competition data,
 * TribeCompetitionSeasonResultData does not extend TribeCompetitionData: it carries no uids and
 * adds an award list. createNew follows the same parse, fallback and failure steps as the
 * in-progress and result messages.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLTribeCompetitionSeasonResultType;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.Logger;

import org.json.JSONObject;

public class TribeCompetitionSeasonResultMessage extends GroupImMessage {
	private static final String TAG = "TribeCompetitionSeasonR";

	public static class TribeAward implements INoProGuard {
		public String name;
		public String desc;
		public String url;
	}

	public static class TribeCompetitionSeasonResultData implements INoProGuard {
		public String title;
		public String subTitle;
		public String content;
		public TribeAward[] awardList;
	}
	public TribeCompetitionSeasonResultData resultData;

	public static ImMessage createNew(ImMessage msg) {
		if(msg == null || msg.getMsgText() == null) {
			return null;
		}
		TribeCompetitionSeasonResultMessage message = new TribeCompetitionSeasonResultMessage();
		message.clone(msg);
		try {
			JSONObject object = new JSONObject(msg.getMsgText());
			String data = object.getString("data");
			message.resultData = JsonHelper.fromJson(data,TribeCompetitionSeasonResultData.class);
		} catch (Exception e) {
			Logger.error(TAG, "[createNew]",e);
		}
		// Parsing errors are logged and leave resultData null, so the source message gets type 0
		// and null is returned.
		if(message.resultData == null) {
			msg.setMsgType(0);
			return null;
		}
		// A missing title falls back to a fixed season text.
		message.setContent(message.resultData.title == null ? "赛季结果" :message.resultData.title);
		return message;
	}

	@Override
	public Class<? extends VLListView.VLListViewType> getListViewType() {
		return VLTribeCompetitionSeasonResultType.class;
	}
}
