/*
 * Full-size SVGA animation view for the game background. setSvgaUrl stores the source, show makes
 * the view visible and starts looped playback through SvgaHelper, and hide makes it gone and
 * detaches the animation callback.
 */
package com.duowan.makefriends.toprush.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.duowan.makefriends.svgaPlayer.SvgaHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.yy.mobile.util.log.LogFacade;

/** 游戏背景相关动画组件 */

public class TopRushBackground extends SVGAImageView {

    public TopRushBackground(Context context) { this(context, null); }

    public TopRushBackground(Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    public TopRushBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private boolean isAnimating = false;
    private String svgaUrl = "";

    private void init() {
        // Forces match-parent size, either by creating layout params or by changing the ones
        // already present.
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        if (lp == null) {
            this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Keeps the last drawn frame when stopped. The same loop value, -1, is also passed to
        // playSimpleSvga.
        setClearsAfterStop(false);
        setLoops(-1);
    }

    public void setSvgaUrl(String url) {
        this.svgaUrl = url;
    }

    private void startAnim() {
        // An empty URL returns before the flag is set, so a later show after setSvgaUrl can still
        // start playback.
        if (TextUtils.isEmpty(svgaUrl)) {
            LogFacade.error(this, "[startAnim] empty url");
            return;
        }

        // The flag is set before playback, and nothing in this class clears it. Calls to show
        // after the first successful start only change visibility.
        if (isAnimating) {
            return;
        }
        isAnimating = true;

        SvgaHelper.playSimpleSvga(this, svgaUrl, -1, null);
    }

    private void stopAnim() {
        // Clears any view animation and removes the SVGA callback. The isAnimating flag is left
        // unchanged.
        clearAnimation();
        setCallback(null);
    }

    public void show() {
        setVisibility(VISIBLE);
        startAnim();
    }

    public void hide() {
        setVisibility(GONE);
        stopAnim();
    }
}
