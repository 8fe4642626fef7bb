/*
 * Fills a recycler list row from one RecentlyPlayData entry. The adapter registers its single
 * holder type with that holder's layout id. updateItem casts each item and hands it to bindData.
 * bindData sets the icon and the name, then a count line and a rank line chosen by gameType and
 * roomId. It shows the arrow for types 1 and 2 and forwards row clicks to onHolderClicked.
 */
package com.duowan.makefriends.personaldata.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.personaldata.R;
import com.duowan.makefriends.personaldata.bean.RecentlyPlayData;

@Deprecated
public class RecentlyGameListRecyclerAdapter extends BaseRecyclerAdapter{


    public RecentlyGameListRecyclerAdapter(Context context) {
        super(context);
        // Registers RecentlyGameHolder with the same layout id that the holder returns from
        // getItemViewId.
        registerHolder(RecentlyGameHolder.class, RecentlyGameHolder.itemLayoutId);
    }

    public static class RecentlyGameHolder extends BaseViewHolder {
        public static final int itemLayoutId = R.layout.pd_item_recently_play;

        @BindView(R.id.item_recnetly_play_img)
        public ImageView mGameImg;

        @BindView(R.id.item_recnetly_play_game_name)
        public TextView mGameNameTv;

        @BindView(R.id.item_recnetly_play_game_win_count)
        public TextView mWinCountTv;

        @BindView(R.id.item_recnetly_play_game_rank)
        public TextView mGameRankTv;

        @BindView(R.id.recently_play_arrow)
        public ImageView mArrowImg;

        @Override
        public void updateItem(BaseAdapterData baseAdapterData, int position) {
            // The cast assumes every item given to this adapter is a RecentlyPlayData; any other
            // type throws ClassCastException here.
            bindData((RecentlyPlayData) baseAdapterData, position);
        }

        public RecentlyGameHolder(View itemView, BaseRecyclerAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final RecentlyPlayData recentlyPlayData, final int position) {
            // With an empty or null URL no load starts, so a reused row keeps whatever image
            // mGameImg showed before.
            if (!TextUtils.isEmpty(recentlyPlayData.gameIconUrl)) {
                Images.with(getAttachedFragment()).load(recentlyPlayData.gameIconUrl).into(mGameImg);
            }

            mGameNameTv.setText(recentlyPlayData.gameName);
            // For gameType 2 the count line formats lastPlayTime with pd_recently_play_count;
            // every other type formats totalTime with pd_recently_play_win_count.
            if (recentlyPlayData.gameType == 2) {
                mWinCountTv.setText(getContext().getString(R.string.pd_recently_play_count, recentlyPlayData.lastPlayTime));
            } else {
                mWinCountTv.setText(getContext().getString(R.string.pd_recently_play_win_count, recentlyPlayData.totalTime));
            }

            // rank stays empty unless roomId is positive: roomId 0 gives "", while roomId 5 is
            // formatted into pd_recently_play_rank.
            String rank = "";
            if (recentlyPlayData.roomId > 0) {
                rank = getContext().getString(R.string.pd_recently_play_rank, recentlyPlayData.roomId);
            }
            if (recentlyPlayData.gameType == 2) {
                String noRank;
                // For type 2, exactly one of rank and noRank is filled from a resource and the
                // other stays empty.
                if (recentlyPlayData.roomId > 0) {
                    noRank = "";
                } else {
                    noRank = getContext().getString(R.string.pd_recently_play_no_rank);
                }
                // The formatted string is parsed with Html.fromHtml, so tags in the resource are
                // rendered as styling instead of shown as text.
                mGameRankTv.setText(Html.fromHtml(getContext().getString(R.string.pd_recently_play_max_score,
                        recentlyPlayData.playerCount,
                        rank, noRank)));
            } else {
                String city;
                // The city text needs both a positive roomId and a non-empty roomName. If roomId
                // is positive but roomName is empty, rank is still filled and the no-rank wording
                // takes the city slot.
                if (recentlyPlayData.roomId > 0 && !StringUtils.isEmpty(recentlyPlayData.roomName)) {
                    city = getContext().getString(R.string.pd_recently_play_city, recentlyPlayData.roomName);
                } else {
                    city = getContext().getString(R.string.pd_recently_play_no_rank);
                }
                mGameRankTv.setText(Html.fromHtml(getContext().getString(R.string.pd_recently_play_win_point,
                        recentlyPlayData.userId,
                        rank, city)));
            }

            if (recentlyPlayData.gameType == 1 || recentlyPlayData.gameType == 2) {
                mArrowImg.setVisibility(View.VISIBLE);
            } else {
                mArrowImg.setVisibility(View.GONE);
            }
            itemView.setClickable(true);
            // The listener is replaced on every bind and captures this call's data and position,
            // so a click reports the item the row showed last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHolderClicked(position, recentlyPlayData);
                }
            });
        }

        @Override
        public int getItemViewId() {
            return itemLayoutId;
        }
    }
}
