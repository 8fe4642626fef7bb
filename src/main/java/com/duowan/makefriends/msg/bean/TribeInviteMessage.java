/*
 * Parses a group-invite chat message. createNew reads gid, groupName, groupLogo and teamId from
 * the JSON text, and a positive teamId turns the message into a race invite, which decides the
 * display string. The list row type depends on whether the message was sent by me.
 */
package com.duowan.makefriends.msg.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.adapter.ChatMsgSpecialViews;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;

import org.json.JSONObject;

public class TribeInviteMessage extends GroupImMessage {
    public long gid;
    public String groupName;
    public String groupLogo;
    public long teamId;

    /**
     * optLong yields 0 when "teamId" is absent, so only an explicit positive teamId counts as a
     * race invite.
     */
    public boolean inviteToRace() {
        return teamId > 0;
    }

    public static ImMessage createNew(ImMessage inputMsg) {
        if (inputMsg == null || inputMsg.getMsgText() == null) {
            return null;
        }

        TribeInviteMessage tribeInviteMessage = new TribeInviteMessage();
        try {
            tribeInviteMessage.clone(inputMsg);

            JSONObject output = new JSONObject(inputMsg.getMsgText());
            tribeInviteMessage.gid = output.optLong("gid");
            tribeInviteMessage.groupName = output.optString("groupName");
            tribeInviteMessage.groupLogo = output.optString("groupLogo");
            tribeInviteMessage.teamId = output.optLong("teamId");

            // Race invites use a fixed string. Other invites format groupName into the invite
            // template, and groupName is empty when "groupName" is missing because optString
            // returns "".
            tribeInviteMessage.setContent(tribeInviteMessage.inviteToRace() ? VLApplication.getApplication().getString(R.string.ww_group_invite_to_race_display_msg) :
                    String.format(VLApplication.getApplication().getString(R.string.ww_group_invite_im_display_msg), tribeInviteMessage.groupName));
        } catch (Exception e) {
            // The opt* getters do not throw on missing keys, so a failure here comes from text
            // that is not a JSON object or from building the display text. The input type is then
            // set to 0.
            inputMsg.setMsgType(0);
            return null;
        }
        return tribeInviteMessage;
    }


    @Override
    public Class<? extends VLListView.VLListViewType> getListViewType() {
        return isSendByMe() ? ChatMsgSpecialViews.VLChatMsgSpecialSendListViewType.class : ChatMsgSpecialViews.VLChatMsgSpecialReceiveListViewType.class;
    }
}
