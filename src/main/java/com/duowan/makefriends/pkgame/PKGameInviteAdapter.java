/*
 * Lists invite candidates in one RecyclerView: friends first, then nearby people, with a section
 * header shown only on the first row of each section. Invites go into a map shared with PKModel,
 * keyed by uid, holding send time in seconds plus PKModel.timeout. A tap on the invite button
 * writes to that map. At bind time the map is read to keep the button checked and disabled for 120
 * seconds after an invite. Each setter swaps a backing list and refreshes the whole list. A tap
 * also sends a PK request for the stored game id and records a share statistic.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.werewolf.mainpage.BStyle.BStyleHelper;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PKGameInviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int FRIEND = 1;
    private static final int FRIENDHEAD = 0;
    private static final int NEARBY = 4;
    private static final int NEARBYHEAD = 2;
    private String mGameId;
    /**
     * Holds the same map object as PKModel.instance.invitedMap, so entries written here are seen
     * through PKModel too. Each value is an invite time in seconds plus PKModel.timeout.
     */
    private LinkedHashMap<Long,Long> map;

    public PKGameInviteAdapter(String gameId) {
        this.mGameId = gameId;
        map = PKModel.instance.invitedMap;
    }

    List<Friend> friendList = new ArrayList<>();
    /**
     * Weekly win counts indexed by the same positions as friendList. A friend row past its end
     * shows a loading text instead.
     */
    List<Long> weekStatResult = new ArrayList<>();

    public void setFriendList(List<Friend> friendList) {
        this.friendList = friendList;
        notifyDataSetChanged();
    }

    List<Types.SNearbyPersonInfo> nearbyInfos = new ArrayList<>();

    public void setNearbyInfos(List<Types.SNearbyPersonInfo> nearbyInfos) {
        this.nearbyInfos.clear();
        this.nearbyInfos = nearbyInfos;
        notifyDataSetChanged();
    }

    public void setWeekStatResult(Types.SPKGameWeekStatResult result) {
        this.weekStatResult.clear();
        // weekWinList becomes the backing list as is. Its indices are matched to friend positions
        // in onBindViewHolder.
        this.weekStatResult = result.weekWinList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // Every row inflates the same layout whatever viewType is. Section headers are shown or
        // hidden per row in onBindViewHolder.
        final View view = LayoutInflater.from(context).inflate(R.layout.ww_item_pkgame_invite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder holder1 = (ViewHolder) holder;
            long uid;
            // Positions below friendList.size() are friends, and later positions index nearbyInfos
            // after subtracting the friend count. For example, with 3 friends, position 4 is
            // nearby entry 1.
            if (friendList.size() > position) {
                final Friend friend = friendList.get(position);
                holder1.pkgameInviteName.setText(friend.nickName);
                holder1.pkgameInviteHead.setText("我的好友");
                // Visibility is set in both branches because holders are recycled between first
                // and later rows.
                if (position == 0){
                    holder1.pkgameInviteHeadFl.setVisibility(View.VISIBLE);
                }else {
                    holder1.pkgameInviteHeadFl.setVisibility(View.GONE);
                }
                if (position < weekStatResult.size()){
                    holder1.pkgameInviteRecord.setText("本周胜利"+String.valueOf(weekStatResult.get(position))+"次");
                }else {
                    holder1.pkgameInviteRecord.setText("loading...");
                }
                Image.loadPortrait100Thumbnail(friend.portrait, holder1.pkgameInvitePortait);
                // Status 2 or 4 shows the in-game icon, and any other status shows the online
                // icon.
                if (friend.invitedUserStatus == 2 || friend.invitedUserStatus == 4) {
                    holder1.pkgameInviteOnlinestate.setImageResource(R.drawable.ww_invite_gaming);
                } else {
                    holder1.pkgameInviteOnlinestate.setImageResource(R.drawable.ww_person_info_online);
                }
                final long finalUid = friend.uid;
                uid = finalUid;
                holder1.pkgameInviteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Disabling and checking at once also switches the button text to the
                        // invited label, through the holder's checked listener.
                        holder1.pkgameInviteBtn.setClickable(false);
                        holder1.pkgameInviteBtn.setChecked(true);
                        // Stored as seconds plus timeout. The check after the branches subtracts
                        // timeout back out to recover the send time.
                        map.put(finalUid,System.currentTimeMillis()/1000 + PKModel.timeout);
                        PKModel.instance.sendPKGameIMPKReq(finalUid, mGameId, 4);
                        ShareStatisticHelper.start().addFunctionId(2).addTabId(13).addShareChannel(6).addShareFriendUid(finalUid).addGameId(mGameId).end();
                    }
                });
            } else {
                int nearPosition = position - friendList.size();
                if (nearPosition<0)
                    return;
                final Types.SNearbyPersonInfo nearbyInfo = nearbyInfos.get(nearPosition);
                // The first nearby row carries the nearby section header. Its text is set here
                // because a recycled holder may still show the friend header text.
                if (nearPosition == 0){
                    holder1.pkgameInviteHead.setText("你可能认识的人");
                    holder1.pkgameInviteHeadFl.setVisibility(View.VISIBLE);
                }else {
                    holder1.pkgameInviteHeadFl.setVisibility(View.GONE);
                }
                // Name and portrait are filled in when base info is returned. On null they are
                // cleared so a recycled holder shows nothing stale. The distance is always set.
                Types.SPersonBaseInfo userBaseInfo = NativeMapModel.getUserBaseInfo(nearbyInfo.uid);
                if(userBaseInfo != null) {
                    holder1.pkgameInviteName.setText(userBaseInfo.nickname);
                    Image.loadPortrait100Thumbnail(userBaseInfo.portrait, holder1.pkgameInvitePortait);
                } else {
                    holder1.pkgameInviteName.setText("");
                    holder1.pkgameInvitePortait.setImageDrawable(null);
                }
                // For nearby rows the record line shows the formatted distance instead of a win
                // count.
                holder1.pkgameInviteRecord.setText(BStyleHelper.getDistance(nearbyInfo.dist));
                final long finalUid = nearbyInfo.uid;
                uid = finalUid;
                holder1.pkgameInviteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder1.pkgameInviteBtn.setClickable(false);
                        map.put(finalUid,ServerTime.instance.getDate()/1000 + PKModel.timeout);
                        PKModel.instance.sendPKGameIMPKReq(finalUid,mGameId, 4);
                        // The invited person's distance is kept in PKModel.disMap under the same
                        // uid.
                        PKModel.disMap.put(finalUid,nearbyInfo.dist);
                        ShareStatisticHelper.start().addFunctionId(2).addTabId(13).addShareChannel(9).addShareFriendUid(finalUid).addGameId(mGameId).end();
                    }
                });
            }
            // The button stays checked and disabled while under 120 seconds have passed since the
            // send time. For example, with timeout 60 a stored value of 1060 means send time 1000.
            // At server second 1100 the gap is 100, so the button stays checked, and from 1120 on
            // it is reset. Both branches set uid before reaching here.
            if(map.get(uid) != null && ServerTime.instance.getDate()/1000 - (map.get(uid) - PKModel.timeout) < 120){
                holder1.pkgameInviteBtn.setChecked(true);
                holder1.pkgameInviteBtn.setClickable(false);
            }else{
                holder1.pkgameInviteBtn.setChecked(false);
                holder1.pkgameInviteBtn.setClickable(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rows are only friends plus nearby entries. Headers are part of each section's first row,
        // not extra rows.
        return friendList.size() + nearbyInfos.size();
    }

    /**
     * Row views bound by ButterKnife. The invite button's text follows its checked state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pkgame_invite_head)
        TextView pkgameInviteHead;
        @BindView(R.id.pkgame_invite_portait)
        PersonCircleImageView pkgameInvitePortait;
        @BindView(R.id.pkgame_invite_onlinestate)
        ImageView pkgameInviteOnlinestate;
        @BindView(R.id.pkgame_invite_name)
        TextView pkgameInviteName;
        @BindView(R.id.pkgame_invite_record)
        TextView pkgameInviteRecord;
        @BindView(R.id.pkgame_invite_btn)
        RadioButton pkgameInviteBtn;
        @BindView(R.id.pkgame_invite_head_fl)
        FrameLayout pkgameInviteHeadFl;

        ViewHolder(View item) {
            super(item);
            ButterKnife.bind(ViewHolder.this, item);
            // Runs on every checked change, including the setChecked calls in onBindViewHolder and
            // the click handler, so the text always matches the state.
            pkgameInviteBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        pkgameInviteBtn.setText("已邀请");
                    }else {
                        pkgameInviteBtn.setText("邀请");
                    }
                }
            });
        }
    }
}
