/*
 * A horizontal bar that shows an anonymous poster's nickname on the guest background.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.topic.data.TopicUserInfo;

/**
 * 匿名头像组件
 */
public class TopicItemHeaderAnonymous extends LinearLayout {
    
    private TextView anonymousName;
    
    public TopicItemHeaderAnonymous(Context context) {
        super(context);
        init(context);
    }

    public TopicItemHeaderAnonymous(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicItemHeaderAnonymous(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.topic_item_head_anonymous, this);
        anonymousName = (TextView) findViewById(R.id.tv_anonymous_nick);
        // The guest background is set once here and shared with the anonymous style of
        // TopicItemHeader.
        setBackgroundResource(R.drawable.topic_guest_bg_ic);
        setOrientation(LinearLayout.HORIZONTAL);
        
        // Hidden by default. TopicItem.showHeaderAnonymous must make it visible, or TopicItem will
        // not bind the name.
        setVisibility(View.GONE);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setTopicUserInfo(TopicUserInfo topicUserInfo) {
        // A null post leaves the previous name in place.
        if (topicUserInfo != null) {
            anonymousName.setText(topicUserInfo.userName);
        }

    }
}
