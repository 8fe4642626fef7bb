/*
 * Binds one recommended-friend row. It looks up the person's base info by the bean's uid in
 * PersonModel, then fills in the portrait, the nickname with a sex icon, the distance and the
 * online badge, and makes the portrait open that person's profile. The base adapter takes the
 * layout from getContentViewId and calls updateItem per item, and the four view fields are
 * assigned by FriendRecommendHolder_ViewBinding. When the person's info is not available, the
 * portrait, name and icon are reset instead of keeping what a recycled row showed.
 */
package com.duowan.makefriends.tribe.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.bean.FriendRecommendBean;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.mobile.message.AddGroupActivity;
import com.yy.mobile.message.addfriend.SearchFriendOrGroupActivity;

import nativemap.java.Types;

public class FriendRecommendHolder extends BaseViewHolder<FriendRecommendBean>
{
    /**
     * These fields are not private because FriendRecommendHolder_ViewBinding assigns and clears
     * them directly from the same package.
     */
    @BindView(R.id.head)            PersonCircleImageView mPortraitView;
    @BindView(R.id.online)          ImageView             mOnlineView;
    @BindView(R.id.name)            TextView              mNameView;
    @BindView(R.id.distance)        TextView              mDistanceView;

    public FriendRecommendHolder(View itemView, BaseRecyclerAdapter adapter)
    {
        super(itemView, adapter);
    }
    @Override
    public int getContentViewId()
    {
        return R.layout.ww_item_friend_recommend;
    }

    @Override
    public void updateItem(final FriendRecommendBean data, int index)
    {
        // A null bean returns before touching any view, so the row keeps whatever the previous
        // bind put there.
        if (data == null)
        {
            return;
        }
        // The lookup may return null, for example before the person's info has been fetched; both
        // branches below handle that.
        Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getUid());
        if (personBaseInfo != null)
        {
            Image.loadPortrait(personBaseInfo.portrait, mPortraitView);
            mNameView.setText(personBaseInfo.nickname);
            // The icon goes in the right-hand compound drawable slot (left, top, right, bottom).
            // Any sex value other than EMale gets the female icon.
            mNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    personBaseInfo.sex.getValue() == Types.TSex.EMale.getValue() ? R.drawable.ww_male_icon_new : R.drawable.ww_female_icon_new, 0);
        } else {
            // The portrait is loaded from an empty address and the text and icon are cleared, so a
            // recycled row shows nothing stale.
            Image.loadPortrait("", mPortraitView);
            mNameView.setText("");
            mNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        mDistanceView.setText(data.getDist());
        mOnlineView.setVisibility(data.isOnline() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind so it captures the current bean's uid rather than
        // a recycled one.
        mPortraitView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PersonInfoActivity.navigateFromSearchDialog(v.getContext(), data.getUid());

                // Which statistics event is reported depends on the activity in the foreground at
                // tap time. The two checks are independent, and neither affects the navigation
                // already started above.
                MakeFriendsActivity activity = (MakeFriendsActivity) MakeFriendsApplication.instance().getCurrentActivity();
                if (activity instanceof AddGroupActivity)
                {
                    WereWolfStatistics.reportTribeCreate("", "recommend_friend_header_click", 0);
                }
                if (activity instanceof SearchFriendOrGroupActivity){
                    WereWolfStatistics.reportHomeSearchEvent("near_click");
                }
            }
        });
    }
}
