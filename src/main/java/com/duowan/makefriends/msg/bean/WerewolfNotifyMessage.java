/*
 * Turns notification-style IM messages into a typed payload and dispatches it to observers.
 * createNew keeps the message type and parses a NotifyBean according to that type: type 308 from
 * the nested "notify_msg" JSON, type 850 from the whole text, and type 821 with no payload.
 * doNotify then switches on the same type, casts notifyBean to the class createNew chose, and
 * calls the matching NotificationCenter observer. The nested bean classes build the outgoing JSON
 * text for each type.
 */
package com.duowan.makefriends.msg.bean;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.INotifyMessageCallback;
import com.duowan.makefriends.repository.JsonHelper;
import com.google.gson.annotations.SerializedName;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class WerewolfNotifyMessage extends GroupImMessage {
    private static final String TAG = "WerewolfNotifyMsg";
    public static final String KEY_NOTIFY_TYPE = "notify_type";
    public static final String KEY_NOTIFY_MSG = "notify_msg";

    public static final int NOTIFY_WEREWOLF_FRIEND_ENTER = 0;

    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyType {
    }

    private @NotifyType
    int notifyType;

    /**
     * Its runtime class depends on the message type: WerewolfFriendEnterNotifyBean for 308,
     * IMPKSystemMsgBean for 850, and null for 821 or any other type.
     */
    private NotifyBean notifyBean;

    @Nullable
    public static WerewolfNotifyMessage createNew(ImMessage imMsg) {
        WerewolfNotifyMessage message = null;
        // Empty text is rejected as well as null. Only the message type is copied from imMsg, and
        // the input is not modified when parsing fails.
        if (imMsg != null && !TextUtils.isEmpty(imMsg.getMsgText())) {
            try {
                message = new WerewolfNotifyMessage();
                // The type is set before parsing so that doNotify can later switch on it.
                message.setMsgType(imMsg.getMsgType());
                JSONObject output = new JSONObject(imMsg.getMsgText());
                switch (imMsg.getMsgType()) {
                    case 308:
                        // Only type 308 requires "notify_type". If it is missing, the exception is
                        // logged and null is returned.
                        message.notifyType = output.getInt(KEY_NOTIFY_TYPE);
                        message.notifyBean = JsonHelper.fromJson(output.optString(KEY_NOTIFY_MSG), WerewolfFriendEnterNotifyBean.class);
                        break;
                    case 821:
                        break;
                    case 850:
                        message.notifyBean = JsonHelper.fromJson(imMsg.getMsgText(), IMPKSystemMsgBean.class);
                        break;
                    // Unknown types are logged but still return a message with no bean, and
                    // doNotify has no case for them.
                    default:
                        LogFacade.error(TAG, "[createNew] wrong type: %d", imMsg.getMsgType());
                        break;
                }
            } catch (Exception e) {
                LogFacade.exception(TAG, "[createNew]", e);
                message = null;
            }
        } else {
            LogFacade.error(TAG, "[createNew] empty msg");
        }
        return message;
    }

    public void doNotify() {
        try {
            // doNotify depends on createNew having stored the bean class that matches the type. A
            // mismatched cast or a null bean throws, and the exception is caught and logged below.
            switch (getMsgType()) {
                case 308:
                    NotificationCenter.INSTANCE
                            .getObserver(INotifyMessageCallback.IWerewolfFriendEnterMessageCallback.class)
                            .onWerewolfFriendEnterMsg((WerewolfFriendEnterNotifyBean) notifyBean);
                    break;
                case 821:
                    NotificationCenter.INSTANCE.getObserver(INotifyMessageCallback.IIMLeaveMessageCallback.class)
                            .onIMLeaveMessage(this);
                    break;
                case 850:
                    IMPKSystemMsgBean imBean = (IMPKSystemMsgBean) notifyBean;
                    NotificationCenter.INSTANCE.getObserver(INotifyMessageCallback.IPKGameSystemMsgCallback.class)
                            .onPKGameSystemMsg(imBean.sendUid, imBean.content);
                    break;
            }
        } catch (Exception e) {
            LogFacade.exception(TAG, "doNotify error", e);
        }
    }

    public static abstract class NotifyBean {
        public int type;
    }

    public static class WerewolfFriendEnterNotifyBean extends NotifyBean {
        @SerializedName("enter_tip")
        public String enterTip;

        public static String createMsg(String enterTip) {
            String msg = "";
            WerewolfFriendEnterNotifyBean bean = new WerewolfFriendEnterNotifyBean();
            bean.enterTip = enterTip;

            try {
                JSONObject output = new JSONObject();
                output.put(KEY_NOTIFY_TYPE, WerewolfNotifyMessage.NOTIFY_WEREWOLF_FRIEND_ENTER);
                output.put(KEY_NOTIFY_MSG, new JSONObject(JsonHelper.toJson(bean)));
                output.put("type", 308);
                msg = output.toString();
            } catch (Exception e) {
                LogFacade.exception(TAG, "[createMsg]", e);
            }
            return msg;
        }
    }

    public static class IMLeaveNotifyBean extends NotifyBean {
        /**
         * The text is just {"type":821}, which is all that createNew and doNotify need for this
         * type.
         */
        public static String createMsg() {
            String msg = "";
            try {
                JSONObject output = new JSONObject();
                output.put("type", 821);
                msg = output.toString();
            } catch (Exception e) {
                LogFacade.exception(TAG, "[createMsg]", e);
            }
            return msg;
        }
    }

    public static class IMPKSystemMsgBean  extends NotifyBean {
        public long sendUid;
        public String content;

        /**
         * Unlike the other builders, this serializes the bean itself, with type set to 850 on the
         * bean, because createNew parses the whole text into IMPKSystemMsgBean for this type.
         */
        public static String createNew(long sendUid, String content) {
            IMPKSystemMsgBean bean = new IMPKSystemMsgBean();
            bean.sendUid = sendUid;
            bean.content = content;
            bean.type = 850;
            return JsonHelper.toJson(bean);
        }
    }
}
