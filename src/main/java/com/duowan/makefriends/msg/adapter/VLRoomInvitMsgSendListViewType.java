/*
 * Renders the current user's own room invitation as an outgoing row, built through the send base
 * type's getContentView and updateContentView hooks. A tap reports one statistics event and enters
 * the invited room. The text is formatted from the owner's nickname when PersonModel has that
 * person's base info.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;

import nativemap.java.Types;

public class VLRoomInvitMsgSendListViewType extends VLChatMsgSendBaseListViewType {

    PersonModel personModel;

    public VLRoomInvitMsgSendListViewType() {
        VLModelManager vlModelManager =  VLApplication.instance().getModelManager();
        // PersonModel is looked up once here and reused on every bind.
        personModel = vlModelManager.getModel(PersonModel.class);
    }

    @Override
    View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_msg_room_invite_send, null);
    }

    @Override
    void updateContentView(ImMessage message, View view, SendMessageHolder holder) {
        final Context context = view.getContext();
        if (message instanceof ChatMessages.RoomInviteMessage) {
            final ChatMessages.RoomInviteMessage roomInfo = (ChatMessages.RoomInviteMessage) message;
            // Unlike the received row, no message-center event is reported here, only the
            // enter-room event.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_Enterroom_Message");
                    visitRoom(context, roomInfo.sid, roomInfo.subSid, roomInfo.owner);
                }
            });
            Types.SPersonBaseInfo personBaseInfo = personModel
                    .getPersonBaseInfo(roomInfo.owner);
            // If the owner's info is unavailable, the text stays unset and initAction is skipped,
            // but the click listener above is already in place.
            if (personBaseInfo != null) {
                TextView tvContent = (TextView) view
                        .findViewById(R.id.tv_msg_roominvit_content);
                // Same string choice as the received row: the owner's own room or another person's
                // room.
                if (roomInfo.isOwSelf) {
                    tvContent.setText(context.getString(
                            R.string.ww_msg_roominvite_selftroom,
                            personBaseInfo.nickname));
                } else {
                    tvContent.setText(context.getString(
                            R.string.ww_msg_roomimvite_otherroom,
                            personBaseInfo.nickname));
                }
                initAction(holder.content, 1, message);
            }
        }
    }
}
