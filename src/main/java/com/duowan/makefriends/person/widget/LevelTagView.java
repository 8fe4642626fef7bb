/*
 * Shows a user level as an icon plus a number inside a padded tag, in one of three size presets.
 * The size comes from a styleable attribute at inflation or from setLevelSize, and updateSize
 * turns it into icon and text pixel sizes. setLevel records the uid it shows, and while the view
 * is attached to a window it is registered with the notification center so onLevelUp can refresh
 * the tag for that uid only. The view starts GONE and nothing in this class makes it visible, so
 * callers set visibility themselves.
 */
package com.duowan.makefriends.person.widget;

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

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.callback.LevelCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class LevelTagView extends LinearLayout implements LevelCallback.LevelUpNotification {
    public enum LevelSize {
        SMALL, MIDDLE, LARGE
    }

    private ImageView mLevelIcon;
    private TextView mLevelTV;
    private LevelSize mLevelSize = LevelSize.SMALL;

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

    private void init(Context context, AttributeSet attrs) {
        setVisibility(View.GONE);
        LayoutInflater.from(context).inflate(R.layout.ww_layout_level_tag, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.ww_bg_level_tag);
        int hPadding = context.getResources().getDimensionPixelSize(R.dimen.ww_level_tag_padding_h);
        int vPadding = context.getResources().getDimensionPixelSize(R.dimen.ww_level_tag_padding_v);
        setPadding(hPadding, vPadding, hPadding, vPadding);
        mLevelIcon = (ImageView) findViewById(R.id.iv_level_icon);
        mLevelTV = (TextView) findViewById(R.id.tv_level);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LevelTagView);
            // Attribute index 0 of the styleable holds the size: 0 maps to SMALL, 1 to MIDDLE and
            // any other value to LARGE; an absent attribute reads as 0, giving SMALL.
            int size = ta.getInt(0, 0);
            mLevelSize = (size == 0) ? LevelSize.SMALL :
                    ((size == 1) ? LevelSize.MIDDLE : LevelSize.LARGE);
            ta.recycle();
        }
        // Runs even without attrs, so the icon and text always get pixel sizes, SMALL ones from
        // the field default.
        updateSize();
    }


    public void setLevelSize(LevelSize size) {
        mLevelSize = size;
        updateSize();
    }

    private void updateSize() {
        int icon_size;
        int text_size;

        Context context = getContext();
        switch (mLevelSize) {
            case LARGE:
                icon_size = R.dimen.ww_level_tag_icon_large;
                text_size = R.dimen.ww_level_tag_text_large;
                break;
            case MIDDLE:
                icon_size = R.dimen.ww_level_tag_icon_middle;
                text_size = R.dimen.ww_level_tag_text_middle;
                break;
            default:
                icon_size = R.dimen.ww_level_tag_icon_small;
                text_size = R.dimen.ww_level_tag_text_small;
                break;
        }
        int icon_pixel = context.getResources().getDimensionPixelSize(icon_size);
        int text_pixel = context.getResources().getDimensionPixelSize(text_size);
        // The cast assumes the icon is a direct child of this LinearLayout in the inflated layout;
        // width and height get the same pixel value, so the icon stays square.
        LayoutParams lp = (LayoutParams) mLevelIcon.getLayoutParams();
        lp.width = lp.height = icon_pixel;
        mLevelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_pixel);
    }

    /**
     * Starts at -1, so before setLevel runs, only a notification carrying -1 would match in
     * onLevelUp.
     */
    private long uid = -1;

    public void setLevel(Types.SUserGrownInfo userGrownInfo) {
        setLevel(userGrownInfo.uid, userGrownInfo.level);
    }

    public void setLevel(long uid, long level) {
        this.uid = uid;
        mLevelTV.setText("" + level);
        // Icon tiers: levels below 20 show a star, 20 to 39 a moon, 40 and above a sun; for
        // example level 25 gets the moon.
        if (level < 20) {
            mLevelIcon.setImageResource(R.drawable.ww_level_star);
        } else if (level < 40) {
            mLevelIcon.setImageResource(R.drawable.ww_level_moon);
        } else {
            mLevelIcon.setImageResource(R.drawable.ww_level_sun);
        }
    }

    public void setLevel(long uid, long level,String url) {
        this.uid = uid;
        mLevelTV.setText("" + level);
        // Here the icon is loaded from the given url instead of being chosen by tier; a later
        // onLevelUp goes through the two-argument setLevel and replaces it with the tier icon.
        Image.load(url, mLevelIcon);
    }

    public int getTagViewWith() {
        int iconW = mLevelIcon.getLayoutParams().width;
        String str = mLevelTV.getText().toString();
        // Estimated width is the icon's layout width plus the measured text width plus horizontal
        // padding; a 30px icon, text "12" measuring 14px and 8px padding on each side give 60.
        int levelTVWidth = (int) (iconW + mLevelTV.getPaint().measureText(str, 0, str.length()));
        int paddingW = getPaddingLeft() + getPaddingRight();
        return levelTVWidth + paddingW;
    }

    @Override
    public void onLevelUp(long uid, long level) {
        // The uid check keeps each tag bound to the user it was last given; level-ups for other
        // users are ignored.
        if (uid == this.uid) {
            setLevel(uid, level);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so only tags on screen receive level-up
        // notifications, and each add is paired with a remove.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
