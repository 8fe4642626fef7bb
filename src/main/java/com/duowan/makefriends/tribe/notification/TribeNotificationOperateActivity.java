/*
 * Shows one tribe join-request notification carried by the launching Intent and lets the viewer
 * agree to it or refuse it. navigateFrom stores the TribeNotification as a Serializable extra, and
 * onCreate reads it back. initUI then wires the listeners and calls updateUI, which fills the
 * time, reason, tribe name, applicant name and portrait, action views and werewolf record from
 * model caches, asking the model for the record when it is not cached. The tribe-info,
 * base-user-info, werewolf-info and operation-result callbacks re-run the matching update only
 * when the data concerns this notification's group, uid or msgId. The notification field is the
 * state all of these methods share.
 */
package com.duowan.makefriends.tribe.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.tribe.ITribeGroupCallback;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.TribeNotification;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class TribeNotificationOperateActivity extends MakeFriendsActivity implements View.OnClickListener, ITribeGroupCallback.ITribeGroupInfoCallback, ITribeGroupCallback.ITribeNotificationOperated, IWWCallback.IWWWolfUserInfo,
		NativeMapModelCallback.UserBaseInfoFetchedNotification {
	/**
	 * The extra key "TribeNotification" must match the one read in onCreate, and the notification
	 * travels as a Serializable extra.
	 */
	public static void navigateFrom(Context context, TribeNotification notification) {
		Intent intent = new Intent(context, TribeNotificationOperateActivity.class);
		intent.putExtra("TribeNotification", notification);
		context.startActivity(intent);
	}

	@BindView(R.id.mf_title) MFTitle title;

	@BindView(R.id.person_info) View personInfo;
	@BindView(R.id.portrait) ImageView portrait;
	@BindView(R.id.name_txt) TextView nameTxt;

	@BindView(R.id.apply_time) TextView applyTime;
	@BindView(R.id.apply_tribe) TextView applyTribe;
	@BindView(R.id.apply_reason) TextView applyReason;

	@BindView(R.id.werewolf_total) TextView werewolfTotal;
	@BindView(R.id.werewolf_win_percent) TextView werewolfWinPercent;

	@BindView(R.id.refuse) TextView actionRefuse;
	@BindView(R.id.action_state) TextView actionState;
	@BindView(R.id.agree) TextView actionAgree;

	/**
	 * Set in onCreate and replaced by onTribeNotificationOperated; every update method
	 * dereferences it, so it must be non-null before initUI runs.
	 */
	TribeNotification notification;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ww_activity_tribe_notification_operate);
		// Binding must come after setContentView because the views are looked up in the inflated
		// layout, and initUI uses these fields right away.
		ButterKnife.bind(this);

		// The launching Intent must carry this extra, as navigateFrom does; updateUI reads
		// notification.timestamp with no null check.
		notification = (TribeNotification) getIntent().getSerializableExtra("TribeNotification");
		initUI();
	}

	private void initUI() {
		title.setTitle(R.string.ww_tribe_join_title);
		title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		personInfo.setOnClickListener(this);

		actionRefuse.setOnClickListener(this);
		actionAgree.setOnClickListener(this);

		updateUI();
	}

	/**
	 * Can be called again at any time, as onTribeNotificationOperated does, so each part
	 * overwrites what an earlier call showed.
	 */
	private void updateUI() {
		applyTime.setText(TimeUtil.getTimeTips(notification.timestamp));
		applyReason.setText(notification.reason);

		// The cached tribe info may be null; in that case onTribeGroupInfoAck fills in the tribe
		// name later.
		updateTribeInfo(TribeGroupModel.instance.getTribeGroupInfo(notification.groupId));
		updatePersonInfo();

		updateAction();

		// For the current user, the cached own fight history is used when present. For any other
		// uid, or when that cache is empty, sendGetGameUserInfo is called and the answer arrives
		// in onGetGameUserInfo.
		if (notification.uid == NativeMapModel.myUid()) {
			Types.SWerewolfUserInfo wwuserInfo = WerewolfModel.instance.getMyFightHistory();
			if (wwuserInfo != null) {
				updateRecord(wwuserInfo);
			} else {
				WerewolfModel.instance.sendGetGameUserInfo(notification.uid);
			}
		} else {
			WerewolfModel.instance.sendGetGameUserInfo(notification.uid);
		}
	}

	private void updateRecord(Types.SWerewolfUserInfo wwuserInfo) {
		werewolfTotal.setText(wwuserInfo.totalCount + "");
		// The win-rate text is built by WerewolfUserModel from the win and total counts, and + ""
		// turns the result into a String.
		werewolfWinPercent.setText(WerewolfUserModel.getWinRateStr(wwuserInfo.winCount, wwuserInfo.totalCount) + "");
	}

	private void updatePersonInfo() {
		Types.SPersonBaseInfo personInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(notification.uid);
		// Without cached base info the portrait loads with an empty url and the name is left
		// unchanged; onUserBaseInfoFetchedNotification runs this again once the info arrives.
		String portraitUrl = "";
		if (personInfo != null) {
			portraitUrl = personInfo.portrait;
			nameTxt.setText(personInfo.nickname);
		}
		Image.loadPortrait(portraitUrl, portrait);
	}

	private void updateTribeInfo(Types.STribeGroupInfo info) {
		if (info != null) {
			applyTribe.setText(info.name);
		}
	}

	private void updateAction() {
		// All three views are hidden first, so a repeat call after the type changes shows only the
		// views for the new type; a type not listed in the switch shows none.
		actionState.setVisibility(View.GONE);
		actionRefuse.setVisibility(View.GONE);
		actionAgree.setVisibility(View.GONE);

		switch (notification.type) {
			case 2:
				// pending request: the manager may agree or refuse
				actionRefuse.setVisibility(View.VISIBLE);
				actionAgree.setVisibility(View.VISIBLE);
				break;
			case 8:
				actionState.setText(R.string.ww_tribe_apply_state1);
				actionState.setVisibility(View.VISIBLE);
				break;
			case 9:
				actionState.setText(R.string.ww_tribe_apply_state2);
				actionState.setVisibility(View.VISIBLE);
				break;
			case 10:
				actionState.setText(R.string.ww_tribe_apply_state3);
				actionState.setVisibility(View.VISIBLE);
				break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
		// Base-info notifications arrive for any user, so only the applicant's uid triggers a
		// refresh.
		if (info != null && info.uid == notification.uid) {
			updatePersonInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.person_info:
				PersonInfoActivity.navigateFromWithNoChat(this, notification.uid);
				break;
			case R.id.refuse:
				// The request is identified by msgId, with false for refuse and true for agree;
				// the outcome comes back through onTribeNotificationOperated.
				TribeGroupModel.instance.sendManagerJoinTribeReq(notification.msgId, false);
				break;
			case R.id.agree:
				TribeGroupModel.instance.sendManagerJoinTribeReq(notification.msgId, true);
				break;
		}
	}

	@Override
	public void onTribeNotificationOperated(boolean success, TribeNotification tribeNotification) {
		// Matching is by msgId only, so whatever notification returns for this request replaces
		// the shown one, and updateUI redraws everything, including a new werewolf record request.
		if (notification.msgId.equals(tribeNotification.msgId)) {
			notification = tribeNotification;
			updateUI();
		}
	}

	@Override
	public void onTribeGroupInfoAck(Types.TRoomResultType resultType) {
		// Refreshes on every ack regardless of resultType; updateTribeInfo skips the update when
		// the cache is still empty.
		updateTribeInfo(TribeGroupModel.instance.getTribeGroupInfo(notification.groupId));
	}

	@Override
	public void onGetGameUserInfo(Types.TRoomResultType resultType, Types.SWerewolfUserInfo wwuserInfo) {
		// Only a successful, non-null result for this applicant's uid updates the record, because
		// answers for other users' requests also arrive here.
		if (resultType == Types.TRoomResultType.kRoomResultTypeOk) {
			if (wwuserInfo != null) {
				if (wwuserInfo.uid == notification.uid) {
					updateRecord(wwuserInfo);
				}
			}
		}
	}
}
