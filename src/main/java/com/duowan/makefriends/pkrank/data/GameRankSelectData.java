/*
 * Model for one row of a game-ranking selector list. Each row wraps a game info item and a display
 * kind, plus an optional drawable id and a selection flag. Every row reports the select-item
 * layout as its view type. The static factory turns a list of game infos into rows of the game
 * kind.
 */
package com.duowan.makefriends.pkrank.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class GameRankSelectData implements BaseAdapterData{
    public Types.SPKGameInfoItem gameInfoItem;
    public int resId;
    public boolean isSelected = false;
    /**
     * Grade rows show resId as their icon, while game rows load the game's own image from its URL.
     */
    public static final int GameRankItemTypeGrade = 1;
    public static final int GameRankItemTypeGame = 2;
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameRankItemType{
    }
    @GameRankItemType
    public int type;
    public GameRankSelectData(Types.SPKGameInfoItem gameInfoItem, @GameRankItemType  int type) {
        this.gameInfoItem = gameInfoItem;
        this.resId = 0;
        this.isSelected = false;
        this.type = type;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_game_rank_select;
    }

    /**
     * Always returns a new list; null or empty input gives an empty list, and every row starts
     * unselected with resId 0.
     */
    public static List<GameRankSelectData> generateGameRankSelectList(List<Types.SPKGameInfoItem> gameInfoList){
        List<GameRankSelectData> dataList = new ArrayList<>();
        if(!FP.empty(gameInfoList)){
            for (Types.SPKGameInfoItem gameInfo:gameInfoList){
                dataList.add(new GameRankSelectData(gameInfo, GameRankItemTypeGame));
            }
        }
        return dataList;
    }
}
