/*
 * Row holder for a recommended user. It fills the distance text and an online marker from a
 * FriendRecommendBean. For a null item it instead blanks the name and removes that view's compound
 * drawables. updateItem casts the data and delegates to bindItem, which
 * FriendRecommendVerticalHolder overrides.
 */
package com.duowan.makefriends.relation.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.adapter.BaseViewHolder;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.data.FriendRecommendBean;

public class FriendRecommendHolder extends BaseViewHolder {
    PersonCircleImageView avatar;
    TextView nameText;
    ImageView onlineIcon;
    TextView distanceText;

    /**
     * The fields are package-visible and reused by the vertical subclass, so these ids must exist
     * in whichever layout a subclass inflates.
     */
    public FriendRecommendHolder(View rootView, BaseRecyclerAdapter baseAdapter) {
        super(rootView, baseAdapter);
        avatar = (PersonCircleImageView) rootView.findViewById(R.id.head);
        onlineIcon = (ImageView) rootView.findViewById(R.id.online);
        nameText = (TextView) rootView.findViewById(R.id.name);
        distanceText = (TextView) rootView.findViewById(R.id.distance);
    }

    @Override
    public int getItemViewId() {
        return R.layout.relation_item_friend_recommend;
    }

    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int position) {
        bindItem((FriendRecommendBean) baseAdapterData, position);
    }

    public void bindItem(FriendRecommendBean item, int position) {
        // A null item resets only the name view, clearing its text and all four compound
        // drawables, and returns before the distance or online state is touched.
        if(item == null){
            nameText.setText("");
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        distanceText.setText(item.getDistanceText());
        // GONE rather than INVISIBLE, so an offline row gives up the icon's space.
        onlineIcon.setVisibility(item.isOnline() ? View.VISIBLE : View.GONE);
        avatar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
            }
        });
    }
}
