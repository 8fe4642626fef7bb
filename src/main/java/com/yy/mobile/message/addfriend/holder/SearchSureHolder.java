/*
 * Shows one of the two search choices and passes its tap to the ISearchAction observer, choosing
 * the action by the row's position.
 */
package com.yy.mobile.message.addfriend.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.message.addfriend.IAddFriend;
import com.yy.mobile.message.addfriend.bean.SearchSureBean;

public class SearchSureHolder extends BaseViewHolder<SearchSureBean> {
    @BindView(R.id.sure_text)
    TextView sureText;
    @BindView(R.id.divider)
    View divider;
    public SearchSureHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_search_sure;
    }

    @Override
    public void updateItem(final SearchSureBean data, final int position) {
        sureText.setText(data.content);
        // The row at position 1 hides its divider; every other position shows it.
        divider.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured when binding decides the action: 0 searches friends, 1
                // searches groups, and any other position does nothing. The list must therefore
                // keep the friend row first and the group row second.
                if (position == 0) {
                    NotificationCenter.INSTANCE.getObserver(IAddFriend.ISearchAction.class).searchFriend();
                    WereWolfStatistics.reportTribeCreate("", "clan_search_friend_click", 0);
                } else if (position == 1) {
                    NotificationCenter.INSTANCE.getObserver(IAddFriend.ISearchAction.class).searchGroup();
                    WereWolfStatistics.reportTribeCreate("", "clan_search_clan_click", 0);
                }
            }
        });

    }
}
