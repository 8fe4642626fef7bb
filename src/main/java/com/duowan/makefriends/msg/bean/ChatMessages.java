/*
 * Maps raw IM messages to typed message beans and defines those beans. expandMessage picks a
 * factory from the sender uid and the message type. Each factory copies the source with clone,
 * parses its JSON text into fields and sets the display content. A factory returns null when the
 * text is missing or unparsable, usually after resetting the source's type. expandMessage then
 * falls back to the source message itself, so callers get either a typed bean or the original
 * object. Each bean picks its list row through getListViewType, and many pick it by whether the
 * message was sent by me.
 */
package com.duowan.makefriends.msg.bean;

import android.content.Context;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.ChatMsgSpecialViews;
import com.duowan.makefriends.msg.adapter.VLChatMsgExplosionLightListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSysSuggestionType;
import com.duowan.makefriends.msg.adapter.VLChatMsgWebListViewType;
import com.duowan.makefriends.msg.adapter.VLRoomInvitMsgReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLRoomInvitMsgSendListViewType;
import com.duowan.makefriends.msg.adapter.VLWereWolfHelperType;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogFacade;

import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nativemap.java.NativeMapModel;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves only as a container: every member declared here is static.
 */
public class ChatMessages implements INoProGuard {

    public static final String TAG = "ChatMessages";

    /**
     * The message must be non-null, since its uid is read first. Example: a type 20 message from
     * another uid goes to BigEmotionMessage.createNew. If its data fails to parse, that factory
     * sets the type to 0 and returns null, and the check after the switch returns the source
     * itself. Both branches end with such a fallback, so the result is never null.
     */
    public static ImMessage expandMessage(ImMessage message) {
        ImMessage result = null;
        // Messages whose uid is 10 use their own type table. Some numbers, such as 21 and 22,
        // appear in both tables with different handling.
        if(message.getUid() == 10) {
            switch (message.getMsgType()) {
                case 21:
                case 25:
                    result = UrlMessage.createNew(message);
                    break;
                case 22:
                    result = message;
                    break;
                case 24:
                    result = RoomInfoMessage.createNew(message);
                    break;
                case 300:
                case 301:
                case 302:
                case 306:
                case 500:
                case 822:
                case 823:
                case 824:
                    // All of these types share one class, which keeps the wire type so it can tell
                    // them apart later.
                    result = WereWolfHelperMessage.createNew(message);
                    break;
                case 307:
                    result = OnlyTextMessage.createNew(message);
                    break;
                case 811:
                    result = WereWolfHelperMessage.createNew(message);
                    break;
                case 860:
                    result = GradeNotifyMessage.createNew(message);
                    break;
                case 861:
                    result = WinPointNotifyMessage.createNew(message);
                    break;
                default:
                    if (message.isSendByMe()) {
                        try {
                            JSONObject jsonObject = new JSONObject(message.getMsgText());
                            result = message;
                            message.setContent(jsonObject.optString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        result = TipMessage.createUnKnow(message);
                    }
                    break;
            }
            // Any uid-10 message no factory could parse becomes type 22 and is shown as the source
            // object. Type 22 is the case above that passes messages through untouched.
            if(result == null) {
                message.setMsgType(22);
                result = message;
            }
        } else {
            // All other senders, including the current user, use this table.
            switch (message.getMsgType()) {
                case 0:
                    // Type 0 is also what failed factories set, so a message retyped here is
                    // parsed by formatMsg if it is expanded again.
                    result = RoomInviteMessage.formatMsg(message);
                    break;
                case 1:
                case 10:
                    result = TipMessage.createNew(message);
                    break;
                case 2:
                    result = SuggestMessage.createNew(message);
                    break;
                case 12:
                    result = RoomInfoMessage.createNew(message);
                    break;
                case 13:
                    result = TrueWordMessage.createNew(message);
                    break;
                case 14:
                    result = TrueWordAnswerMessage.createNew(message);
                    break;
                case 16:
                    result = RoomInviteMessage.createNew(message);
                    break;
                case 20: // 大表情消息
                    result = BigEmotionMessage.createNew(message);
                    break;
                case 21:
                    result = UrlMessage.createNew(message);
                    break;
                case 22: // 文本消息
                    // Both content and msgText are replaced by the "content" field, so the stored
                    // text is plain afterwards. Expanding it again then lands in the catch and
                    // keeps the message as is.
                    try {
                        JSONObject jsonObject = new JSONObject(message.getMsgText());
                        message.setContent(jsonObject.optString("content"));
						message.setMsgText(jsonObject.optString("content"));
                        result = message;
                    } catch (Exception e) {
                        result = message;
                    }
                    break;
                case 51:
                    result = TipMessage.createNew(message);
                    break;
                case 201:
                    result = RoomExplosionLightMessage.createNew(message);
					break;
                case 303:
                    result = WereWolfInviteMessage.createNew(message);
                    break;
                case 305:
                	result = WerewolfClickLikeMessage.createNew(message);
                	break;
                case 308:
                    result = WerewolfNotifyMessage.createNew(message);
                    break;
                case 600:
                    result = GroupSysMessage.createNew(message);
                    break;
                case 601:
                case 602:
                    result = TribeInviteMessage.createNew(message);
                    break;
                case 606:
                    result = GroupJoinMessage.createNew(message);
                    break;
                case 801:
                    result = PKRecommendGameMessage.createNew(message);
                    break;
                case 802:
                case 804:
                case 805:
                case 806: // pk提示（pk验证，pk结束）
                    // The result is cast to PKGameMessage and registered in MsgModel's
                    // pkGameMessageMap under its PKId. Every message of types 802, 804, 805 and
                    // 806 goes through this registration.
                    result = PKGameMessage.createNew(message);
                    MakeFriendsApplication.instance().getModel(MsgModel.class).pkGameMessageMap
                            .put(((PKGameMessage) result).PKId, (PKGameMessage) result); //记录下PKID 和最新的PKGameMessage
                    break;
                case 820:
                    result = SquareGreetMessage.createNew(message);
                    break;
                case 821:
                case 850:
                    result = WerewolfNotifyMessage.createNew(message);
                    break;
                case 840:
                    result = message;
                    break;
                case 841:
                    result = ChatStatusMessage.createNew(message);
                    break;
                case 870:
                    result = MicExistMessage.createNew(message);
                    break;
                default:
                    result = TipMessage.createUnKnow(message);
                    break;
            }

            // Unlike the uid-10 branch, this fallback sets type 0. This also overrides factories
            // that set a different type on failure, such as UrlMessage's 22.
            if(result == null) {
                message.setMsgType(0);
                result = message;
            }
        }
        return result;
    }

    public static class RoomInfo {
        public String icon;
        public long owner;
        public String roomName;
        public long sid;
        public long subSid;
    }

    /** A drift bottle: a feed of the peer picked up from the sea; tapping it opens the feed. */
    public static class FeedBottleMessage extends ImMessage {
        public long feedId;

        /** The bottle of feed feedId by its author uid, with the feed's text, received now. */
        public static FeedBottleMessage create(long uid, long feedId, String content) {
            FeedBottleMessage message = new FeedBottleMessage();
            // One clock reading serves as both the message id and the send time.
            long now = System.currentTimeMillis();
            message.setUid(uid);
            message.setMsgId(now);
            message.setSendTime(now);
            message.setIsSendByMe(false);
            // A bottle has no JSON payload: text and content both hold the feed text as given.
            message.setMsgText(content);
            message.setContent(content);
            message.feedId = feedId;
            return message;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return com.duowan.makefriends.msg.adapter.VLChatMsgFeedBottleType.class;
        }
    }

    public static class SuggestMessage extends GroupImMessage {

        public static final int ADD_FRIEND = 1;
        public static final int UPLOAD_PORTRAIT = 2;

        private int suggestType;

        /**
         * Reads an int from the "secongType" key of the nested "data" object. A missing "data"
         * object, a missing key or a non-int value throws, and then null is returned with the
         * source retyped to 0.
         */
        public static SuggestMessage createNew(ImMessage message) {
            SuggestMessage suggestMessage = null;
            if (message != null && message.getMsgText() != null) {
                try {
                    suggestMessage = new SuggestMessage();
                    suggestMessage.clone(message);
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    JSONObject suggest = jsonObject.getJSONObject("data");
                    suggestMessage.suggestType = suggest.getInt("secongType");
                } catch (Exception e) {
                    suggestMessage = null;
                    message.setMsgType(0);
                }
            }
            return suggestMessage;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return VLChatMsgSysSuggestionType.class;
        }

        public int getSuggestType() {
            return suggestType;
        }

        public void setSuggestType(int suggestType) {
            this.suggestType = suggestType;
        }
    }

	public static class UrlMessage extends GroupImMessage {
		public String url;
		public String title;
		public String logo;

		/**
		 * All five keys are required, because getString throws on any missing one. On failure this
		 * sets type 22. For senders other than uid 10, expandMessage's fallback then replaces that
		 * with 0.
		 */
		public static UrlMessage createNew(ImMessage message) {
			UrlMessage urlMessage = null;
			if (message != null && message.getMsgText() != null) {
				try {
					urlMessage = new UrlMessage();
					urlMessage.clone(message);
					JSONObject jsonObject = new JSONObject(message.getMsgText());
					urlMessage.setContent(jsonObject.getString("content"));
					urlMessage.setPushTitle(jsonObject.getString("pushTitle"));
					urlMessage.logo = jsonObject.getString("logo");
					urlMessage.title = jsonObject.getString("title");
					urlMessage.url = jsonObject.getString("url");
				} catch (Exception e) {
					urlMessage = null;
					message.setMsgType(22);
				}
			}
			return urlMessage;
		}

		@Override
		public Class<? extends VLListView.VLListViewType> getListViewType() {
			return VLChatMsgWebListViewType.class;
		}

	}

	public static class RoomExplosionLightMessage extends GroupImMessage {

		protected static final String KEY_IMAGE_URL_B 	= "imgUrl2";
		protected static final String KEY_IMAGE_URL_S 	= "imgUrl1";
		protected static final String KEY_TO_URL 		= "infoUrl";
		protected static final String KEY_VID 			= "vid";
		protected static final String KEY_TITLE 		= "title";

		public String mImageURLB = "";
		public String mImageURLS = "";
		public String mInfoURL = "";
		public String mVid = "";
		public String mTitle = "";

		public static RoomExplosionLightMessage createNew(ImMessage message) {
			RoomExplosionLightMessage msg = null;
			if (message != null && message.getMsgText() != null) {
				try {
					msg = new RoomExplosionLightMessage();
					msg.clone(message);
					// The content is a fixed string resource set before parsing, so the row text
					// never depends on the payload.
					msg.setContent(MakeFriendsApplication.getApplication().getString(R.string.ww_str_msg_image));

					JSONObject msgText = new JSONObject(message.getMsgText());
					// Only the "data" object is required. Missing inner keys leave empty strings,
					// because optString returns "" for them.
					JSONObject data = msgText.getJSONObject("data");
					msg.mImageURLB = data.optString(KEY_IMAGE_URL_B);
					msg.mImageURLS = data.optString(KEY_IMAGE_URL_S);
					msg.mInfoURL = data.optString(KEY_TO_URL);
					msg.mVid = data.optString(KEY_VID);
				} catch (Exception e) {
					msg = null;
					LogFacade.exception(RoomExplosionLightMessage.class.getSimpleName(),"create new RoomExplosionLightMessage with exception:%s",e);
					message.setMsgType(0);
				}
			} else {
				LogFacade.error(RoomExplosionLightMessage.class.getSimpleName(),"try to create new RoomExplosionLightMessage with empty ImMessage");
			}
			return msg;
		}

		@Override
		public Class<? extends VLListView.VLListViewType> getListViewType() {
			return VLChatMsgExplosionLightListViewType.class;
		}
	}

    public static class RoomInfoMessage extends GroupImMessage {

        /**
         * The sub-channel key here is "subSid", while RoomInviteMessage reads "ssid".
         */
        protected static final String KEY_ROOM_SSID 	= "subSid";
        protected static final String KEY_ROOM_OWNER 	= "owner";
		protected static final String KEY_ROOM_NAME 	= "roomName";

        public long sid;
        public long subSid;
        public long owner;
		public String roomName;

        /**
         * Needs the top-level "msg" plus sid, owner, subSid and roomName inside "data". Any
         * missing value throws and gives null with type 0. Numeric strings such as "123" are still
         * accepted by getLong.
         */
        public static RoomInfoMessage createNew(ImMessage message) {
            RoomInfoMessage msg = null;
            if(message != null && message.getMsgText() != null) {
                try {
                    msg = new RoomInfoMessage();
                    msg.clone(message);
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    msg.setContent(jsonObject.getString("msg"));
                    jsonObject = jsonObject.getJSONObject("data");
					msg.sid = jsonObject.getLong("sid");
					msg.owner = jsonObject.getLong(KEY_ROOM_OWNER);
					msg.subSid = jsonObject.getLong(KEY_ROOM_SSID);
					msg.roomName = jsonObject.getString(KEY_ROOM_NAME);
                } catch (Exception e) {
                    msg = null;
                    message.setMsgType(0);
                }
            }
            return msg;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return isSendByMe() ? ChatMsgSpecialViews.VLChatMsgSpecialSendListViewType.class : ChatMsgSpecialViews.VLChatMsgSpecialReceiveListViewType.class;
        }
    }

    public static class TrueWordAnswerMessage extends GroupImMessage{

        public static final String KEY_MSG_ID = "msgId";
        public static final String KEY_ANSWER_ID = "answerId";
        public static final String KEY_QUESTION_ID = "questionId";

        /**
         * Id of the question's message, read from "msgId". createSendText writes it from
         * question.getMsgId().
         */
        public long questionMsgId;
        public int answerId;
        public long questionId;

        /**
         * The reverse of createSendText: it reads back the three ids written into "data".
         */
        public static TrueWordAnswerMessage createNew(ImMessage message) {
            TrueWordAnswerMessage msg = null;
            if(message != null && message.getMsgText() != null) {
                msg = new TrueWordAnswerMessage();
                try {
                    msg.clone(message);
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    JSONObject data = jsonObject.getJSONObject("data");
                    msg.questionMsgId = data.getLong(KEY_MSG_ID);
                    msg.answerId = data.getInt(KEY_ANSWER_ID);
                    msg.questionId = data.getLong(KEY_QUESTION_ID);
                } catch (Exception e) {
                    msg = null;
                    message.setMsgType(0);
                }
            }
            return msg;
        }

        /**
         * Builds the outgoing JSON for the current user's answer to the question: type 14, the
         * answer text as "msg", the fake type, and "data" holding answerId, questionId and the
         * question's message id. Example: answer 3 to question 7 in message 1234 gives data
         * {answerId:3, questionId:7, msgId:1234}. Returns "" when isSelfSelected is false, when
         * there is no answer, or when a put throws.
         */
        public static String createSendText(TrueWordMessage question) {
            String result = "";
            if(question.isSelfSelected()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    TrueWordMessage.Answer answer = question.getMyAnswer();
                    if(answer == null) {
                        LogFacade.error("TrueWordAnswerMessage", "createSendText error ,answer is null");
                        return "";
                    }
                    jsonObject.put("msg", answer.content);
                    jsonObject.put("fake", question.getFakeType());
                    jsonObject.put("type", 14);
                    JSONObject data = new JSONObject();
                    data.put(KEY_ANSWER_ID, answer.id);
                    data.put(KEY_QUESTION_ID, question.questionId);
                    data.put(KEY_MSG_ID, question.getMsgId());
                    jsonObject.put("data", data);
                    result = jsonObject.toString();
                } catch (Exception e) {
                    LogFacade.error("TrueWordAnswerMessage", "createSendText error ,%s", e.getMessage());
                }
            }
            return result;
        }
    }

    public static class RoomInviteMessage extends GroupImMessage {
        private static final String KEY_ROOM_SSID = "ssid";
        public long owner;
        public long sid;
        public long subSid;
        /**
         * 是否自己邀请了自己进房间
         */
        public boolean isOwSelf;
        /**
         * Matches a tag such as "<img>invite:12:34:56</img>". Each of the three colon-separated
         * fields is a run of digits, which may be empty.
         */
        public static final String INVITE_PATTERN = "(\\<img\\>invite:\\d*:\\d*:\\d*\\<\\/img\\>)";

        public static ImMessage createNew(ImMessage message) {
            RoomInviteMessage msg = null;
            // Reads the invite from JSON: "msg" as content, and uid, sid and ssid from "data".
            // isOwSelf compares the owner with the current user's uid.
            if (message != null && message.getMsgText() != null) {
                try {
                    msg = new RoomInviteMessage();
                    msg.clone(message);
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    msg.setContent(jsonObject.getString("msg"));
                    JSONObject data = jsonObject.getJSONObject("data");
                    msg.owner = data.getLong("uid");
                    msg.sid = data.getLong("sid");
                    msg.subSid = data.getLong(KEY_ROOM_SSID);
                    msg.isOwSelf = msg.owner == NativeMapModel.myUid();
                } catch (Exception e) {
                    msg = null;
                    message.setMsgType(0);
                }
            }
            return msg;
        }

        /**
         * Parses the sid, sub sid and owner out of an invite tag in the message content.
         */
        public static ImMessage formatMsg(ImMessage message) {
            // Works on the message's content, not its raw text. The copy is returned only when an
            // invite tag is found and parsed; otherwise the source comes back unchanged.
            RoomInviteMessage msg = new RoomInviteMessage();
            msg.clone(message);
            String content = message.getContent();
            Pattern pattern = Pattern.compile(INVITE_PATTERN);
            Matcher matcher = pattern.matcher(content);
            String inviteRel = null;

            if(matcher.find()) {
                // Only the first invite tag in the content is used.
                inviteRel = matcher.group();
            }

            if(inviteRel != null) {
                long[] inviteNumers = new long[3];
                Pattern numPattern = Pattern.compile(INVITE_NUM_PATTERN);
                matcher = numPattern.matcher(inviteRel);
                int i = 0;
                // Collects at most three numbers in tag order. Example: ":12:34:56</img>" yields
                // 12, 34 and 56, which become sid, subSid and owner. A run too long for a long
                // throws, and the source is returned as is.
                while(i < inviteNumers.length && matcher.find()) {
                    try {
                        // Drops the leading colon that the number pattern includes.
                        inviteNumers[i] = Long.valueOf(matcher.group().substring(1));
                    } catch (NumberFormatException e) {
                        return message;
                    }
                    ++i;
                }
                if(inviteNumers.length == 3) {
                    msg.sid = inviteNumers[0];
                    msg.subSid = inviteNumers[1];
                    msg.owner = inviteNumers[2];
                    if(! msg.isSendByMe()) {
                        msg.isOwSelf = msg.owner == msg.getUid();
                    } else {
                        msg.isOwSelf = msg.owner == NativeMapModel.myUid();
                    }
                    return msg;
                }
            }
            return message;
        }

        /**
         * Starts at a colon and needs at least one character that is not '<', ',' or ':'. On
         * ":12<" the greedy digit run backs off by one, so the final class takes the '2' and the
         * match is ":12".
         */
        private static final String INVITE_NUM_PATTERN = "(:\\d*[^\\<,:])";
        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return isSendByMe() ? VLRoomInvitMsgSendListViewType.class : VLRoomInvitMsgReceiveListViewType.class;
        }

        @Override
        public String getContent(Context ctx) {
            if (isSendByMe()) {
                return ctx.getString(R.string.ww_room_invite_sender_show);
            } else {
                return ctx.getString(R.string.ww_room_invite_receiver);
            }
        }
    }

    public static class WereWolfHelperMessage extends GroupImMessage {
        public String title = "";
        public String date = "";
        public int type;
        public String content = "";
        public String linkTitle = "";
        public String linkUrl = "";
        public LinkedHashMap<String, String> mItemContent;

        public static ImMessage createNew(ImMessage message) {
            ImMessage msg = null;
            if (message != null && message.getMsgText() != null) {
                try {
                    msg = new WereWolfHelperMessage();
                    msg.clone(message);
                    WereWolfHelperMessage werewolfhelpmsg = (WereWolfHelperMessage) msg;
                    // Keeps the wire type, because several uid-10 types share this class and only
                    // 300, 822, 823 and 824 read the link fields.
                    werewolfhelpmsg.type = message.getMsgType();
                    // The date shown is derived from the send time, not from the payload.
                    werewolfhelpmsg.date = TimeUtil.getYMDTimeTip(message.getSendTime());
                    JSONObject json = new JSONObject(message.getMsgText());
                    werewolfhelpmsg.title = json.optString("title");
                    werewolfhelpmsg.content = json.optString("content");
                    if (werewolfhelpmsg.type == 300
                            || werewolfhelpmsg.type == 822
                            || werewolfhelpmsg.type == 823
                            || werewolfhelpmsg.type == 824) {
                        werewolfhelpmsg.linkTitle = json.optString("linkTitle");
                        werewolfhelpmsg.linkUrl = json.optString("linkUrl");
                    }
                    // "descList" is optional; without it, mItemContent stays null. Each entry adds
                    // a title-to-content row in list order. A repeated title overwrites the
                    // earlier value but keeps its first position, as LinkedHashMap does on
                    // re-insert.
                    JSONArray datas = json.optJSONArray("descList");
                    if (datas != null) {
                        werewolfhelpmsg.mItemContent = new LinkedHashMap<String, String>();
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject data = datas.getJSONObject(i);
                            werewolfhelpmsg.mItemContent.put(data.optString("title"), data.optString("content"));
                        }
                    }
                } catch (Exception e) {
                    msg = null;
                    message.setMsgType(0);
                }
            }
            return msg;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return VLWereWolfHelperType.class;
        }
    }

    public static class WereWolfInviteMessage extends GroupImMessage {
        public int fromType;
        public int gameRegion;
        public long gameRoomId;
        public String gameTip;
        public double latitude;
        public double longitude;
        public boolean isFromTribe = false;

        public static ImMessage createNew(ImMessage message) {
            WereWolfInviteMessage msg = null;
            if (message != null && message.getMsgText() != null) {
                try {
                    msg = new WereWolfInviteMessage();
                    msg.clone(message);
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    // Every field is optional. A missing gameRoomId gives 0, which is widened to
                    // long. Missing latitude or longitude becomes NaN through optDouble.
                    msg.gameRoomId = jsonObject.optInt("gameRoomId");
                    msg.gameTip = jsonObject.optString("gameTip");
                    msg.gameRegion = jsonObject.optInt("gameRegion");
                    msg.latitude = jsonObject.optDouble("latitude");
                    msg.longitude = jsonObject.optDouble("longitude");
                    msg.fromType = jsonObject.optInt("fromType", 0);
                    // The content comes from a template filled with gameTip, which is "" when that
                    // key is missing.
                    msg.setContent(VLApplication.getApplication().getString(R.string.ww_werewolf_invite_join_game, msg.gameTip));
                } catch (Exception e) {
                    msg = null;
                    message.setMsgType(0);
                }
            }
            return msg;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return isSendByMe() ? ChatMsgSpecialViews.VLChatMsgSpecialSendListViewType.class : ChatMsgSpecialViews.VLChatMsgSpecialReceiveListViewType.class;
        }
    }

    public static class WerewolfClickLikeMessage extends GroupImMessage {

        private static final String TAG = "WerewolfClickLikeMessag";

        public String mReplayUrl = "";

        public static WerewolfClickLikeMessage createNew(ImMessage message) {
            WerewolfClickLikeMessage msg = null;
            if (message != null && message.getMsgText() != null) {
                try {
                    msg = new WerewolfClickLikeMessage();
                    msg.clone(message);
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    // "replay_url" is the only required key. Without it, null is returned and the
                    // source is retyped to 0.
                    msg.mReplayUrl = jsonObject.getString("replay_url");
                    msg.setContent(MakeFriendsApplication.getApplication().getString(R.string.ww_werewolf_like_im_title));

                } catch (Exception e) {
                    LogFacade.exception(TAG, "[createNew]", e);
                    msg = null;
                    message.setMsgType(0);
                }
            } else {
                LogFacade.warn(TAG, "[createNew], null source message");
            }
            return msg;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return isSendByMe() ? ChatMsgSpecialViews.VLChatMsgSpecialSendListViewType.class : ChatMsgSpecialViews.VLChatMsgSpecialReceiveListViewType.class;
        }

        @Override
        public boolean shouldPush() {
            return CommonUtils.isBackgroundRunning() && super.shouldPush();
        }

    }

    /**
     * 消息内容只有一行字时，使用
     */
    public static class OnlyTextMessage extends GroupImMessage {

        private static final String TAG = "OnlyTextMessage";
        public static final String FRIEND_HAPPY_COIN = "FriendGiveHappyCoin";

        /**
         * 界面显示的文字消息
         */
        private String title;
        private String subTitle;

        public String jumpKey;

        /**
         * Both getters return "" when the field was never set, for example before createNew has
         * run.
         */
        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getSubTitle() {
            return subTitle == null ? "" : subTitle;
        }

        public static OnlyTextMessage createNew(ImMessage message) {
            OnlyTextMessage msg = null;
            if (message != null && message.getMsgText() != null) {
                try {
                    msg = new OnlyTextMessage();
                    msg.clone(message);
                    // "title" and "subTitle" are optional, but the nested "data" object is not. If
                    // it is missing, optJSONObject gives null, the jumpKey read throws inside the
                    // try, and the whole message is rejected with type 0.
                    JSONObject jsonObject = new JSONObject(message.getMsgText());
                    msg.title = jsonObject.optString("title");
                    msg.subTitle = jsonObject.optString("subTitle");
                    JSONObject data = jsonObject.optJSONObject("data");
                    msg.jumpKey = data.optString("jumpKey");
                } catch (Exception e) {
                    LogFacade.exception(TAG, "[createNew]", e);
                    msg = null;
                    message.setMsgType(0);
                }
            } else {
                LogFacade.warn(TAG, "[createNew], null source message");
            }
            return msg;
        }

        @Override
        public Class<? extends VLListView.VLListViewType> getListViewType() {
            return isSendByMe() ? ChatMsgSpecialViews.VLChatMsgSpecialSendListViewType.class : ChatMsgSpecialViews.VLChatMsgSpecialReceiveListViewType.class;
        }
    }
}
