package com.yy.mobile.ui.social.common;

/**
 * 雷达特效view控制接口
 */
public interface IRadarAnimation {
    void startRadarAnimation();
    /**
     * RadarLayout calls this before starting, because its circles are created invisible.
     */
    void makeRadarViewsVisible();
    void stopRadarAnimation();
    // return the run status of the radar animation
    boolean isRadarAnimationRunning();
    // released all resources relevant to the animation object
    void onReleaseRadarResource();
}
