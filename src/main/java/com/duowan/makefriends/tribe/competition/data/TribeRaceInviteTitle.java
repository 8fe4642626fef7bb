/*
 * Adapter row that carries only a title string and renders with the tribe invite title layout.
 */
package com.duowan.makefriends.tribe.competition.data;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class TribeRaceInviteTitle implements BaseAdapterData {
    public String title;

    public TribeRaceInviteTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_tribe_invite_title_layout;
    }
}
