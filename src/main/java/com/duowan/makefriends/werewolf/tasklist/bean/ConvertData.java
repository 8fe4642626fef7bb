/*
 * Turns out-of-date task item records into adapter rows carrying item id, count and coin value,
 * each reporting the convert-list layout id as its view type.
 */
package com.duowan.makefriends.werewolf.tasklist.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class ConvertData implements BaseAdapterData {
    public static final int ITEM_VIEW_TYPE = R.layout.ww_convert_items_list;
    
    public int itemId;
    public int count;
    /**
     * Filled from the record's happyCoin field in getConvertDataList.
     */
    public int coin;

    @Override
    public int getItemViewType() {
        return ITEM_VIEW_TYPE;
    }

    /**
     * Builds one new row per input record, in input order; an empty list gives an empty list, and
     * the input must not be null because the for-each loop dereferences it.
     */
    public static List<ConvertData> getConvertDataList(List<Types.SWerewolfTaskOutOfDateItemInfo> data) {
        List<ConvertData> convertDatas = new ArrayList<>();
        ConvertData convertData;
        for (Types.SWerewolfTaskOutOfDateItemInfo temp: data) {
            convertData = new ConvertData();
            convertData.itemId = temp.itemId;
            convertData.count = temp.count;
            convertData.coin = temp.happyCoin;
            convertDatas.add(convertData);
        }
        return convertDatas;
    }
}
