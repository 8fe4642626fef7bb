/*
 * Shared base for sent-message rows. It wraps the subclass's content view in a send layout that
 * also holds a failure icon and a progress bar. On each bind it decides whether the failure icon
 * shows and, when it does, attaches a retry flow: a confirm box, then a resend through the group
 * IM model or MsgModel. It then hands off to updateContentView. The SendMessageHolder is cached in
 * the outer content frame's tag.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MessageBox;
import com.duowan.makefriends.groupim.GroupImMessage;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.werewolf.WerewolfModel;

public abstract class VLChatMsgSendBaseListViewType extends VLChatMsgListViewType{

    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.ww_item_msg_chat_send_base, null);
        FrameLayout contentLayout = (FrameLayout) contentView.findViewById(R.id.fl_chat_msg_send_content);
        contentLayout.addView(getContentView(inflater));
        return contentView;
    }

    @Override
    protected void viewUpdateSpecial(final ImMessage message, View msgView,
                                     ChatMsgHolder holder) {
        SendMessageHolder sendHolder;
        // holder.content's tag is taken by SendMessageHolder, so subclasses must cache their own
        // state elsewhere, such as sendHolder.content's tag.
        if (holder.content.getTag() instanceof SendMessageHolder) {
            sendHolder = (SendMessageHolder) holder.content.getTag();
        } else {
            sendHolder = new SendMessageHolder();
            sendHolder.ivFail = (ImageView) msgView.findViewById(R.id.iv_chat_msg_fail);
            sendHolder.pbSending = (ProgressBar) msgView.findViewById(R.id.pb_chat_msg_sending);
            sendHolder.content = msgView.findViewById(R.id.fl_chat_msg_send_content);
            holder.content.setTag(sendHolder);
        }

        // Messages whose uid is 10 skip the failure icon update entirely.
        if (message.getUid() != 10) {
            int visibility;
            int status = message.getStatus();
            // The icon is visible only when the status is SENDING or SEND_FAIL and the model
            // reports no send in progress. Group messages are checked by localId, others by msgId.
            // A SEND_FAIL message with nothing pending shows the icon with a retry listener; one
            // still being sent hides it.
            if (status == Message.MsgStatus.SENDING || status == Message.MsgStatus.SEND_FAIL) {
                boolean isSending;
                if (message.isGroup()){
                    GroupImMessage groupImMessage = (GroupImMessage) message;
                    isSending = WerewolfModel.instance.groupImModel().isMessageSending(groupImMessage.localId);
                }else {
                    isSending = MakeFriendsApplication.instance().getModel(MsgModel.class).isSending(message.getMsgId());
                }

                if (isSending) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                    sendHolder.ivFail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final MessageBox msgBox = new MessageBox(msgView.getContext());
                            msgBox.setText(R.string.ww_im_resend_msg_tip);
                            msgBox.setButtonText(R.string.ww_conform, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Group messages are resent whole through the group IM model;
                                    // others go through MsgModel.reSendMsg.
                                    if (message.isGroup()){
                                        GroupImMessage model = (GroupImMessage) message;
                                        WerewolfModel.instance.groupImModel().sendGroupMessage(model);
                                    }else {
                                        MakeFriendsApplication.instance().getModel(MsgModel.class).reSendMsg(message);
                                    }
                                    msgBox.hideMsgBox();
                                }
                            }, R.string.ww_cancel, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    msgBox.hideMsgBox();
                                }
                            });
                            msgBox.showMsgBox();
                        }
                    });
                }
            }else {
                visibility = View.GONE;
            }
            sendHolder.ivFail.setVisibility(visibility);
        }

        updateContentView(message, msgView, sendHolder);
    }

    @Override
    protected boolean isLeft() {
        return false;
    }

    /**
     * Called once from getSpecialView; the result is nested inside the send content frame.
     */
    abstract View getContentView(LayoutInflater inflater);

    /**
     * Called on every bind after the failure icon state is set.
     */
    abstract void updateContentView(ImMessage data, View msgView, SendMessageHolder holder);

    static class SendMessageHolder {
        ImageView ivFail;
        ProgressBar pbSending;
        View content;
    }
}
