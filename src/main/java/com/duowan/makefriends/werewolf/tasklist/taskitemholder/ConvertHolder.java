/*
 * Binds one ConvertData to a conversion row, showing the item's icon from the model's item config
 * and formatting the card count and coin amount through string resources. The three view fields
 * are assigned by ConvertHolder_ViewBinding.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.tasklist.bean.ConvertData;

import nativemap.java.Types;

public class ConvertHolder extends BaseViewHolder<ConvertData> {


    @BindView(R.id.ww_convert_item_icon)
    ImageView mIconView;
    @BindView(R.id.ww_convert_item_card_count)
    TextView mCountView;
    @BindView(R.id.ww_convert_item_coin)
    TextView mCoinView;

    public ConvertHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public void updateItem(ConvertData data, int position) {
        // A null data leaves the row unchanged. The icon is loaded only when the model exists and
        // has a config for data.itemId, so with no config a recycled row keeps its previous icon.
        if (data != null) {
            Types.SWerewolfItemConfigInfo info = null;
            if (WerewolfModel.instance != null) {
                info = WerewolfModel.instance.userModel().getItemConfigByType(data.itemId);
            }
            if (info != null) {
                Image.load(info.icon, mIconView);
            }
            mCountView.setText(getContext().getString(R.string.ww_werewolf_convert_item_count, data.count));
            mCoinView.setText(getContext().getString(R.string.ww_werewolf_convert_item_coin, data.coin));
        }
    }

    /**
     * Layout inflated for each conversion row.
     */
    @Override
    public int getContentViewId() {
        return R.layout.ww_convert_items_list;
    }
}
