/*
 * Draws in-progress and result tribe competition messages into chat list rows. On the first bind
 * of a row, updateCommonContentView builds a TribeHolder from the inflated layout, stores it in
 * the content view's tag and installs one click listener; later binds reuse that holder. Each bind
 * records the current message in the holder and fills the type-specific text and action label. It
 * then hands title, subtitle, tip and portraits to updateCommonContent, which accepts both data
 * classes through their shared TribeCompetitionData parent.
 */
package com.duowan.makefriends.msg.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.groupim.GroupImDialog;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TribeCompetitionGoingMessage;
import com.duowan.makefriends.msg.bean.TribeCompetitionResultMessage;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class VLTribeCompetitionType extends VLChatMsgCommonBaseType {

	/**
	 * Fields shared by in-progress and result data: the first uid names the player in the tip
	 * text, and up to four uids supply portraits.
	 */
	public static class TribeCompetitionData implements INoProGuard {
		public String title;
		public String subTitle;
		public long[] uids;
	}

	/**
	 * Overwritten by every bind of any row; the click handler reads the per-row holder's message
	 * instead.
	 */
	ImMessage message;

	@Override
	View getCommonContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.ww_item_tribe_competition,null);
	}

	@Override
	void updateCommonContentView(final ImMessage message, View rootView, final CommonHolder holder) {
		this.message = message;
		TribeHolder tribeHolder = null;
		if(holder.contentView.getTag() instanceof TribeHolder) {
			tribeHolder = (TribeHolder)holder.contentView.getTag();
		} else {
			tribeHolder = new TribeHolder();
			// Separate final reference, needed because tribeHolder is assigned on both branches
			// and so cannot be captured by the anonymous listener.
			TribeHolder finalTribeHolder = tribeHolder;
			finalTribeHolder.title = rootView.findViewById(R.id.title_txt);
			finalTribeHolder.time = rootView.findViewById(R.id.date_txt);
			finalTribeHolder.content1 = rootView.findViewById(R.id.content_txt_1);
			finalTribeHolder.content2 = rootView.findViewById(R.id.content_txt_2);
			finalTribeHolder.portraitList.add((ImageView) rootView.findViewById(R.id.portrait1));
			finalTribeHolder.portraitList.add((ImageView) rootView.findViewById(R.id.portrait2));
			finalTribeHolder.portraitList.add((ImageView) rootView.findViewById(R.id.portrait3));
			finalTribeHolder.portraitList.add((ImageView) rootView.findViewById(R.id.portrait4));
			finalTribeHolder.action = rootView.findViewById(R.id.action_txt);
			holder.contentView.setTag(tribeHolder);
			// Set once per content view; it reads the holder's message at click time, so a
			// recycled row acts on the message bound last.
			holder.contentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImMessage message = finalTribeHolder.message;
					// While the group chat dialog is showing, a click only shows a toast and logs
					// instead of navigating.
					if (GroupImDialog.isShowing) {
						ToastUtil.show(R.string.ww_match_group_race_make_team_tip);
						Logger.info("TribeCompetitionGoingMessage", "TribeCompetitionGoingMessage GroupimDialog is showing");
					} else {
						if (message != null) {
							if (message instanceof TribeCompetitionResultMessage) {
								WebActivity.navigateFrom(v.getContext(), HttpConfigUrlProvider.getTribeCompetitionRankUrl());
							} else {
								// Any message that is not a result is handled as in-progress, and
								// its team id is passed to watchGame.
								TribeCompetitionModel.instance.watchGame(((TribeCompetitionGoingMessage) message).goingData.teamId);
							}
						}
					}
				}
			});
		}
		tribeHolder.message = message;
		// Result rows show their extra content line and a rank action; in-progress rows hide that
		// line and show a view action.
		if(message instanceof TribeCompetitionResultMessage) {
			TribeCompetitionResultMessage.TribeCompetitionResultData resultData = ((TribeCompetitionResultMessage)message).resultData;
			tribeHolder.content1.setVisibility(View.VISIBLE);
			tribeHolder.content1.setText(resultData.content);
            updateCommonContent(tribeHolder, (TribeCompetitionData)resultData, R.string.ww_tribe_competition_im_result_tip);
			tribeHolder.action.setText(R.string.ww_tribe_competition_to_rank);
		} else if(message instanceof TribeCompetitionGoingMessage) {
			TribeCompetitionGoingMessage.TribeCompetitionGoingData goingData = ((TribeCompetitionGoingMessage)message).goingData;
			tribeHolder.content1.setVisibility(View.GONE);
            updateCommonContent(tribeHolder, (TribeCompetitionData)goingData,R.string.ww_tribe_competition_im_tip);
			tribeHolder.action.setText(R.string.ww_tribe_competition_to_view);
		}
	}

	private void updateCommonContent(TribeHolder holder, TribeCompetitionData resultData, int im_result_tip) {
		holder.title.setText(resultData.title);
		holder.time.setText(resultData.subTitle);
		// Cleared first, so a reused row keeps no earlier tip when there are no uids or the first
		// uid has no base info.
		holder.content2.setText("");
		if (resultData.uids != null && resultData.uids.length > 0) {
            Types.SPersonBaseInfo person = NativeMapModel.getUserBaseInfo(resultData.uids[0]);
            if (person != null) {
				// Nicknames longer than six characters are cut: a nine-character name keeps its
				// first six, and a null nickname becomes an empty string.
				String name = person.nickname != null ? (person.nickname.length() > 6 ? person.nickname.substring(0,6) : person.nickname ) :"";
                // The tip string resource is formatted with the name and parsed as HTML, so markup
                // in it styles the text.
                holder.content2.setText(Html.fromHtml(CommonUtils.getString(im_result_tip, name)));
            }
            // At most PORTRAIT_SIZE portraits load. Six uids fill 4 slots; two uids fill slots 1–2
            // and clear slots 3–4.
            int size = resultData.uids.length < TribeHolder.PORTRAIT_SIZE ? resultData.uids.length : TribeHolder.PORTRAIT_SIZE;
			for (int i = 0;i < size ;i++) {
			    Types.SPersonBaseInfo personBaseInfo = NativeMapModel.getUserBaseInfo(resultData.uids[i]);
			    // A slot whose uid has no base info keeps whatever image it already had.
			    if (personBaseInfo != null) {
			        Image.loadPortrait(personBaseInfo.portrait,holder.portraitList.get(i));
                }
            }
            for (int i = size; i < TribeHolder.PORTRAIT_SIZE; i++) {
                holder.portraitList.get(i).setImageDrawable(null);
            }
        }
	}

	/**
	 * Per-row view cache kept in the content view's tag; portraitList holds portrait1 to portrait4
	 * in order, so index i shows uids[i].
	 */
	static class TribeHolder {
		TextView title;
		TextView time;
		TextView content1;
		TextView content2;
		static final int PORTRAIT_SIZE = 4;
		ArrayList<ImageView> portraitList = new ArrayList<>(PORTRAIT_SIZE);
		TextView action;
		ImMessage message;
	}
}
