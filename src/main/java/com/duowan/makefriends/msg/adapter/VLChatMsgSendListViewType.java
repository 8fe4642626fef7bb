/*
 * Renders sent text messages. The content layout is inflated into the send base frame. On bind,
 * the rich-text wrapper is cached in the send holder's content tag, because the outer content
 * frame's tag already holds SendMessageHolder. Then text, a copy/delete long press, the privilege
 * background and a relayout are applied.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.msg.richtext.RichTextWrapper;
import com.duowan.makefriends.werewolf.user.WerewolfUserPrivilegeModel;

public class VLChatMsgSendListViewType extends VLChatMsgSendBaseListViewType {

    @Override
    View getContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_msg_chat_send, null);
    }

    @Override
    void updateContentView(ImMessage data, View msgView,
                           VLChatMsgSendBaseListViewType.SendMessageHolder holder) {
        RichTextWrapper richTextWrapper;
        // The first bind on a fresh row builds the wrapper; later binds of the recycled view reuse
        // it.
        if (holder.content.getTag() instanceof RichTextWrapper) {
            richTextWrapper = (RichTextWrapper)holder.content.getTag();
        } else {
            RichTextView textView = (RichTextView)msgView.findViewById(R.id.tv_msg_chat_content);
            richTextWrapper = initContentView(textView, data);
            holder.content.setTag(richTextWrapper);
        }
        setContent(richTextWrapper, data);
        initAction(richTextWrapper.getTextView(), ACTION_COPY_DELETE, data);
        WerewolfUserPrivilegeModel.updateChatContentBg(data,richTextWrapper.getTextView());
        richTextWrapper.getTextView().requestLayout();
    }
}
