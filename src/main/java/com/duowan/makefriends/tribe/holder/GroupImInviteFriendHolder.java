/*
 * Binds one row of the list for inviting friends into a group: the portrait, the nickname, and an
 * invite button whose look follows the friend's inviteStatus. A tap asks TribeGroupModel.instance
 * to send an invite for the friend's uid and the bean's gid. It then writes status 2 into the bean
 * itself, so any later bind of the same bean shows the invited look.
 */
package com.duowan.makefriends.tribe.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.FriendInviteBean;

public class GroupImInviteFriendHolder extends BaseViewHolder<FriendInviteBean>
{
    @BindView(R.id.portrait)    PersonCircleImageView portrait;
    @BindView(R.id.person_name)
    TextView              name;
    @BindView(R.id.invite)
    TextView              invite;

    public GroupImInviteFriendHolder(View itemView, BaseRecyclerAdapter adapter)
    {
        super(itemView, adapter);
    }

    /**
     * Left empty; this row needs no setup beyond the bound views.
     */
    @Override
    public void initViews()
    {

    }

    @Override
    public int getContentViewId()
    {
        return R.layout.ww_item_group_im_invite_friend;
    }

    @Override
    public void updateItem(final FriendInviteBean userInfo, int index)
    {
        // The bean and its friend are read with no null check, so both must be present for every
        // item.
        Image.loadPortrait(userInfo.friend.header, portrait);
        name.setText(userInfo.friend.nick);
        setInvited(userInfo.friend.inviteStatus);


        invite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TribeGroupModel model = TribeGroupModel.instance;
                if (model != null)
                {
                    model.sendInviteFriendReq(userInfo.friend.uid, userInfo.gid);
                }
                // Status 2 is written whether or not a request was sent. setInvited is not called
                // here, so the button keeps its current look until the next updateItem.
                userInfo.friend.inviteStatus = 2;
            }
        });
    }

    /**
     * Status 1 gives an enabled invite button with the primary background. Status 2 gives a
     * disabled button with the invited text and no background. Any other value leaves the button
     * as the previous bind set it.
     */
    private void setInvited(int friendState)
    {
        switch (friendState)
        {
            case 1:
                invite.setEnabled(true);
                invite.setText(R.string.ww_invite);
                invite.setBackgroundResource(R.drawable.ww_common_primary_btn_bg_rectangle_small);
                break;
            case 2:
                invite.setEnabled(false);
                invite.setText(R.string.ww_invited);
                invite.setBackgroundResource(0);
                break;
        }
    }
}
