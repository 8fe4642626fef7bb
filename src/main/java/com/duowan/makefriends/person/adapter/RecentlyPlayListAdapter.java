/*
 * Feeds a RecyclerView with the user's most-played games: werewolf, spy and guard entries plus PK
 * game records. Entries accumulate in mItemDatas, which each setter re-sorts by totalCount
 * descending. cutItemDatas then copies the top four into mShowItemDatas and appends a "more" row,
 * and only mShowItemDatas is displayed. Until the first game data arrives, the shown list holds a
 * single empty placeholder row. Each row's type ordinal doubles as its view type, choosing among
 * the empty, more and game layouts, and taps on non-empty rows report the row's type through
 * mOnClickItem.
 */
package com.duowan.makefriends.person.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nativemap.java.Types;

/**
 * Desc:我其他经常玩的游戏类型
 */

public class RecentlyPlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maximum number of game rows shown. cutItemDatas adds the "more" row after these, so at most
     * five rows appear.
     */
    private static final int SHOW_ITME_NUMS = 4;
    private LayoutInflater mLayoutInflater;
    private Activity mContext;
    /**
     * Every game entry received, kept sorted by totalCount descending; it never holds the empty or
     * "more" rows.
     */
    private List<ItemData> mItemDatas;
    private ItemDataComparator mComparator = new ItemDataComparator();

    // called with the type of the clicked item
    private ICallBackTemplate.IP1<RecentlyPlayType> mOnClickItem = ICallBackTemplate.emptyCallBackP1;

    private int mMode = 0;

    /**
     * What the RecyclerView actually shows: either the lone empty placeholder, or up to
     * SHOW_ITME_NUMS entries of mItemDatas followed by one "more" row.
     */
    private List<ItemData> mShowItemDatas;

    /**
     * Becomes true the first time game data arrives and is never reset, so the placeholder is
     * dropped at most once.
     */
    private boolean hasGameData = false;

    public RecentlyPlayListAdapter() {
        mShowItemDatas = new ArrayList<ItemData>();
        mItemDatas = new ArrayList<ItemData>();
        // Starts the shown list with the placeholder, so an adapter that has no data renders the
        // empty layout.
        addEmptyData();
    }
    public static RecentlyPlayListAdapter createInstance(Activity context) {

        // createInstance supplies the inflater and context that onCreateViewHolder and the binders
        // read.
        RecentlyPlayListAdapter adapter = new RecentlyPlayListAdapter();
        adapter.mLayoutInflater = context.getLayoutInflater();
        adapter.mContext = context;
        return adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder recyclerHolder = null;
        // The second argument is the view type returned by getItemViewType, which is the row
        // type's ordinal. Every value other than the EMPTY and MORE_INFO ordinals, including -1,
        // gets the game item layout.
        if (position == RecentlyPlayType.RECENTLY_PLAY_TYPE_EMPTY.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.ww_person_recently_empty, viewGroup, false);
            recyclerHolder = new EmptyViewHolder(view);
        } else if (position == RecentlyPlayType.RECENTLY_PLAY_TYPE_MORE_INFO.ordinal()) {
            View view = mLayoutInflater.inflate(R.layout.ww_person_recently_more, viewGroup, false);
            recyclerHolder = new MoreInfoViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.ww_person_recenttly_game_item, viewGroup, false);
            recyclerHolder = new GameViewHolder(view);
        }
        return recyclerHolder;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    private void updateUIGame(RecyclerView.ViewHolder holder, final ItemData data) {
        if (holder instanceof GameViewHolder) {
            GameViewHolder gameViewHolder = (GameViewHolder) holder;
            gameViewHolder.gameName.setText(getGameTitle(data));
            // PK rows show a remote icon and clear any arrow drawable, since this holder may
            // previously have been bound to a werewolf, spy or guard row.
            if (data.type == RecentlyPlayType.RECENTLY_PLAY_TYPE_PKGAME) {
                Image.load(data.gameUrl, gameViewHolder.gameImage);

                gameViewHolder.gameName.setCompoundDrawables(null, null, null, null);
            } else {
                gameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnClickItem.onCallBack(data.type);
                    }
                });
                // setCompoundDrawables draws nothing without bounds, so the bounds are taken from
                // the drawable's minimum size before it is placed right of the name.
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ww_person_recently_arrow);
                drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                gameViewHolder.gameName.setCompoundDrawables(null, null, drawable, null);

                gameViewHolder.gameImage.setImageDrawable(mContext.getResources().getDrawable(getGameImage(data)));
            }
            // Mode 2 shows the best weekly score, and every other mode shows the win count. Both
            // strings are coloured with one fixed ARGB colour from index 2 up to, but not
            // including, the last character. For example, in a 10-character string, characters 2
            // to 8 are coloured.
            if (data.gameMode == 2) {
                String str = String.format(mContext.getString(R.string.ww_person_recently_max_score), data.maxWeekScore);
                SpannableString sp = new SpannableString(str);
                sp.setSpan(new ForegroundColorSpan(0xffffd800), 2, str.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gameViewHolder.winCount.setText(sp);
            } else {
                String str = String.format(mContext.getString(R.string.ww_person_recently_win_count), data.winCount);
                SpannableString sp = new SpannableString(str);
                sp.setSpan(new ForegroundColorSpan(0xffffd800), 2, str.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                gameViewHolder.winCount.setText(sp);
            }
        }
    }

    private int getGameImage(ItemData data) {
        // Starts at the werewolf image, so any type without its own case falls back to it; only
        // non-PK rows call this.
        int gameResId = R.drawable.ww_person_game_werewolf;
        switch (data.type) {
        case RECENTLY_PLAY_TYPE_WEREWOLF:
            gameResId = R.drawable.ww_person_game_werewolf;
            break;
        case RECENTLY_PLAY_TYPE_GUARD:
            gameResId = R.drawable.ww_person_recently_game_guard;
            break;
        case RECENTLY_PLAY_TYPE_SPY:
            gameResId = R.drawable.ww_person_recently_game_spy;
            break;
        }
        return gameResId;
    }

    private String getGameTitle(ItemData data) {
        // Types with no case give an empty title. PK rows use the name copied from their record.
        String gameTitle = "";
        switch (data.type) {
        case RECENTLY_PLAY_TYPE_WEREWOLF:
            gameTitle = mContext.getResources().getString(R.string.ww_werewolf_game_title);
            break;
        case RECENTLY_PLAY_TYPE_GUARD:
            gameTitle = mContext.getResources().getString(R.string.ww_guard_fight_title);
            break;
        case RECENTLY_PLAY_TYPE_SPY:
            gameTitle = mContext.getResources().getString(R.string.ww_spy_fight_title);
            break;
        case RECENTLY_PLAY_TYPE_PKGAME:
            gameTitle = data.gameName;
        }
        return gameTitle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemData data = getItem(position);
        if (data != null) {
            // The placeholder gets no click listener. The "more" row gets one, but updateUIGame
            // leaves it untouched because that method acts only on a GameViewHolder.
            if (data.type != RecentlyPlayType.RECENTLY_PLAY_TYPE_EMPTY) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnClickItem.onCallBack(data.type);
                    }
                });
                updateUIGame(holder, data);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mShowItemDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        ItemData data = getItem(position);
        // -1 marks a position outside the shown list.
        return (data != null ? data.type.ordinal() : -1);
    }


    public void setWerewolfData(Types.SWerewolfUserInfo werewolfUserInfo) {
        // A game with no recorded matches is ignored, so it never replaces the placeholder or
        // takes one of the four shown slots.
        if (werewolfUserInfo != null && werewolfUserInfo.totalCount > 0) {
            // Marks that data exists and drops the placeholder; setItemData then rebuilds the
            // shown list from mItemDatas.
            clearEmptyData();
            ItemData data = new ItemData();
            data.type = RecentlyPlayType.RECENTLY_PLAY_TYPE_WEREWOLF;
            data.totalCount = werewolfUserInfo.totalCount;
            data.winCount = werewolfUserInfo.winCount;
            data.gameRes = R.drawable.ww_person_game_werewolf;
            data.gameName = mContext.getResources().getString(R.string.ww_werewolf_game_title);
            setItemData(data);
        }
    }

    public void setSpyData(Types.SSpyUserInfo spyUserInfo) {
        if (spyUserInfo != null && spyUserInfo.totalCount > 0) {
            clearEmptyData();
            ItemData data = new ItemData();
            data.type = RecentlyPlayType.RECENTLY_PLAY_TYPE_SPY;
            data.totalCount = spyUserInfo.totalCount;
            data.winCount = spyUserInfo.winCount;
            data.gameRes = R.drawable.ww_person_recently_game_spy;
            data.gameName = mContext.getResources().getString(R.string.ww_spy_fight_title);
            setItemData(data);
        }
    }

    /**
     * Guard statistics arrive in the same SSpyUserInfo shape as spy statistics; only the type,
     * image and title differ.
     */
    public void setGuardData(Types.SSpyUserInfo spyUserInfo) {
        if (spyUserInfo != null && spyUserInfo.totalCount > 0) {
            clearEmptyData();
            ItemData data = new ItemData();
            data.type = RecentlyPlayType.RECENTLY_PLAY_TYPE_GUARD;
            data.totalCount = spyUserInfo.totalCount;
            data.winCount = spyUserInfo.winCount;
            data.gameRes = R.drawable.ww_person_recently_game_guard;
            data.gameName = mContext.getResources().getString(R.string.ww_guard_fight_title);
            setItemData(data);
        }
    }

    /**
     * Keeps only records that are non-null, have a non-empty name and have gameMode 1 or 2. For
     * example, three records with modes 1, 2 and 3 add two rows. The accepted records are appended
     * in one batch, without removing PK entries added by earlier calls.
     */
    public void setPkGameData(Types.SPKGmeRecordResult pkgameRecord) {
        if (pkgameRecord != null) {
            List<Types.SPKGameRecord> gameRecordList = pkgameRecord.gameRecord;
            if (gameRecordList.size() > 0) {
                clearEmptyData();
                List<ItemData> dataList = new ArrayList<ItemData>();
                for (int i = 0; i < gameRecordList.size(); i++) {
                    Types.SPKGameRecord record = gameRecordList.get(i);
                    if (record != null && !TextUtils.isEmpty(record.gameName)) {
                        ItemData data = new ItemData();
                        data.type = RecentlyPlayType.RECENTLY_PLAY_TYPE_PKGAME;
                        data.gameName = record.gameName;
                        data.gameUrl = record.gameUrl;
                        data.totalCount = record.totalCount;
                        data.winCount = record.winCount;
                        data.gameId = record.gameId;
                        data.gameMode = record.gameMode;
                        // Only mode-2 records carry a weekly best score. Their player list is
                        // copied into a new list, so the item does not share the record's list
                        // object.
                        if (data.gameMode == 2) {
                            data.maxWeekScore = record.maxWeekScore;
                            if (record.maxWeekScorePlayer != null) {
                                data.maxWeekScorePlayer = new ArrayList<Long>();
                                data.maxWeekScorePlayer.addAll(record.maxWeekScorePlayer);
                            }
                        }
                        if (data.gameMode == 1 || data.gameMode == 2) {
                            dataList.add(data);
                        }

                    }
                }
                setItemData(dataList);
            }
        }
    }

    /**
     * Appends, re-sorts, trims and redraws. Duplicate entries are not detected here.
     */
    public void setItemData(List<ItemData> dataList) {
        if (dataList != null) {
            mItemDatas.addAll(dataList);
            // Collections.sort is stable, so entries with equal totalCount keep their insertion
            // order.
            Collections.sort(mItemDatas, mComparator);
            cutItemDatas();
            notifyDataSetChanged();
        }
    }

    /**
     * Werewolf, spy and guard entries are unique by type: a later call for the same type
     * overwrites the old entry in place. Any other item, PK entries included, is appended. Either
     * way the list is re-sorted and the shown rows are rebuilt.
     */
    public void setItemData(ItemData itemData) {
        if (itemData != null) {
            boolean isNeedToAdd = true;
            for (int index=0; index < mItemDatas.size(); index++) {
                ItemData data = mItemDatas.get(index);
                if (data.type == RecentlyPlayType.RECENTLY_PLAY_TYPE_WEREWOLF || data.type == RecentlyPlayType.RECENTLY_PLAY_TYPE_SPY || data.type == RecentlyPlayType.RECENTLY_PLAY_TYPE_GUARD) {
                    if (data.type == itemData.type) {
                        mItemDatas.set(index, itemData);
                        isNeedToAdd = false;
                        Collections.sort(mItemDatas, mComparator);
                        cutItemDatas();
                        notifyDataSetChanged();
                        return;
                    }
                } else {
                    continue;
                }
            }
            if (isNeedToAdd) {
                mItemDatas.add(itemData);
                Collections.sort(mItemDatas, mComparator);
                cutItemDatas();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Only the first call clears anything, so later calls leave the shown list alone.
     */
    public void clearEmptyData() {
        if (!hasGameData) {
            hasGameData = true;
            mShowItemDatas.clear();
        }
    }

    /**
     * Example: with six entries, the shown list becomes the top four by totalCount plus the "more"
     * row, five rows in all; with no entries, it is just the "more" row. Math.min keeps subList
     * within bounds when fewer than four entries exist.
     */
    private void cutItemDatas() {
        int count = FP.size(mItemDatas);
        int limit = Math.min(count, SHOW_ITME_NUMS);
        // copy so that the "more" entry is not written into mItemDatas
        mShowItemDatas = new ArrayList<ItemData>(mItemDatas.subList(0, limit));
        addMoreInfoData();
    }

    public ItemData getItem(int position) {
        if (position < 0 || position >= mShowItemDatas.size()) {
            return null;
        }
        return mShowItemDatas.get(position);
    }

    private void addEmptyData() {
        ItemData data = new ItemData();
        data.type = RecentlyPlayListAdapter.RecentlyPlayType.RECENTLY_PLAY_TYPE_EMPTY;
        mShowItemDatas.add(data);
    }

    /**
     * cutItemDatas calls this last, so the "more" row always follows the game rows.
     */
    public void addMoreInfoData() {
        ItemData data = new ItemData();
        data.type = RecentlyPlayType.RECENTLY_PLAY_TYPE_MORE_INFO;
        data.totalCount = -1;
        mShowItemDatas.add(data);
    }

    public void setOnClickItem(ICallBackTemplate.IP1<RecentlyPlayType> onClick) {
        // A null listener is replaced by the empty callback, so mOnClickItem is never null when a
        // row is tapped.
        if (onClick == null) {
            mOnClickItem = ICallBackTemplate.emptyCallBackP1;
        } else {
            mOnClickItem = onClick;
        }
    }

    /**
     * Returns the live sorted list, not a copy, without the placeholder or "more" rows. Changes
     * made through it reach the screen only after a later setter re-cuts the shown list.
     */
    public List<ItemData> getAllDatas() {
        return mItemDatas;
    }

    public final class GameViewHolder extends RecyclerView.ViewHolder {
        public ImageView gameImage;
        public TextView gameName;
        public TextView winCount;

        public GameViewHolder(View convertView) {
            super(convertView);
            gameImage = (ImageView) convertView.findViewById(R.id.game_image);
            gameName = (TextView) convertView.findViewById(R.id.game_name);
            winCount = (TextView) convertView.findViewById(R.id.win_count);
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View convertView) {
            super(convertView);
        }
    }

    public final class MoreInfoViewHolder extends RecyclerView.ViewHolder {
        public MoreInfoViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * Ordinals serve as RecyclerView view types, so onCreateViewHolder and getItemViewType agree
     * as long as both map types through ordinal().
     */
    public static enum RecentlyPlayType {
        RECENTLY_PLAY_TYPE_WEREWOLF,
        RECENTLY_PLAY_TYPE_GUARD,
        RECENTLY_PLAY_TYPE_SPY,
        RECENTLY_PLAY_TYPE_PKGAME,
        RECENTLY_PLAY_TYPE_EMPTY,
        RECENTLY_PLAY_TYPE_MORE_INFO
    }

    public static class ItemData {
        public RecentlyPlayType type;
        public int gameRes;
        public String gameName;
        public String gameUrl;
        public int totalCount;
        public int winCount;
        public String gameId;
        public int gameMode;
        public int maxWeekScore;
        public List<Long> maxWeekScorePlayer;
    }

    /**
     * Orders by totalCount descending; equal counts compare as 0.
     */
    public static class ItemDataComparator implements Comparator<ItemData> {
        @Override
        public int compare(ItemData data1, ItemData data2) {
            if (data1.totalCount > data2.totalCount) {
                return -1;
            } else if (data1.totalCount < data2.totalCount) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
