/*
 * Lists a user's PK game records as ListView rows, one record per row. setItemDatas copies the
 * records into mDatas and triggers a redraw. getView then recycles rows through a ViewHolder whose
 * constructor fills the fixed labels once, so each bind only writes values. Whether the weekly
 * friends-rank views show depends on whether mUid, fixed at creation, equals the signed-in user's
 * uid. Row images go through the image loader, and the tag image uses a listener that adjusts the
 * bitmap before display.
 */
package com.duowan.makefriends.person.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.werewolf.user.WerewolfUserModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PkGameAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Types.SPKGameRecord> mDatas = new ArrayList<Types.SPKGameRecord>();
    /**
     * Uid of the profile being shown. It is compared with NativeMapModel.myUid() on every bind to
     * decide whether the friends-rank views appear.
     */
    private long mUid = 0;

    private PkGameAdapter(Activity activity, long uid) {
        mLayoutInflater = activity.getLayoutInflater();
        mUid = uid;
    }

    public static PkGameAdapter createInstance(Activity context, long uid) {
        return new PkGameAdapter(context, uid);
    }

    /**
     * Replaces the whole list rather than appending, and a null argument leaves the adapter empty.
     * The records are added into mDatas, so later changes to the gameList container itself do not
     * reach the adapter until another call.
     */
    public void setItemDatas(List<Types.SPKGameRecord> gameList) {
        mDatas.clear();
        if (gameList != null) {
            mDatas.addAll(gameList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions yield null instead of throwing.
        if (position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // A new row is built only when the ListView offers no recycled view. It is inflated
            // without a parent, and its holder is kept in the view's tag for later reuse.
            convertView = mLayoutInflater.inflate(R.layout.ww_person_info_pkgame_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Types.SPKGameRecord itemData = mDatas.get(position);

        // A recycled row may still have a pending load for an earlier record. Cancelling it first
        // keeps that older icon from landing on this row after the new one.
        ImageLoader.getInstance().cancelDisplayTask(holder.gameIcon);
        Image.load(itemData.gameUrl, holder.gameIcon);
        holder.gameName.setText(itemData.gameName);
        //本周好友内排行
        if (NativeMapModel.myUid() == mUid) {
            // Rows are recycled, so each bind sets all three rank views explicitly in both
            // branches rather than relying on their previous state.
            holder.friendsRankSep.setVisibility(View.VISIBLE);
            holder.friendsRankSpace.setVisibility(View.VISIBLE);
            holder.friendsRankArea.setVisibility(View.VISIBLE);
            holder.friendsRank.setText(String.valueOf(itemData.weekFriendRank));
        } else {
            // INVISIBLE rather than GONE keeps the rank views' space in the layout while hiding
            // them.
            holder.friendsRankArea.setVisibility(View.INVISIBLE);
            holder.friendsRankSpace.setVisibility(View.INVISIBLE);
            holder.friendsRankSep.setVisibility(View.INVISIBLE);
        }
        holder.winWeek.setText(String.valueOf(itemData.weekWinCount));

        // The win-rate text is derived by WerewolfUserModel.getWinRateStr from the record's
        // winCount and totalCount.
        String percent = WerewolfUserModel.getWinRateStr(itemData.winCount, itemData.totalCount);
        holder.winRate.setText(percent);
        holder.total.setText(String.valueOf(itemData.totalCount));

        // With no tag URL the mark is removed from the layout (GONE). Because the view is reused,
        // the other branch must switch it back to VISIBLE for rows that have a tag.
        if (TextUtils.isEmpty(itemData.tagurl)) {
            holder.gameMark.setVisibility(View.GONE);
        } else {
            holder.gameMark.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().cancelDisplayTask(holder.gameMark);
            Image.load(itemData.tagurl, holder.gameMark, mImageLoadingListener);
        }

        return convertView;
    }

    /**
     * Holds the row's child views. total, winRate, winWeek and friendsRank each sit inside a
     * repeated sub-layout that uses the same item_type and item_value ids, so each is looked up
     * from its own container to get the right instance.
     */
    public final class ViewHolder {
        public View itemArea;
        public ImageView gameIcon;

        public TextView gameName;
        public TextView total;
        public TextView winRate;
        public TextView winWeek;

        public View friendsRankSep;
        public View friendsRankSpace;
        public View friendsRankArea;
        public TextView friendsRank;
        public ImageView gameMark;

        private ViewHolder(View convertView) {
            itemArea = convertView;

            gameIcon = (ImageView)convertView.findViewById(R.id.game_icon);

            gameName = (TextView)convertView.findViewById(R.id.game_name);

            // The label of each sub-layout is set once here because it does not change per record;
            // getView writes only the item_value views.
            View item_total = convertView.findViewById(R.id.pkgame_total);
            TextView type = (TextView)item_total.findViewById(R.id.item_type);
            type.setText(R.string.ww_werewolf_game_time);
            total = (TextView)item_total.findViewById(R.id.item_value);

            View win_rate = convertView.findViewById(R.id.pkgame_win_rate);
            TextView winType = (TextView)win_rate.findViewById(R.id.item_type);
            winType.setText(R.string.ww_werewolf_win_percent);
            winRate = (TextView)win_rate.findViewById(R.id.item_value);

            View win_week = convertView.findViewById(R.id.pkgame_win_week);
            TextView weekType = (TextView)win_week.findViewById(R.id.item_type);
            weekType.setText(R.string.ww_person_pkgame_week);
            winWeek = (TextView)win_week.findViewById(R.id.item_value);

            friendsRankSep = convertView.findViewById(R.id.pkgame_friends_rank_sep);
            friendsRankSpace = convertView.findViewById(R.id.pkgame_friends_rank_space);

            friendsRankArea = convertView.findViewById(R.id.pkgame_friends_rank);
            TextView friendsRankType = (TextView)friendsRankArea.findViewById(R.id.item_type);
            friendsRankType.setText(R.string.ww_person_friend_rank);
            friendsRank = (TextView)friendsRankArea.findViewById(R.id.item_value);

            gameMark = (ImageView)convertView.findViewById(R.id.game_mark);

        }
    }

    /**
     * Used only for the tag image. When loading finishes with a non-null bitmap and the target is
     * an ImageView, it sets a fixed density on the bitmap before showing it, which changes the
     * size at which Android draws it.
     */
    private ImageLoadingListener mImageLoadingListener = new SimpleImageLoadingListener() {

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view != null) {
                if (view instanceof ImageView) {
                    loadedImage.setDensity(320);
                    ((ImageView) view).setImageBitmap(loadedImage);
                }
            }
        }
    };


}
