/*
 * Adapter item that holds only a title string, shown with the invite title layout.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class InviteTitleBean implements BaseAdapterData {

    public String name;

    public InviteTitleBean(String name) {
        this.name = name;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_invite_title_item;
    }
}
