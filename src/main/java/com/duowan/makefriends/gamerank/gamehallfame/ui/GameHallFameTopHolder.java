/*
 * Shows the top three players of the hall of fame in a single list row, each in its own
 * GameHallFameTopView, above an info line. updateItem fills the three views in order from the
 * entry's list.
 */
package com.duowan.makefriends.gamerank.gamehallfame.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.gamerank.gamehallfame.data.GameHallFameData;
import com.duowan.makefriends.gamerank.gamehallfame.data.GameHallFameTopData;

import java.util.ArrayList;
import java.util.List;

public class GameHallFameTopHolder extends BaseViewHolder<GameHallFameTopData>{
    public static final int VIEW_TYPE = R.layout.ww_item_game_hall_fame_top;

    /**
     * Kept in the order first, second, third, so data index i goes to the i-th view.
     */
    List<GameHallFameTopView> mTopViewList = new ArrayList<>();

    @BindView(R.id.ww_item_game_hall_fame_top_first)
    GameHallFameTopView mFirstView;

    @BindView(R.id.ww_item_game_hall_fame_top_second)
    GameHallFameTopView mSecondView;

    @BindView(R.id.ww_item_game_hall_fame_top_third)
    GameHallFameTopView mThirdView;

    @BindView(R.id.ww_item_game_hall_fame_top_info)
    TextView mInfoView;


    public GameHallFameTopHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        mTopViewList.add(mFirstView);
        mTopViewList.add(mSecondView);
        mTopViewList.add(mThirdView);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_game_hall_fame_top;
    }

    @Override
    public void updateItem(GameHallFameTopData data, int position) {
        // The info text is a string resource parsed with Html.fromHtml, so any markup in it shows
        // as styled text. It is set on every bind, even when data is null.
        mInfoView.setText(Html.fromHtml(MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_hall_fame_top_info)));
        if(data!=null){
            // The views are filled only when the list holds exactly three entries; any other
            // count, including zero, leaves them as they were.
            if(!FP.empty(data.mList)&&data.mList.size()==3){
                for(int i = 0;i<data.mList.size();i++){
                    GameHallFameData tmp = data.mList.get(i);
                    mTopViewList.get(i).setData(tmp);
                }
            }
        }
    }
}
