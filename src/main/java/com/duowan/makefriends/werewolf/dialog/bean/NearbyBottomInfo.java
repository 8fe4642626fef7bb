/*
 * Carries the text for the footer row of the nearby invite list. Its view type is the footer
 * layout id that NearbyFriendBottomHolder uses.
 */
package com.duowan.makefriends.werewolf.dialog.bean;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;

public class NearbyBottomInfo implements BaseAdapterData {
    public String content;

    @Override
    public int getItemViewType() {
        return R.layout.ww_werewolf_invite_friend_loaded;
    }
}
