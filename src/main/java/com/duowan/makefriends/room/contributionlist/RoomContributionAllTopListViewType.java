/*
 * Renders a ranked contributor row in a VLListView. onViewCreate inflates the layout and caches
 * its child views in a Holder stored as the view's tag, and onViewUpdate fills them from a
 * ContributionData. Indexes 1 to 3 get their own rank image and avatar frame. The row also shows
 * the score, portrait, nickname, up to three gifts and a level tag. One instance serves as the
 * click listener for every avatar: each avatar's tag holds its uid, and a click opens that
 * profile, or the login screen for guest users. getLayoutId, updateRank and updateHeapBg are
 * protected and can be overridden.
 */
package com.duowan.makefriends.room.contributionlist;

import android.text.TextUtils;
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
import com.duowan.makefriends.gift.bean.Gift;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class RoomContributionAllTopListViewType implements View.OnClickListener, VLListView.VLListViewType<ContributionData> {
    /**
     * Both models are assigned in onViewCreate, which must run before onViewUpdate reaches
     * diplayGift and uses giftModel.
     */
    private CommonModel commonModel;

    private GiftModel giftModel;
    static class Holder {
        ImageView rank;
        ImageView heap;
        TextView name;
        TextView score;
        LevelTagView level;
        ImageView gift1Icon;
        TextView gift1Count;
        ImageView gift2Icon;
        TextView gift2Count;
        ImageView gift3Icon;
        TextView gift3Count;
    }

    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater layoutInflater, ContributionData data, Object state) {
        View view = layoutInflater.inflate(getLayoutId(), null);
        commonModel = MakeFriendsApplication.instance().getModel(CommonModel.class);
        giftModel = MakeFriendsApplication.instance().getModel(GiftModel.class);
        Holder holder = new Holder();
        holder.rank = (ImageView) view.findViewById(R.id.contribution_rank);
        holder.heap = (ImageView) view.findViewById(R.id.contribution_head);
        // Every avatar shares this instance as its listener. onClick tells users apart by the uid
        // stored in the view's tag.
        holder.heap.setOnClickListener(this);
        holder.name = (TextView) view.findViewById(R.id.contribution_name);
        holder.score = (TextView) view.findViewById(R.id.contribution_score);
        holder.level = (LevelTagView) view.findViewById(R.id.ltv_level);

        holder.gift1Icon = (ImageView) view.findViewById(R.id.contribution_gift_icon1);
        holder.gift1Count = (TextView) view.findViewById(R.id.contribution_gift_count1);
        holder.gift2Icon = (ImageView) view.findViewById(R.id.contribution_gift_icon2);
        holder.gift2Count = (TextView) view.findViewById(R.id.contribution_gift_count2);
        holder.gift3Icon = (ImageView) view.findViewById(R.id.contribution_gift_icon3);
        holder.gift3Count = (TextView) view.findViewById(R.id.contribution_gift_count3);

        view.setTag(holder);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int i, View view, ContributionData data, Object o) {

        Holder holder = (Holder) view.getTag();

        updateHeapBg(holder, data);

        updateRank(holder, data);

        holder.score.setText("" + data.userInfo.score);
        // The boxed uid is cast back to Long in onClick. It is reset on every update, so a
        // recycled avatar always points at the current user.
        holder.heap.setTag(new Long(data.getUid()));

        Types.SPersonBaseInfo person = MakeFriendsApplication.instance().getModel(
                PersonModel.class).getPersonBaseInfo(data.getUid());
        if (person != null) {
            Image.loadPortrait(person.portrait, holder.heap);
            holder.name.setText(person.nickname);
        } else {
            // Without cached person info, the default portrait and an empty name replace whatever
            // the recycled view showed.
            holder.heap.setImageResource(R.drawable.ww_default_portrait);
            holder.name.setText("");
        }

        // Fills three fixed gift slots from the start of the list, and ignores any entries after
        // the third. With a two-item list, slot three gets null and diplayGift hides it.
        Types.SBoardGiftInfo gift1 = null ;
        Types.SBoardGiftInfo gift2 = null ;
        Types.SBoardGiftInfo gift3 = null ;
        if (data.giftList != null) {
            int size = data.giftList.size() ;
            if (size > 0) {
                gift1 = data.giftList.get(0) ;
            }
            if (size > 1) {
                gift2 = data.giftList.get(1) ;
            }
            if (size > 2) {
                gift3 = data.giftList.get(2) ;
            }
        }

        diplayGift(holder.gift1Icon, holder.gift1Count, gift1) ;
        diplayGift(holder.gift2Icon, holder.gift2Count, gift2) ;
        diplayGift(holder.gift3Icon, holder.gift3Count, gift3) ;

        updateLevelInfo(holder, data.getUid());
    }


    /**
     * The level tag is shown only when PersonModel grants the level mark privilege for this user's
     * growth info. Its visibility then drives the margins below.
     */
    private void updateLevelInfo(Holder holder, long uid) {
        Types.SUserGrownInfo info =    SmallRoomUserModel.getUserGrownInfo(uid);
        if (PersonModel.hasLevelMarkPrivilege(info)) {
            holder.level.setVisibility(View.VISIBLE);
            holder.level.setLevel(info);
        } else {
            holder.level.setVisibility(View.GONE);
        }

        // When the tag is visible, the name reserves the tag width plus 20 px on its right, and
        // the tag is pulled left by the tag width plus 15. For example, a 60 px tag gives the name
        // a right margin of 80 and the tag a left margin of -75, so the tag sits just after the
        // name. When the tag is hidden, only the name's margin is reset.
        int levelW = holder.level.getTagViewWith();
        LinearLayout.LayoutParams nameLP = (LinearLayout.LayoutParams) holder.name.getLayoutParams();
        LinearLayout.LayoutParams levelLP = (LinearLayout.LayoutParams) holder.level.getLayoutParams();
        if (holder.level.getVisibility() == View.VISIBLE) {
            nameLP.rightMargin = levelW + 20;
            levelLP.leftMargin = -levelW -15;
        } else {
            nameLP.rightMargin = 0;
        }
    }

    protected int getLayoutId() {
        return R.layout.ww_room_contribution_all_top;
    }

    /**
     * Only indexes 1 to 3 set an image. For any other index the ImageView keeps whatever it
     * already shows.
     */
    protected void updateRank(Holder holder, ContributionData data) {   //根据条目位置Index修改排名图
        switch (data.index) {
            case 1:
                holder.rank.setImageResource(R.drawable.ww_room_contribution_all_index_1);
                break;
            case 2:
                holder.rank.setImageResource(R.drawable.ww_room_contribution_all_index_2);
                break;
            case 3:
                holder.rank.setImageResource(R.drawable.ww_room_contribution_all_index_3);
                break;
            default:
                break;
        }
    }

    /**
     * The same index rule as updateRank applies, here for the avatar background.
     */
    protected void updateHeapBg(Holder holder, ContributionData data) { //根据条目位置Index修改头像框
        switch (data.index) {
            case 1:
                holder.heap.setBackgroundResource(R.drawable.ww_room_contribution_all_heap_bg_1);
                break;
            case 2:
                holder.heap.setBackgroundResource(R.drawable.ww_room_contribution_all_heap_bg_2);
                break;
            case 3:
                holder.heap.setBackgroundResource(R.drawable.ww_room_contribution_all_heap_bg_3);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one gift slot. The icon is cleared first so a recycled view does not show an old icon
     * while loading. The board's giftIconUrl is preferred, and the local gift info for giftId is
     * the fallback. If neither is available, the icon stays blank. A null slot is made INVISIBLE
     * rather than GONE, so it keeps its space.
     */
    private void diplayGift(ImageView icon, TextView count, Types.SBoardGiftInfo info) {
        if (info != null) {
            icon.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            icon.setImageDrawable(null);
            count.setText("" + info.count);
            if (TextUtils.isEmpty(info.giftIconUrl)) {
                Gift gift = giftModel.getGiftInfo(info.giftId) ;
                if (gift != null) {
                    Image.load(gift.getIcon(), icon);
                }
            } else {
                Image.load(info.giftIconUrl, icon);
            }
        } else {
            icon.setVisibility(View.INVISIBLE);
            count.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Guest users are sent to the login screen instead of a profile.
        if (CommonModel.isGuestUid(NativeMapModel.myUid())) {
            LoginActivity.navigateForm(v.getContext());
        } else {
            Long uid = (Long) v.getTag();
            Types.SRoomInfo info = SmallRoomModel.getCurrentRoomInfo();
            // vid stays 0 when there is no current room or the room has no roomId.
            long vid = 0;
            if (info != null && info.roomId != null) {
                vid = info.roomId.vid;
            }
            PersonInfoActivity.navigateFromRoom(v.getContext(), uid, vid);
        }
    }
}
