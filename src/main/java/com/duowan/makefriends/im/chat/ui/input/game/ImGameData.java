/*
 * Wraps one GameEntity as a recycler adapter item and names the row layout, im_item_function_game,
 * which ImGameHolder also returns.
 */
package com.duowan.makefriends.im.chat.ui.input.game;

import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.im.R;

public class ImGameData implements BaseAdapterData {

    public GameEntity gameEntity;

    public ImGameData(GameEntity entity) {
        gameEntity = entity;
    }

    @Override
    public int getItemViewId() {
        return R.layout.im_item_function_game;
    }
}
