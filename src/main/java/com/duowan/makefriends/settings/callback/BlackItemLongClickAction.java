/*
 * Callback that receives a context, an item position and that item's BlackItemData.
 */
package com.duowan.makefriends.settings.callback;

import android.content.Context;

import com.duowan.makefriends.settings.data.BlackItemData;

public interface BlackItemLongClickAction {

    void onItemClick(Context context, int position, BlackItemData itemData);

}
