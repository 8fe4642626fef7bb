/*
 * A vertical list cell for one topic post, built from a header, content, tail and anonymous header
 * that all come from one inflated layout. setTopicItem stores the TopicUserInfo and passes it on
 * to each part. The two headers only receive data while they are visible, so callers should set
 * visibility before binding. Tapping the content opens the topic detail screen for the stored
 * post. The setter methods attach caller-supplied click listeners to child views of the tail and
 * content, looked up by id.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;

public class TopicItem extends LinearLayout {

    private TopicItemHeader topicItemHeader;

    private TopicItemContent topicItemContent;

    private TopicItemTail topicItemTail;

    private TopicItemHeaderAnonymous topicItemHeaderAnonymous;

    /**
     * Kept protected and returned by likeAnimImageView, so callers can run the like animation on
     * this image.
     */
    protected ImageView likeAnim;

    protected ImageView likeImage;

    protected TextView praiseTextView;

    /**
     * Set by setTopicItem and read by the content click handler. Until it is bound, tapping the
     * content does nothing.
     */
    private TopicUserInfo topicUserInfo;

    private View dividerView;
    private View dividerBottomView;

    public TopicItem(Context context) {
        super(context);
        init(context);
    }

    public TopicItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.topic_item, this);
        dividerView = findViewById(R.id.view_divider);
        topicItemHeader = (TopicItemHeader) findViewById(R.id.layout_topic_header);
        topicItemContent = (TopicItemContent) findViewById(R.id.layout_topic_content);
        topicItemTail = (TopicItemTail) findViewById(R.id.layout_topic_tail);
        topicItemHeaderAnonymous = (TopicItemHeaderAnonymous) findViewById(R.id.layout_topic_header_anonymous);
        likeAnim = (ImageView) findViewById(R.id.iv_like_anim);
        likeImage = (ImageView) findViewById(R.id.iv_praise);
        praiseTextView = (TextView) findViewById(R.id.tv_praise_count);
        dividerBottomView = findViewById(R.id.view_divider_bottom);
        // The listener reads topicUserInfo at click time, so a recycled cell always opens the post
        // it was most recently bound to.
        topicItemContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (topicUserInfo != null) {
                    StatisticsLogic.getInstance().reportEvent("v2_3_ClickDongtai_Dongtai");
                    TopicInfoActivity.navigateFrom(context, topicUserInfo.feedId, topicUserInfo, false);
                }
            }
        });
    }

    /**
     * Replaces whatever listener the praise area had. The caller decides what a tap does, such as
     * toggling the like.
     */
    public void setPraiseOnClickListener(OnClickListener understandClickListener) {
        topicItemTail.findViewById(R.id.ll_praise).setOnClickListener(understandClickListener);
    }

    public void setCommentClickListener(OnClickListener commentClickListener) {
        topicItemTail.findViewById(R.id.ll_comment).setOnClickListener(commentClickListener);
    }

    public void setTopicPicClickListener(OnClickListener picClickListener) {
        topicItemContent.findViewById(R.id.iv_topic).setOnClickListener(picClickListener);
    }
    
    /**
     * The view id is the send-message area, and the listener the caller passes may act as either
     * message or delete.
     */
    public void setMsgOrDelOnClickListener(OnClickListener msgOrDelClickListener) {
        topicItemTail.findViewById(R.id.ll_send_message).setOnClickListener(msgOrDelClickListener);
    }

    public ImageView likeAnimImageView() {
        return likeAnim;
    }

    /**
     * Once hidden, setTopicItem skips the header's setHeaderInfo, so the header keeps its old data
     * until it is shown and the item is bound again.
     */
    public void hideTopicItemHeader() {
        topicItemHeader.setVisibility(View.GONE);
    }

    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    public void showDivider() {
        dividerView.setVisibility(View.VISIBLE);
    }
    
    public void showBottomDivider() {
        dividerBottomView.setVisibility(View.VISIBLE);
    }
    public void hideBottomDivider() {
        dividerBottomView.setVisibility(View.GONE);
    }

    /**
     * Content and tail are always bound. Both headers are bound only while visible. This means
     * showHeaderAnonymous must be called before this method for the anonymous name to be filled.
     */
    public void setTopicItem(TopicUserInfo topicUserInfo) {
        this.topicUserInfo = topicUserInfo;

        if (topicItemHeader.getVisibility() == View.VISIBLE) {
            topicItemHeader.setHeaderInfo(topicUserInfo);
        }
        topicItemContent.setTopicContent(topicUserInfo);
        topicItemTail.setTopicTailInfo(topicUserInfo);
        
        if (topicItemHeaderAnonymous.getVisibility() == View.VISIBLE) {
            topicItemHeaderAnonymous.setTopicUserInfo(topicUserInfo);
        }
    }
    
    /**
     * Updates only the anonymous name, and only when that header is visible, without rebinding the
     * other parts.
     */
    public void setAnonymousHeadItem(TopicUserInfo topicUserInfo) {
    	if (topicItemHeaderAnonymous.getVisibility() == View.VISIBLE) {
            topicItemHeaderAnonymous.setTopicUserInfo(topicUserInfo);
        }
    }

    /**
     * Passes through to the header's showContent, which switches it between VISIBLE and GONE.
     */
    public void showMoodHead(boolean bShow) {
        topicItemHeader.showContent(bShow);
    }
    
    public void showHeaderAnonymous(boolean show) {
        topicItemHeaderAnonymous.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
