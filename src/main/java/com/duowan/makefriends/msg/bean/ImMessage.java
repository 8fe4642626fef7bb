/*
 * Persisted one-to-one IM message: an ORMLite table row and the base type that typed messages copy
 * from. newImMessage builds a message from server data and derives msgType, content and flags from
 * the JSON text. Messages from ASSIST_UID follow their own rules. Each subclass's createNew calls
 * clone to copy the stored fields, then parses msgText for its own data. getContent,
 * getSessionContent and getPushTitle add display fallbacks, and getListViewType picks the list row
 * from type and direction.
 */
package com.duowan.makefriends.msg.bean;

import android.content.Context;
import android.util.Log;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.adapter.VLChatMsgInfoCardType;
import com.duowan.makefriends.msg.adapter.VLChatMsgReceiveListViewType;
import com.duowan.makefriends.msg.adapter.VLChatMsgSendListViewType;
import com.duowan.makefriends.msg.richtext.ImageResolver;
import com.duowan.makefriends.vl.VLListView;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

@DatabaseTable
public class ImMessage extends Message implements INoProGuard{

    //记忆助手的后台id
    public static final long ASSIST_UID = 10;

    /**
     * Generated by the database on insert; clone copies it, so a typed copy refers to the same
     * row.
     */
    @DatabaseField(generatedId = true)
    private long id;

    @DatabaseField(index = true)
    private long msgId;
    @DatabaseField(index = true)
    private long uid;    // 对方的uid
    @DatabaseField
    private String msgText;

    /**
     * Text shown in lists and previews, separate from the raw msgText; getContent maps null to "".
     */
    @DatabaseField
    private String content = "";

    @DatabaseField(index = true)
    private int fakeType = FakeType.BOTH_REAL;

    @DatabaseField
    private int msgType = MsgType.NORMAL;

    @DatabaseField
    private int textType;

    @DatabaseField(index = true)
    private long sendTime;  // 消息发送从服务器获得的时间

    @DatabaseField
    private int status;         // 消息状态， 成功与否

    @DatabaseField
    private boolean isRead;     // 消息已读状态

    @DatabaseField(index = true)
    private boolean isSendByMe;  // 是否是我发送的

    @DatabaseField
    private String extra;       // 额外预留字段

    /**
     * showTime, pushTitle and saveToSession carry no DatabaseField, so they are not stored and
     * return to their defaults when a row is loaded.
     */
    private boolean showTime; // 是否显示时间

    @DatabaseField(defaultValue = "0")
    private int fromType = FromType.FROM_TYPE_NORMAL;

    private String pushTitle;

    private boolean saveToSession = true;    // 是否保存到会话表

    protected ImMessage() {

    }

    /**
     * Content starts as the raw text, so a message that fails to parse still shows something. For
     * ASSIST_UID the type picks which JSON key supplies content. For other senders, "msg" supplies
     * content and "fake" and "msgFromType" fill the flags.
     */
    public static ImMessage newImMessage(long msgId,long fromUid,long sendTime,String msgText){
        ImMessage msg = new ImMessage();
        msg.msgId=msgId;
        msg.uid=fromUid;
        msg.sendTime=sendTime;
        msg.msgText=msgText;
        msg.content=msgText;

        if (fromUid == ASSIST_UID){
            try {
                JSONObject jsonObject = new JSONObject(msgText);
                // getInt throws on a missing or non-numeric type before content changes, so the
                // catch leaves the raw text with msgType UNKNOWN.
                msg.msgType=jsonObject.getInt(KEY_TYPE);
                if (msg.msgType == MsgType.PUSH_TXT || msg.msgType == MsgType.IM_ASSIST_INTIMACY_DOWN) {
                    msg.content = jsonObject.optString(KEY_CONTENT);
                    // For these two types msgText is replaced by the extracted content, so the
                    // stored text is no longer JSON.
                    msg.msgText = msg.content;
                    Log.d("duqing", "MsgType.IM_ASSIST_INTIMACY_DOWN" + msg.content);
                } else if (msg.msgType == MsgType.PUSH_HELPER_GAME_RESULT
                        || msg.msgType == MsgType.IM_RECOMMANDNOTIFY_FROM_SQURE
                        || msg.msgType == MsgType.SQUARE_PUSH_HEAD_AUDIT_SUCCESS
                        || msg.msgType == MsgType.SQUARE_PUSH_HEAD_AUDIT_FAIL
                        || msg.msgType == MsgType.PUSH_HELPER_REPORT
                        || msg.msgType == MsgType.PUSH_HELPER_REPORT_RESULT
                        || msg.msgType == MsgType.PUSH_HELPER_PRIVILEGE
                        || msg.msgType == MsgType.PUSH_SPY_RESULT) {
                    // These push types show their title, while msgText stays JSON so a typed class
                    // can parse it later.
                    msg.setContent(jsonObject.optString(KEY_TITLE));
                } else if (msg.msgType == MsgType.MY_COIN_LIST_NOTIFY) {
                    msg.content = jsonObject.optString(KEY_CONTENT);
                }

            } catch (Exception e) {
                msg.msgType=MsgType.UNKNOWN;
            }
        } else {
            try {
                JSONObject jsonObject = new JSONObject(msgText);
                // A missing "type" throws here and the catch marks the message NORMAL. Plain
                // non-JSON chat text takes the same path and keeps its raw text as content.
                msg.msgType=jsonObject.getInt(KEY_TYPE);
                msg.fakeType = jsonObject.optInt(KEY_FAKE);
                // optString returns "" when "msg" is absent, so a JSON message without it shows
                // empty content. Missing "fake" and "msgFromType" fall back to 0.
                msg.content = jsonObject.optString(KEY_MSG);
                msg.fromType = jsonObject.optInt(KEY_MSG_FROM_TYPE, 0);
            }catch (Exception e) {
                msg.msgType = MsgType.NORMAL;
            }
        }
        return msg;
    }

    @Override
    public boolean isPeerFake() {
        return fakeType == FakeType.PEER_ANONYMOUS;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public String getContent() {
        // Null-safe reader: callers always get a string.
        return content == null ? "" : content;
    }

    public CharSequence getContent(Context context) {
        // Content matching ImageResolver.PATTERN anywhere, even mixed with text, is summarised as
        // the image placeholder string.
        if (ImageResolver.PATTERN.matcher(getContent()).find()) {
            return context.getString(R.string.ww_str_msg_image);
        } else {
            return getContent();
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public boolean isSendByMe() {
        return isSendByMe;
    }

    public void setIsSendByMe(boolean isSendByMe) {
        this.isSendByMe = isSendByMe;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFakeType() {
        return fakeType;
    }

    public void setFakeType(int fakeType) {
        this.fakeType = fakeType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Copies the stored fields except textType and fromType. It does not copy showTime, pushTitle,
     * saveToSession or the inherited nick, which keep the new instance's defaults.
     */
    public void clone(ImMessage target) {
        this.id = target.id;
        this.uid = target.uid;
        this.msgText = target.msgText;
        this.msgType = target.msgType;
        this.msgId = target.msgId;
        this.sendTime = target.sendTime;
        this.status = target.status;
        this.isRead = target.isRead;
        this.extra = target.extra;
        this.fakeType = target.fakeType;
        this.content = target.content;
        this.isSendByMe = target.isSendByMe;
    }

    public boolean isShowTime() {
        return showTime;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public String getPushTitle(Context context) {
        // When FP.empty reports pushTitle empty, falls back to the display content, with the image
        // placeholder already applied.
        return FP.empty(pushTitle) ? getContent(context).toString() : pushTitle;
    }

    public boolean headSuccess() {
        return msgType == MsgType.SQUARE_PUSH_HEAD_AUDIT_SUCCESS;
    }

    public String getOnlyPushTitle(){
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushAlert() {
        // Goes through getSessionContent, so a subclass that overrides it also changes the alert;
        // a null result becomes "".
        CharSequence alert = getSessionContent(MakeFriendsApplication.getApplication());
        return alert == null ? "" : alert.toString();
    }

    @Override
    public int getChatType() {
        return uid == ASSIST_UID ? ChatType.CHAT_XUNHUAN_ASSIST : ChatType.CHAT_USER;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public boolean isNeedName() {
        //只有来自会话的消息才需要加上名字
        return uid != ASSIST_UID;
    }

    @Override
    public boolean shouldPush() {
        // Square greetings never push, whatever the uid check returns.
        return CommonUtils.needHandlerImPushMsg(this.uid) && getMsgType() != MsgType.IM_GREET_FROM_SQURE;
    }

    @Override
    public boolean isForbidden(boolean isS) {
        return false;
    }

    public CharSequence getSessionContent(Context context) {
        return getContent(context);
    }

    public String getSendText() {
        return msgText;
    }

    /**
     * Info cards use one row type in both directions; all other types pick the send or receive
     * row. Subclasses override this for their own rows.
     */
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        if (getMsgType() == MsgType.IM_INFO_CARD) {
            return VLChatMsgInfoCardType.class;
        } else {
            return isSendByMe ? VLChatMsgSendListViewType.class : VLChatMsgReceiveListViewType.class;
        }
    }

    public boolean isGroup() {
        return false;
    }

    public boolean isSaveToSession() {
        return saveToSession;
    }

    public void setSaveToSession(boolean saveToSession) {
        this.saveToSession = saveToSession;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void addFromTypeToMsgText(int fromType) {
        msgText = addFromTypeToMsgText(msgText, fromType);
    }

    /**
     * newImMessage reads this key back into fromType. For example, {"type":0} with fromType 1
     * becomes JSON that also holds "msgFromType":1; non-JSON text is returned unchanged.
     */
    public static String addFromTypeToMsgText(String msgText, int fromType) {
        try {
            JSONObject jsonObject = new JSONObject(msgText);
            jsonObject.put(KEY_MSG_FROM_TYPE, fromType);
            msgText = jsonObject.toString();
        } catch (Exception e) {
            // 非 JSON 时保留原文本
        }
        return msgText;
    }
}
