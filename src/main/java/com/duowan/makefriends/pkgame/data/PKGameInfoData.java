/*
 * Wraps game info so it can be shown as a row in a recycler adapter, using the pk game list item
 * layout.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.List;

import nativemap.java.Types;

public class PKGameInfoData extends Types.SPKGameInfoItem implements BaseAdapterData {
    /**
     * Copies each argument into the inherited field of the same name. Other inherited fields keep
     * their defaults.
     */
    public PKGameInfoData(String gameId, String gameUrl, String gameName, String gameChannel, String tagUrl, List<String> gameRules, String bgUrl) {
        this.gameId = gameId;
        this.gameUrl = gameUrl;
        this.gameName = gameName;
        this.gameChannel = gameChannel;
        this.tagUrl = tagUrl;
        this.gameRules = gameRules;
        this.bgUrl = bgUrl;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_pkgame_list_item;
    }
}
