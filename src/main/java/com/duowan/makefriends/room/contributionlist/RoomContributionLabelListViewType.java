/*
 * Renders the label rows of the contribution list: a day label or an all-time label, each with its
 * own icon and top and bottom margins taken from dimension resources. onViewCreate inflates the
 * row and caches its views in a LabelHolder set as the view tag. onViewUpdate reads that tag, so
 * it relies on onViewCreate having run for the same view. The only click target is the "more"
 * view, whose click posts the label to OnContributionLabelClickListener observers through
 * NotificationCenter.
 */
package com.duowan.makefriends.room.contributionlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.RoomCallbacks;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.notification.NotificationCenter;

public class RoomContributionLabelListViewType implements VLListView.VLListViewType<ContributionLabel>, View.OnClickListener {
    private Context context;
    /**
     * Set by each onViewUpdate call and read by onClick, so a click reports the label most
     * recently bound by this instance.
     */
    ContributionLabel data;
    @Override
    public View onViewCreate(VLListView vlListView, int pos, LayoutInflater inflater, ContributionLabel data, Object mark) {
        View view = inflater.inflate(R.layout.ww_room_contribution_label, null);
        // Kept for onViewUpdate, which needs it to read the margin dimensions.
        context = view.getContext();
        LabelHolder holder = new LabelHolder();

        holder.labelMore = view.findViewById(R.id.label_more);
        holder.labelMore.setOnClickListener(this);
        holder.labelIcon = (ImageView) view.findViewById(R.id.label_img);
        // Holds the icon's own params object, so setMargins in onViewUpdate changes the icon's
        // margins directly.
        holder.layoutParams = (LinearLayout.LayoutParams) holder.labelIcon.getLayoutParams();
        view.setTag(holder);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int pos, View view, ContributionLabel data, Object mark) {
        this.data = data;
        LabelHolder holder = (LabelHolder) view.getTag();

        switch (data.type) {
            case ETimeTypeDay:
                holder.labelMore.setVisibility(View.GONE);

                holder.labelIcon.setImageResource(R.drawable.ww_room_contribution_today);
                holder.layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.ww_room_contribution_today_top_margin),
                        0, context.getResources().getDimensionPixelOffset(R.dimen.ww_room_contribution_today_bottom_margin));
                break;
            case ETimeTypeAll:
                // The "more" view shows only for the all-time label when state is 0; any other
                // state hides it.
                if (data.state == 0) {
                    holder.labelMore.setVisibility(View.VISIBLE);
                } else {
                    holder.labelMore.setVisibility(View.GONE);
                }
                holder.labelIcon.setImageResource(R.drawable.ww_room_contribution_all);
                holder.layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.ww_room_contribution_all_top_margin),
                        0, context.getResources().getDimensionPixelOffset(R.dimen.ww_room_contribution_all_bottom_margin));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        NotificationCenter.INSTANCE.getObserver(RoomCallbacks.OnContributionLabelClickListener.class).OnContributionLabelAllClick(data);
    }

    static class LabelHolder {
        ImageView labelIcon;
        View labelMore;
        LinearLayout.LayoutParams layoutParams;
    }
}
