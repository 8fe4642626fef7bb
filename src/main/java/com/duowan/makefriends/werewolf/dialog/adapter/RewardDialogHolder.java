/*
 * Binds one reward entry in a RecyclerView: updateItem fills the card image and name from the
 * entry's price info. The content layout is the same reward item layout id that
 * RewardDialogItemData reports as its view type. The cardImage and cardName fields are assigned by
 * RewardDialogHolder_ViewBinding.
 */
package com.duowan.makefriends.werewolf.dialog.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.werewolf.dialog.bean.RewardDialogItemData;

public class RewardDialogHolder extends BaseViewHolder<RewardDialogItemData> {

    @BindView(R.id.card_image)
    ImageView cardImage;
    @BindView(R.id.card_name)
    TextView cardName;

    public RewardDialogHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);
    }

    @Override
    public void updateItem(RewardDialogItemData data, int pos) {
        // If the entry is null or has no price info, the method returns early, so nothing is
        // loaded or set for it.
        if (data == null || data.priceInfo == null) {
            return;
        }
        Image.load(data.priceInfo.url, cardImage);
        cardName.setText(Html.fromHtml(data.priceInfo.name));
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_layout_reward_item_holder;
    }
}
