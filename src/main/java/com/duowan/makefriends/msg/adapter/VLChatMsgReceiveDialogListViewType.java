/*
 * Received-message rows for the dialog, where portrait taps show a toast instead of opening a
 * profile.
 */
package com.duowan.makefriends.msg.adapter;

public class VLChatMsgReceiveDialogListViewType extends VLChatMsgReceiveListViewType {

    @Override
    public boolean isMessageDialog() {
        return true;
    }
}
