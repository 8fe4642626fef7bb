/*
 * Lays out one ImageView per star along an arc centred on 270 degrees. XML attributes supply the
 * star count, the angle between stars, and the lit and dim drawables. setStarCount rebuilds every
 * star dim, and getAngle then lights the first N. The getters report the next and current star
 * from that lit count.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.widget.layout.ArcLayout;
import com.duowan.makefriends.game.R;

public class GradeStarsBridgeView extends ArcLayout{

    private int starCount;
    private float perAngle;
    private Drawable shineDrawable;
    private Drawable dimDrawable;

    /**
     * Number of lit stars. It is written only by getAngle, and getNextStar, getNextIndex and
     * getCurStar all derive their index from it.
     */
    private int shineCount;


    /**
     * This constructor skips attribute parsing and setStarCount, so perAngle stays 0, both
     * drawables stay null and no stars exist.
     */
    public GradeStarsBridgeView(Context context) {
        super(context, null);
    }

    public GradeStarsBridgeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Game_GradeStarsBridgeView);

            starCount = ta.getInt(R.styleable.Game_GradeStarsBridgeView_game_starCount, 0);
            perAngle = ta.getFloat(R.styleable.Game_GradeStarsBridgeView_game_perAngle, 0);
            shineDrawable = ta.getDrawable(R.styleable.Game_GradeStarsBridgeView_game_shineRes);
            dimDrawable = ta.getDrawable(R.styleable.Game_GradeStarsBridgeView_game_dimRes);

            ta.recycle();
        }

        // Runs even without attrs, in which case starCount is 0 and no stars are created.
        setStarCount(starCount);
    }

    private void updateLayout(){
        setEntad(true);

        // Spread is (count - 1) * perAngle, floored at 0, and the start is pulled back by half of
        // it. For example, 5 stars at 20 degrees give a spread of 80 and a start of 230, so the
        // arc ends at 310.
        float swapAngle = Math.max(0, starCount - 1) * perAngle;

        setSwapAngle(swapAngle);
        setStartAngle(270 - swapAngle / 2);
    }

    public void setStarCount(int count){
        starCount = count;
        updateLayout();

        // Old stars are discarded, so any lit state is lost until getAngle runs again.
        removeAllViews();

        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getContext());
            view.setImageDrawable(dimDrawable);
            addView(view);
        }
    }

    public int getShineCount(){
        return shineCount;
    }

    public void getAngle(int count){
        // The count is clamped to the number of stars, e.g. 7 on a 5-star arc lights 5. A negative
        // count lights none.
        shineCount = Math.min(count, getChildCount());
        SLog.i("GradeStarsBridgeView", "[shineStar] count: %d", shineCount);
        ImageView currentStarView;
        for (int i = 0; i < getChildCount(); i++) {
            currentStarView = (ImageView) getChildAt(i);
            if (i < shineCount){
                currentStarView.setImageDrawable(shineDrawable);
            } else {
                currentStarView.setImageDrawable(dimDrawable);
            }
        }
    }

    @Nullable
    public ImageView getNextStar(){
        // Null once every star is lit, when there is nothing left to light.
        if (shineCount < 0 || shineCount >= getChildCount()) return null;
        return (ImageView) getChildAt(shineCount);
    }

    public int getNextIndex(){
        // Returns -1 once all stars are lit, e.g. 5 lit of 5.
        if (shineCount >= getChildCount()) return -1;
        return shineCount;
    }

    @Nullable
    public ImageView getCurStar(){
        // Returns the last lit star at index shineCount - 1, or null when none are lit.
        if (shineCount <= 0 || shineCount > getChildCount()) return null;
        return (ImageView) getChildAt(shineCount - 1);
    }
}
