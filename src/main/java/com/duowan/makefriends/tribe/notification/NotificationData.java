/*
 * List item model that carries a user id. Its view type is the notification item layout id, and
 * adapters use that id to pick a holder.
 */
package com.duowan.makefriends.tribe.notification;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class NotificationData implements BaseAdapterData {

    long uid;

    public NotificationData(long uid) {
        this.uid = uid;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_tribe_notification;
    }
}
