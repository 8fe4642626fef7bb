/*
 * One ranked user in the hall of fame. The normal row layout's id doubles as its adapter view
 * type. userInfo stays null until the model attaches the batch-loaded profile.
 */
package com.duowan.makefriends.gamerank.gamehallfame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class GameHallFameData implements BaseAdapterData,INoProGuard {

    public int rank;
    public long uid;
    public Types.SPersonBaseInfo userInfo;
    public int score;


    @Override
    public int getItemViewType() {
        return R.layout.ww_item_game_hall_fame_normal;
    }

    /**
     * Keeps the server order, giving each item a 1-based rank from its position, so index 0
     * becomes rank 1, and copying uid and win points. A null list throws, and an empty list gives
     * an empty result.
     */
    public static List<GameHallFameData> makeList(List<Types.SPKRankItem> list){
        List<GameHallFameData> dataList = new ArrayList<>();
        for(int i=0;i<list.size();i++){
            Types.SPKRankItem spkRankItem = list.get(i);
            GameHallFameData data = new GameHallFameData();
            data.uid = spkRankItem.uid;
            data.rank = i+1;
            data.score = spkRankItem.win_point;
            dataList.add(data);
        }
        return dataList;
    }
}
