package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.topic.data.TopicUserInfo;

/**
 * The bottom bar of a feed item: like (with count, marked when liked), comment (with count) and
 * send-message buttons, found by the items under R.id.ll_praise, ll_comment and ll_send_message.
 */
public class TopicItemTail extends LinearLayout {

    private final TextView praiseView;
    private final TextView commentView;

    public TopicItemTail(Context context) {
        this(context, null);
    }

    public TopicItemTail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        praiseView = addButton(R.id.ll_praise);
        commentView = addButton(R.id.ll_comment);
        TextView message = addButton(R.id.ll_send_message);
        message.setText("私聊");
    }

    private TextView addButton(int id) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** Shows the feed's like and comment counts; a liked feed shows its like count selected. */
    public void setTopicTailInfo(TopicUserInfo info) {
        if (info == null) {
            return;
        }
        praiseView.setText(String.valueOf(info.likeCount));
        praiseView.setSelected(info.ifLike());
        commentView.setText(String.valueOf(info.commentCount));
    }
}
