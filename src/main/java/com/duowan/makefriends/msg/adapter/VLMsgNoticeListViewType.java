package com.duowan.makefriends.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.repository.FeedMessage;
import com.duowan.makefriends.msg.model.MsgModel;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.Types;

public class VLMsgNoticeListViewType implements VLListView.VLListViewType<FeedMessage>{
    @Override
    public View onViewCreate(VLListView listView, final int position, LayoutInflater inflater, final FeedMessage data, Object other) {
        View convertView = inflater.inflate(R.layout.item_msg_notice, null);
        return convertView;
    }

    @Override
    public void onViewUpdate(VLListView listView, int position, View convertView, final FeedMessage data, Object other) {
        final MsgNoticeViewHolder holder;
        if (convertView.getTag() instanceof MsgNoticeViewHolder) {
            holder = (MsgNoticeViewHolder) convertView.getTag();
        } else {
            holder = new MsgNoticeViewHolder();
            holder.ivHead = (ImageView) convertView.findViewById(R.id.rim_msg_notice_head);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_msg_notice_img);
            holder.tvExtra = (TextView) convertView.findViewById(R.id.tv_msg_notice_extra);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_msg_notice_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_msg_notice_time);
            convertView.setTag(holder);
        }

        Image.load(data.icon, holder.ivImage);
        final Context context = convertView.getContext();
        holder.tvTime.setText(TimeUtil.getTimeTips(data.time));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeFriendsApplication.instance().getModel(MsgModel.class).markFeedMsgRead(data);
                if (data.type == 32) {
                    PersonInfoActivity.navigateFrom(context, data.uid);
                } else {
                    TopicInfoActivity.navigateFrom(context, data.feedId);
                }
            }
        });

        PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo mBaseInfo = personModel.getPersonBaseInfo(data.uid);
        if (data.isRead) {
            convertView.setBackgroundResource(R.drawable.bg_lv_item);
        } else {
            convertView.setBackgroundResource(R.drawable.bg_msg_notice_unread);
        }

        holder.tvExtra.setVisibility(View.GONE);
        holder.tvContent.setText("");
        holder.ivHead.setImageDrawable(null);
        if (mBaseInfo != null) {
            String url = mBaseInfo.portrait;
            String name = mBaseInfo.nickname;
            holder.tvExtra.setVisibility(View.GONE);
            holder.tvContent.setMaxLines(2);
            String showString;
            if (!FP.empty(name) && name.length() > 4) {
                name = context.getString(R.string.short_name, name.substring(0, 4));
            }
            if (data.type == 32) {
                showString = context.getString(R.string.notice_feed_love_single, name);
            } else if (data.type == 30) {
                if (data.getUidCount() == 1) {
                    showString = context.getString(R.string.notice_feed_comment, name);
                } else {
                    showString = context.getString(R.string.multi_feed_comment, name, data.getUidCount());
                }
            } else if (data.type == 31) {
                if (data.fake) {
                    name = mBaseInfo.fakeName;
                    url = mBaseInfo.fakePortrait;
                }

                if (data.getUidCount() == 1) {
                    showString = context.getString(R.string.notice_feed_reply, name);
                } else {
                    showString = context.getString(R.string.multi_feed_reply, name, data.getUidCount());
                }

            } else if (data.type == 33) {
                holder.tvExtra.setVisibility(View.VISIBLE);
                holder.tvContent.setSingleLine();
                showString = context.getString(R.string.notice_feed_vote, name, data.option);
                holder.tvExtra.setText(data.feedContent);
            } else {
                return;
            }

            Image.loadPortrait(url, holder.ivHead);
            SpannableString spannableString = new SpannableString(showString);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.default_text_blue));
            spannableString.setSpan(foregroundColorSpan, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(spannableString);
        }
    }


    private static class MsgNoticeViewHolder{
        ImageView ivHead;
        ImageView ivImage;
        TextView tvExtra;
        TextView tvTime;
        TextView tvContent;
    }
}
