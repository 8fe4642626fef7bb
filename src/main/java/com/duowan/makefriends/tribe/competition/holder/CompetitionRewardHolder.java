/*
 * Displays one reward image in a recycler list: the adapter creates the holder with an item view,
 * getContentViewId supplies its layout, and updateItem loads the reward's url into the bound image
 * view.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.tribe.competition.data.CompetitionSelectReward;

public class CompetitionRewardHolder  extends BaseViewHolder<CompetitionSelectReward> {


    @BindView(R.id.reward_image)
    ImageView rewardImage;

    public CompetitionRewardHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_select_competition_introduce_award_item;
    }

    @Override
    public void updateItem(CompetitionSelectReward data, int position) {
        if (data!=null){
            // A null item skips the load, so a recycled view keeps the image it showed before.
            Image.load(data.url,rewardImage);
        }
    }
}
