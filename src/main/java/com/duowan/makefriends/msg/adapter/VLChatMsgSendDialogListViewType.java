/*
 * Sent-message rows for the dialog, where portrait taps show a toast instead of opening a profile.
 */
package com.duowan.makefriends.msg.adapter;

public class VLChatMsgSendDialogListViewType extends VLChatMsgSendListViewType {
    @Override
    protected boolean isMessageDialog() {
        return true;
    }
}
