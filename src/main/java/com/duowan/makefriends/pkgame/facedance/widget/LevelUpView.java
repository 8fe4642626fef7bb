/*
 * Plays a one-shot SVGA level-up clip. showLevel adds this view to the given parent, picks the
 * clip from the level, and removes itself from that parent when playback finishes.
 */
package com.duowan.makefriends.pkgame.facedance.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

public class LevelUpView extends FrameLayout {

    private static final String TAG = "LevelUpView";
    private SVGAImageView mLevelView;
    public LevelUpView(@NonNull Context context) {
        this(context, null);
    }

    public LevelUpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LevelUpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ww_level_up, this);
        mLevelView = (SVGAImageView)findViewById(R.id.pk_level_up_iv);
    }

    /**
     * Levels 2 to 4 select their own clip, and any other value falls back to level1. The key
     * string is still built from the raw level: 7 plays level1 under "level7".
     */
    public void showLevel(final ViewGroup parent, int level, ViewGroup.LayoutParams layoutParams) {
        int resId = R.raw.level1;
        if (level == 2) {
            resId = R.raw.level2;
        } else if (level == 3){
            resId = R.raw.level3;
        }else if (level == 4){
            resId = R.raw.level4;
        }
        // The view must be attached before the clip plays, since the finish callback removes it
        // from this same parent.
        parent.addView(this, layoutParams);
        SvgaHelper.playSimpleSvga(mLevelView, resId, 1, new SvgaHelper.SvgaFinishedCallback() {
            @Override
            public void onFinished() {
                // A failing removal is only logged, so the finish callback never throws.
                try {
                    parent.removeView(LevelUpView.this);
                }catch (Exception e) {
                    LogFacade.error(TAG, "removeView error ");
                }

            }
        }, "level" + level);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the SVGA whenever the view is detached, including after its own removal at the end
        // of playback.
        mLevelView.stopAnimation();
    }
}
