/*
 * Renders one row of the tribe race invite list and sends an invite when its button is tapped.
 * updateItem stores the bound item in mTribeRaceInviteUser, resets the invite button, then styles
 * it by inviteStatus, since recycled rows carry the previous row's state. onClick reads that
 * stored item and the user's own tribe group, passes both to TribeCompetitionModel.sendInvite, and
 * blocks further taps from this row for one second through the click flag.
 */
package com.duowan.makefriends.tribe.competition.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.competition.TribeCompetitionModel;
import com.duowan.makefriends.tribe.competition.data.TribeRaceInviteUser;
import com.duowan.makefriends.vl.VLApplication;

import java.util.Locale;

import nativemap.java.Types;

public class TribeRaceInviteItemHolder extends BaseViewHolder<TribeRaceInviteUser> {

    @BindView(R.id.tribe_invite_portrait)
    PersonCircleImageView tribeInvitePortrait;
    @BindView(R.id.user_status)
    ImageView userStatus;

    @BindView(R.id.btn_tribe_invite)
    Button btnTribeInvite;
    @BindView(R.id.tribe_name)
    TextView tribeName;
    @BindView(R.id.tribe_group_member_count)
    TextView tribeGroupMemberCount;
    @BindView(R.id.view_line_bottom)
    View viewLineBottom;

    /**
     * Item from the last non-null updateItem call; onClick reads it, and while it is still null a
     * tap sends nothing.
     */
    private TribeRaceInviteUser mTribeRaceInviteUser;

    /**
     * True while an invite sent from this row is inside its one-second lock; set in onClick and
     * cleared by a runnable posted to the main handler.
     */
    private boolean click = false;

    public TribeRaceInviteItemHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_tribe_invite_item_layout;
    }

    @Override
    public void updateItem(TribeRaceInviteUser data, int position) {
        if (data != null){
            mTribeRaceInviteUser = data;
            Image.loadPortrait(data.portrait,tribeInvitePortrait);


            // A uid of 0 hides the online badge and shows the member count, while any other uid
            // shows the badge and hides the count.
            userStatus.setVisibility(data.uid == 0 ? View.GONE : View.VISIBLE);
            userStatus.setImageResource(data.offline ? R.drawable.ww_invite_offline : R.drawable.ww_invite_online);
            tribeName.setText(data.nickname);
            tribeGroupMemberCount.setVisibility(data.uid == 0 ? View.VISIBLE : View.GONE);
            tribeGroupMemberCount.setText(String.format(Locale.getDefault(), "%d人", data.userCount));
            // The button is reset to enabled, visible and the default text color before the status
            // branches, so a recycled row that was disabled or hidden does not keep that look; a
            // status outside 1 to 4 keeps this default look with whatever text the button last
            // had.
            btnTribeInvite.setEnabled(true);
            btnTribeInvite.setVisibility(View.VISIBLE);
            btnTribeInvite.setTextColor(getContext().getResources().getColor(R.color.ww_main_title_text));

            if (data.inviteStatus==1){
                btnTribeInvite.setText(R.string.ww_tribe_invite);
                btnTribeInvite.setBackgroundResource(R.drawable.ww_default_btn_bg);
               }else if (data.inviteStatus==2){
                btnTribeInvite.setTextColor(getContext().getResources().getColor(R.color.ww_main_title_no_selected));
                btnTribeInvite.setText(R.string.ww_tribe_invited);
                btnTribeInvite.setBackgroundResource(R.drawable.transparent);
                btnTribeInvite.setEnabled(false);
              }else if (data.inviteStatus==3||data.inviteStatus==4){
                btnTribeInvite.setVisibility(View.GONE);
            }

            // The divider is hidden on the last row: with 5 items, position 4 is >= 4 and hides
            // it, while positions 0 to 3 show it.
            viewLineBottom.setVisibility(position >= getBaseAdapter().getItemCount()-1 ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_tribe_invite)
    public void onClick() {
        Types.STribeGroupMeta group = TribeGroupModel.instance.getMyTribeGroup();
        // Both a bound item and a released lock are needed, so a second tap within the second is
        // ignored.
        if (mTribeRaceInviteUser != null && !click) {
            click = true;
            String defalut = "";
            // The first argument is true exactly when uid is 0; without a tribe group, empty
            // strings stand in for its logo and name.
            TribeCompetitionModel.instance.sendInvite(mTribeRaceInviteUser.uid!=0?false:true, mTribeRaceInviteUser.uid, group!=null?group.logo:defalut,group!=null?group.name:defalut);
            // The lock is released after 1000 ms on the main handler, so the flag is set and
            // cleared on the main thread.
            VLApplication.instance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    click = false;
                }
            },1000);
        }
    }
}
