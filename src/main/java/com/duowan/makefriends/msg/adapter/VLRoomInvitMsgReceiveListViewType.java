/*
 * Renders a received room invitation as a chat row whose text names the room owner and whose tap
 * enters that room. viewUpdateSpecial wires the click first, then builds the text from
 * PersonModel's base info for the owner. The PersonModel is fetched once in the constructor from
 * the application's model manager.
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
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class VLRoomInvitMsgReceiveListViewType extends VLChatMsgListViewType {

    /**
     * Resolved once at construction; every bind reads owner info through it.
     */
    PersonModel personModel;

    public VLRoomInvitMsgReceiveListViewType() {
        VLModelManager vlModelManager =  VLApplication.instance().getModelManager();
        personModel = vlModelManager.getModel(PersonModel.class);
    }

    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_msg_roominvite_receive,null);
    }

    @Override
    protected boolean isLeft() {
        return true;
    }

    @Override
    protected void viewUpdateSpecial(final ImMessage message, View view, ChatMsgHolder holder) {
        final Context context = view.getContext();
        if (message instanceof ChatMessages.RoomInviteMessage) {
            final ChatMessages.RoomInviteMessage roomInfo = (ChatMessages.RoomInviteMessage) message;
            // The listener is set before the owner lookup, so the row stays tappable even when no
            // base info is available.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_Enterroom_Message");

                    // The message-center event is reported only when the invite came from someone
                    // other than the current user.
                    if (message.getUid() != NativeMapModel.myUid()) {
                        WereWolfStatistics.reportMessageCenterEvent("click_ok","xunhuan_room",message.getUid(), 3);
                    }
                    // Enters the room by its sid and subSid, passing the owner along.
                    visitRoom(context, roomInfo.sid, roomInfo.subSid, roomInfo.owner);
                }
            });

            Types.SPersonBaseInfo personBaseInfo = personModel
                    .getPersonBaseInfo(roomInfo.owner);
            // Without owner info, the text isn't set and initAction isn't called on this bind.
            if (personBaseInfo != null) {
                TextView tvContent = (TextView) view
                        .findViewById(R.id.tv_msg_roominvit_content);
                // isOwSelf chooses the string for the inviter's own room or for someone else's
                // room; both are formatted with the owner's nickname.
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
