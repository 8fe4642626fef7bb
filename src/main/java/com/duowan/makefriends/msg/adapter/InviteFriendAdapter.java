/*
 * Renders friends as selectable rows and reports each selection change to a listener. Each row
 * shows profile data looked up from PersonModel by the friend's uid, a level tag, and a selector
 * icon. Tapping the selector or the info area flips the selection stored on the Friend object
 * itself. Tapping the portrait opens that person's profile instead. The canChoose flag blocks new
 * selections but never blocks clearing one, so a caller can cap how many friends are picked.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.person.widget.LevelTagView;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class InviteFriendAdapter extends FriendAdapter {

    /**
     * Called after every tap on a selector or info area, even when canChoose stopped the tap from
     * changing anything.
     */
    private FriendToggleListener friendToggleListener;

    /**
     * Only consulted when turning a selection on.
     */
    private boolean canChoose = true;

    public InviteFriendAdapter(FriendToggleListener friendToggleListener) {
        this.friendToggleListener = friendToggleListener;

    }

    @Override
    public View getItemView(int groupPosition, int childPosition, View convertView,
                            ViewGroup parent) {
        FriendViewHolder friendViewHolder;
        final Context context = parent.getContext();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.ww_item_room_invite, null);
        }

        // A recycled view whose tag is already a FriendViewHolder reuses it. Any other view does
        // its lookups once and stores the holder as its tag.
        if (convertView.getTag() instanceof FriendViewHolder) {
            friendViewHolder = (FriendViewHolder) convertView.getTag();
        } else {
            friendViewHolder = new FriendViewHolder();
            friendViewHolder.selectorImg = (ImageView) convertView.findViewById(R.id.selectorImg);
            friendViewHolder.portrait = (ImageView) convertView.findViewById(R.id.iv_friend_portrait);
            friendViewHolder.genderAgeLayout = (PersonGenderAgeLayout) convertView.findViewById(R.id.invite_gender_age);
            friendViewHolder.nickName = (TextView) convertView.findViewById(R.id.tv_friend_nick);
            friendViewHolder.note = (TextView) convertView.findViewById(R.id.tv_friend_note);
            friendViewHolder.infoContainer = convertView.findViewById(R.id.rl_friend_container);
            friendViewHolder.tagView = (LevelTagView) convertView.findViewById(R.id.ltv_level);
            convertView.setTag(friendViewHolder);
        }
        final FriendViewHolder holder = friendViewHolder;
        final Friend friend = getItem(groupPosition, childPosition);
        if (friend != null) {
            Types.SPersonBaseInfo baseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(friend.uid);
            // With no base info available, the text and portrait are blanked so a recycled row
            // does not keep showing the previous friend's data.
            if (baseInfo != null) {
                Image.loadPortrait(baseInfo.portrait, holder.portrait);
                holder.nickName.setText(baseInfo.nickname);
                holder.note.setText(baseInfo.motto);
                holder.genderAgeLayout.setGenderAgeView(baseInfo.sex.getValue(), PersonUtils.getAge(baseInfo.birthday));
            } else {
                holder.portrait.setImageDrawable(null);
                holder.nickName.setText("");
                holder.note.setText("");
            }

                // Listeners are attached anew on each bind and capture this call's friend and
                // holder. A recycled row therefore acts on the item it currently shows.
                holder.selectorImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleUserChanged(holder, friend, context);
                    }
                });

                holder.infoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleUserChanged(holder, friend, context);
                    }
                });

                holder.portrait.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PersonInfoActivity.navigateFrom(context, friend.uid);
                    }
                });

            updateLevelInfo(holder, friend.uid);

            // The icon is taken from the Friend's stored flag on every bind, since the view may
            // have shown another friend before.
            if (friend.isSelected()) {
                holder.selectorImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ww_msg_roominvit_selected));
            } else {
                holder.selectorImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ww_msg_roominvit_unselected));
            }
        }
        return convertView;
    }

    /**
     * Shows the level tag only when the grown info carries the privilege, then adjusts margins to
     * fit it. When the tag is visible, the nickname reserves its width plus 20 on the right, and
     * the tag's negative left margin pulls it back into that space. For a 60-wide tag, the
     * nickname's rightMargin becomes 80 and the tag's leftMargin becomes -75.
     */
    private void updateLevelInfo(FriendViewHolder holder, long uid) {
        Types.SUserGrownInfo info = SmallRoomUserModel.getUserGrownInfo(uid);

        if (PersonModel.hasLevelMarkPrivilege(info)) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setLevel(info);
        } else {
            holder.tagView.setVisibility(View.GONE);
        }

        int tagViewWidth = holder.tagView.getTagViewWith();
        LinearLayout.LayoutParams nickLp = (LinearLayout.LayoutParams) holder.nickName.getLayoutParams();
        LinearLayout.LayoutParams levelTagLp = (LinearLayout.LayoutParams) holder.tagView.getLayoutParams();

        if (holder.tagView.getVisibility() == View.VISIBLE) {
            nickLp.rightMargin = tagViewWidth + 20;
            levelTagLp.leftMargin = -tagViewWidth - 15;
        } else {
            nickLp.rightMargin = 0;
        }
    }

    /**
     * Deselecting always succeeds. Selecting happens only while canChoose is true. The list is
     * then refreshed and the listener told, in that order, whether or not the state changed.
     */
    private void toggleUserChanged(FriendViewHolder holder, Friend friend, Context context) {
        if (friend.isSelected()) {
            holder.selectorImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ww_msg_roominvit_unselected));
            friend.setSelected(false);
        } else if (canChoose) {
            holder.selectorImg.setImageDrawable(context.getResources().getDrawable(R.drawable.ww_msg_roominvit_selected));
            friend.setSelected(true);
        }
        notifyDataSetChanged();
        friendToggleListener.onFriendToggleChanged();
    }

    private static final class FriendViewHolder {
        ImageView selectorImg;
        ImageView portrait;
        PersonGenderAgeLayout genderAgeLayout;
        TextView nickName;
        TextView note;
        View infoContainer;
        LevelTagView tagView;
        int position;
    }

    /**
     * Implemented by the owner to react, for example by recounting selected friends, after each
     * toggle tap.
     */
    public interface FriendToggleListener {
        public void onFriendToggleChanged();
    }

    /**
     * Takes effect on the next tap. Selections already made stay as they are.
     */
    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }
}
