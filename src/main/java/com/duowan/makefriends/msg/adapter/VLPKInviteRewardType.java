/*
 * Binds PK invite reward chat messages into a list row. It inflates the row layout, reuses or
 * builds an InviteRewardHolder cached on the content view's tag, and fills the content text and
 * reward image from the message. Tapping either the action text or the reward image opens the
 * reward dialog with the message's invite details.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.PKInviteRewardMessage;
import com.duowan.makefriends.pkgame.dialog.GetPKInviteFriendRewardDialog;

public class VLPKInviteRewardType extends  VLChatMsgCommonBaseType {

    /**
     * Per-row cache of the looked-up views plus the message currently bound, which the click
     * listeners read at tap time.
     */
    private static class InviteRewardHolder{
        TextView content;
        TextView action;
        ImageView getRewardView;
        ImMessage message;
    }

    @Override
    View getCommonContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_pk_invite_reward_item, null);
    }

    @Override
    void updateCommonContentView(final ImMessage message, View convertView, CommonHolder holder) {

        InviteRewardHolder rewardHolder;
        // A tag of this type means the row was bound before, so its views and listeners are
        // reused; otherwise they are looked up and wired once.
        if(holder.contentView.getTag() instanceof InviteRewardHolder){
            rewardHolder = (InviteRewardHolder) holder.contentView.getTag();
        }else{
            final InviteRewardHolder newHolder = new InviteRewardHolder();
            rewardHolder = newHolder;
            rewardHolder.content = (TextView) convertView.findViewById(R.id.tv_content);
            rewardHolder.action = (TextView) convertView.findViewById(R.id.action);
            // Listeners are attached once and read the message stored in the holder, which is
            // updated on every bind.
            rewardHolder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newHolder.message instanceof PKInviteRewardMessage) {
                        PKInviteRewardMessage pKInviteRewardMessage = (PKInviteRewardMessage) newHolder.message;
                        onClickToReward(pKInviteRewardMessage);
                    }
                }
            });
            rewardHolder.getRewardView = (ImageView) convertView.findViewById(R.id.reward_get_pk);
            rewardHolder.getRewardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newHolder.message instanceof PKInviteRewardMessage) {
                        PKInviteRewardMessage pKInviteRewardMessage = (PKInviteRewardMessage) newHolder.message;
                        onClickToReward(pKInviteRewardMessage);
                    }
                }
            });
            holder.contentView.setTag(rewardHolder);
        }
        // Without this assignment, a recycled row would open the dialog for whichever message it
        // was first bound to.
        rewardHolder.message = message;

        // Messages of any other type still replace the holder's message, but the text and image
        // keep what the previous bind set.
        if(message instanceof PKInviteRewardMessage){
            PKInviteRewardMessage pKInviteRewardMessage = (PKInviteRewardMessage) message;
            rewardHolder.content.setText(pKInviteRewardMessage.contentText);
            // The image is loaded only when a URL is present; an empty URL leaves the view showing
            // its current image.
            if(!StringUtils.isNullOrEmpty(pKInviteRewardMessage.registerInviteUrl)){
                Image.load(pKInviteRewardMessage.registerInviteUrl, rewardHolder.getRewardView);
            }
        }

    }

    /**
     * Passes the device code, PK code, reward count, detail text, detail image URL and invited
     * user id straight to the dialog, with no field checked here.
     */
    private void onClickToReward(PKInviteRewardMessage pKInviteRewardMessage) {
        GetPKInviteFriendRewardDialog.show(pKInviteRewardMessage.deviceCode
                ,pKInviteRewardMessage.pkCode
                ,pKInviteRewardMessage.rewardCount
                ,pKInviteRewardMessage.detailContent
                ,pKInviteRewardMessage.detailImageUrl
                ,pKInviteRewardMessage.beInvitedUid
        );
    }
}
