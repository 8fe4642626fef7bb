/*
 * Row holder for new-friend requests that hands all display work to a NewFriendDelegate, built
 * once per holder from the row view and the adapter. updateItem casts each item to
 * NewFriendAdpaterBean, so only those beans can be bound here. It then forwards the bean and its
 * position through bind to the delegate.
 */
package com.duowan.makefriends.friend.ui.newfriend;

import android.view.View;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.friend.R;
import com.duowan.makefriends.home.ui.holder.NewFriendDelegate;

public class NewFriendViewHodler extends BaseViewHolder {

    private NewFriendDelegate delegate;
    public NewFriendViewHodler(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        delegate = new NewFriendDelegate(itemView,adapter);
    }

    @Override
    public void updateItem(BaseAdapterData item, int position) {
        NewFriendAdpaterBean bean = (NewFriendAdpaterBean) item;
        bind(bean, position);
    }

    @Override
    public int getItemViewId() {
        return R.layout.friend_item_msg_new_friend;
    }

    public void bind(NewFriendAdpaterBean item, int position) {
        delegate.updateItem(item,position);
    }
}
