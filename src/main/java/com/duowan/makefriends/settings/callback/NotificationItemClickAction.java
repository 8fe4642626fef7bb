/*
 * Callback that NotificationItemData.dispatchItemClick forwards a context and a switch flag to.
 */
package com.duowan.makefriends.settings.callback;

import android.content.Context;

public interface NotificationItemClickAction {

    void onItemClick(Context context, boolean isSwith);

}
