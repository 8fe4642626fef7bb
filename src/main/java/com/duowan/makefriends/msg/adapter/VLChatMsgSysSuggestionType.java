/*
 * Renders a system suggestion row in a chat list and acts on its button. onViewCreate inflates the
 * row. onViewUpdate caches the row's child views in a ViewHolder stored as the view tag. It then
 * chooses the tip and button text from the message's suggest type and wires the click to open a
 * profile or the portrait picker. Last, it sets the bottom padding from the row's position and the
 * background from the chat partner's intimacy level.
 */
package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.intimacy.IntiMacyModel;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.sdk.DimensionUtil;

import nativemap.java.Types;

public class VLChatMsgSysSuggestionType implements VLListView.VLListViewType<ChatMessages.SuggestMessage> {

    @Override
    public View onViewCreate(VLListView list, int position, LayoutInflater layoutInflater, ChatMessages.SuggestMessage object, Object updater) {
        // The row is inflated with no parent, so no layout params from the list are applied here;
        // all binding happens in onViewUpdate.
        return layoutInflater.inflate(R.layout.ww_item_msg_chat_sys_suggesion, null);
    }

    @Override
    public void onViewUpdate(final VLListView list, int position, View v, final ChatMessages.SuggestMessage data, Object updater) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only once
        // per inflated view.
        if(v.getTag() instanceof ViewHolder) {
            holder = (ViewHolder)v.getTag();
        } else {
            holder = new ViewHolder();
            holder.btnSuggestion = (Button)v.findViewById(R.id.btn_msg_sys_suggestion);
            holder.tvSuggestion = (TextView)v.findViewById(R.id.tv_msg_sys_suggestion_content);
            holder.container = v.findViewById(R.id.ll_msg_chat_sys_suggestion);
            v.setTag(holder);
        }

        // The listener is replaced on every bind so that a recycled row deletes the message it now
        // shows, not the one it showed before.
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MsgUtil.delMsg(v, data.getUid(), data.getFakeType(), data.getMsgId());
                return true;
            }
        });

        // Zero means no string resource was chosen, so only suggest types 1 and 2 update the text,
        // click handler, padding and background below.
        int suggetionAction = 0, suggetionTip = 0;
        if(data.getSuggestType() == 1) {
            // add friend
            suggetionAction = R.string.ww_msg_suggetion_action_add_friend;
            suggetionTip = R.string.ww_msg_suggetion_tip_add_friend;
        } else if(data.getSuggestType() == 2) {
            // change portrait
            suggetionAction = R.string.ww_msg_suggetion_action_upload_potrait;
            suggetionTip = R.string.ww_msg_suggetion_tip_upload_potrait;
        }

        if (suggetionAction != 0) {
            holder.tvSuggestion.setText(suggetionTip);
            holder.btnSuggestion.setText(suggetionAction);
            holder.btnSuggestion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // The type is read again when the click happens rather than captured from the
                    // bind; the portrait dialog opens only if the row's context is a
                    // MakeFriendsActivity.
                    if (data.getSuggestType() == 1) {
                        PersonInfoActivity.navigateFrom(context, data.getUid());
                    } else if (data.getSuggestType() == 2) {
                        if (context instanceof MakeFriendsActivity) {
                            ((MakeFriendsActivity) context).showSelectPortraitDialog();
                        }
                    }
                }
            });

            // Only the final item gets the extra bottom space: with 10 items, position 9 gets 15dp
            // and positions 0 to 8 get 0. The else branch resets padding that a recycled row may
            // still carry from being last.
            if(list.getAllDatas().size() - 1 == position) {
                v.setPadding(0, 0, 0, DimensionUtil.dipToPx(list.getContext(), 15));
            } else {
                v.setPadding(0, 0, 0, 0);
            }

            // The intimacy lookup uses the uid of the chat currently open in MsgModel, not the uid
            // on this message, so every suggestion row in one chat gets the same background.
            Types.SIntimateInfo intimateInfo = IntiMacyModel.getInstance().getIntiMacy(VLApplication.instance().getModel(MsgModel.class).getChatUid(),false);
            // A null result or a level below 3 keeps the gray rounded background; level 3 or
            // higher clears it.
            if (intimateInfo != null && intimateInfo.currentLevel >= 3) {
                holder.container.setBackgroundResource(0);    //屏蔽msg中sysSource的背景图
            } else {
                holder.container.setBackgroundResource(R.drawable.ww_default_gray_radio_bg);
            }
        }
    }

    /**
     * Holds the row's child views so repeated binds skip the view lookups.
     */
    private static class ViewHolder {
        Button btnSuggestion;
        TextView tvSuggestion;
        View container;
    }
}
