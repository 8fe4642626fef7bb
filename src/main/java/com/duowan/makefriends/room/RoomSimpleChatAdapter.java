/*
 * Backs a compact room chat list with a copy of the messages taken when the adapter is built.
 * getView reuses recycled rows through ViewHolder tags and shows the sender's name only for user
 * messages. It picks the background by sender. Image messages whose content is a URL are shown as
 * a short text line naming the sender, and tapping that line opens a photo viewer over every such
 * image in the list. Other messages are rendered as HTML with smiley spans, plus a leading icon
 * for true-words messages.
 */
package com.duowan.makefriends.room;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.msg.richtext.RichTexts;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.common.util.FP;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class RoomSimpleChatAdapter extends BaseAdapter {
    ArrayList<Types.ImMessage> chatMsgList = new ArrayList<Types.ImMessage>();
    Context mContext;

    /**
     * The messages are copied into this adapter's own list, so later changes to msgList are not
     * seen. A null msgList makes addAll throw.
     */
    public RoomSimpleChatAdapter(Context context, List<Types.ImMessage> msgList) {
    	this.mContext = context;
    	chatMsgList.addAll(msgList);
    }

    @Override
    public int getCount() {
        return chatMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder is read
        // back from the tag.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.room_chatmsg_simple_item, null) ;
            holder.txtName = (TextView) convertView.findViewById(R.id.nickName);
            holder.txtMsg = (TextView) convertView.findViewById(R.id.msgContent);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Context context = convertView.getContext();
        
        final Types.ImMessage msg = chatMsgList.get(position);
        
        // Only positive peerUid messages show a name.
        if (msg.peerUid > 0) {
            holder.txtName.setText(msg.senderNickName);
            holder.txtName.setVisibility(View.VISIBLE);
		}else {
            holder.txtName.setVisibility(View.GONE);
		}

        if (!msg.isSendByMe) {
            holder.txtMsg.setBackgroundResource(R.drawable.room_chat_content_simple_otherbg);
        } else {
            holder.txtMsg.setBackgroundResource(R.drawable.room_chat_content_simple_selftbg);
        }

        // An image message with URL content takes this path and returns early, skipping the HTML
        // and true-words steps below.
        if (MsgUtil.isImageMessage(msg.msgText)) {
            RichTexts.TaggedInfo taggedInfo = MsgUtil.getImageInfo(msg.msgText);
            if(MsgUtil.isUrl(taggedInfo.content)) {
            	String nick = msg.senderNickName;
                // Nicknames longer than 5 characters are cut to their first 5 and formatted with
                // short_name. For example, a 7-character nickname keeps only its first 5
                // characters.
                if(!FP.empty(nick) && nick.length() > 5) {
                    nick = context.getString(R.string.short_name, nick.substring(0,5));
                }
                holder.txtMsg.setText(context.getString(R.string.room_chat_img, nick));
                // The name row is hidden because the nickname already appears in the message line.
                holder.txtName.setVisibility(View.GONE);
                // In list order, the listener gathers every image message with URL content and
                // finds this message's index among them by identity. For example, with [image A,
                // text, image B (this)], the viewer opens [A, B] at index 1.
                holder.txtMsg.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(View clickedView) {
    					ArrayList<String> imgUrls = new ArrayList<String>();
    		            int position = 0;
    		            int index = 0;
    		            for (Types.ImMessage roomChatMsg : chatMsgList) {
                                if (MsgUtil.isImageMessage(roomChatMsg.msgText)) {
                                    RichTexts.TaggedInfo taggedInfo = MsgUtil.getImageInfo(roomChatMsg.msgText);
                                    if (MsgUtil.isUrl(taggedInfo.content)) {
                                        if (roomChatMsg == msg) {
                                            position = index;
                                        }
                                        imgUrls.add(taggedInfo.content);
                                        ++index;
                                    }
                                }
    		            }
    		            PhotoUtil.visitMultiPhotoViewer(context, imgUrls, position);
    				}
                });
    			return convertView;
            }
    	} else {
            // Text rows drop any click listener left over from an image row this recycled view
            // showed before.
            holder.txtMsg.setOnClickListener(null);
    	}
    	
        // The HTML is parsed first, and smiley spans are then added on top of the parsed text.
        holder.txtMsg.setText(SmileFace.addSmileySpans(Html.fromHtml(msg.msgText), context));

        if(msg.msgType == Types.TMsgType.EMsgTypeTrueWords) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.room_true_words_icon);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            holder.txtMsg.setCompoundDrawables(drawable, null, null, null);

        } else {
            // Clearing the icon keeps a reused view from carrying a true-words icon onto another
            // message.
            holder.txtMsg.setCompoundDrawables(null, null, null, null);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView txtName;
    	TextView txtMsg;
    }
}
