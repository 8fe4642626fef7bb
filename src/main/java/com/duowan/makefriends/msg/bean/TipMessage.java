/*
 * Represents system tip notices in chat. The factories set the private tipType, either from the
 * message type or from the JSON field "data.secongType". getContent then maps tipType to a
 * localized string, and for friend-added tips it prefers the message's own content. isForbidden
 * lets a ban hide anonymous-peer fake tips, and every tip renders as VLChatMsgSysNoticeType.
 */
package com.duowan.makefriends.msg.bean;

import android.content.Context;
import android.text.Html;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLChatMsgSysNoticeType;
import com.duowan.makefriends.vl.VLListView;

import org.json.JSONObject;

public class TipMessage extends GroupImMessage {
    public static final String TAG = "TipMessage";


    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_FAKE    = 1;
    public static final int TYPE_FRIEND_ADDED = 2;
    public static final int TYPE_BOTTLE = 3;
    public static final int TYPE_REPORT = 4;
    public static final int TYPE_GIFT_RECHARGE_TIP = 5;
    public static final int TYPE_PROP_RECHARGE_TIP = 6;

    /**
     * Holds one of the TYPE_* constants. Values parsed from JSON are not range-checked, so any
     * value other than 1 to 6 ends in the unknown-type text in getContent.
     */
    private int tipType;


    /***
     * 未知类型的tip
     */
    public static ImMessage createUnKnow(ImMessage inputMsg) {
        // This factory has no null check of its own, unlike createNew, so callers must pass a
        // non-null message.
        TipMessage message = new TipMessage();
        message.clone(inputMsg);
        message.tipType = TYPE_UNKNOWN;
        return message;
    }

    public static TipMessage createNew(ImMessage inputMsg) {
        if (inputMsg == null || inputMsg.getMsgText() == null) {
            return null;
        }
        TipMessage tipMessage = new TipMessage();
        tipMessage.clone(inputMsg);

        // Message types 10 and 51 skip JSON parsing entirely and become FRIEND_ADDED, so their
        // text does not need to be JSON.
        if (tipMessage.getMsgType() == 10 || tipMessage.getMsgType() == 51) {
            tipMessage.tipType = TYPE_FRIEND_ADDED;
            return tipMessage;
        }

        try {
            JSONObject output = new JSONObject(inputMsg.getMsgText());
            JSONObject data = output.getJSONObject("data");

            // A missing "data" object, a missing "secongType" key or a non-integer value throws.
            // The catch then sets the input type to 0 and returns null.
            tipMessage.tipType = data.getInt("secongType");

        } catch (Exception e) {
            inputMsg.setMsgType(0);
            return null;
        }
        return tipMessage;
    }


    @Override
    public CharSequence getContent(Context context) {
        CharSequence content = null;
        switch (tipType) {
            case TYPE_FAKE:
                if (getFakeType() == Message.FakeType.PEER_ANONYMOUS) {
                    content = context.getString(R.string.ww_tip_anonymous_chat_peer);
                } else if (getFakeType() == Message.FakeType.SELF_ANONYMOUS) {
                    content = context.getString(R.string.ww_tip_anonymous_chat_self);
                }
                break;
            case TYPE_FRIEND_ADDED:
                if (isSendByMe()) {
                    content = FP.empty(getContent()) ? context.getString(R.string.ww_msg_tip_self_agree_friend) : getContent();
                } else {
                    content = FP.empty(getContent()) ? context.getString(R.string.ww_msg_tip_peer_agree_friend) : getContent();
                }
                break;
            case TYPE_BOTTLE:
                content = context.getString(R.string.ww_tip_receive_bottle);
                break;

            case TYPE_REPORT:
                content = context.getString(R.string.ww_tip_msg_rule);
                break;

            case TYPE_GIFT_RECHARGE_TIP:
                content = Html.fromHtml(context.getString(R.string.ww_tip_gift_recharge_msg));
                break;

            case TYPE_PROP_RECHARGE_TIP:
                content = Html.fromHtml(context.getString(R.string.ww_tip_prop_recharge_msg));
                break;
            // TYPE_UNKNOWN has no body of its own and falls through to default, so both give the
            // unknown-type text.
            case TYPE_UNKNOWN:

            default:
                content = context.getString(R.string.ww_msg_unknow_type);
                break;
        }

        // content is still null when a TYPE_FAKE tip has a fake type other than the two anonymous
        // ones. In that case callers get an empty string instead of null.
        return content == null ? "" : content;
    }

    @Override
    public boolean isForbidden(boolean ban) {
        // Returns true only when all three conditions hold; for example, ban=true on a TYPE_BOTTLE
        // tip gives false.
        if (ban && getFakeType() == Message.FakeType.PEER_ANONYMOUS && tipType == TYPE_FAKE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLChatMsgSysNoticeType.class;
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    /**
     * Builds a bottle tip locally, with no source message. The message id is derived as sendTime/2
     * using integer division, so a sendTime of 1000 gives id 500.
     */
    public static TipMessage createBottleTip(long sendTime){
        TipMessage tipMessage = new TipMessage();
        tipMessage.setMsgId(sendTime/2);
        tipMessage.setSendTime(sendTime);
        tipMessage.tipType = TYPE_BOTTLE;
        return tipMessage;
    }

}
