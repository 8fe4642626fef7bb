/*
 * Renders a helper-account message with a title, date, text, item contents and an optional link
 * row at the bottom. The child views are looked up once per content view and cached in a holder on
 * its tag. On each bind the link row is first hidden, then shown again only for certain message
 * types. Its listener opens the home screen, the profile editor, a web page or the privilege list,
 * depending on the type. A long press on the row deletes the message.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.home.HomeActivity;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.msg.widget.ContentItem;
import com.duowan.makefriends.person.PersonEditActivity;
import com.duowan.makefriends.werewolf.tasklist.PrivilegeListActivity;

public class VLWereWolfHelperType extends VLChatMsgCommonBaseType {
    /**
     * Cache of the row's child views; contentView is the inflated layout that receives the
     * long-click listener.
     */
    private static class WolfHelperHolder {
        View contentView;
        TextView title;
        TextView date;
        TextView textContent;
        ContentItem mContentItem;
        TextView mReplay;
        View mBottomLine;
    }

    @Override
    View getCommonContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.ww_item_game_helper, null);
    }

    @Override
    void updateCommonContentView(final ImMessage message, final View view, CommonHolder holder) {
        WolfHelperHolder helperHolder = null;
        // The tag is read from holder.contentView while the child views are found under view; the
        // holder is built only on the first bind.
        if (holder.contentView.getTag() instanceof WolfHelperHolder) {
            helperHolder = (WolfHelperHolder) holder.contentView.getTag();
        } else {
            helperHolder = new WolfHelperHolder();
            helperHolder.title = (TextView) view.findViewById(R.id.wolf_helper_title);
            helperHolder.date = (TextView) view.findViewById(R.id.wolf_helper_date);
            helperHolder.textContent = (TextView) view.findViewById(R.id.wolf_helper_content);
            helperHolder.mContentItem = (ContentItem) view.findViewById(R.id.wolf_helper_contentItem);
            helperHolder.mReplay=(TextView)view.findViewById(R.id.werewolf_helper_replay);
            helperHolder.mBottomLine = view.findViewById(R.id.bottom_line);
            helperHolder.contentView = view;
            holder.contentView.setTag(helperHolder);
        }

        final ChatMessages.WereWolfHelperMessage data;
        if (message instanceof ChatMessages.WereWolfHelperMessage) {
            // Each bind starts with the link row and its divider hidden; only the type checks
            // below show them again.
            helperHolder.mReplay.setVisibility(View.GONE);
            helperHolder.mBottomLine.setVisibility(View.GONE);
            data = (ChatMessages.WereWolfHelperMessage) message;
            helperHolder.title.setText(data.title);
            helperHolder.date.setText(data.date);
            helperHolder.textContent.setText(data.content);
            helperHolder.mContentItem.setItemContents(data.mItemContent);
            // Types 300, 822, 823 and 824 show a link labelled with linkTitle. A tap on 822 or 823
            // opens HomeActivity with 0, 824 opens PersonEditActivity, and 300 falls to the else
            // branch and opens linkUrl in WebActivity.
            if (data.type == 300 || data.type == 822 || data.type == 823 || data.type == 824) {
                helperHolder.mReplay.setVisibility(View.VISIBLE);
                helperHolder.mBottomLine.setVisibility(View.VISIBLE);
                helperHolder.mReplay.setText(data.linkTitle);
                helperHolder.mReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.type == 822 || data.type == 823)
                            HomeActivity.navigateFrom(v.getContext(),0);
                        else if (data.type == 824)
                            PersonEditActivity.navigateFrom(v.getContext());
                        else
                            WebActivity.navigateFrom(view.getContext(), data.linkUrl);
                    }
                });
            } else if (data.type == 306) {

                // Type 306 shows the link with a fixed label and opens the privilege list,
                // ignoring linkTitle and linkUrl.
                helperHolder.mReplay.setVisibility(View.VISIBLE);
                helperHolder.mBottomLine.setVisibility(View.VISIBLE);

                helperHolder.mReplay.setText("查看特权");
                helperHolder.mReplay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrivilegeListActivity.navigateFrom(view.getContext());
                    }
                });
            }


        }
        // Set on every bind whatever the message type, so a long press acts on the message bound
        // last; returning true consumes the event.
        helperHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Deletes by the message's uid, fake type and message id.
                MsgUtil.delMsg(v, message.getUid(), message.getFakeType(), message.getMsgId());
                return true;
            }
        });
    }
}
