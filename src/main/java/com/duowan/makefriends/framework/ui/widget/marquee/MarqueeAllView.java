package com.duowan.makefriends.framework.ui.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A vertical marquee of whole views: shows one of its views at a time and scrolls the next one
 * up every flip interval. With one view or none it stays still.
 */
public class MarqueeAllView extends ViewFlipper {

    private static final long ANIM_DURATION = 500;

    public MarqueeAllView(Context context) {
        this(context, null);
    }

    public MarqueeAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /** Replaces the shown views and starts scrolling when there is more than one. */
    public void setViews(List<? extends View> views) {
        stopFlipping();
        removeAllViews();
        if (views == null) {
            return;
        }
        for (View view : views) {
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    /** Same as {@link #setViews(List)}. */
    public void setElements(List<? extends View> views) {
        setViews(views);
    }
}
