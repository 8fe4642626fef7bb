/*
 * Pairs a new game with a hot game for one row. convertData takes the first server list as new
 * games and the second as hot games. It turns each entry into a ComGameListItem that shows its
 * recommendation text.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.protocol.nano.KxdHome;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游热游item
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComponentNewHot {

    public ComGameListItem newItem;
    public ComGameListItem hotItem;

    public static List<ComponentNewHot> convertData(List<KxdHome.KxdHomeNewAndHotGameList> data) {
        List<ComponentNewHot> comBannerItems = new ArrayList<>();

        // Fewer than two lists gives an empty result, and lists after the second are ignored.
        if(data.size() < 2){
            return comBannerItems;
        }

        // 第一个列表为新游，第二个为热游，按较短的列表配对
        int size = Math.min(data.get(0).gameInfos.length ,data.get(1).gameInfos.length);
        // For example, 5 new and 3 hot games give 3 rows, and the last 2 new games are dropped.
        for(int i = 0; i < size; i++){
            ComponentNewHot item = new ComponentNewHot();
            item.newItem = ComGameListItem.convertHotAndNewsInfoData(data.get(0).gameInfos[i]);
            item.hotItem = ComGameListItem.convertHotAndNewsInfoData(data.get(1).gameInfos[i]);
            comBannerItems.add(item);
        }
        return comBannerItems;
    }

    @Override
    public String toString() {
        return "{"
                + "\"" + "newItem"+"\"" + ":" + newItem
                + ","
                + "\"" + "hotItem"+"\"" + ":" + hotItem
                + "}";
    }
}
