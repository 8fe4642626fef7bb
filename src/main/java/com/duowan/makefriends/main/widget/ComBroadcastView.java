/*
 * Builds a translucent dark broadcast strip entirely in code. It has an icon on the left and a
 * close button on the right. Between them sits a nested layout holding single-line marquee text
 * followed by a heart icon. Ids are set on the children so relative-layout rules can place
 * siblings. The setters change the text, the colour, the close action and the text tap action, and
 * the containing pager fills these from broadcast data.
 */
package com.duowan.makefriends.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.room.widget.MarqueeTextView;

public class ComBroadcastView extends RelativeLayout {

    private ImageView mBroadcastImg;
    private MarqueeTextView mBroadcastContent;
    private ImageView mHeadtImg;
    private ImageView mCloseImg;

    public ComBroadcastView(Context context) {
        this(context, null);
    }

    public ComBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBroadcastImg = new ImageView(context);
        LayoutParams lp1 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp1.addRule(ALIGN_PARENT_LEFT);
        lp1.addRule(CENTER_VERTICAL);
        lp1.setMargins(getResources().getDimensionPixelSize(R.dimen.ww_main_braodcast_icon_margin),
                0, getResources().getDimensionPixelSize(R.dimen.ww_main_braodcast_icon_margin), 0);
        mBroadcastImg.setLayoutParams(lp1);
        mBroadcastImg.setImageResource(R.drawable.ww_main_broadcast_img);
        // The id lets the content layout's RIGHT_OF rule find this icon.
        mBroadcastImg.setId(R.id.MainPageBroadcast);
        addView(mBroadcastImg);

        mCloseImg = new ImageView(context);
        // The id lets the content layout's LEFT_OF rule keep the text clear of the close button.
        mCloseImg.setId(R.id.MainPageBroadcast_close);
        LayoutParams lp5 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp5.addRule(ALIGN_PARENT_RIGHT);
        lp5.addRule(CENTER_VERTICAL);
        mCloseImg.setLayoutParams(lp5);
        mCloseImg.setImageResource(R.drawable.ww_main_broadcast_close);
        addView(mCloseImg);


        // A nested wrap-content layout keeps the heart right after the end of the text, instead of
        // pinning it to the strip's edge.
        RelativeLayout contentLayout = new RelativeLayout(context);
        LayoutParams lp2 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RIGHT_OF, mBroadcastImg.getId());
        lp2.addRule(LEFT_OF, mCloseImg.getId());
        lp2.addRule(CENTER_VERTICAL);
        lp2.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.ww_main_braodcast_icon_margin), 0);
        contentLayout.setLayoutParams(lp2);
        addView(contentLayout);

        mBroadcastContent = new MarqueeTextView(context);
        // Marquee scrolling needs single-line text, MARQUEE ellipsizing and the selected state,
        // all of which are set below.
        mBroadcastContent.setMarquee(true);
        LayoutParams lp3 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.ww_main_braodcast_icon_margin), 0);
        mBroadcastContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.ww_main_braodcast_textsize));
        mBroadcastContent.setLayoutParams(lp3);
        mBroadcastContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mBroadcastContent.setMaxLines(1);
        mBroadcastContent.setSingleLine();
        mBroadcastContent.setSelected(true);
        // This default colour is also the fallback in setBroadcastColor for empty or invalid
        // colours.
        mBroadcastContent.setTextColor(Color.parseColor("#CCFFFFFF"));
        // The id lets the heart's RIGHT_OF rule place it after the text.
        mBroadcastContent.setId(R.id.MainPageBroadcast_content);
        contentLayout.addView(mBroadcastContent);

        mHeadtImg = new ImageView(context);
        LayoutParams lp4 = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.addRule(RIGHT_OF, mBroadcastContent.getId());
        lp4.addRule(CENTER_VERTICAL);
        mHeadtImg.setLayoutParams(lp4);
        mHeadtImg.setImageResource(R.drawable.ww_main_broadcast_heart);
        contentLayout.addView(mHeadtImg);

        setBackgroundColor(Color.parseColor("#7F000000"));
    }
    
    public void  setBroadcastContent(String broadcast){
        // A null or empty string leaves the previous text showing.
        if(!StringUtils.isNullOrEmpty(broadcast)){
            mBroadcastContent.setText(broadcast);
        }
    }

    /**
     * Accepts a colour with or without a leading '#'. Example: "FF0000" becomes "#FF0000". A
     * colour string that Color.parseColor rejects falls back to the default colour.
     */
    public void setBroadcastColor(String broadcastColor) {
        if (StringUtils.isNullOrEmpty(broadcastColor)) {
            mBroadcastContent.setTextColor(Color.parseColor("#CCFFFFFF"));
        } else {
            if (!broadcastColor.startsWith("#")) {
                broadcastColor = "#" + broadcastColor;
            }
            try {
                mBroadcastContent.setTextColor(Color.parseColor(broadcastColor));
            } catch (Exception e) {
                mBroadcastContent.setTextColor(Color.parseColor("#CCFFFFFF"));
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener goes on the close icon only. The owner decides what closing does.
     */
    public void setOnCLoseListener(OnClickListener listener){
        mCloseImg.setOnClickListener(listener);
    }

    /**
     * Only taps on the text trigger this listener, not taps on the icons or the rest of the strip.
     */
    public void setOnContentClickListener(OnClickListener listener){
        mBroadcastContent.setOnClickListener(listener);
    }
}
