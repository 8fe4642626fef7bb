/*
 * Immutable adapter item that pairs a tribe user with an int rank for the member search list.
 */
package com.duowan.makefriends.tribe.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

import nativemap.java.Types;

/**
 * 群成员搜索显示bean类
 */

public class TribeMemberSearchBean implements BaseAdapterData {
    public final Types.STribeUser tribeUser;
    public final int rank;

    public TribeMemberSearchBean(Types.STribeUser tribeUser, int rank) {
        this.tribeUser = tribeUser;
        this.rank = rank;
    }

    @Override
    public int getItemViewType() {
        return R.layout.ww_item_tribe_member;
    }
}
