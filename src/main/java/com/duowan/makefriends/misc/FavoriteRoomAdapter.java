/*
 * List adapter over the owner uids of followed rooms. Each row shows the owner's nickname and
 * portrait from PersonModel, and the room name, id and lock state from RelationModel's cached
 * RoomInfo. When no room info is cached, one SmallRoomModel request is sent for that uid; a valid
 * reply is saved to RelationModel and the database and drawn if the row still shows the same uid.
 * Tapping the row enters the room or, if it is locked, opens the password dialog; long-pressing
 * asks to cancel the follow; tapping the portrait opens the owner's profile.
 */
package com.duowan.makefriends.misc;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MakeFriendsBaseAdapter;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.DBManager;
import com.duowan.makefriends.room.RoomChatActivity;
import com.duowan.makefriends.room.model.RoomInfo;
import com.duowan.makefriends.room.password.RoomPasswordDialog;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.SmallRoomModel;
import nativemap.java.Types;
import nativemap.java.callback.SmallRoomModelCallback;

public class FavoriteRoomAdapter extends MakeFriendsBaseAdapter<Long> {
    /**
     * Per-row view cache kept in the view's tag. uid records which owner the recycled view
     * currently shows, so late room-info replies can check it.
     */
    static class Holder {
        public ImageView roomhead;
        public TextView roomname;
        public TextView roomid;
        public TextView roomcreater;
        public ImageView mLockView;
        public View bottomView;
        public long uid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        final Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ww_item_favourite_room, null);
            holder = new Holder();
            holder.roomhead = (ImageView) convertView.findViewById(R.id.iv_favorite_logo);
            holder.roomname = (TextView) convertView.findViewById(R.id.tv_favorite_room_name);
            holder.roomid = (TextView) convertView.findViewById(R.id.tv_favorite_room_id);
            holder.roomcreater = (TextView) convertView.findViewById(R.id.tv_favorite_room_owner);
            holder.mLockView = (ImageView) convertView.findViewById(R.id.iv_lock);
            holder.bottomView = convertView.findViewById(R.id.view_room_bottom);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final long uid = getItem(position);
        holder.uid = uid;

        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);

        final Types.SPersonBaseInfo personBaseInfo = personModel.getPersonBaseInfo(uid);
        // A recycled view may still carry the previous row's room-entering click. It is replaced
        // with a no-op here, and updateRoomInfo installs the real listener once room info is
        // known.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.bottomView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // All fields are cleared before filling, so a recycled view does not show the previous
        // row's room while this row's data is missing or loading.
        holder.roomcreater.setText("");
        holder.roomhead.setImageDrawable(null);
        holder.roomname.setText("");
        holder.roomid.setText("");
        holder.mLockView.setVisibility(View.INVISIBLE);

        // With no base info the row stays blank; the long-press and portrait listeners below are
        // still set.
        if (personBaseInfo != null) {
            holder.roomcreater.setText(personBaseInfo.nickname);
            Image.loadPortrait(personBaseInfo.portrait, holder.roomhead);

            RelationModel mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
            RoomInfo roomInfo = mRelationModel.getRoomInfo(uid);
            if (roomInfo != null) {
                updateRoomInfo(holder, roomInfo, personBaseInfo, convertView);
            } else {
                ArrayList<Long> uids  =new ArrayList<>();
                uids.add(uid);
                final Holder finalHolder = holder;
                final View finalConvertView = convertView;
                // Sent on every getView for a uid whose room is not cached, so a row redrawn
                // before the reply arrives sends another request. Each callback unregisters itself
                // on the first reply it receives.
                SmallRoomModel.sendGetRoomInfoForUidRequest(uids, new SmallRoomModelCallback.SendGetRoomInfoForUidRequestCallback() {
                    @Override
                    public void sendGetRoomInfoForUidRequest(Types.TRoomResultType retCode, List<Types.SRoomInfo> roomInfos) {
                        SmallRoomModel.removeCallback(this);
                        if (retCode == Types.TRoomResultType.kRoomResultTypeOk) {
                            Types.SRoomInfo sRoomInfo = null;
                            // Only a reply with exactly one room is used; any other count, or a
                            // room missing its id or owner info, is dropped.
                            if (roomInfos != null && roomInfos.size() == 1) {
                                sRoomInfo = roomInfos.get(0);
                            }
                            if (sRoomInfo == null || sRoomInfo.roomId == null || sRoomInfo.ownerInfo == null) {
                                return;
                            }
                            RelationModel mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
                            RoomInfo roomInfo = mRelationModel.saveRoomInfo(sRoomInfo);
                            DBManager.instance().addFollowedRoom(roomInfo);
                            // Draws only if the reply is for this owner and the holder still shows
                            // this uid. For example, if the view was reused for uid 9 while the
                            // request for uid 5 was in flight, holder.uid is 9, so the room for
                            // uid 5 is saved but not drawn here.
                            if (roomInfo.getOwnerUid() == uid && finalHolder.uid == uid) {
                                updateRoomInfo(finalHolder, roomInfo, personBaseInfo, finalConvertView);
                            }
                        }
                    }
                });
            }
        }

        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final MessageBox messageBox = new MessageBox(context);
                messageBox.setText(R.string.ww_tip_cancel_follow);
                messageBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only sends cancelFollow; this adapter does not remove the row itself.
                        MakeFriendsApplication.instance().getModel(RelationModel.class).cancelFollow(uid);
                        messageBox.hideMsgBox();
                    }
                }, R.string.ww_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageBox.hideMsgBox();
                    }
                });
                messageBox.showMsgBox();
                return true;
            }
        });

        holder.roomhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonInfoActivity.navigateFrom(context, uid);
            }
        });

        return convertView;
    }

    /**
     * Fills the room fields and sets the row click. A locked room opens RoomPasswordDialog, which
     * needs the view's context to be a FragmentActivity; otherwise the click goes straight into
     * the room chat. Both paths pass the owner's portrait.
     */
    private void updateRoomInfo(Holder holder, final RoomInfo roomInfo, final Types.SPersonBaseInfo personBaseInfo, final View convertView) {
        holder.mLockView.setVisibility(roomInfo.isLocked() ? View.VISIBLE : View.INVISIBLE);
        holder.roomname.setText(roomInfo.getRoomName());
        holder.roomid.setText(roomInfo.getId() + "");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo.isLocked()) {
                    RoomPasswordDialog.newInstance(roomInfo.getSid(), roomInfo.getSsid(), personBaseInfo.portrait, false)
                            .show((FragmentActivity) convertView.getContext());
                } else {
                    RoomChatActivity.navigateFrom(convertView.getContext(), roomInfo.getSid(), roomInfo.getSsid(), personBaseInfo.portrait);
                }
            }
        });
    }

}
