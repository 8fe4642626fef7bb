/*
 * Shows one tribe member waiting to enter the race with portrait and name, tinting the name with
 * the primary color when the member is the current user. It inflates the same layout as
 * TribeRaceJoinPersonHolder but binds only the portrait and name, with no empty-slot or leader
 * handling.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.competition.data.TribeRaceMemberUser;

import nativemap.java.NativeMapModel;

public class TribeRaceWaitEnterUserHolder extends BaseViewHolder<TribeRaceMemberUser> {

    @BindView(R.id.tribe_member_portrait)
    PersonCircleImageView tribeMemberPortrait;
    @BindView(R.id.tribe_member_name)
    TextView tribeMemberName;

    public TribeRaceWaitEnterUserHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_competiton_tribe_memeber_item;
    }

    @Override
    public void updateItem(TribeRaceMemberUser data, int position) {
        if (data != null) {
            Image.loadPortrait(data.getPortrait(), tribeMemberPortrait);
            tribeMemberName.setText(data.getName());
            // A uid equal to NativeMapModel.myUid() picks ww_primary_color, else ww_white; setting
            // it on every bind keeps recycled rows from inheriting the highlight.
            int color = data.uid == NativeMapModel.myUid() ? R.color.ww_primary_color : R.color.ww_white;
            tribeMemberName.setTextColor(tribeMemberName.getResources().getColor(color));
        }
    }
}
