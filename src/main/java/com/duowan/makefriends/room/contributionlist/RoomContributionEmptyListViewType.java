/*
 * Renders the empty-state row of the contribution list. onViewCreate inflates the message view and
 * caches its TextView and layout params. onViewUpdate then sets the text and the vertical margins
 * according to the ContributionEmpty type. The today state uses a fixed dimension for both
 * margins. The all-time state computes the margins from the screen height.
 */
package com.duowan.makefriends.room.contributionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.vl.VLListView;

public class RoomContributionEmptyListViewType implements VLListView.VLListViewType<ContributionEmpty> {

    static class Holder {
        TextView emptyTxt;
        /**
         * This is the same params object the TextView holds, so setMargins edits it directly.
         */
        LinearLayout.LayoutParams layoutParams;
    }
    Context context;
    @Override
    public View onViewCreate(VLListView vlListView, int i, LayoutInflater layoutInflater, ContributionEmpty data, Object o) {
        View view = layoutInflater.inflate(R.layout.ww_room_contribution_empty, null);
        // The context is captured here, and onViewUpdate relies on it, so a view must be created
        // before it is updated.
        context = vlListView.getContext();
        Holder holder = new Holder();
        holder.emptyTxt = (TextView) view.findViewById(R.id.contribution_empty);
        holder.layoutParams = (LinearLayout.LayoutParams) holder.emptyTxt.getLayoutParams();
        view.setTag(holder);
        return view ;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int i, View view, ContributionEmpty data, Object o) {
        Holder holder = (Holder) view.getTag();
        // Types other than the two constants match no case and leave the margins and text
        // unchanged.
        switch (data.getType()) {
            case ContributionEmpty.TODAY_EMPTY:
                holder.layoutParams.setMargins(0,context.getResources().getDimensionPixelOffset(R.dimen.ww_room_contribution_today_empty_padding), 0, context.getResources().getDimensionPixelOffset(R.dimen.ww_room_contribution_today_empty_padding));
                holder.emptyTxt.setText(R.string.ww_room_contribution_today_emtpy_tip);
                break;
            case ContributionEmpty.ALL_EMPTY:
                // margin = (screen height - status bar height - label height) / 2 - 4 × text size.
                // The int cast applies only to getTextSize. For example, 1920, 60 and 120 give
                // 870, and a 42 px text size gives 870 - 168 = 702 px above and below.
                int heightPixels = (DimensionUtil.getScreenHeight(context) - DimensionUtil.getStatusBarHeight() - context.getResources().getDimensionPixelSize(R.dimen.ww_room_contribution_label_height))/2
                        - (int) holder.emptyTxt.getTextSize()*4;
                holder.layoutParams.setMargins(0, heightPixels, 0, heightPixels);
                holder.emptyTxt.setText(R.string.ww_room_contribution_all_emtpy_tip);
                break;
        }
    }

}
