/*
 * Holder for the search prompt row. It shows the bean's text and hides the divider at position 1.
 * A tap on the row at position 0 calls searchFriend through Transfer's ISearchAction dispatcher.
 */
package com.duowan.makefriends.relation.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.callback.IAddFriend;
import com.duowan.makefriends.relation.data.SearchSureBean;

public class SearchSureHolder extends BaseViewHolder {
    private TextView sureText;
    private View divider;

    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int position) {
        bindItem((SearchSureBean) baseAdapterData, position);
    }

    public SearchSureHolder(View rootView, BaseRecyclerAdapter baseAdapter) {
        super(rootView, baseAdapter);
        sureText = (TextView) this.itemView.findViewById(R.id.sure_text);
        divider = this.itemView.findViewById(R.id.divider);
    }

    @Override
    public int getItemViewId() {
        return R.layout.ww_item_search_sure;
    }

    public void bindItem(final SearchSureBean bean, final int position) {
        this.sureText.setText(bean.text);
        // Uses the position passed at bind time, so a row that moves without being rebound keeps
        // its old divider and click behavior.
        divider.setVisibility(position == 1? View.GONE : View.VISIBLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row at position 0 starts a search; SearchFriendFragment's prompt list
                // holds a single bean, which sits at that position.
                if (position == 0) {
                    Transfer.getDispatcher(IAddFriend.ISearchAction.class).searchFriend();
                }
            }
        });
    }
}
