/*
 * Variant of the all-time top row for today's list: it swaps in the today layout, shows a
 * today-specific image for ranks 1 to 3 and leaves the head background hook empty.
 */
package com.duowan.makefriends.room.contributionlist;

import com.duowan.makefriends.R;

public class RoomContributionTodayTopListViewType extends RoomContributionAllTopListViewType{

    @Override
    protected int getLayoutId(){
        return R.layout.ww_room_contribution_today_top;
    }

    @Override
    protected void updateRank(Holder holder, ContributionData data) {
        // Ranks other than 1, 2 and 3 leave the rank image unchanged.
        switch (data.index) {
            case 1:
                holder.rank.setImageResource(R.drawable.ww_room_contribution_today_index_1);
                break;
            case 2:
                holder.rank.setImageResource(R.drawable.ww_room_contribution_today_index_2);
                break;
            case 3:
                holder.rank.setImageResource(R.drawable.ww_room_contribution_today_index_3);
                break;
        }
    }

    @Override
    protected void updateHeapBg(Holder holder, ContributionData data) {

    }
}
