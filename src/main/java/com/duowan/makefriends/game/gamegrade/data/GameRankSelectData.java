/*
 * Adapter row for picking a game in a rank list: wraps a GameEntity with a selection flag, a
 * select count and a type code. fromGames builds one such row per game, and each row reports
 * GameRankSelectHolder's item layout as its view id.
 */
package com.duowan.makefriends.game.gamegrade.data;

import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.game.gamegrade.holder.GameRankSelectHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class GameRankSelectData implements BaseAdapterData {

    /**
     * item type
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameRankItemType {
    }

    public boolean selected = false;//是否选中
    public int selectCount;
    public GameEntity game;
    public int type;

    public GameRankSelectData(GameEntity game, int type){
        this.game = game;
        this.selectCount = 0;
        selected = false;
        this.type = type;
    }

    public static List<GameRankSelectData> fromGames(List<GameEntity> games) {
        List<GameRankSelectData> gameSelects = new ArrayList<>();
        // When FP.isEmpty reports the input empty, the caller gets an empty, mutable list rather
        // than null.
        if (FP.isEmpty(games)){return gameSelects;}
        for (GameEntity game : games){
            // Every row built here gets type 2 and starts unselected with a select count of 0.
            GameRankSelectData data = new GameRankSelectData(game, 2);
            gameSelects.add(data);
        }
        return gameSelects;
    }

    @Override
    public int getItemViewId() {
        return GameRankSelectHolder.itemLayoutId;
    }
}
