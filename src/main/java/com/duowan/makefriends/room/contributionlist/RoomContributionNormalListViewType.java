/*
 * Binds a ranked contributor row: the rank number, the score, the portrait and nickname from
 * cached person info, and a level tag when the user has that privilege. onViewCreate inflates the
 * layout returned by getLayoutId, which subclasses may override, and stores the views in a Holder
 * tag that onViewUpdate reads back. Tapping the portrait sends guests to login and everyone else
 * to that user's profile, with the current room's vid attached.
 */
package com.duowan.makefriends.room.contributionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.room.widget.ImageNumView;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class RoomContributionNormalListViewType implements VLListView.VLListViewType<ContributionData>, View.OnClickListener {
    private Context context;
    private CommonModel commonModel;
    private GiftModel giftModel;

    @Override
    public View onViewCreate(VLListView vlListView, int pos, LayoutInflater inflater, ContributionData data, Object mark) {
        View view = inflater.inflate(getLayoutId(), null);
        commonModel = MakeFriendsApplication.instance().getModel(CommonModel.class);
        giftModel = MakeFriendsApplication.instance().getModel(GiftModel.class);
        context = view.getContext();
        Holder holder = new Holder();
        holder.rank = (ImageNumView) view.findViewById(R.id.contribution_rank);
        holder.heap = (ImageView) view.findViewById(R.id.contribution_head);
        // Portrait clicks go to onClick, which reads the uid that onViewUpdate stores as this
        // view's tag.
        holder.heap.setOnClickListener(this);
        holder.name = (TextView) view.findViewById(R.id.contribution_name);
        holder.score = (TextView) view.findViewById(R.id.contribution_score);
        holder.level = (LevelTagView) view.findViewById(R.id.ltv_level);
        view.setTag(holder);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int pos, View view, ContributionData data, Object mark) {
        Holder holder = (Holder) view.getTag();

        holder.rank.setNum(data.index);
        holder.score.setText(data.userInfo.score + "");
        // Boxed as Long because onClick casts the tag back to Long.
        holder.heap.setTag(new Long(data.getUid()));
        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo baseInfo = personModel.getPersonBaseInfo(data.userInfo.uid);
        // When no cached base info exists, the default portrait and an empty name are set, so
        // nothing from an earlier binding of this view stays shown.
        if (baseInfo != null) {
            Image.loadPortrait(baseInfo.portrait, holder.heap);
            holder.name.setText(baseInfo.nickname);
        } else {
            holder.heap.setImageResource(R.drawable.ww_default_portrait);
            holder.name.setText("");
        }
        updateLevelInfo(holder, data.userInfo.uid);
    }

    /**
     * Shows the level tag only with the level-mark privilege, then adjusts margins so the tag sits
     * at the name's right end. With a tag width of 60, the name gets a right margin of 80 and the
     * tag a left margin of -75, which pulls the tag back into the space the name leaves free.
     */
    private void updateLevelInfo(Holder holder, long uid) {
        Types.SUserGrownInfo userGrownInfo = SmallRoomUserModel.getUserGrownInfo(uid);
        if (PersonModel.hasLevelMarkPrivilege(userGrownInfo)) {
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setLevel(userGrownInfo);
        } else {
            holder.level.setVisibility(View.GONE);
        }
        int tagViewWith = holder.level.getTagViewWith();
        LinearLayout.LayoutParams nameTvParams = (LinearLayout.LayoutParams) holder.name.getLayoutParams();
        LinearLayout.LayoutParams levelTvParams = (LinearLayout.LayoutParams) holder.level.getLayoutParams();
        if (holder.level.getVisibility() == View.VISIBLE) {
            nameTvParams.rightMargin = tagViewWith + 20;
            levelTvParams.leftMargin = -tagViewWith - 15;
        } else {
            // Only the name margin is reset; the tag's left margin keeps its last value while
            // hidden.
            nameTvParams.rightMargin = 0;
        }
    }


    /**
     * Layout hook for subclasses; this class uses the normal item layout.
     */
    protected int getLayoutId(){
        return R.layout.ww_room_contribution_normal_item;
    }

    @Override
    public void onClick(View view) {
        if (CommonModel.isGuestUid(NativeMapModel.myUid())) {
            LoginActivity.navigateForm(view.getContext());
        } else {
            Long uid = (Long) view.getTag();
            // Stays 0 when there is no current room or it has no room id.
            long roomVid = 0;
            Types.SRoomInfo currentRoomInfo = SmallRoomModel.getCurrentRoomInfo();
            if (currentRoomInfo != null && currentRoomInfo.roomId != null) {
                roomVid = currentRoomInfo.roomId.vid;
            }
            PersonInfoActivity.navigateFromRoom(view.getContext(), uid, roomVid);
        }
    }

    static class Holder {
        ImageNumView rank;
        ImageView heap;
        TextView name;
        TextView score;
        LevelTagView level;
    }

}
