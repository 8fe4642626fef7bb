/*
 * Vertical variant of the recommend row. It keeps the parent's view lookups, adds an add-friend
 * text view and its own layout, and overrides bindItem to put a fixed phrase before the distance.
 */
package com.duowan.makefriends.relation.ui.holder;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.data.FriendRecommendBean;

import java.util.HashMap;
import java.util.Map;

public class FriendRecommendVerticalHolder extends FriendRecommendHolder {
    protected TextView addFriendText;

    private Map<Long, BaseAdapterData> dataMap = new HashMap<Long, BaseAdapterData>();

    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int position) {
        bindItem((FriendRecommendBean) baseAdapterData, position);
    }

    public FriendRecommendVerticalHolder(View rootView, BaseRecyclerAdapter baseAdapter) {
        super(rootView, baseAdapter);
        addFriendText = (TextView) rootView.findViewById(R.id.add_friend);
    }


    @Override
    public int getItemViewId() {
        return R.layout.relation_item_friend_recommend_vertical;
    }

    @Override
    public void bindItem(FriendRecommendBean item, int position) {
        if (item != null) {
            distanceText.setText("距离你" + item.getDistanceText());
            onlineIcon.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

}
