/*
 * Header row item carrying the PK page entrance result; PKHomeAdapter renders it with the
 * small-game layout.
 */
package com.duowan.makefriends.pkgame.home;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class SmallGameData implements BaseAdapterData {
    public  Types.SPKPageEntranceResult gameData;
    @Override
    public int getItemViewType() {
        return R.layout.ww_stub_pkgame_home_small_game;
    }
}
