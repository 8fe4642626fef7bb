/*
 * Wraps the rows shown together in one GameHallFameTopHolder item; that holder fills them only
 * when there are exactly three.
 */
package com.duowan.makefriends.game.gamegrade.data;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.game.gamegrade.holder.GameHallFameTopHolder;

import java.util.List;

public class GameHallFameTopData implements BaseAdapterData {

    public List<GameHallFameData> items;

    @Override
    public int getItemViewId() {
        return GameHallFameTopHolder.layoutId;
    }
}
