/*
 * Holds one reward price record for the reward list. Its view type is the reward item layout id
 * that RewardDialogHolder also uses as its content view.
 */
package com.duowan.makefriends.werewolf.dialog.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class RewardDialogItemData implements BaseAdapterData {

    public Types.SWerewolfUserPriceInfo priceInfo;

    public RewardDialogItemData(Types.SWerewolfUserPriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_layout_reward_item_holder;
    }
}
