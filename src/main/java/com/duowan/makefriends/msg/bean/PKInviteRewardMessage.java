/*
 * Holds a PK invite reward chat message decoded from the JSON text of a plain ImMessage, and
 * directs the chat list to render it with VLPKInviteRewardType.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.VLPKInviteRewardType;
import com.duowan.makefriends.vl.VLListView;
import com.yy.mobile.util.log.LogUtil;

import org.json.JSONObject;

public class PKInviteRewardMessage extends GroupImMessage {

    public String pkCode;
    public int rewardCount;
    public long beInvitedUid;
    public long inviteUid;
    public String title;
    public String contentText;
    public String detailContent;
    public String detailImageUrl;
    public String deviceCode;
    public String registerInviteUrl;

    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return VLPKInviteRewardType.class;
    }

    /**
     * Returns null only when the message or its text is null. The base fields are copied first,
     * then each JSON key fills a field, with missing keys giving empty strings or zero. If the
     * text is not valid JSON, the error is logged and the copied message is still returned with
     * these fields unset. The title also becomes the message content.
     */
    public static PKInviteRewardMessage createNew(ImMessage message){
        if (message != null && message.getMsgText() != null) {
            PKInviteRewardMessage msg = new PKInviteRewardMessage();
            msg.clone(message);
            try {
                JSONObject jsonObject = new JSONObject(message.getMsgText());
                msg.pkCode = jsonObject.optString("PKCode");
                msg.rewardCount = jsonObject.optInt("reawardCount");
                msg.beInvitedUid = jsonObject.optLong("beInvitedUid");
                msg.inviteUid = jsonObject.optLong("inviteUid");
                msg.title = jsonObject.optString("title");
                msg.contentText = jsonObject.optString("content");
                msg.detailContent = jsonObject.optString("detailContent");
                msg.detailImageUrl = jsonObject.optString("detailImageUrl");
                msg.deviceCode = jsonObject.optString("deviceCode");
                msg.setContent(msg.title);
                msg.registerInviteUrl = jsonObject.optString("registerInviteUrl");
            }catch (Exception e){
                LogUtil.error("PKInviteRewardMessage","parse error "+e);
            }
            return msg;
        }
        return null;
    }
}
