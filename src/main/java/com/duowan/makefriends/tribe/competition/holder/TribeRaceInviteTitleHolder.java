/*
 * Shows a section title row in the tribe race invite list by setting the bound TextView from the
 * item's title.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.tribe.competition.data.TribeRaceInviteTitle;

public class TribeRaceInviteTitleHolder extends BaseViewHolder<TribeRaceInviteTitle> {

    public TribeRaceInviteTitleHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_tribe_invite_title_layout;
    }

    /**
     * Declared after the methods, but ButterKnife binds by annotation, so its place in the class
     * has no effect.
     */
    @BindView(R.id.tribe_invite_title)
    TextView tribeInviteTitle;

    @Override
    public void updateItem(TribeRaceInviteTitle data, int position) {
        // A null item leaves the previous title in place on a recycled row.
        if (data!=null){
            tribeInviteTitle.setText(data.title);
        }
    }
}
