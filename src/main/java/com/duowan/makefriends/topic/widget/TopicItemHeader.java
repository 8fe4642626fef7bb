/*
 * The top bar of a topic cell: the poster's portrait, gender icon, nickname, level tag, city and
 * post time. setHeaderInfo stores the post and styles the bar in one of two ways. Anonymous posts
 * get a guest background, white nickname and anonymous icons. Normal posts get standard colours
 * and the level tag from updateLevelInfo. Tapping the portrait, nickname, city or time opens the
 * poster's profile, using the stored post. For that reason setHeaderInfo must run before any tap.
 */
package com.duowan.makefriends.topic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.topic.data.TopicUserInfo;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class TopicItemHeader extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * Kept from construction and used to start the profile screen.
	 */
	private Context context;

    private ImageView portraitImageView;

    private ImageView genderImageView;

    private TextView nickTextView;

    private LevelTagView level;

    private TextView locationTextView;

    private TextView timeTextView;
    
    private TextView anonymousView;
    
    private ImageView locationView;

    private TopicUserInfo topicUserInfo;
    

    public TopicItemHeader(Context context) {
        super(context);
        init(context);
    }

    public TopicItemHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopicItemHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
    	this.context = context;
        inflate(context, R.layout.topic_item_head, this);
        portraitImageView = (ImageView) findViewById(R.id.iv_portrait);
        genderImageView = (ImageView) findViewById(R.id.iv_gender);
        nickTextView = (TextView) findViewById(R.id.tv_nick);
        level = (LevelTagView) findViewById(R.id.ltv_level);
        locationTextView = (TextView) findViewById(R.id.tv_location);
        timeTextView = (TextView) findViewById(R.id.tv_time);
        anonymousView = (TextView) findViewById(R.id.tv_topic_header_anonymous);
        locationView= (ImageView) findViewById(R.id.iv_location);
        portraitImageView.setOnClickListener(this);
        nickTextView.setOnClickListener(this);
        locationTextView.setOnClickListener(this);
        timeTextView.setOnClickListener(this);

        int padding = getResources().getDimensionPixelSize(R.dimen.rhythm_10);
        setPadding(0, padding, 0, padding);
        
        setBackgroundColor(getResources().getColor(R.color.common_bg_default));
    }

	/**
	 * Shared handler for the four clickable views. It reads topicUserInfo, which is null until
	 * setHeaderInfo has been called. The anonymous flag is passed through so the profile screen
	 * can treat anonymous posters differently.
	 */
	@Override
	public void onClick(View arg0) {
	    PersonInfoActivity.navigateFrom(context, topicUserInfo.uid, topicUserInfo.anonymous());
	}


    public void setHeaderInfo(TopicUserInfo topicUserInfo) {
        this.topicUserInfo = topicUserInfo;
        // The last argument tells the portrait loader whether the poster is male. Any sex value
        // other than male is treated as female here and for the gender icons.
        if (topicUserInfo.sex == Types.TSex.EMale.getValue()) {
            Image.loadTopicPortrait(topicUserInfo.userHead, portraitImageView, true);
        } else {
            Image.loadTopicPortrait(topicUserInfo.userHead, portraitImageView, false);
        }
        
        // 匿名信息
        if (topicUserInfo.anonymous()) {
            // In the anonymous style the level tag is always hidden, and updateLevelInfo is not
            // run.
            anonymousView.setVisibility(View.VISIBLE);
            level.setVisibility(GONE);
            setBackgroundResource(R.drawable.topic_guest_bg_ic);
            nickTextView.setTextColor(getResources().getColor(R.color.white));
            if( topicUserInfo.sex == Types.TSex.EMale.getValue()) {
                genderImageView.setImageResource(R.drawable.topic_anonymous_male);
            } else {
                genderImageView.setImageResource(R.drawable.topic_anonymous_female);
            }
            locationTextView.setTextColor(getResources().getColor(R.color.topic_header_anonymous));
            timeTextView.setTextColor(getResources().getColor(R.color.topic_header_anonymous));
            locationView.setImageResource(R.drawable.topic_location_anonymous_ic);
        } else {
            if (topicUserInfo.sex == Types.TSex.EMale.getValue()) {
                genderImageView.setImageResource(R.drawable.common_male_with_border);
            } else {
                genderImageView.setImageResource(R.drawable.common_female_with_border);
            }
            nickTextView.setTextColor(getResources().getColor(R.color.default_text_color));
            locationTextView.setTextColor(getResources().getColor(R.color.third_text_color));
            timeTextView.setTextColor(getResources().getColor(R.color.third_text_color));
            
            anonymousView.setVisibility(GONE);
            setBackgroundResource(R.drawable.bg_topic_item_top);
            locationView.setImageResource(R.drawable.topic_location_ic);
            // Runs after the nickname colour is set. It also needs topicUserInfo to be stored
            // already, since it reads the uid.
            updateLevelInfo();
        }
        nickTextView.setText(topicUserInfo.userName);
        // An empty city string falls back to the default city text.
        String city = NativeMapModel.getCityStr(topicUserInfo.province, topicUserInfo.city);
        if (StringUtils.isNullOrEmpty(city)) {
            locationTextView.setText(R.string.topic_default_city);
        } else {
            locationTextView.setText(city);
        }
        timeTextView.setText(TimeUtil.getTimeTips(topicUserInfo.submitTime));
    }

    public void showContent(boolean bShow) {
        setVisibility(bShow ? VISIBLE : GONE);
    }

    /**
     * Shows the level tag only when the user's growth info grants the level-mark privilege. When
     * the tag is visible, the margins make it overlap the right end of the nickname. The nickname
     * reserves width + 15 + 5 px on its right, and the tag is pulled left by width + 15. For
     * example, a width of 40 gives a nickname right margin of 60 and a tag left margin of -55, so
     * the tag sits 5 px inside the reserved gap.
     */
    private void updateLevelInfo() {
        Types.SUserGrownInfo info = SmallRoomUserModel.getUserGrownInfo(topicUserInfo.uid);
        if (PersonModel.hasLevelMarkPrivilege(info)) {
            level.setLevel(info);
            level.setVisibility(VISIBLE);
        } else {
            level.setVisibility(GONE);
        }
        int margin = 15;
        // The width is read after setLevel, so it reflects the level just set.
        int width = level.getTagViewWith();

        LinearLayout.LayoutParams lpTxtParams = (LinearLayout.LayoutParams) nickTextView
                .getLayoutParams();
        LinearLayout.LayoutParams tvParams = (LinearLayout.LayoutParams) level.getLayoutParams();
        if (level.getVisibility() == VISIBLE) {
            lpTxtParams.rightMargin = width + margin + 5;
            tvParams.leftMargin = -width - margin;
        } else {
            lpTxtParams.rightMargin = 0;
        }
    }
}
