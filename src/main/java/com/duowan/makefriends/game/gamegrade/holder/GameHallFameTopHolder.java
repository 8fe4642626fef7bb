/*
 * Draws the top-three block of the hall of fame: an HTML-formatted info line and three
 * GameHallFameTopView slots filled from a GameHallFameTopData. The constructor binds the views and
 * then collects them as first, second, third in topViews, so list index i matches data.items index
 * i. updateItem casts the adapter data and delegates to bindTopData.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.data.GameHallFameData;
import com.duowan.makefriends.game.gamegrade.data.GameHallFameTopData;
import com.duowan.makefriends.game.gamegrade.view.GameHallFameTopView;

import java.util.ArrayList;
import java.util.List;

public class GameHallFameTopHolder extends BaseViewHolder {

    public static final int layoutId = R.layout.game_item_game_hall_fame_top;

    @BindView(R.id.ww_item_game_hall_fame_top_first)
    GameHallFameTopView mFirstView;
    @BindView(R.id.ww_item_game_hall_fame_top_second)
    GameHallFameTopView mSecondView;
    @BindView(R.id.ww_item_game_hall_fame_top_third)
    GameHallFameTopView mThirdView;
    @BindView(R.id.ww_item_game_hall_fame_top_info)
    TextView mInfoView;

    /**
     * Filled only after ButterKnife.bind runs; adding the views earlier would store nulls.
     */
    List<GameHallFameTopView> topViews = new ArrayList<>();

    public GameHallFameTopHolder(View view, BaseRecyclerAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this, view);
        topViews.add(mFirstView);
        topViews.add(mSecondView);
        topViews.add(mThirdView);
    }

    @Override
    public int getItemViewId() {
        return layoutId;
    }

    public void bindTopData(final GameHallFameTopData data, int position) {
        // This is set before the guard, so the info text appears even when the data is missing or
        // incomplete.
        mInfoView.setText(Html.fromHtml(AppContext.INSTANCE.getContext().getResources().getString(R.string.game_hall_fame_top_info)));
        // Any count other than exactly three skips filling and leaves the slots showing earlier
        // data; with three items, item 0 goes to the first view and item 2 to the third.
        if (data == null || FP.isEmpty(data.items) || data.items.size() != 3) return;
        for (int i = 0; i < data.items.size(); i++) {
            GameHallFameData itemData = data.items.get(i);
            topViews.get(i).setData(itemData);
        }
    }

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // Any other data type passed here throws ClassCastException.
        bindTopData((GameHallFameTopData) data, position);
    }
}
