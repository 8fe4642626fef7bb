/*
 * Holds the child views of one achievement-wall row: a shadow, an animated icon, a name, an obtain
 * time and a showing marker.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

public class AchieveWallItemHolder extends RecyclerView.ViewHolder {
    public View mShadowV;
    public SVGAImageView mAchieveIconIV;
    public TextView mAchieveNameTV;
    public TextView mAchieveObtainTime;
    public View mAchievementShowing;

    /**
     * Each child is looked up once, when the holder is created, so binding a recycled row needs no
     * further lookups.
     */
    public AchieveWallItemHolder(View itemView) {
        super(itemView);
        mShadowV = itemView.findViewById(R.id.item_achieve_wall_shadow);
        mAchieveIconIV = itemView.findViewById(R.id.item_achieve_wall_icon);
        mAchieveNameTV = itemView.findViewById(R.id.item_achieve_wall_name);
        mAchieveObtainTime = itemView.findViewById(R.id.item_achieve_wall_obtain_time);
        mAchievementShowing = itemView.findViewById(R.id.item_achieve_showing);
    }
}
