/*
 * Binds the "special" chat bubbles to recycled list item views: the coin-gift text notice,
 * werewolf like, werewolf game invite, tribe invite, room card and truth question. Four list view
 * types, two sending and two receiving, each hand their bubble root to one static binder. The
 * binder keeps a SpecialHolder in the root's tag and picks a branch from the runtime class of the
 * message. After the branch it may fill the content and then attaches the type's actions. Truth
 * answer clicks use the shared static MsgModel to check the blacklist and to submit the answer.
 */
package com.duowan.makefriends.msg.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TribeInviteMessage;
import com.duowan.makefriends.msg.bean.TrueWordMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.msg.richtext.RichTextWrapper;
import com.duowan.makefriends.tribe.detail.TribeDetailActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.tasklist.MyCoinActivity;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Core;
import nativemap.java.NativeMapModel;
import nativemap.java.TribeGroupTransmit;
import nativemap.java.Types;
import nativemap.java.callback.TribeGroupTransmitCallback;

public class ChatMsgSpecialViews {

	/**
	 * Fetched once when the class loads and shared by every bubble. Only the truth answer
	 * listeners use it, to check the sender's blacklist status and to submit the chosen answer.
	 */
	private static MsgModel msgModel = MakeFriendsApplication.instance().getModel(MsgModel.class);

	/**
	 * Views are recycled across message kinds, so a branch sees whatever visibility, text or
	 * listener the last message left. Title, content and extra visibility and the click listeners
	 * are reset first; any other view the branch does not set keeps its old state.
	 */
	private static void updateSpecialView(final VLChatMsgListViewType type, boolean isLeft, final ImMessage message, final View contentView, final boolean isMessageDialog) {
		// The first bind of a root has no SpecialHolder tag, so the child views are looked up once
		// and the content view is wrapped through type.initContentView. Later binds of the same
		// recycled root reuse the cached holder and skip every findViewById.
		SpecialHolder specialHolder;
		if (contentView.getTag() instanceof SpecialHolder) {
			specialHolder = (SpecialHolder) contentView.getTag();
		} else {
			specialHolder = new SpecialHolder();
			specialHolder.content = type.initContentView((RichTextView) contentView.findViewById(R.id.tv_msg_special_content), message);
			specialHolder.title = (TextView) contentView.findViewById(R.id.tv_msg_special_title);
			specialHolder.fromRoom = (TextView) contentView.findViewById(R.id.tv_msg_special_from_room);
			specialHolder.logo = (ImageView) contentView.findViewById(R.id.iv_msg_special_logo);
			specialHolder.specialView = contentView.findViewById(R.id.view_msg_special);
			specialHolder.arrow = contentView.findViewById(R.id.iv_msg_special_arrow);
			specialHolder.extra = (FrameLayout) contentView.findViewById(R.id.fl_msg_special_extra);
			specialHolder.tribeRaceIcon = (ImageView) contentView.findViewById(R.id.iv_msg_special_group_icon);
			contentView.setTag(specialHolder);
		}

		final SpecialHolder holder = specialHolder;
		holder.extra.setVisibility(View.GONE);
		holder.title.setVisibility(View.VISIBLE);
		holder.content.setVisibility(View.VISIBLE);
		holder.content.getTextView().setOnClickListener(null);
		holder.specialView.setOnClickListener(null);
		// For the coin gift text message only jumpKey "FriendGiveHappyCoin" shows the arrow, title
		// and subtitle. Any other key hides them and leaves a listener that does nothing on click.
		if(message instanceof ChatMessages.OnlyTextMessage) {
			final ChatMessages.OnlyTextMessage msg = (ChatMessages.OnlyTextMessage) message;
			boolean isJumpHappyCoin = "FriendGiveHappyCoin".equals(msg.jumpKey);

			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setImageResource(R.drawable.ww_game_invite_logo);

			holder.arrow.setVisibility(isJumpHappyCoin ? View.VISIBLE : View.GONE);
			holder.title.setVisibility(isJumpHappyCoin ? View.VISIBLE : View.GONE);
			holder.title.setText(msg.getTitle());
			holder.fromRoom.setVisibility(isJumpHappyCoin ? View.VISIBLE : View.GONE);
			holder.fromRoom.setText(msg.getSubTitle());

			holder.content.setVisibility(View.VISIBLE);
			holder.tribeRaceIcon.setVisibility(View.GONE);

			OnClickListener listener = new OnClickListener() {
				@Override
				public void onClick(View view) {
					// The key is checked again inside the click. The user model gets
					// jumpMyCoinFrom = 3 before the coin page opens, so that value is in place
					// when navigation starts.
					if("FriendGiveHappyCoin".equals(msg.jumpKey)) {
						WerewolfModel.instance.userModel().jumpMyCoinFrom = 3;
						MyCoinActivity.navigateFrom(view.getContext());
					}
				}
			};
			holder.content.setText(msg.getContent());
			holder.content.getTextView().setOnClickListener(listener);
			holder.specialView.setOnClickListener(listener);

		} else if(message instanceof ChatMessages.WerewolfClickLikeMessage) {
			final ChatMessages.WerewolfClickLikeMessage msg = (ChatMessages.WerewolfClickLikeMessage) message;
			holder.logo.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.GONE);
			holder.logo.setImageResource(R.drawable.ww_icon_im_like);
			holder.title.setText(R.string.ww_werewolf_like_im_title);
			holder.fromRoom.setVisibility(View.VISIBLE);
			holder.fromRoom.setText("期待再次和你一起游戏");
			holder.tribeRaceIcon.setVisibility(View.GONE);
			if(TextUtils.isEmpty(msg.mReplayUrl)) {
				holder.content.setVisibility(View.GONE);
			} else {
				holder.content.setVisibility(View.VISIBLE);
				OnClickListener listener = new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(FP.empty(msg.mReplayUrl)) {
							LogFacade.error("ChatMsgSpecialViews", "empty replay url");
						} else {
							// The page opens from the application's current activity rather than
							// the view's context. The click is dropped if there is no current
							// activity or it is finishing.
							Activity activity = MakeFriendsApplication.instance().getCurrentActivity();
							if(activity != null && !activity.isFinishing())
								WebActivity.navigateFrom(activity, msg.mReplayUrl);
						}
					}
				};

				holder.content.setText("查看复盘");
				holder.content.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null,
					MakeFriendsApplication.getApplication().getResources().getDrawable(R.drawable.ww_arrow_right_gray),
					null);
				holder.content.getTextView().setOnClickListener(listener);
				holder.specialView.setOnClickListener(listener);
			}
		} else if(message instanceof ChatMessages.WereWolfInviteMessage) {
			final ChatMessages.WereWolfInviteMessage gameInfo = (ChatMessages.WereWolfInviteMessage) message;
			holder.title.setSingleLine();
			holder.fromRoom.setVisibility(View.VISIBLE);
			holder.title.setText(R.string.ww_invite_game);
			holder.fromRoom.setText("点击进入");
			// gameTip is formatted into the invite string resource, and this branch writes the
			// content itself.
			String inviteContent = VLApplication.getApplication().getString(R.string
					.ww_werewolf_invite_join_game , ((ChatMessages.WereWolfInviteMessage)message).gameTip);
			holder.content.setText(inviteContent);
			holder.specialView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					WereWolfStatistics.sJoinWay = 3;
					WerewolfModel.instance.sendGetGameRoomById(gameInfo.gameRoomId, false);
					if (message.isGroup()) {
						WereWolfStatistics.reportMessageCenterEvent("click_ok", "clans_share", message.getUid(), 2);
					} else {
						WereWolfStatistics.reportMessageCenterEvent("click_ok", "privateroom_play", message.getUid(), 3);
					}
				}
			});

			holder.logo.setVisibility(View.VISIBLE);
			holder.logo.setImageResource(R.drawable.ww_game_invite_logo);
			holder.tribeRaceIcon.setVisibility(View.GONE);
		} else if (message instanceof TribeInviteMessage) {
			final TribeInviteMessage tribeInviteMessage = (TribeInviteMessage) message;
			holder.title.setSingleLine();
			holder.fromRoom.setVisibility(View.VISIBLE);

			String title = tribeInviteMessage.inviteToRace() ? "为部落荣耀而战" : "加入部落，并肩作战";
			holder.title.setText(title);

			String fromRoom = tribeInviteMessage.inviteToRace() ? "点击进入" : "点击查看";
			holder.fromRoom.setText(fromRoom);

			String content = tribeInviteMessage.inviteToRace() ? "星火燎原！我已报名部落赛，大家一起来!" : "邀请你加入 " + tribeInviteMessage.groupName;
			holder.content.setText(content);

			holder.logo.setVisibility(View.VISIBLE);
			Image.loadPortrait(tribeInviteMessage.groupLogo, holder.logo);

			holder.tribeRaceIcon.setVisibility(tribeInviteMessage.inviteToRace() ? View.VISIBLE : View.GONE);
			holder.specialView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// TODO: 私聊界面当前不让点击加入房间
					if (!isMessageDialog) {
						if (tribeInviteMessage.inviteToRace()) {
							if (message.getUid() != NativeMapModel.myUid()) {
								// 埋点，点击组队赛入口
								WereWolfStatistics.reportGroupMessageCenterEvent("click_ok", "clans_match_share", message.getUid(),
										message.isGroup() ? 2 : 3, tribeInviteMessage.gid);
							}
							WereWolfStatistics.sJoinWay = 10;
						} else {
							// 埋点，点击部落分享盒子
							if (message.getUid() != NativeMapModel.myUid()) {
								WereWolfStatistics.reportGroupMessageCenterEvent("click_ok", "clans_share", message.getUid(),
										message.isGroup() ? 2 : 3, tribeInviteMessage.gid);
							}
							TribeGroupTransmit.sendQueryTribeMeta(tribeInviteMessage.gid, new TribeGroupTransmitCallback.SendQueryTribeMetaCallback() {
								@Override
								public void sendQueryTribeMeta(Types.TRoomResultType type, Types.SQueryTribeMetaResult sQueryTribeMetaResult) {
									// The callback unregisters itself before handling the result,
									// so it is used for this one query. An ok result opens the
									// tribe detail page for gid; any other result type shows an
									// expired-invite error toast.
									Core.removeCallback(this);
									if (type == Types.TRoomResultType.kRoomResultTypeOk) {
										TribeDetailActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), tribeInviteMessage.gid);
									} else {
										MFToast.showError("邀请已失效");
									}
								}
							});
						}
					} else {
						ToastUtil.show(R.string.ww_match_group_race_make_team_tip);
					}
				}
			});
		} else if (message instanceof ChatMessages.RoomInfoMessage) {
			final ChatMessages.RoomInfoMessage roomInfo = (ChatMessages.RoomInfoMessage) message;
			holder.fromRoom.setVisibility(View.VISIBLE);

			holder.logo.setVisibility(View.VISIBLE);
			holder.arrow.setVisibility(View.VISIBLE);
			holder.extra.setVisibility(View.GONE);
			holder.title.setSingleLine();
			holder.tribeRaceIcon.setVisibility(View.GONE);

			if (isLeft) {
				holder.specialView.setBackgroundResource(R.drawable.ww_bg_msg_special_receive);
			} else {
				holder.specialView.setBackgroundResource(R.drawable.ww_bg_msg_special_send);
			}

			holder.title.setText(roomInfo.roomName);
			Image.loadPortrait(roomInfo.owner, holder.logo);

			holder.specialView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					type.visitRoom(contentView.getContext(), roomInfo.sid, roomInfo.subSid, roomInfo.owner);
				}
			});
		} else if (message instanceof TrueWordMessage) {
			final TrueWordMessage trueWordMessage = (TrueWordMessage) message;
			holder.fromRoom.setVisibility(View.GONE);
			holder.arrow.setVisibility(View.GONE);
			holder.title.setSingleLine();
			holder.extra.setVisibility(View.VISIBLE);
			holder.logo.setVisibility(View.GONE);

			holder.title.setText(R.string.ww_tip_play_truth);
			holder.content.setText(trueWordMessage.question);

			holder.tribeRaceIcon.setVisibility(View.GONE);

			if (isLeft) {
				holder.specialView.setBackgroundResource(R.drawable.ww_bg_msg_true_word_receive);
			} else {
				holder.specialView.setBackgroundResource(R.drawable.ww_bg_msg_true_word_send);
			}

			if (holder.extra != null) {
				holder.extra.setVisibility(View.VISIBLE);
				View trueWordView = LayoutInflater.from(contentView.getContext()).inflate(R.layout.ww_layout_msg_truth_answer, null);
				if (isLeft) {
					((LinearLayout) trueWordView).setGravity(Gravity.LEFT);
				} else {
					((LinearLayout) trueWordView).setGravity(Gravity.RIGHT);
				}

				// The answer layout is inflated anew on every bind. Clearing the extra frame first
				// stops a recycled root from stacking the lists of earlier messages.
				holder.extra.removeAllViews();
				holder.extra.addView(trueWordView);

				LinearLayout llAnswer = (LinearLayout) trueWordView.findViewById(R.id.ll_msg_truth_answer);


				// One text item is inflated per answer. Only the first is added without a top
				// margin; the others get 9dp above them. For example, three answers get margins of
				// 0, 9dp and 9dp. An empty answer list leaves the container empty.
				for (int i = 0; i < trueWordMessage.answers.size(); i ++) {
					final TrueWordMessage.Answer answer = trueWordMessage.answers.get(i);

					View itemAnswer = LayoutInflater.from(contentView.getContext()).inflate(R.layout.ww_item_msg_truth_answer, null);
					TextView tvAnswer = (TextView) itemAnswer;
					tvAnswer.setText(answer.content);
					tvAnswer.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {


							// The blacklist check runs first and returns after a warning toast. If
							// the network is unavailable the click then ends without any feedback.
							if (msgModel.isInBlack(trueWordMessage.getUid())) {
								MFToast.showWarning(contentView.getContext(), R.string.ww_str_already_add_black);
								return;
							}

							if (NetworkUtils.isNetworkAvailable(contentView.getContext())) {
								// If an answer was already selected, a MessageBox asks for
								// confirmation. Only "answer again" submits answer.id, and both
								// buttons close the box. Otherwise the answer is submitted at
								// once.
								if (trueWordMessage.isSelfSelected()) {
									final MessageBox messageBox = new MessageBox(view.getContext());
									messageBox.setText(R.string.ww_tip_already_answer);
									messageBox.setButtonText(R.string.ww_answer_again, new OnClickListener() {
										@Override
										public void onClick(View v) {
											msgModel.answerTrueWord(trueWordMessage, answer.id);
											messageBox.hideMsgBox();
										}
									}, R.string.ww_cancel, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											messageBox.hideMsgBox();
										}
									});
									messageBox.showMsgBox();
								} else {
									msgModel.answerTrueWord(trueWordMessage, answer.id);
								}
							}
						}
					});

					if (i == 0) {
						llAnswer.addView(itemAnswer);
					} else {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.topMargin = DimensionUtil.dipToPx(9f);
						llAnswer.addView(itemAnswer, params);
					}
				}
			}
		}

		// Invites, tribe invites and likes write their own content text, so type.setContent is
		// skipped for them to keep that text. For every other kind, setContent runs after the
		// branch and so decides the final content.
		if (!(message instanceof ChatMessages.WereWolfInviteMessage) && !(message instanceof ChatMessages.WerewolfClickLikeMessage) && !(message instanceof TribeInviteMessage)) {
			type.setContent(holder.content, message);
		}
		// Runs for every message kind after all branch listeners are in place, on both the bubble
		// and the content text view, always with argument 1.
		type.initAction(holder.specialView, 1, message);
		type.initAction(holder.content.getTextView(), 1, message);
	}

	/**
	 * The sending view type inflates the send layout and passes holder.content to the binder as
	 * the bubble root. The side comes from isLeft() in the base class.
	 */
	public static class VLChatMsgSpecialSendListViewType extends VLChatMsgSendBaseListViewType {

		@Override
		View getContentView(LayoutInflater inflater) {
			return inflater.inflate(R.layout.ww_item_msg_special_send, null);
		}

		@Override
		void updateContentView(ImMessage message, View contentView, SendMessageHolder holder) {
			boolean isLeft = isLeft();
			updateSpecialView(this, isLeft, message, holder.content, isMessageDialog());
		}
	}

	/**
	 * The receiving view type reports isLeft() as true, so the binder picks the receive
	 * backgrounds for room and truth bubbles.
	 */
	public static class VLChatMsgSpecialReceiveListViewType extends VLChatMsgListViewType {

		@Override
		protected View getSpecialView(LayoutInflater inflater) {
			return inflater.inflate(R.layout.ww_item_msg_special_receive, null);
		}

		@Override
		protected boolean isLeft() {
			return true;
		}

		@Override
		protected void viewUpdateSpecial(ImMessage message, View contentView, ChatMsgHolder holder) {
			boolean isLeft = isLeft();
			updateSpecialView(this, isLeft, message, holder.content, isMessageDialog());
		}
	}

	/**
	 * The sending truth type has the same layout and binder as the general sending type. Only the
	 * message's class decides which branch draws the bubble.
	 */
	public static class VLChatMsgTrueWordSendListViewType extends VLChatMsgSendBaseListViewType {

		@Override
		View getContentView(LayoutInflater inflater) {
			return inflater.inflate(R.layout.ww_item_msg_special_send, null);
		}

		@Override
		void updateContentView(ImMessage message, View contentView, SendMessageHolder holder) {
			boolean isLeft = isLeft();
			updateSpecialView(this, isLeft, message, holder.content, isMessageDialog());
		}
	}

	/**
	 * The receiving truth type mirrors the general receiving type, with isLeft() true and the same
	 * layout.
	 */
	public static class VLChatMsgTrueWordReceiveListViewType extends VLChatMsgListViewType {

		@Override
		protected View getSpecialView(LayoutInflater inflater) {
			return inflater.inflate(R.layout.ww_item_msg_special_receive, null);
		}

		@Override
		protected boolean isLeft() {
			return true;
		}

		@Override
		protected void viewUpdateSpecial(ImMessage message, View contentView, ChatMsgHolder holder) {
			boolean isLeft = isLeft();
			updateSpecialView(this, isLeft, message, holder.content, isMessageDialog());
		}
	}

	/**
	 * SpecialHolder caches the child views of one bubble root and is stored as that root's tag by
	 * the binder. The fields are filled only on the first bind of a root and then reused as that
	 * root is recycled.
	 */
	static class SpecialHolder {
		RichTextWrapper content;
		TextView title;
		TextView fromRoom;
		ImageView logo;
		View specialView;
		View arrow;
		FrameLayout extra;
		ImageView tribeRaceIcon;
	}

}
