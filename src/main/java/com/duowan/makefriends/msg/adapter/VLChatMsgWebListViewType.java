/*
 * Fills the content area of a chat message that shows a web link with a logo, text and a "more"
 * action. It plugs into VLChatMsgCommonBaseType through two hooks: one that inflates the content
 * layout and one that binds it. Binding reuses a WebHolder kept as the tag of the common holder's
 * content view. It then fills the logo, text and click target when the message is a UrlMessage,
 * and sets long-press delete on all messages.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.clientservices.MachineServicesActivity;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.util.MsgUtil;

public class VLChatMsgWebListViewType extends VLChatMsgCommonBaseType {
	
    @Override
    View getCommonContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.ww_item_msg_chat_web, null);
    }

    @Override
    void updateCommonContentView(final ImMessage message, final View view, CommonHolder commonHolder) {
        WebHolder holder;
        // The holder is stored on commonHolder.contentView, but its child views are found inside
        // the view passed in, so both must belong to the same row.
        if(commonHolder.contentView.getTag() instanceof WebHolder) {
            holder = (WebHolder)commonHolder.contentView.getTag();
        } else {
            holder = new WebHolder();
            holder.text = (TextView)view.findViewById(R.id.tv_msg_web_text);
            holder.logo = (ImageView)view.findViewById(R.id.iv_msg_web_icon);
            holder.more = (TextView)view.findViewById(R.id.tv_msg_web_more);
    		holder.contentView = view.findViewById(R.id.view_msg_web_content);
            holder.timeStamp = (TextView)view.findViewById(R.id.tv_msg_chat_time);
            holder.timeView = view.findViewById(R.id.rl_msg_chat_time);
            commonHolder.contentView.setTag(holder);
        }
        // For other message types, no content is filled and no click listener is set on "more";
        // only the long-press delete below is attached.
        if(message instanceof ChatMessages.UrlMessage) {
            final ChatMessages.UrlMessage data = ((ChatMessages.UrlMessage)message);
            Image.load(data.logo, holder.logo);
            holder.text.setText(data.getContent());
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	// message type 25: machine services
                	if (message.getMsgType() == 25) {
						// For type 25 the URL opens in MachineServicesActivity with no statistics
						// event. Any other type reports an event first and then opens the URL in
						// WebActivity.
						MachineServicesActivity.navigateFrom(v.getContext(), data.url);
					} else {
						StatisticsLogic.getInstance().reportEvent("XunHuan_Assist_Detail");
						// This branch takes its context from the outer row view, not from the
						// clicked view.
						WebActivity.navigateFrom(view.getContext(), data.url);
					}
                }
            });
        }
        // Long-pressing the content deletes the message, identified by its uid, fake type and
        // message id; returning true consumes the press.
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
				MsgUtil.delMsg(v, message.getUid(), message.getFakeType(), message.getMsgId());
            	return true;
            }
        });
    }

    private static class WebHolder {
        TextView text;
        ImageView logo;
        TextView more;
        View contentView;
        TextView timeStamp;
        View timeView;
    }
}
