package com.duowan.makefriends.msg.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.MsgChatActivity;
import com.duowan.makefriends.msg.MsgNewFriendActivity;
import com.duowan.makefriends.msg.MsgRoomInviteActivity;
import com.duowan.makefriends.msg.bean.BigEmotionMessage;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.bean.OnlyToastMessage;
import com.duowan.makefriends.msg.bean.PKGameMessage;
import com.duowan.makefriends.msg.bean.PKRecommendGameMessage;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.msg.richtext.RichTexts;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.model.PluginModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

import org.json.JSONObject;

public class MsgUtil {

	private static final String TAG = "MsgUtil";
	public final static String  EXTRA_CHAT_TARGETUSER = "uid";
	public final static String EXTRA_CHAT_SESSION = "param_chat_session";
	public final static String EXTRA_ROOMINVITE_SID = "param_roominvite_sid";
	public final static String EXTRA_ROOMINVITE_SUBSID = "param_roominvite_subsid";
	public final static String EXTRA_ROOMINVITE_OWUID = "param_roominvite_owuid";
	public final static String EXTRA_ROOMINVITE_SHARE = "param_roominvite_share";
	
	public final static String KEY_MESSAGE = "message";
	/**
	 * Same string as EXTRA_CHAT_TARGETUSER.
	 */
	public final static String KEY_UID = "uid";


	public final static String KEY_MSG_MIC_TIME = "micTime";
	
	public final static String KEY_FROM_TYPE = "fromType";
	
	private final static String KEY_FAKE = "fake";
	public final static String KEY_GAME_ID = "gameRoomId";
	public final static String KEY_GAME_TIP = "gameTip";
	public final static String KEY_GAME_REGION = "gameRegion";
	public final static String KEY_LONGITUDE = "longitude";
	/**
	 * The JSON key is "latitude" regardless of the constant's spelling.
	 */
	public final static String KEY_LADTITUDE = "latitude";
	private static final String KEY_TYPE = "type";
	private static final String KEY_MSG = "msg";
	private static final String KEY_DATA = "data";
	private static final String KEY_ROOM_SID = "sid";
	private static final String KEY_ROOM_SSID = "subSid";
	private static final String KEY_ROOM_OWNER = "owner";
	private static final String KEY_ROOM_NAME = "roomName";
	public static final String KEY_NICK = "nick";
	private static final String KEY_ICON = "icon";
	/**
	 * These key strings are written into and read from message JSON. Renaming the constant is
	 * harmless, but changing the string changes the message format.
	 */
	private static final String SECOND_TYPE = "secongType";
	public final static String KEY_PK_DISTANCE = "distance";
	public final static String KEY_GID = "gid";
	public final static String KEY_GROUP_LOGO = "groupLogo";
	public final static String KEY_GROUP_NAME = "groupName";
	public final static String KEY_TRIBE_TEAM_ID = "teamId";

    
    
    public final static String KEY_PK_PK_ID = "PKId";
    public final static String KEY_PK_GAME_NAME = "gameName";
    public final static String KEY_PK_GAME_ID = "gameId";
    public final static String KEY_PK_GAME_LOGO = "gameLogo";
    public final static String KEY_PK_GAME_ACTIVITY_IMAGE_URL = "activeImageUrl";
    public final static String KEY_PK_GAME_IMPIRED_IMG = "unactiveImageUrl";
    public final static String KEY_PK_REQUEST_TIME = "reqTime";
    public final static String KEY_PK_TIME_OUT = "timeout";
    
    public final static String KEY_PK_RECOMMEND_TIPS = "recommendTips";
    public final static String KEY_PK_RECOMMEND_GAMES = "recommendGames";
	
	// regular
	private static final String URL_REGULAR = "\\(?(http://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|]";
	/**
	 * Matches an invite tag with three colon-separated numeric fields, each of which may be empty.
	 * Group 1 is the whole tag.
	 */
	public static final String INVITE_PATTERN = "(\\<img\\>invite:\\d*:\\d*:\\d*\\<\\/img\\>)";
	// image
	public final static String KEY_REPLAY_URL = "replay_url";
	private final static String IMAGE_BEGIN = "[dyimg]";
	private final static String IMAGE_END = "[/dyimg]";

	
	/** Opens the contacts (friend list) screen. */
	public static void visitMsgContacts(Context context) {
		Intent intent = new Intent(context, com.duowan.makefriends.msg.MsgFriendListActivity.class);
		context.startActivity(intent);
	}

	public static void visitMsgChat(Context context, long uid) {
		visitMsgChat(context, uid, Message.FakeType.BOTH_REAL, false);
	}
	
	public static void visitMsgChat(Context context, long uid, boolean isShowKeyBoard) {
		visitMsgChat(context, uid, Message.FakeType.BOTH_REAL, isShowKeyBoard);
	}
	
	public static void visitMsgChat(Context context, long uid, int fakeType) {
		visitMsgChat(context, uid, fakeType, false);
	}
	
	public static void markMsgRead(long uid) {
	    List<ImSession> sessions = VLApplication.instance().getModel(MsgModel.class).getRecentMessage();
	    for(ImSession session : sessions) {
	        // Only the first session with this uid is cleared. This changes only the in-memory
	        // count held by the session object.
	        if(session.getUid() == uid) {
	            session.setUnReadCount(0);
	            break;
	        }
	    }
	}
	
	/**
	 * 某些未读信息是否在用户列表中
	 * @param visibleChat
	 * @return True：列表中包含有未读信息
	 */
	public static boolean hasUnReadMsg(List<Long> visibleChat) {
	    // Returns false when visibleChat or the recent list is empty. Only sessions with a
	    // positive unread count are checked.
	    List<ImSession> sessions = VLApplication.instance().getModel(MsgModel.class).getRecentMessage();
	    for(ImSession session : sessions) {
	        if(session.getUnReadCount() > 0 &&
	                visibleChat.contains(session.getUid())) {
	            return true;
	        }
	    }

	    return false;
	}
	public static void visitMsgChat(Context context, long uid, int fakeType, boolean isShowKeyBoard) {
		// A friend's chat always opens as BOTH_REAL, whatever fakeType the caller passed, so
		// anonymous modes only apply to non-friends.
		if (MakeFriendsApplication.instance().getModel(MsgModel.class).isFriend(uid)) {
			fakeType = Message.FakeType.BOTH_REAL;
		}
		Intent intent = new Intent(context, MsgChatActivity.class);

		intent.putExtra("fake", fakeType);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showkeyBoard", isShowKeyBoard);
		// CLEAR_TOP means that if a chat screen is already in the task, the activities above it
		// are closed rather than another chat screen being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/** Chat with the author uid of feed feedId (anonymously when the feed is). */
	public static void visitMsgChatFromFeed(Context context, long uid, long feedId, String content, String pic, boolean anonymous) {
		Intent intent = new Intent(context, MsgChatActivity.class);
		intent.putExtra(MsgChatActivity.EXTRA_FAKE, anonymous ? Message.FakeType.PEER_ANONYMOUS : Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra(MsgChatActivity.EXTRA_FROM, Message.MsgType.FROM_FEED);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/** Chat with uid from the room (sid, ssid, owner): the chat's messages carry the room (from 12). */
	public static void visitMsgChatFromRoom(Context context, long uid, long sid, long ssid, long owner, String icon, String roomName) {
		Intent intent = new Intent(context, MsgChatActivity.class);
		intent.putExtra(MsgChatActivity.EXTRA_FAKE, Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra(MsgChatActivity.EXTRA_FROM, Message.MsgType.FROM_ROOM);
		intent.putExtra(MsgChatActivity.EXTRA_ROOM_SID, sid);
		intent.putExtra(MsgChatActivity.EXTRA_ROOM_SSID, ssid);
		intent.putExtra(MsgChatActivity.EXTRA_ROOM_OWNER, owner);
		intent.putExtra(MsgChatActivity.EXTRA_ICON, icon);
		intent.putExtra(MsgChatActivity.EXTRA_ROOM_NAME, roomName);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/** The text of a follow notice (a plain message "text" in real names). */
	public static String createSubscribeMsg(long uid, String text) {
		return createFakeNormalMsg(Message.FakeType.BOTH_REAL, text);
	}

	public static void visitMsgChatFromPKPlayer(Context context, long uid) {
		Intent intent = new Intent(context, MsgChatActivity.class);

		intent.putExtra("fake", Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showkeyBoard", false);
		intent.putExtra("from", 18);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	
	public static void visitMsgChatWithShowPKPanel(Context context, long uid) {
		visitMsgChatWithShowPKPanel(context, uid, false);
	}
	public static void visitMsgChatWithShowPKPanel(Context context, long uid, boolean fromPhotoWall) {
		Intent intent = new Intent(context, MsgChatActivity.class);

		intent.putExtra("fake", Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showPkPanel", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("fromPhotoWall", fromPhotoWall);
		context.startActivity(intent);
	}
	
	
	public static void visitMsgChatFromFaceToFace(Context context, long uid) {
		Intent intent = new Intent(context, MsgChatActivity.class);

		intent.putExtra("fake", Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showPkPanel", true);
		intent.putExtra("autoPKPanel", false);
		intent.putExtra("fromFaceToFace", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	public static void visitMsgChatFromDouTV(Context context, long uid) {
		Intent intent = new Intent(context, MsgChatActivity.class);

		intent.putExtra("fake", Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showPkPanel", true);
		intent.putExtra("autoPKPanel", false);
		intent.putExtra("fromDouTv", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * This intent carries no "fake" extra. The disableInput value is sent as "shouldSendTruth".
	 */
	public static void visitMsgChatFromTruth(Context context, Types.STrueWordsInfo stwf, long uid, boolean disableInput) {
		Intent intent = new Intent(context, MsgChatActivity.class);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showkeyBoard", false);
		intent.putExtra("from", 13);
		intent.putExtra("shouldSendTruth", disableInput);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);

	}
	
	public static void visitMsgChatFromPkGame(Context context, long uid) {
		Intent intent = new Intent(context, MsgChatActivity.class);
		intent.putExtra("fake", Message.FakeType.BOTH_REAL);
		// "from" takes different values per entry point (18, 13, Integer.MAX_VALUE). The chat
		// screen reads these as stated, so each caller's value should stay as it is.
		intent.putExtra("from", Integer.MAX_VALUE);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showkeyBoard", false);
		intent.putExtra("fromPKGame", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The launching screen's component name is sent only when the context is an Activity.
		// Otherwise the extra is absent.
		if (context instanceof Activity) {
			intent.putExtra("activity", ((Activity) context).getComponentName().toShortString());
		}
		context.startActivity(intent);
	}
	
	public static void visitMsgChatFromSquare(Context context, long uid){
		Intent intent = new Intent(context, MsgChatActivity.class);
		intent.putExtra("fake", Message.FakeType.BOTH_REAL);
		intent.putExtra(EXTRA_CHAT_TARGETUSER, uid);
		intent.putExtra("showkeyBoard", false);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("chatFromType", 1);
		context.startActivity(intent);
	}

	/** 获取msg类型为图片时候的显示内容，图片用[dyimg][/dyimg]封装 */
	public static String createImageMsg(String url) {
		// Adds no escaping, so a url that contains "[/dyimg]" ends the tag early when parsed by
		// getImageInfo.
		return IMAGE_BEGIN + url + IMAGE_END;
	}
	
	private static RichTexts.TaggedInfo extractTaggedInfo(String content, Matcher match, String firstLabel, String lastLabel) {
		RichTexts.TaggedInfo result = null;
		// Each call advances the matcher, so repeated calls with the same Matcher return
		// successive matches, and null once none are left.
		if (match.find()) {
			String url = getContent(content, match.start(), match.end(), firstLabel, lastLabel);
			result = new RichTexts.TaggedInfo(match.start(), match.end(), url);
		}
		return result;
	}
	
	/** 是否包含图片的链接 */
	public static RichTexts.TaggedInfo getImageInfo(String content) {
		RichTexts.TaggedInfo result = null;
		if (!TextUtils.isEmpty(content)) {
			// Only the first [dyimg]...[/dyimg] pair is used. For "a[dyimg]u[/dyimg]", begin is 1,
			// the URL is "u" and the end is 17, which is just past the closing tag, so the span
			// covers both tags.
			int indexBegin = content.indexOf(IMAGE_BEGIN);
			if (indexBegin >= 0) {
				// The search for the closing tag starts at the opening tag. "[/dyimg]" cannot
				// occur inside "[dyimg]", so a found index is always past the opening tag, and
				// indexEnd > 0 just means it was found.
				int indexEnd = content.indexOf(IMAGE_END, indexBegin);
				if (indexEnd > 0) {
					String imageURL = content.substring(indexBegin + IMAGE_BEGIN.length(), indexEnd);
					result = new RichTexts.TaggedInfo(indexBegin, indexEnd + IMAGE_END.length(), imageURL);
				}
			}
		}
		return result;
	}
	
	private static String getContent(String content, int start, int end, String firstLabel, String lastLabel) {
		// Assumes the matched text begins with firstLabel and ends with lastLabel and strips them
		// by length without checking. A match shorter than both labels makes substring throw.
		return content.substring(start + firstLabel.length(), end - lastLabel.length());
	}

	public static boolean isImageMessage(String message) {
		// Uses the same rule as getImageInfo, so this is true exactly when getImageInfo returns
		// non-null.
		if (!TextUtils.isEmpty(message)) {
			int indexBegin = message.indexOf(IMAGE_BEGIN);
			if (indexBegin >= 0) {
				int indexEnd = message.indexOf(IMAGE_END, indexBegin);
				if (indexEnd > 0) {
					return true;
				}
			}
		}
		return false;
	}	


	/**
	 * @param msg 为{(http://|www.}开头，且只包含一个URL的
	 */
	public static boolean isUrl(String msg) {
		return msg.matches(URL_REGULAR);
	}


	public static void visitRoomInvitActivity(
			Context context, long sid, long ssid, long owUid, boolean isShare) {
		Intent intent = new Intent(context, MsgRoomInviteActivity.class);
		intent.putExtra(EXTRA_ROOMINVITE_SID, sid);
		intent.putExtra(EXTRA_ROOMINVITE_SUBSID, ssid);
		intent.putExtra(EXTRA_ROOMINVITE_OWUID, owUid);
		intent.putExtra(EXTRA_ROOMINVITE_SHARE, isShare);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void visitMsgNewFriend(Context context) {
		Intent intent = new Intent(context, MsgNewFriendActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * The context is not used; ToastUtil shows the text on its own.
	 */
	public static void showToast(Context context, String msg) {
		ToastUtil.show(msg);
	}
	
	/**
	 * Asks for confirmation first; the message is removed only when the confirm button is pressed.
	 */
	public static void delMsg(View view, long uid, int fakeType, long msgId) {
        MessageBox messageBox = new MessageBox(view.getContext());
        messageBox.setText(R.string.ww_im_del_msg_tip);
        messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                VLApplication.instance().getModel(MsgModel.class).removeImMessage(uid, msgId, fakeType, new VLResHandler(){

                    @Override
                    protected void handler(boolean success) {
                        // Runs whether or not the delete succeeded. The dialog closes only when
                        // this callback arrives.
                        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageChanged.class).onImMessageChanged();
                        NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                        messageBox.hideMsgBox();
                    }
                    
                });
            }
            
        }, R.string.ww_cancel, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                messageBox.hideMsgBox();
            }
            
        });
        messageBox.showMsgBox();
    }
	
	/**
	 * Group messages are deleted through the group IM model by group id, and all other messages
	 * through MsgModel by uid, msgId and fakeType.
	 */
	public static void delMsg(View view, final ImMessage data) {
        final long uid = data.getUid();
        final int fakeType = data.getFakeType();
        final long msgId = data.getMsgId();
        final MessageBox messageBox = new MessageBox(view.getContext());
        messageBox.setText(R.string.ww_im_del_msg_tip);
        messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(data.isGroup()) {
                    // The cast requires every ImMessage with isGroup() true to be a
                    // GroupImMessage; otherwise this throws ClassCastException.
                    WerewolfModel.instance.groupImModel().deleteGroupMessage(((GroupImMessage)data).groupId, data.getMsgId(), new VLResHandler(){

                        @Override
                        protected void handler(boolean success) {
                            // The change notifications and hiding the dialog run whether or not
                            // the delete succeeded, and only after the model calls back, so the
                            // dialog stays open until then.
                            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageChanged.class).onImMessageChanged();
                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                            messageBox.hideMsgBox();
                        }
                        
                    });
                }
                else {
                    VLApplication.instance().getModel(MsgModel.class).removeImMessage(uid, msgId, fakeType, new VLResHandler(){

                        @Override
                        protected void handler(boolean success) {
                            NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImMessageChanged.class).onImMessageChanged();
                            NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UpdateRecentMessageNotificationCallback.class).onUpdateRecentMessageNotification();
                            messageBox.hideMsgBox();
                        }
                        
                    });
                }
            }
            
        }, R.string.ww_cancel, new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                messageBox.hideMsgBox();
            }
            
        });
        messageBox.showMsgBox();
    }
	
   public static ImMessage createReceiveMsg(long uid, long msgId, long sendTime, String json) {
       ImMessage msg = ImMessage.newImMessage(uid, msgId, sendTime, json);
       msg.setStatus(Message.MsgStatus.SEND_SUCCESS);
       msg.setIsRead(false); // 默认为未读
       msg.setIsSendByMe(false);

       // 当是自己的发给对方的匿名消息时，本地需要修改FakeType标识
       if (msg.getFakeType() == Message.FakeType.PEER_ANONYMOUS) {
           msg.setFakeType(Message.FakeType.SELF_ANONYMOUS);
       } else if (msg.getFakeType() == Message.FakeType.SELF_ANONYMOUS) {
           msg.setFakeType(Message.FakeType.PEER_ANONYMOUS);
       }
       return msg;
   }

	
	/**
	 * Returns null if any put fails. The system message always has an empty "msg" and nests
	 * secondType under "data".
	 */
	public static String createSysMsg(int type, int secondType) {
		JSONObject objJson = new JSONObject();
		try {
			objJson.put(KEY_TYPE, type); 
			objJson.put(KEY_MSG, "");
			JSONObject json = new JSONObject();
			json.put(SECOND_TYPE, secondType);
			objJson.put(KEY_DATA, json);
		} catch (Exception nne) {
			LogFacade.error(TAG, "createFromRoomMsg error:" + nne.toString());
			return null;
		}
		return objJson.toString();
	}
	
	public static String createFakeNormalMsg(int fakeType, String msg) {
		JSONObject ojsObject = new JSONObject();
		try {
			ojsObject.put(KEY_FAKE, fakeType);
			ojsObject.put(KEY_TYPE, 0);
			ojsObject.put(KEY_MSG, msg);
		} catch (Exception nne) {
			LogFacade.error(TAG, "createFakeNormalMsg error:" + nne.toString());
			return null;
		}
		return ojsObject.toString();
	}
	
	public static String createFromGameMsg(long roomId, int fromType) {
		JSONObject objJson = new JSONObject();
		try {
			objJson.put(KEY_FAKE, Message.FakeType.BOTH_REAL);
			// 给聊天界面用作显示的type
			objJson.put(KEY_TYPE, 303);
			// Location and game region are read when the message is built, not when it is sent.
			objJson.put(KEY_GAME_ID, roomId);
			objJson.put(KEY_GAME_TIP, WerewolfModel.instance.userModel().getGameTip());
			objJson.put(KEY_GAME_REGION, WerewolfModel.instance.getGameRegion());
			objJson.put(KEY_LADTITUDE, LocationLogic.getInstance().getLatitude());
			objJson.put(KEY_LONGITUDE, LocationLogic.getInstance().getLongitude());
			objJson.put(KEY_FROM_TYPE, fromType);
			LogFacade.info(TAG, "createFromGameMsg invite room msg %s", objJson);
		} catch (Exception nne) {
			LogFacade.error(TAG, "createFromRoomMsg error:" + nne.toString());
			return null;
		}
		return objJson.toString();
	}

    public static String createBigEmotionMsg(Types.SRoomEmotionConfig config, int groupId) {
        Random random = new Random();
        BigEmotionMessage.EmotionData emotionData = new BigEmotionMessage.EmotionData();
        emotionData.groupId = groupId;
        emotionData.emotionId = (int) config.emotionId;
        if (PluginModel.isEmotionHasResult(config)) {
            // Picks uniformly from resultIndexStart to resultIndexEnd inclusive. For start 1 and
            // end 6, nextInt(6) gives 0..5, and adding 1 gives 1..6. If end is below start, the
            // bound is not positive and nextInt throws.
            emotionData.resultIndex = random.nextInt((int) (config.resultIndexEnd - config.resultIndexStart + 1)) + (int) config.resultIndexStart;
        } else {
            emotionData.resultIndex = 0;
        }
        emotionData.emotionName = config.cnname;
        // The emotion JSON is wrapped as the data of a type 20 message.
        return genMsgText(20, JsonHelper.toJson(emotionData));
    }

    public static String createTribeRaceAndJoinMsg(long teamId, long gid, String groupName, String groupLogo) {
        JSONObject objJson = new JSONObject();
        int type = 601;
        // Any non-zero teamId turns the message into type 602. With teamId 0 it stays 601.
        if(teamId != 0) {
            type = 602;
        }
        try {
            objJson.put(KEY_FAKE, Message.FakeType.BOTH_REAL);
            objJson.put(KEY_TYPE, type);
            objJson.put(KEY_GID, gid);
            objJson.put(KEY_TRIBE_TEAM_ID, teamId);
            objJson.put(KEY_GROUP_NAME, groupName);
            objJson.put(KEY_GROUP_LOGO, groupLogo);
            LogFacade.info(TAG, "createTribeRaceAndJoinMsg invite room msg %s", objJson);
        } catch (Exception nne) {
            LogFacade.error(TAG, "createTribeRaceAndJoinMsg error:" + nne.toString());
            return null;
        }
        return objJson.toString();
    }
    
    public static Types.ImMessage createReceivePKRecommendMsg(long uid, List<String> recommendGames, String recommendTips) {
        PKRecommendGameMessage.PKRecommendGameBean bean = new PKRecommendGameMessage.PKRecommendGameBean();
        bean.recommendGames = recommendGames;
        bean.recommendTips = recommendTips;
        bean.type = 801;
        String json = JsonHelper.toJson(bean);
        
        // The message id is the current time in milliseconds, so two calls in the same millisecond
        // produce equal ids.
        long msgId = new Date().getTime();
        // sendTime is in seconds. For msgId 1500000000123, sendTime is 1500000000.
        long sendTime = msgId / 1000;
        Types.ImMessage msg = new Types.ImMessage();
        msg.fakeType = Types.TFakeType.EFakeTypeBothRealName;
        msg.isSendByMe = false;
        msg.msgId = msgId;
        msg.msgState = Types.TImMsgState.EImMsgStateIncomingUnread;
        msg.msgText = json;
        msg.msgType = Types.TMsgType.EMsgTypeUser;
        msg.peerUid = uid;
        msg.sendTime = sendTime;
        return msg;
    }
    
    public static String createPkImGameMsg(String gameId, String gameName, String gameLogo, String activeImageUrl, String unactiveImageUrl, long reqTime, long timeout, String PKId, double distance) {
        PKGameMessage.PKGameBean bean = new PKGameMessage.PKGameBean();
        bean.gameId = gameId;
        bean.gameName = gameName;
        bean.gameLogo = gameLogo;
        bean.activeImageUrl = activeImageUrl;
        bean.unactiveImageUrl = unactiveImageUrl;
        bean.reqTime = reqTime;
        bean.timeout = timeout;
        bean.PKId = PKId;
        bean.distance = distance;
        bean.fake = Message.FakeType.BOTH_REAL;
        
        // The message type depends on the game mode that PKModel reports for this gameId, so the
        // same call can produce different types for different games.
        int type = PKGameMessage.getPKMsgTypeByGameMode(PKModel.instance.getGameModeById(gameId), gameId);
        bean.type = type;
        return JsonHelper.toJson(bean);
    }
    
    public static String createForWerewolfClickLike(String replayUrl) {
        try {
            JSONObject response = new JSONObject();
            response.put(KEY_FAKE, Message.FakeType.BOTH_REAL);
            response.put(KEY_TYPE, 305);
            response.put(KEY_REPLAY_URL, replayUrl);
            return response.toString();
        } catch (Exception e) {
            LogFacade.exception(TAG, "[createForWerewolfClickLike], replayUrl: %s", e, replayUrl);
        }
        // Returns "" on failure, unlike the builders that return null, so callers need to handle
        // both.
        return "";
    }
    
    /**
     * Carries two texts: "msg" for the receiver and "msgForMe" for the sender's own copy. Returns
     * "" rather than null on failure.
     */
    public static String createSquareLikeMsg(double dis, long uid) {
        String msg = "";
        try {
            JSONObject response = new JSONObject();
            response.put(KEY_TYPE, 820);
            response.put(KEY_MSG, "Ta赞了你的照片");
            response.put("msgForMe", "你赞了对方的照片");
            response.put(KEY_PK_DISTANCE, dis);
            msg = response.toString();
        } catch (Exception e) {
            LogFacade.exception(TAG, "[createSquareLikeMsg], dis %d", e, dis);
        }
        return msg;
    }
    
    public static String createMicExistMsg(String micTime) {
        String msg = "";
        try {
            JSONObject response = new JSONObject();
            response.put(KEY_TYPE, 870);
            response.put(KEY_MSG_MIC_TIME, micTime);      
            msg = response.toString();
        } catch (Exception e) {
            LogFacade.error(TAG, "[createMicExistMsg]");
        }
        return msg;
    }
    
	/**
	 * The room's sid, subSid, owner and name go under "data". The sender nick is sent as "msg".
	 */
	public static String createFromRoomMsg(int fakeType, String nick, ChatMessages.RoomInfo info) {
		JSONObject objJson = new JSONObject();
		try {
			objJson.put(KEY_FAKE, fakeType);
			objJson.put(KEY_TYPE, 12);
			objJson.put(KEY_MSG, nick);
			JSONObject json = new JSONObject();
			json.put(KEY_ROOM_SID, info.sid);
			json.put(KEY_ROOM_SSID, info.subSid);
			json.put(KEY_ROOM_OWNER, info.owner);
			json.put(KEY_ROOM_NAME, info.roomName);
			objJson.put(KEY_DATA, json);
		} catch (Exception nne) {
			LogFacade.error(TAG, "createFromRoomMsg error:" + nne.toString());
			return null;
		}
		return objJson.toString();
	}
	
	public static String createFriendAddedMsg() {
		JSONObject objJson = new JSONObject();
		try {
			objJson.put(KEY_TYPE, 10); 
		} catch (Exception nne) {
			LogFacade.error(TAG, "createFriendAddedMsg error:" + nne.toString());
			return null;
		}
		return objJson.toString();
	}
	
	/**
	 * Same nested layout as createSysMsg, but with type 1 and no "msg" field.
	 */
	public static String createTipMsg(int secondType) {
		JSONObject objJson = new JSONObject();
		try {
			objJson.put(KEY_TYPE, 1); 
			JSONObject json = new JSONObject();
			json.put(SECOND_TYPE, secondType);
			objJson.put(KEY_DATA, json);
		} catch (Exception nne) {
			LogFacade.error(TAG, "createTipMsg error:" + nne.toString());
			return null;
		}
		return objJson.toString();
	}
	
	public static FriendMessage parseFriendMsg(Types.SFriendMessage sMsg) {
		FriendMessage msg;
		msg = new FriendMessage();
		msg.setIsRead(sMsg.isRead);
		msg.setInfo(sMsg.messageInfo);
		msg.setUid(sMsg.uid);
		msg.setTimestamp(sMsg.timestamp);
		msg.setStatus(sMsg.messageStatus.getValue());
		msg.setExtra(sMsg.clientMessage);
		return msg;
	}
	
	public static String getImageUrl(String jsonData) {
        Matcher imgMatcher = ImageResolver.PATTERN.matcher(jsonData);
        if (imgMatcher.find()) {
            // Returns the first capture group of the first match only, or null when there is no
            // match.
            return imgMatcher.group(1);
        }
        return null;
	}
    
    public static class MsgText {
        public int type;
        public String data;
        public MsgText(int type, String data) {
            this.type = type;
            this.data = data;
        }
    }
    
    /**
     * Wraps a payload as {type, data}. Any JSON passed in is stored as the string value of data,
     * not as a nested object.
     */
    public static String genMsgText(int msgType, String msgJsonOrStr) {
        return JsonHelper.toJson(new MsgText(msgType, msgJsonOrStr));
    }
    
    public static OnlyToastMessage createOnlyToastMessage(Types.ImMessage msg) {
        // Returns null for a null message or empty text, so callers must check before use.
        if(msg == null || StringUtils.isNullOrEmpty(msg.msgText)) {
            return null;
        }
        else {
            return JsonHelper.fromJson(msg.msgText, OnlyToastMessage.class);
        }
    }
}
