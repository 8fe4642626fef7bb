/*
 * Binds one nearby-room member uid to a row. updateItem first sets the row's leading spacing from
 * its position. It then makes the portrait open that user's info page. Finally it loads a circular
 * portrait from the base info that PersonModel returns.
 */
package com.duowan.makefriends.werewolf.nearbyroom;

import android.view.View;
import android.widget.Space;

import butterknife.BindView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.statiscs.PersonInfoStatisticHelper;
import com.yy.mobile.image.CircleImageView;

import nativemap.java.Types;

public class NearbyRoomMemberHolder extends BaseViewHolder<NearbyRoomMemberData> {
    @BindView(R.id.member_portrait)
    CircleImageView mMemberPortrait;
    @BindView(R.id.member_space)
    Space mSpace;

    public NearbyRoomMemberHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_nearby_room_member;
    }

    @Override
    public void updateItem(final NearbyRoomMemberData data, int position) {
        // Spacing is set before the null check, so even an empty item gets gaps right: position 0
        // hides the leading space, and positions 1, 2 and later show it.
        if (position == 0) {
            mSpace.setVisibility(View.GONE);
        } else {
            mSpace.setVisibility(View.VISIBLE);
        }
        if (data == null) {
            return;
        }
        // The listener is replaced on every bind because holders are reused. The captured final
        // data makes a click open the uid bound now, not a previous one.
        mMemberPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both statistics helpers get the entrance value before navigation starts.
                PersonInfoStatisticHelper.setCurEntrance(2);
                PKStaticsHelper.setCurEntrance(2);
                PersonInfoActivity.navigateFromSearchDialog(getContext(), data.getMyUid());
            }
        });
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getMyUid());
        // When no base info comes back, the portrait is left as it was.
        if (info != null) {
            // The last argument is true only when the sex value equals EMale's value.
            Image.loadCirclePortrait(info.portrait, mMemberPortrait, info.sex.getValue() == Types.TSex.EMale.getValue());
        }
    }
}
