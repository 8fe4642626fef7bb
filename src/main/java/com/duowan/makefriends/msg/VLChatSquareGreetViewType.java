/*
 * List item renderer for a square greeting message in a chat list: it inflates a fixed layout,
 * then fills one text with one of two fixed strings depending on whether the current user sent the
 * message, and a date text from the message's send time.
 */
package com.duowan.makefriends.msg;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.SquareGreetMessage;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.vl.VLListView;

public class VLChatSquareGreetViewType implements VLListView.VLListViewType<SquareGreetMessage> {
    @Override
    public View onViewCreate(VLListView parent, int viewType, LayoutInflater inflater, SquareGreetMessage item, Object userData) {
        // Inflated without a parent; all content is set in onViewUpdate, so a reused view is fully
        // refilled.
        View view = inflater.inflate(R.layout.ww_item_chat_square_greet, null);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView parent, int pos, View view, SquareGreetMessage item, Object userData) {
        TextView date = (TextView) view.findViewById(R.id.item_square_greet_date);
        TextView content = (TextView) view.findViewById(R.id.item_square_greet_content);
        if (item.isSendByMe()) {
            content.setText("你赞了对方的照片");
        } else {
            content.setText("Ta赞了你的照片");
        }
        // The date text is built by TimeUtil from the send time with flags true and false.
        date.setText(TimeUtil.getTimeTips(item.getSendTime(), true, false));
    }
}
