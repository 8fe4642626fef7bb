/*
 * Renders left-aligned received text messages: getSpecialView inflates the received bubble, and
 * each bind fills it with rich text. The wrapper is cached in the content frame's tag, so
 * resolvers are created once per recycled view. Long press offers copy or delete, the bubble
 * background comes from the privilege model, and a relayout follows.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.richtext.RichTextView;
import com.duowan.makefriends.msg.richtext.RichTextWrapper;
import com.duowan.makefriends.werewolf.user.WerewolfUserPrivilegeModel;

public class VLChatMsgReceiveListViewType extends VLChatMsgListViewType {

    @Override
    protected View getSpecialView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_msg_chat_received, null);
    }

    @Override
    protected void viewUpdateSpecial(ImMessage data, View msgView,
            ChatMsgHolder holder) {
        RichTextWrapper richTextWrapper;
        // The content frame's tag is empty on a fresh row, so the first bind builds the wrapper
        // and later binds reuse it.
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
        // Text and background both change on rebind, so the view is asked to re-measure the
        // bubble.
        richTextWrapper.getTextView().requestLayout();
    }

    @Override
    protected boolean isLeft() {
        return true;
    }
}
