/*
 * Registers each row holder with NotificationCenter when its view is attached to the window and
 * removes it on detach, so only holders currently on screen receive notifications; all other
 * adapter behaviour comes from BaseRecyclerAdapter.
 */
package com.duowan.makefriends.werewolf.dialog.adapter;

import android.content.Context;

import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.yy.androidlib.util.notification.NotificationCenter;

public class InviteNearbyFriendAdapter extends BaseRecyclerAdapter {

    public InviteNearbyFriendAdapter(Context context) {
        super(context);
    }

    public InviteNearbyFriendAdapter(Context context, boolean autoLoadMore) {
        super(context, autoLoadMore);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        NotificationCenter.INSTANCE.addObserver(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Unregistering on detach stops recycled or off-screen holders from still being notified.
        NotificationCenter.INSTANCE.removeObserver(holder);
    }
}
