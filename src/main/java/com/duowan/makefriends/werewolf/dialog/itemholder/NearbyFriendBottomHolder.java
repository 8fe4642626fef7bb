/*
 * Shows the footer text of the nearby invite list in a single TextView that initViews looks up.
 */
package com.duowan.makefriends.werewolf.dialog.itemholder;

import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.werewolf.dialog.bean.NearbyBottomInfo;

public class NearbyFriendBottomHolder extends BaseViewHolder<NearbyBottomInfo> {
    private TextView mContent;

    public NearbyFriendBottomHolder(View itemView, BaseRecyclerAdapter baseRecyclerAdapter) {
        super(itemView, baseRecyclerAdapter);
    }

    @Override
    public void initViews() {
        super.initViews();
        mContent = (TextView) itemView.findViewById(R.id.invite_friend_bottom_view);
    }

    /**
     * Relies on initViews having run first to set mContent. data must be non-null, because its
     * content is read without a check.
     */
    @Override
    public void updateItem(NearbyBottomInfo data, int pos) {
        mContent.setText(data.content);
    }

    @Override
    public int getContentViewId() {
        // This is the same layout id that NearbyBottomInfo reports as its view type.
        return R.layout.ww_werewolf_invite_friend_loaded;
    }


}
