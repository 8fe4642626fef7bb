/*
 * The body of a topic cell: a large picture, the topic text drawn with an inner and outer colour,
 * and a row of clickable hashtag labels. In init the picture height is fixed from the screen
 * width, and tapping a tag opens the card list for that tag. setTopicContent binds one
 * TopicUserInfo. It loads the picture, picks the text colours and size from the post, and rebuilds
 * the tag list.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.topic.TopicCardListActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.util.TopicLikeUtils;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class TopicItemContent extends RelativeLayout {

    private ImageView topicImageView;
    
    /**
     * StrokeTextView draws the text with two colours, set together through setInnerOuterTextColor.
     */
    private StrokeTextView topicDesTextView;
    
    private TagView topicLabelView;
    
    public TopicItemContent(Context context) {
        super(context);
        init(context);
    }
    
    public TopicItemContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public TopicItemContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    private void init(final Context context) {
        inflate(context, R.layout.topic_item_content, this);
        
        topicImageView = (ImageView) findViewById(R.id.iv_topic);
        topicDesTextView = (StrokeTextView) findViewById(R.id.tv_topic_des);
        topicLabelView = (TagView) findViewById(R.id.tag_label);
        topicLabelView.setOnTagClickListener(new OnTagClickListener() {
            
            @Override
            public void onTagClick(Tag tag, int arg1) {
                TopicCardListActivity.navigateFrom(context, TopicUserInfo.Tag.fromTag(tag));
            }
        });
        
        // The picture height is the screen width minus twice the rhythm_10 padding. For example, a
        // 1080 px wide screen with a 30 px padding gives a height of 1020.
        int padding = getResources().getDimensionPixelSize(R.dimen.rhythm_10);
        RelativeLayout.LayoutParams params = (LayoutParams) topicImageView.getLayoutParams();
        params.height = context.getResources().getDisplayMetrics().widthPixels - padding * 2;
        topicImageView.setLayoutParams(params);
    }
    
    public void setTopicContent(TopicUserInfo topicUserInfo) {
    	// A null post leaves every view exactly as it was, including the previous picture and
    	// tags.
    	if(topicUserInfo != null) {
            Image.loadTopicList(topicUserInfo.pic, topicImageView);
            // A post flagged blackColor gets black text with a white outline. Otherwise the text
            // is white with a black outline.
            if (topicUserInfo.blackColor()) {
                topicDesTextView.setInnerOuterTextColor(getResources().getColor(R.color.black),getResources().getColor(R.color.white));
            } else {
                topicDesTextView.setInnerOuterTextColor(getResources().getColor(R.color.white),getResources().getColor(R.color.black));
            }
            topicDesTextView.setText(topicUserInfo.content);
            
            // The text shrinks as the content gets longer: under 40 characters is size 28, 40 to
            // 79 is 25, and 80 or more is 22. For example, a length of 40 gives 25. The content
            // must be non-null here.
            if (topicUserInfo.content.length() < 40) {
                topicDesTextView.setTextSize(28);
            } else if (topicUserInfo.content.length() < 80) {
                topicDesTextView.setTextSize(25);
            } else {
                topicDesTextView.setTextSize(22);
            }
            
                    // If the tag list is empty or null, the label row is hidden. If it has tags
                    // but every name is empty, the row stays visible with an empty list.
                    if (topicUserInfo.tag != null && topicUserInfo.tag.size() > 0) {
                        topicLabelView.setVisibility(View.VISIBLE);
                        try {
                            List<Tag> tagList = new ArrayList<Tag>();
                            for (TopicUserInfo.Tag tag : topicUserInfo.tag) {
                                if (!StringUtils.isNullOrEmpty(tag.topicName)) {
                                    // Each name is wrapped in hashes, so "music" is shown as
                                    // "#music#".
                                    String topicName = String.format("#%s#", tag.topicName);
                                    Tag tmpTag = new Tag((int)tag.topicId, topicName, R.color.white);
                                    // Each tag gets its own drawable, tinted with SRC_IN so the
                                    // tag's colour replaces the shape's colour and keeps its
                                    // outline.
                                    Drawable layoutDrawable = getResources().getDrawable(R.drawable.topic_label_bg);
                                    layoutDrawable.setColorFilter(TopicLikeUtils.newColor(tag.color),
                                            PorterDuff.Mode.SRC_IN);
                                    tmpTag.background = layoutDrawable;
                                    tagList.add(tmpTag);
                                }
                            }
                            topicLabelView.setTags(tagList);
                        } catch (Exception e) {
        
                        }
                    } else {
                        topicLabelView.setVisibility(View.GONE);
                    }
    	}
    }

}
