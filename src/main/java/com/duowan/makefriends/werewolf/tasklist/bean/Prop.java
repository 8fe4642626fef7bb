/*
 * Task reward item row that extends the item info type with two display flags; bonusInfoToItem
 * copies plain item records into these rows.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 任务奖励道具
 */
public class Prop extends Types.SWerewolfItemInfo implements BaseAdapterData {
    public static final int ITEM_VIEW_TYPE = R.layout.ww_task_reward_item;
    //属于神秘装扮
    public boolean isMysteryPriv = false;
    //用户当前是否拥有这个道具
    public boolean hasItem =false;


    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE;
    }

    /**
     * Returns null for a null list; otherwise makes one new Prop per record, in order, copying
     * only type, count and expireTime.
     */
    public static List<Prop> bonusInfoToItem(List<Types.SWerewolfItemInfo> bonusInfos){
       if (bonusInfos == null) {
           return null;
       }
       List<Prop> itemList = new ArrayList<>();
       int listLength = bonusInfos.size();
        for (int i = 0; i < listLength; i ++ ) {
            // Both flags start false in every returned row.
            Prop prop1 = new Prop();
            Types.SWerewolfItemInfo info = bonusInfos.get(i);
            prop1.type = info.type;
            prop1.count = info.count;
            prop1.expireTime = info.expireTime;
            itemList.add(prop1);
        }
        return itemList;
    }
}
