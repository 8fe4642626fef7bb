/*
 * Builds a friend list grouped into lettered sections for a pinned-header list view. setItemsAsync
 * passes a friend list to a background handler, which clones and sorts it, groups neighbouring
 * friends into letter sections that end in a catch-all "#" section, and then swaps the results
 * into the adapter on the UI thread. friends and sectionCountList are replaced together, and all
 * position math in getItemId, getItem and getPositionByType depends on their counts matching. Each
 * row shows profile, intimacy level and online or game status. onSendGetInfoReq rebinds every row.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.WorkerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.intimacy.callback.IIntiMacyCallback;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.pinnedheaderlistview.SectionedBaseAdapter;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.friendList.FriendUtil;
import com.yy.mobile.ui.utils.DensityUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class FriendAdapter extends SectionedBaseAdapter implements IIntiMacyCallback.sendGetInfoReqCallBack {

    /**
     * Flat sorted list of friends; its indices are the global positions that getItemId computes
     * across sections.
     */
    private List<Friend> friends = new ArrayList<>();
    /**
     * One entry per section in display order; after each publish the sum of the counts equals
     * friends.size().
     */
    private ArrayList<Section> sectionCountList = new ArrayList<>();

    /**
     * Background handler that runs the sort jobs; its name includes this adapter's hashCode, so
     * the name differs per instance.
     */
    private Handler mSortHandler;

    public FriendAdapter() {
        // Registration is undone only in onDestroy, so whoever owns the adapter must call that
        // when discarding it.
        mSortHandler = TaskScheduler.provideHandler("FriendAdapter_Sort_Handler_" + hashCode());
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Returns at once; sorting and grouping run on mSortHandler and the UI is updated later, so
     * getItems still returns the previous list right after this call.
     */
    public void setItemsAsync(final List<Friend> friendList) {
        if(mSortHandler != null){
            mSortHandler.post(new Runnable() {
                @Override
                public void run() {
                    sortFriendListOnWorkerThread(friendList);
                }
            });
        }
    }

    /**
     * Works on clones, so the caller's Friend objects are not modified here, and clears each
     * clone's pinyin before FriendUtil.sort. If cloning throws partway, the exception is logged
     * and only the friends cloned before it are kept.
     */
    @WorkerThread
    private void sortFriendListOnWorkerThread(List<Friend> list) {
        final List<Friend> tempList = new ArrayList<>();
        try {
            if (list != null) {
                for (Friend friend : list) {
                    Friend tempFriend = (Friend) friend.clone();
                    tempFriend.pinyin = "";
                    tempList.add(tempFriend);
                }
            }
        } catch (Exception e) {
            LogFacade.exception(this, "[sortFriendListOnWorkerThread]", e);
        }

        FriendUtil.sort(tempList);
        // Only a one-element list gets its pinyin derived here from nickName; getSectionType below
        // reads pinyin to choose the section letter.
        if (FP.size(tempList) == 1) {
            tempList.get(0).pinyin = FriendUtil.getPinYin(tempList.get(0).nickName);
        }

        List<Section> sectionList = new ArrayList<>();
        // The first section starts with a null type, so the first friend always differs from it
        // and takes it over instead of creating another section.
        Section section = new Section();
        String tempType;
        Friend friend;
        for (int i = 0; i < tempList.size(); i++) {
            friend = tempList.get(i);
            tempType = getSectionType(friend);
            if (!tempType.equals(section.type)) {
                // count is zero only for the initial placeholder section, so that one is reused;
                // any later change of type starts a new section.
                if (section.count == 0) {
                    section.type = tempType;
                } else {
                    section = new Section();
                    section.type = tempType;
                }
            }
            // A section is added to the list when it receives its first friend, so an empty
            // section is never published.
            if (section.count == 0) {
                sectionList.add(section);
            }
            // "#" 组收纳剩余的全部好友
            if ("#".equals(section.type)) {
                // Once the "#" type is reached, every remaining friend is counted into it whatever
                // its own letter. Example: sorted types A, A, B, #, C give sections A(2), B(1),
                // #(2), because at i = 3 the count grows by 5 - 3.
                section.count += tempList.size() - i;
                break;
            }
            section.count++;
        }

        /** 设置好友列表(含分组) **/
        final List<Section> finalSectionList = sectionList;
        // Both lists are replaced in one UI-thread task before notifyDataSetChanged, so views
        // never see friends and sections from different sorts.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                friends.clear();
                friends.addAll(tempList);
                sectionCountList.clear();
                sectionCountList.addAll(finalSectionList);
                notifyDataSetChanged();
            }
        });
    }

    public void removeTask() {
        if(mSortHandler != null){
            mSortHandler.removeCallbacks(null);
        }
    }

    /**
     * Returns null and logs an error when the computed global index is -1 or past the end of
     * friends.
     */
    @Override
    public Friend getItem(int section, int position) {
        Friend friend = null;
        int id = (int) getItemId(section, position);
        if (id >= 0 && id < friends.size()) {
            friend = friends.get(id);
        } else {
            LogFacade.error(this, "getItem error, section: %d, position: %d,id:%d", section, position, id);
        }
        return friend;
    }

    public List<Friend> getItems() {
        return friends;
    }

    /**
     * Converts a position within a section into an index in friends by adding the counts of all
     * earlier sections. Example: with sections A(2), B(1), #(2), section 2 position 1 gives 1 + 2
     * + 1 = 4. A section out of range yields -1; position itself is not range-checked.
     */
    @Override
    public long getItemId(int section, int position) {
        long itemId = -1;
        if (section >= 0 && section < sectionCountList.size()) {
            for (int i = 0; i < section; i++) {
                position += sectionCountList.get(i).count;
            }
            itemId = position;
        } else {
            LogFacade.error(this, "getItemId error, section: %d, position: %d", section, position);
        }
        return itemId;
    }

    @Override
    public int getSectionCount() {
        return sectionCountList.size();
    }

    /**
     * Returns 0 for a section out of range or a null entry, so any index can be queried.
     */
    @Override
    public int getCountForSection(int section) {
        if (section >= 0 && section < sectionCountList.size()) {
            Section s = sectionCountList.get(section);
            return s == null ? 0 : s.count;
        } else {
            return 0;
        }
    }

    /**
     * Binds one friend row, reusing convertView and its FriendViewHolder tag. Every visual
     * property and click listener is set on each call, because a recycled view still carries the
     * previous friend's state.
     */
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ww_item_friend_az, null);
        }
        final FriendViewHolder holder;
        if (convertView.getTag() instanceof FriendViewHolder) {
            holder = (FriendViewHolder) convertView.getTag();
        } else {
            holder = new FriendViewHolder();
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_friend_portrait);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_friend_nick);
            holder.infoContainer = convertView.findViewById(R.id.container);
            holder.lineBottom = convertView.findViewById(R.id.view_bottom_line);
            holder.enterRoomBtn = convertView.findViewById(R.id.ww_im_enter_room);
            holder.gametype = (TextView) convertView.findViewById(R.id.tv_friend_gametype);
            holder.intimacyIcon  = (ImageView) convertView.findViewById(R.id.iv_intimacy_icon);
            holder.onlineTag =(TextView) convertView.findViewById(R.id.tv_friend_online_tag);
            convertView.setTag(holder);
        }

        final Friend data = getItem(section, position);
        if (data != null) {
            Types.SPersonBaseInfo u = VLApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.uid);
            // The divider is hidden under the last row of each section.
            if (position == getCountForSection(section) - 1) {
                holder.lineBottom.setVisibility(View.GONE);
            } else {
                holder.lineBottom.setVisibility(View.VISIBLE);
            }
            // Profile data from PersonModel takes precedence; without it the portrait is cleared
            // and the nickname stored on the Friend is shown.
            if (u != null) {
                Image.loadPortrait(u.portrait, holder.portrait);
                holder.nickName.setText(u.nickname);
            } else {
                holder.portrait.setImageDrawable(null);
                holder.nickName.setText(data.nickName);
            }

            Types.SIntimateInfo info = IntiMacyModel.getInstance().getIntiMacy(data.uid, false);
            // The intimacy badge appears only from level 2 up; INVISIBLE rather than GONE keeps
            // its space reserved in the layout.
            if (info != null && info.currentLevel >= 2) {
                int resId = IntiMacyModel.getIntimacyLevelIconResId(info.currentLevel);
                holder.intimacyIcon.setImageResource(resId);
                holder.intimacyIcon.setVisibility(View.VISIBLE);
            } else {
                holder.intimacyIcon.setVisibility(View.INVISIBLE);
            }

            // These listeners capture this bind's data, so they are replaced on each bind to
            // follow the recycled view.
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.navigateFrom(context, data.uid);
                }
            });
            holder.infoContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsLogic.getInstance().reportEvent("v2_EnterChat_Message");
                    MsgUtil.visitMsgChat(v.getContext(), data.uid);

                }
            });
            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) holder.onlineTag.getLayoutParams();
            // Each branch sets the visibility of gametype, enterRoomBtn and onlineTag, so a
            // recycled row never keeps stale status views. Statuses 1, 2 and 4 show the tag at 24
            // dp or 33 dp width; 3 and any unknown value hide all three views.
            switch (data.invitedUserStatus){
                case 3:
                    holder.gametype.setVisibility(View.GONE);
                    holder.enterRoomBtn.setVisibility(View.GONE);
                    holder.onlineTag.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.gametype.setVisibility(View.GONE);
                    holder.enterRoomBtn.setVisibility(View.GONE);
                    holder.onlineTag.setBackgroundResource(R.drawable.ww_msg_online_tag_bg);
                    holder.onlineTag.setText("在线");
                    layoutParam.width = DensityUtils.dip2px(context, 24.0F);
                    holder.onlineTag.setLayoutParams(layoutParam);
                    holder.onlineTag.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.gametype.setText(WerewolfModel.instance.userModel().getGameTipByModeAndType(data.gameType, data.gameMode));
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ww_online_gaming_ic);
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // set to its minimum size first; with empty bounds the icon would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.gametype.setCompoundDrawables(drawable, null, null, null);
                    holder.gametype.setTextColor(0xFFF39800);
                    holder.gametype.setVisibility(View.VISIBLE);
                    holder.onlineTag.setBackgroundResource(R.drawable.ww_msg_gaming_tag_bg);
                    holder.onlineTag.setText("游戏中");
                    layoutParam.width = DensityUtils.dip2px(context, 33.0F);
                    holder.onlineTag.setLayoutParams(layoutParam);
                    holder.onlineTag.setVisibility(View.VISIBLE);
                    // The enter-room button is hidden when the friend's game type is a PK game and
                    // shown otherwise.
                    if (PKModel.instance.isPkGame(data.gameType)) {
                        holder.enterRoomBtn.setVisibility(View.GONE);
                    } else {
                        holder.enterRoomBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    holder.gametype.setText(WerewolfModel.instance.userModel().getGameTipByModeAndType(data.gameType, data.gameMode));
                    // Same layout as status 2, but with a different icon and green game text.
                    Drawable preDrable = context.getResources().getDrawable(R.drawable.ww_online_wating_ic);
                    preDrable.setBounds(0, 0, preDrable.getMinimumWidth(), preDrable.getMinimumHeight());
                    holder.gametype.setCompoundDrawables(preDrable, null, null, null);
                    holder.gametype.setTextColor(0xFF60C58E);
                    holder.gametype.setVisibility(View.VISIBLE);
                    holder.onlineTag.setBackgroundResource(R.drawable.ww_msg_gaming_tag_bg);
                    holder.onlineTag.setText("游戏中");
                    layoutParam.width = DensityUtils.dip2px(context, 33.0F);
                    holder.onlineTag.setLayoutParams(layoutParam);
                    holder.onlineTag.setVisibility(View.VISIBLE);
                    if (PKModel.instance.isPkGame(data.gameType)) {
                        holder.enterRoomBtn.setVisibility(View.GONE);
                    } else {
                        holder.enterRoomBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    holder.gametype.setVisibility(View.GONE);
                    holder.enterRoomBtn.setVisibility(View.GONE);
                    holder.onlineTag.setVisibility(View.GONE);
            }

            // Sends a status request for only this friend's uid; the row itself is not changed
            // here.
            holder.enterRoomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Long> list = new ArrayList<>();
                    list.add(data.uid);
                    OnlineModel.instance.sendOnlineGetUserStatusReq(list, 3);
                }
            });
        }

        return convertView;
    }

    /**
     * Binds the header letter, keeping the TextView as the tag to avoid repeated findViewById. An
     * index past the end leaves the recycled text unchanged.
     */
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ww_layout_friend_section, null);
        }
        final TextView sectionView;
        if (convertView.getTag() instanceof TextView) {
            sectionView = (TextView) convertView.getTag();
        } else {
            sectionView = (TextView) convertView.findViewById(R.id.tv_friend_section);
            convertView.setTag(sectionView);
        }

        //set the section text
        if (section < sectionCountList.size()) {
            Section s = sectionCountList.get(section);
            sectionView.setText(s.type);
        }

        return convertView;
    }

    /*
     * 根据姓名首字母获取该首字母在LIST中的绝对位置
     *
     * @return 如果没有该分组，则返回-1；如果列表为空，则返回0
     */
    public int getPositionByType(String type) {
        // Positions count one header row per section before its items. Example: with sections
        // A(2), B(1), type "B" returns 0 + 2 + 1 = 3.
        if (FP.size(sectionCountList) == 0) {
            return 0;
        }
        int position = 0;
        for (Section section : sectionCountList) {
            if (section.type.equals(type)) {
                return position;
            }
            position += section.count + 1;
        }
        return -1;
    }

    /**
     * Returns the uppercase first character of pinyin when FriendUtil accepts it as starting with
     * a Chinese character or a letter, and "#" otherwise, including for a null friend.
     */
    private String getSectionType(Friend data) {
        String type = "#";
        if (data != null && FriendUtil.isChineseOrLetterFirstForPinyin(data.pinyin)) {
            char first = data.pinyin.charAt(0);
            String firstStr = String.valueOf(first).toUpperCase();
            type = firstStr;
        } else {
            type = "#";
        }
        return type;
    }

    /**
     * Caches the row's child views in the convertView tag.
     */
    private static final class FriendViewHolder {
        ImageView portrait;
        TextView nickName;
        View infoContainer;
        View lineBottom;
        View enterRoomBtn;
        TextView gametype;
        ImageView intimacyIcon;
        TextView onlineTag;
    }

    /**
     * count is the number of friends in the section and type is its header label; type stays null
     * until the first friend is grouped.
     */
    private static class Section {
        int count;
        String type;
    }

    /**
     * Ignores the result list and rebinds all rows, so getItemView reads intimacy levels again
     * from IntiMacyModel.
     */
    @Override
    public void onSendGetInfoReq(List<Types.SIntimateInfo> listRes) {
        notifyDataSetChanged();
    }
}
