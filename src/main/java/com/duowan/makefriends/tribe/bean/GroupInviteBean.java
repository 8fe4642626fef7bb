/*
 * Wraps one tribe invite record as an adapter item that renders with the invite-group layout.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

public class GroupInviteBean implements BaseAdapterData {

    public Types.STribeInviteGroup inviteGroup;

    public GroupInviteBean(Types.STribeInviteGroup inviteGroup) {
        this.inviteGroup = inviteGroup;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_invite_group_item;
    }
}
