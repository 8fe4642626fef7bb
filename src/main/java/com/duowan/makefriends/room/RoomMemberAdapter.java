/*
 * Binds the room audience list. Each participant row shows a portrait, a name (or a guest label),
 * a role tag, a seated tag, a sex icon, a level tag and a kick button. Whether the kick button
 * appears depends on the viewer's role and the row's role, found by matching uid against the role
 * list. The viewer's owner and manager flags are captured in the constructor; setmIsManager
 * refreshes only the manager flag. A single listener serves every kick button, and each row tags
 * its button with the row's uid.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.MakeFriendsBaseAdapter;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;

import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

/**
 * 房间观众列表Adapter user Type
 */
public class RoomMemberAdapter extends MakeFriendsBaseAdapter {

    Context mContext;
    boolean mIsOwner = false; // 是否是房主
    boolean mIsManager = false; // 是否是管理员
    List<Types.SRoomParticipantInfo> currentChannelUser;
    List<Types.SRoomRoleInfo> currentRoomRoleInfo;
    View.OnClickListener onClickListener;

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        ImageView imgHeap;
        ImageView imgSex;
        TextView txtTag1;
        TextView txtTag2;
        TextView txtName;
        View btnKick;
        LevelTagView tagView;
    }

    /**
     * Owner and manager status come from RoomModel once, here. Later role changes are not seen
     * unless setmIsManager is called.
     */
    public RoomMemberAdapter(Context context, List<Types.SRoomParticipantInfo> userInfos, List<Types.SRoomRoleInfo> roleInfos, View.OnClickListener listener) {
        this.mContext = context;
        mIsOwner = RoomModel.isRoomOwner();
        mIsManager = RoomModel.isRoomManager();
        this.currentChannelUser = userInfos;
        this.currentRoomRoleInfo = roleInfos;
        this.onClickListener = listener;
    }

    /**
     * A null list is ignored and the previous one kept, so getCount keeps a list to size.
     */
    public void setCurrentChannelUser(List<Types.SRoomParticipantInfo> mCurrentChannelUser) {
        if (mCurrentChannelUser != null) {
            this.currentChannelUser = mCurrentChannelUser;
        }
    }
    
    /**
     * Null is accepted. findRoldByUid then returns null for every uid, so only Master participants
     * get a role tag.
     */
    public void setCurrentRoomRoleInfo(List<Types.SRoomRoleInfo> roleInfo) {
        this.currentRoomRoleInfo = roleInfo;
    }
    
    /**
     * Reads from SmallRoomModel, unlike the constructor, and leaves the owner flag unchanged.
     */
    public void setmIsManager() {
        this.mIsManager = SmallRoomModel.isRoomManager();
    }

    @Override
    public int getCount() {
        return currentChannelUser.size();
    }

    @Override
    public Object getItem(int position) {
        // Row data are read straight from currentChannelUser, never through getItem or getItemId.
        return null;
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The kick listener is attached only when a row is first inflated. Recycled rows keep it,
        // and only the uid tag changes per bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.ww_room_member_item, null);
            viewHolder.imgHeap = (ImageView) convertView.findViewById(R.id.img_head);
            viewHolder.imgSex = (ImageView) convertView.findViewById(R.id.img_sex);
            viewHolder.txtTag1 = (TextView) convertView.findViewById(R.id.txt_tag_1);
            viewHolder.txtTag2 = (TextView) convertView.findViewById(R.id.txt_tag_2);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.txt_name);
            viewHolder.btnKick = convertView.findViewById(R.id.txt_kick_out);
            viewHolder.tagView = (LevelTagView) convertView.findViewById(R.id.ltv_lv);
            viewHolder.btnKick.setOnClickListener(onClickListener);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reset first, because a recycled row still shows the previous user's portrait.
        viewHolder.imgHeap.setImageResource(R.drawable.ww_icon);

        // Even positions use the first background and odd positions the second, which gives
        // alternating stripes.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.ww_room_member_bg1);
        } else {
            convertView.setBackgroundResource(R.color.ww_room_member_bg2);
        }

        Types.SRoomParticipantInfo userInfo = currentChannelUser.get(position);
        // The shared kick listener reads this tag to learn which uid to act on.
        viewHolder.btnKick.setTag(userInfo.uid);
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(userInfo.uid);

        // Base kick rule: never shown on your own row. An owner sees it on every other row; a
        // manager sees it only on non-owner rows. The role branch below can override this; for
        // example, a manager viewing another manager's row ends up hidden.
        if ((userInfo.uid != NativeMapModel.myUid()) && (mIsOwner || (mIsManager && !RoomModel.isRoomOwner(userInfo.uid)))) {
            viewHolder.btnKick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.btnKick.setVisibility(View.GONE);
        }

        if (personBaseInfo != null) {
            // Empty-seat image is shown while the portrait loads.
            viewHolder.imgHeap.setImageResource(R.drawable.ww_room_empty_seat);
            Image.loadPortrait(personBaseInfo.portrait, viewHolder.imgHeap);
            // Guest uids, and users with a null or empty nickname, show the guest label instead.
            String name = mContext.getString(R.string.ww_room_guest_nick);
            if(!CommonModel.isGuestUid(userInfo.uid) && !StringUtils.isNullOrEmpty(personBaseInfo.nickname)){
                name = personBaseInfo.nickname;
            }
            viewHolder.txtName.setText(name);
            Types.SRoomRoleInfo roomRoleInfo = findRoldByUid(userInfo.uid);
            // A participant with the Master role counts as owner even without a role entry.
            // Because the Master check comes first in the next condition, roomRoleInfo is not
            // dereferenced when it is null.
            if (roomRoleInfo != null || userInfo.role == Types.TRoomUserRole.ERoomUserRoleMaster) {
                if(userInfo.role == Types.TRoomUserRole.ERoomUserRoleMaster || roomRoleInfo.role == Types.TRoomRole.ERoomRoleOwner) {
                    viewHolder.txtTag1.setVisibility(View.VISIBLE);
                    viewHolder.txtTag1.setText(R.string.ww_room_owner);
                    viewHolder.txtTag1.setBackgroundResource(R.drawable.ww_room_owner_tag_bg);
                    viewHolder.btnKick.setVisibility(View.GONE);
                } else if (roomRoleInfo.role == Types.TRoomRole.ERoomRoleManager) {
                    viewHolder.txtTag1.setVisibility(View.VISIBLE);
                    viewHolder.txtTag1.setText(R.string.ww_room_manager_tag);
                    viewHolder.txtTag1.setBackgroundResource(R.drawable.ww_room_manager_tag_bg);
                    viewHolder.btnKick.setVisibility(mIsOwner ? View.VISIBLE : View.GONE);
                } else if(roomRoleInfo.role == Types.TRoomRole.ERoomRoleVip){
                    viewHolder.txtTag1.setVisibility(View.VISIBLE);
                    viewHolder.txtTag1.setText(R.string.ww_room_vip);
                    viewHolder.txtTag1.setBackgroundResource(R.drawable.ww_room_vip_tag_bg);
                } else {
                    viewHolder.txtTag1.setText("");
                    viewHolder.txtTag1.setVisibility(View.GONE);
                }
            } else {
                viewHolder.txtTag1.setText("");
                viewHolder.txtTag1.setVisibility(View.GONE);
            }
            
            // Guests get a "seated" tag. Its left margin is the rhythm-3 spacing only when a role
            // tag precedes it; otherwise it is 0.
            if (userInfo.role == Types.TRoomUserRole.ERoomUserRoleGuest) {
                viewHolder.txtTag2.setText(R.string.ww_room_seated);
                viewHolder.txtTag2.setBackgroundResource(R.drawable.ww_room_seated_tag_bg);
                // Existing margin params are reused; otherwise new wrap-content params are created
                // so a margin can be set.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) (viewHolder.txtTag2.getLayoutParams() instanceof ViewGroup.MarginLayoutParams 
                        ? viewHolder.txtTag2.getLayoutParams() : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                lp.setMargins(viewHolder.txtTag1.getVisibility() == View.VISIBLE ? mContext.getResources().getDimensionPixelOffset(R.dimen.ww_rhythm_3) : 0, 0, 0, 0);
                viewHolder.txtTag2.setLayoutParams(lp);
                viewHolder.txtTag2.setVisibility(View.VISIBLE);
            } else {
                viewHolder.txtTag2.setVisibility(View.GONE);
            }
            
            // Male and female get icons; any other value hides the icon.
            switch (personBaseInfo.sex) {
            case EMale :
                viewHolder.imgSex.setVisibility(View.VISIBLE);
                viewHolder.imgSex.setImageResource(R.drawable.ww_engagement_channel_user_man);
                break;
            case EFemale :
                viewHolder.imgSex.setVisibility(View.VISIBLE);
                viewHolder.imgSex.setImageResource(R.drawable.ww_engagement_channel_user_woman);
                break;
            default:
                viewHolder.imgSex.setVisibility(View.GONE);
            }
        } else {
            // Without base info the name is cleared and the tags and sex image are hidden.
            viewHolder.imgSex.setVisibility(View.GONE);
            viewHolder.txtTag1.setText("");
            viewHolder.txtTag1.setVisibility(View.GONE);
            viewHolder.txtTag2.setVisibility(View.GONE);
            viewHolder.txtName.setText("");
        }
        // The level tag is updated even when base info is missing, since it uses separate grown
        // info.
        updateLevelInfo(viewHolder, userInfo.uid);

        return convertView;
    }

    /**
     * Linear scan returning the first entry whose uid matches. A null uid, or a null or empty role
     * list, gives null.
     */
    public Types.SRoomRoleInfo findRoldByUid(Long uid) {
        if (uid == null || currentRoomRoleInfo == null || currentRoomRoleInfo.size() == 0) {
            return null;
        }

        for (Types.SRoomRoleInfo roleInfo : currentRoomRoleInfo) {
            if (roleInfo.uid == uid.longValue()) {
                return roleInfo;
            }
        }
        return null;
    }
    /**
     * When the user has the level-mark privilege, the name's right margin reserves the tag width
     * plus 20, and the tag's left margin of -(width + 15) pulls it back into that space. For a
     * width of 60, that is 80 and -75.
     */
    private void updateLevelInfo(ViewHolder h, long uid){
        Types.SUserGrownInfo sUserGrownInfo = SmallRoomUserModel.getUserGrownInfo(uid);
        if(PersonModel.hasLevelMarkPrivilege(sUserGrownInfo)){
            h.tagView.setVisibility(View.VISIBLE);
            h.tagView.setLevel(sUserGrownInfo);
        }else{
            h.tagView.setVisibility(View.GONE);
        }
        int width = h.tagView.getTagViewWith();
        LinearLayout.LayoutParams nameLP = (LinearLayout.LayoutParams)h.txtName.getLayoutParams();
        LinearLayout.LayoutParams tagLP = (LinearLayout.LayoutParams)h.tagView.getLayoutParams();
        if(h.tagView.getVisibility() == View.VISIBLE){
            nameLP.rightMargin = width + 20;
            tagLP.leftMargin = -width - 15;
        }else{
            // Only the name margin is reset; the tag's margin is left as it was, but the tag is
            // GONE.
            nameLP.rightMargin = 0;
        }
        
    }
}
