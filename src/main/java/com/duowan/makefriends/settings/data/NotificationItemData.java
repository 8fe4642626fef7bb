/*
 * Holds one notification settings row for the adapter: a title, a switch state and an optional
 * click callback. The row is rendered with NotificationItemHolder's layout, and clicks are
 * forwarded to the callback through dispatchItemClick.
 */
package com.duowan.makefriends.settings.data;

import android.content.Context;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.settings.callback.NotificationItemClickAction;
import com.duowan.makefriends.settings.holder.NotificationItemHolder;

public class NotificationItemData implements BaseAdapterData {

    public String title;
    public boolean enabled;
    public NotificationItemClickAction clickAction;

    /**
     * The arguments come in the order title, action, enabled, which differs from the field order.
     */
    public NotificationItemData(String  title, NotificationItemClickAction clickAction,boolean enabled){
        this.clickAction = clickAction;
        this.title = title;
        this.enabled = enabled;
    }

    @Override
    public int getItemViewId() {
        // The layout id is taken from the holder's companion, which ties this data type to that
        // holder's view.
        return NotificationItemHolder.Companion.getLayoutId();
    }

    public void dispatchItemClick(Context context, boolean isSwith ) {
        // A null action is allowed; the click is then dropped without any effect.
        if (clickAction != null) {
            clickAction.onItemClick(context,isSwith);
        }
    }
}
