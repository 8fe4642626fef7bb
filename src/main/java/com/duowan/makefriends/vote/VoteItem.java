/*
 * A list row view that shows one vote post: an optional author header, the vote title, option
 * progress bars, topic tags, an optional picture and the like/comment/message tail. init inflates
 * the layout once and caches the child views. setVoteItem then fills them from a TopicUserInfo and
 * ignores entries with no vote or vote result. When there is no picture, the title's first line is
 * indented by the measured width of the first tag's text. Callers can replace the default click
 * handlers through the setter methods.
 */
package com.duowan.makefriends.vote;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.topic.TopicCardListActivity;
import com.duowan.makefriends.topic.TopicInfoActivity;
import com.duowan.makefriends.topic.data.TopicUserInfo;
import com.duowan.makefriends.topic.util.TopicLikeUtils;
import com.duowan.makefriends.topic.widget.TopicItemHeader;
import com.duowan.makefriends.topic.widget.TopicItemTail;

import java.util.ArrayList;
import java.util.List;

import me.kaede.tagview.OnTagClickListener;
import me.kaede.tagview.Tag;
import me.kaede.tagview.TagView;

public class VoteItem extends RelativeLayout {

    private TopicItemHeader topicItemHeader;
    private TextView voteTitleTV;
    private ProgressBarsLayout optionsLayout;
    private LinearLayout tagContainer;
    private TagView tagView;
    private TopicItemTail topicItemTail;
    protected ImageView likeAnim;
    protected ImageView likeImage;
    protected TextView praiseTextView;
    private View divider;
    private View headerDiv;
    private View footerDiv;
    private ImageView votePic;

    /**
     * The item last bound by setVoteItem; the default picture click uses its feedId and does
     * nothing while it is null.
     */
    private TopicUserInfo userInfo;

    public VoteItem(Context context) {
        super(context);
        init(context);
    }

    public VoteItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoteItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.item_vote, this);
        topicItemHeader = (TopicItemHeader) findViewById(R.id.layout_topic_header);
        voteTitleTV = (TextView) findViewById(R.id.tv_vote_content);
        optionsLayout = (ProgressBarsLayout) findViewById(R.id.pbl_options);
        topicItemTail = (TopicItemTail) findViewById(R.id.layout_topic_tail);
        tagContainer = (LinearLayout) findViewById(R.id.ll_tag_container);
        tagView = (TagView) findViewById(R.id.tag_label);
        tagView.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(Tag tag, int i) {
                // A tag tap converts the tapped TagView tag back to a TopicUserInfo.Tag and opens
                // the card list for that topic.
                TopicCardListActivity.navigateFrom(context, TopicUserInfo.Tag.fromTag(tag));
            }
        });
        likeAnim = (ImageView) findViewById(R.id.iv_like_anim);
        likeImage = (ImageView) findViewById(R.id.iv_praise);
        praiseTextView = (TextView) findViewById(R.id.tv_praise_count);
        headerDiv = findViewById(R.id.view_divider);
        footerDiv = findViewById(R.id.view_divider_bottom);
        divider = findViewById(R.id.view_div);
        votePic = (ImageView) findViewById(R.id.iv_vote_pic);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) votePic.getLayoutParams();
        // Picture height equals screen width minus twice rhythm_10. For example, a 1080 px wide
        // screen with rhythm_10 = 30 px gives 1080 - 60 = 1020 px.
        layoutParams.height = context.getResources().getDisplayMetrics().widthPixels - context.getResources().getDimensionPixelSize(R.dimen.rhythm_10) * 2;
        votePic.setLayoutParams(layoutParams);
        votePic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo != null) {
                    TopicInfoActivity.navigateFrom(getContext(), userInfo.feedId, userInfo, false);
                }
            }
        });
    }

    public void setHeaderDivVisibility(boolean isVisible){
        if(isVisible){
            headerDiv.setVisibility(VISIBLE);
        }else {
            headerDiv.setVisibility(GONE);
        }
    }

    public void setFooterDivVisibility(boolean isVisible){
        if(isVisible){
            footerDiv.setVisibility(VISIBLE);
        }else {
            footerDiv.setVisibility(GONE);
        }
    }

    public void setPraiseOnClickListener(View.OnClickListener listener){
        // Looks up the child inside the tail view by id on each call; setting a listener replaces
        // any earlier one on that child.
        topicItemTail.findViewById(R.id.ll_praise).setOnClickListener(listener);
    }

    public void setCommentClickListener(View.OnClickListener listener){
        topicItemTail.findViewById(R.id.ll_comment).setOnClickListener(listener);
    }

    public void setVotePicClickListener(View.OnClickListener listener){
        // Replaces the default listener from init that opens the post detail.
        votePic.setOnClickListener(listener);
    }

    public void setVoteTitleTVClickListener(View.OnClickListener listener){
        voteTitleTV.setOnClickListener(listener);
    }

    public void setMsgOrDelOnClickListener(View.OnClickListener listener){
        topicItemTail.findViewById(R.id.ll_send_message).setOnClickListener(listener);
    }

    /**
     * 控制该控件头部个人信息的显示与隐藏
     * @param visible
     */
    public void setTopicItemHeaderVisibility(boolean visible){
        // The divider mirrors the header, so exactly one of the two is visible.
        topicItemHeader.setVisibility(visible ? VISIBLE : GONE);
        divider.setVisibility(!visible ? VISIBLE : GONE);
    }

    private void initTag(TopicUserInfo topicInfo) {
        // 标签
        if (topicInfo.tag != null && topicInfo.tag.size() > 0) {
            // Visible whenever the list is non-empty, even if every entry has an empty name and no
            // tag gets added.
            tagView.setVisibility(VISIBLE);
            try {
                List<Tag> tags = new ArrayList<Tag>();
                // One TagView tag per named topic: the text is wrapped as #name#, and the
                // background drawable is tinted with the tag's color using SRC_IN.
                for (TopicUserInfo.Tag tag : topicInfo.tag) {
                    if(!StringUtils.isNullOrEmpty(tag.topicName)) {
                        String tagName = String.format("#%s#", tag.topicName);
                        Tag tmp = new Tag((int) tag.topicId, tagName, R.color.white);
                        Drawable background = getResources().getDrawable(R.drawable.topic_label_bg);
                        background.setColorFilter(TopicLikeUtils.newColor(tag.color), PorterDuff.Mode.SRC_IN);
                        tmp.background = background;
                        tags.add(tmp);
                    }
                }
                tagView.setTags(tags);
            } catch (Exception e) {
            }
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * Indents the first title line by the text width of str plus 2 × rhythm_2 + rhythm_6. For
     * example, "#cat#" measuring 80 px with rhythm_2 = 4 and rhythm_6 = 12 gives 80 + 8 + 12 = 100
     * px. An empty or all-whitespace str gives width 0, which still replaces any earlier indent.
     */
    private void textIndentation(String str){
        if(voteTitleTV != null){
            int width = 0;
            if(!StringUtils.isNullOrEmpty(str) && !StringUtils.isAllWhitespaces(str)){
                // Measured with a new TextView's default paint rather than voteTitleTV's, so the
                // width follows the default text size.
                TextView textView = new TextView(getContext());
                width = (int)textView.getPaint().measureText(str) + getResources().getDimensionPixelSize(R.dimen.rhythm_2) * 2 + getResources().getDimensionPixelSize(R.dimen.rhythm_6);
            }
            // Re-wraps the title text already set, so setText must run first, as it does in
            // setVoteItem.
            String temp = voteTitleTV.getText().toString();
            SpannableString spannableString = new SpannableString(temp);
            if(!StringUtils.isNullOrEmpty(temp)){
                // Span on the first character.
                // LeadingMarginSpan.Standard(width, 0) indents only the first line.
                spannableString.setSpan(new LeadingMarginSpan.Standard(width, 0), 0, 1
                        , SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            voteTitleTV.setText(spannableString);
        }
    }

    /**
     * 正常显示控件
     * @param userInfo
     */
    public void setVoteItem(TopicUserInfo userInfo) {
        // Items lacking vote data return early, and the view keeps whatever was bound before.
        if(userInfo == null || userInfo.vote() == null || userInfo.voteResult() == null) {
            return;
        }
        this.userInfo = userInfo;
        // Header data is filled only while the header is visible, so setTopicItemHeaderVisibility
        // has to be called before this.
        if(topicItemHeader.getVisibility() == VISIBLE){
            topicItemHeader.setHeaderInfo(userInfo);
        }
        optionsLayout.renderOption(userInfo);
        // The title is read from the options layout, so it is valid only after renderOption.
        voteTitleTV.setText(optionsLayout.getVoteTitle());
        initTag(userInfo);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) tagContainer.getLayoutParams();
        // Without a picture: the picture is hidden, the tag row gets a rhythm_6 top margin and the
        // title is indented by the first tag's #name# text. With a picture: no indent, a rhythm_14
        // margin and the image is loaded.
        if(TextUtils.isEmpty(userInfo.pic)){
            votePic.setVisibility(GONE);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.rhythm_6);
            String tagName = "";
            if(userInfo.tag != null && userInfo.tag.size() > 0){
                // Only the first tag is used for the indent width.
                tagName = String.format("#%s#", userInfo.tag.get(0).topicName);
            }
            textIndentation(tagName);
        }else {
            textIndentation("");
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.rhythm_14);
            votePic.setVisibility(VISIBLE);
            Image.loadTopicList(userInfo.pic, votePic);
        }
        // The new top margin takes effect once the params are set back on the container.
        tagContainer.setLayoutParams(layoutParams);
        topicItemTail.setTopicTailInfo(userInfo);
    }

}
