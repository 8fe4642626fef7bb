/*
 * Wraps a game info item with a selection flag so games can be listed and picked in a matching
 * screen.
 */
package com.duowan.makefriends.pkgame.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKMatchingGameBean implements BaseAdapterData {

    public Types.SPKGameInfoItem gameInfoItem;
    public boolean isSelect = false;

    public PKMatchingGameBean(Types.SPKGameInfoItem gameInfoItem, boolean isSelect) {
        this.gameInfoItem = gameInfoItem;
        this.isSelect = isSelect;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_pk_matching_game;
    }

    /**
     * Wraps items one to one in list order, all unselected. A null input gives an empty list, and
     * null items inside it are wrapped as they are.
     */
    public static List<PKMatchingGameBean> convertPKMatchingGameBeanList(List<Types.SPKGameInfoItem> gameInfoItems) {
        List<PKMatchingGameBean> list = new ArrayList<>();
        if (gameInfoItems != null) {
            for (Types.SPKGameInfoItem gameInfoItem : gameInfoItems) {
                list.add(new PKMatchingGameBean(gameInfoItem, false));
            }
        }
        return list;
    }

}
