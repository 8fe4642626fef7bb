/*
 * Horizontal tag showing a level number next to an icon, inflated into this LinearLayout and
 * starting hidden. A size preset, read from the size_type attribute or set later, chooses the icon
 * and text dimensions in updateSize. setLevel fills in the text and picks a star, moon or sun icon
 * by range. The view subscribes to Transfer while attached to a window.
 */
package com.duowan.makefriends.framework.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.framework.R;
import com.duowan.makefriends.framework.moduletransfer.Transfer;

public class LevelTagView extends LinearLayout {

    public enum LevelSize {
        SMALL,
        MIDDLE,
        LARGE
    }

    private ImageView icon;
    private TextView levelText;

    private LevelSize size = LevelSize.SMALL;

    public LevelTagView(Context context) {
        super(context);
        init(context, null);
    }

    public LevelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LevelTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        // The tag starts GONE, and showing it is left to the caller.
        setVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.ww_layout_level_tag, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.ww_bg_level_tag);
        int paddingH = context.getResources().getDimensionPixelSize(R.dimen.fw_common_level_tag_padding_h);
        int paddingV = context.getResources().getDimensionPixelSize(R.dimen.fw_common_level_tag_padding_v);
        setPadding(paddingH, paddingV, paddingH, paddingV);

        // Both children come from the inflated layout, and the other methods use them without null
        // checks.
        icon = (ImageView)findViewById(R.id.iv_level_icon);
        levelText = (TextView)findViewById(R.id.tv_level);

        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LevelTagView);
            final int sizeType = attributes.getInt(R.styleable.LevelTagView_size_type, 0);
            // size_type 0 maps to SMALL, 1 to MIDDLE and any other value to LARGE. Without
            // attributes, the field default SMALL stays.
            size = sizeType == 0 ? LevelSize.SMALL : (sizeType == 1 ? LevelSize.MIDDLE : LevelSize.LARGE);
            attributes.recycle();
        }
        updateSize();
    }

    public void setLevelSize(LevelSize size) {
        this.size = size;
        updateSize();
    }

    /**
     * Resolves the dimension resources for the current preset and makes the icon's layout params a
     * square of the icon size. It sets the text size in raw pixels so the dimension is not scaled
     * again. The cast assumes the icon's params are LinearLayout params.
     */
    private void updateSize() {
        Context context = getContext();
        int iconSize = R.dimen.fw_common_level_tag_icon_small;
        int textSize = R.dimen.fw_common_level_tag_text_small;
        switch (size) {
            case SMALL:
                iconSize = R.dimen.fw_common_level_tag_icon_small;
                textSize = R.dimen.fw_common_level_tag_text_small;
                break;
            case MIDDLE:
                iconSize = R.dimen.fw_common_level_tag_icon_middle;
                textSize = R.dimen.fw_common_level_tag_text_middle;
                break;
            case LARGE:
                iconSize = R.dimen.fw_common_level_tag_icon_large;
                textSize = R.dimen.fw_common_level_tag_text_large;
                break;
            default:
                break;
        }
        int nativeIconSize = context.getResources().getDimensionPixelSize(iconSize);
        int nativeTextSize = context.getResources().getDimensionPixelSize(textSize);
        LayoutParams layoutParams = (LayoutParams) icon.getLayoutParams();
        layoutParams.width = layoutParams.height = nativeIconSize;
        levelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, nativeTextSize);
    }

    /**
     * Negative levels also get the star.
     */
    public void setLevel(long level){
        levelText.setText(level + "");
        // 0~19 星星
        // 20~39 月亮
        // 40及以上 太阳
        if (level < 20) {
            icon.setImageResource(R.drawable.ww_level_star);
        } else if (level < 40) {
            icon.setImageResource(R.drawable.ww_level_moon);
        } else {
            icon.setImageResource(R.drawable.ww_level_sun);
        }
    }

    /**
     * Sets only the number text, and the icon keeps whatever it showed before.
     */
    public void setLevel(long level, String levelIconUrl) {
        levelText.setText(level + "");
    }
    
    /**
     * Width computed without a layout pass: the icon's layout width plus the measured text width
     * plus horizontal padding. For example, icon 40, text 22.6 and padding 8 on each side give 78,
     * because each += truncates back to int.
     */
    public int getTagViewWith(){
        int with = icon.getLayoutParams().width;
        String temp = levelText.getText().toString();
        with += levelText.getPaint().measureText(temp,0,temp.length());
        with += getPaddingLeft() + getPaddingRight();
        return with;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unsubscribe in onDetachedFromWindow, so the subscription lasts only
        // while the view is attached.
        Transfer.subscribe(this);
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Transfer.unsubscribe(this);
    }

}
