/*
 * Binds one nearby user in the invite list: portrait and nickname from PersonModel, the city, the
 * distance from the device's location, and either an invite button or an invited label. updateItem
 * stores the bound item in nearbyUserInfo, and the click listener set once in initViews reads that
 * field, so a click always acts on the item bound last. Inviting records the uid in
 * WerewolfModel's invited list, which updateItem checks to choose between the button and the
 * label.
 */
package com.duowan.makefriends.werewolf.dialog.itemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.bean.NearbyUserInfo;
import com.duowan.makefriends.werewolf.nearbyroom.NearbyRoomModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class InviteNearbyFriendHolder extends BaseViewHolder<NearbyUserInfo> {

    public static final String TAG = "InviteNearbyFriendHolder";
    private PersonCircleImageView friendImage;
    private View divider;
    private ImageView inviteBtn;
    private TextView nickName;
    private ImageView imgOnlineIcon;
    private TextView invitedOk;
    private TextView tvTotalCount, tvWinRate;
    /**
     * The item most recently passed to updateItem. It is null until the first bind, and while it
     * is null the invite button does nothing.
     */
    private NearbyUserInfo nearbyUserInfo;

    @Override
    public void initViews() {
        super.initViews();
        friendImage = (PersonCircleImageView) itemView.findViewById(R.id.iv_friend_icon);
        inviteBtn = (ImageView) itemView.findViewById(R.id.iv_invite_friend);
        nickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        invitedOk = (TextView) itemView.findViewById(R.id.tv_invited_ok);
        imgOnlineIcon = (ImageView) itemView.findViewById(R.id.iv_invite_online_icon);
        tvTotalCount = (TextView) itemView.findViewById(R.id.tv_invite_total_count);
        tvWinRate = (TextView) itemView.findViewById(R.id.tv_invite_win_rate);
        divider = itemView.findViewById(R.id.invite_friend_divider);
        inviteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the invite, sends the game invite message to this user with the current
                // invite room id, and adds the uid to the invited list. It then calls notifyData,
                // so a rebind can swap the button for the invited label.
                if (nearbyUserInfo != null && nearbyUserInfo.nearbyUserInfo != null) {
                    WereWolfStatistics.reportInviteWerewolfFriendEvent(9, String.valueOf(nearbyUserInfo.nearbyUserInfo.uid));
                    MakeFriendsApplication.instance().getModel(MsgModel.class).sendInvitedGameMsg(nearbyUserInfo.nearbyUserInfo.uid, WerewolfModel.instance.userModel().getInviteRoomId(), 2);
                    WerewolfModel.instance.userModel().addInvitedNearbyUser(nearbyUserInfo.nearbyUserInfo.uid);
                    notifyData();
                }
            }
        });
    }

    public InviteNearbyFriendHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);
    }

    @Override
    public void updateItem(NearbyUserInfo userInfo, int pos) {
        LogFacade.debug(TAG, "updateItem position: %d", pos);
        // A null item is ignored, which leaves the views and the stored item from the previous
        // bind.
        if (userInfo != null) {
            this.nearbyUserInfo = userInfo;
            Types.SNearbyUserInfo nearbyUserInfo = userInfo.nearbyUserInfo;
            Types.SPersonBaseInfo userBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(nearbyUserInfo.uid);
            // If no base info is cached, only a debug line is logged and the portrait and nickname
            // are not set.
            if (userBaseInfo != null) {
                Image.loadPortrait(userBaseInfo.portrait, friendImage);
                nickName.setText(userBaseInfo.nickname);
            } else {
                LogFacade.debug(TAG, "getUserBaseInfo is null, uid: %d", nearbyUserInfo.uid);
            }
            if (WerewolfModel.instance.userModel().getInvitedNearbyUserList().contains(nearbyUserInfo.uid)) {
                invitedOk.setVisibility(View.VISIBLE);
                inviteBtn.setVisibility(View.GONE);
            } else {
                invitedOk.setVisibility(View.GONE);
                inviteBtn.setVisibility(View.VISIBLE);
            }
            // The online icon is hidden for every nearby user.
            imgOnlineIcon.setVisibility(View.GONE);
            // Here tvWinRate shows the user's city.
            tvWinRate.setText(nearbyUserInfo.city);
            // The distance needs a valid own location. Own longitude and latitude are passed first
            // and the user's lng and lat second, and getDistKMStr formats the result. Without a
            // valid location, both the distance text and the divider are hidden.
            if (isMyLocationValid()) {
                double x = LocationLogic.getInstance().getLongitude();
                double y = LocationLogic.getInstance().getLatitude();
                tvTotalCount.setVisibility(View.VISIBLE);
                tvTotalCount.setText(NearbyRoomModel.getDistKMStr(LocationLogic.getDistanceFromLongLat(x, y, nearbyUserInfo.lng, nearbyUserInfo.lat)));
                divider.setVisibility(View.VISIBLE);
            } else {
                tvTotalCount.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }

    private boolean isMyLocationValid() {
        return LocationLogic.getInstance().isMyLocationValid();
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_invite_friend_item;
    }
}
